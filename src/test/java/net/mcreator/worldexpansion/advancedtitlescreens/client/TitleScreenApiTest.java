/*
 * Checks TitleScreenApi, the calls procedures use to change the open title screen: text, numbers,
 * colours, variables, visibility, element types, music, pages, menus and sounds. Each test starts
 * from a reset API with the title screen open and checks its changes in the draws of the next
 * frame. Setters also write lines to a config file. The first test starts a second JVM that runs
 * this class's main, to show that the file is replayed at startup, and then checks that reset
 * empties it. Bad calls log a message to stderr and change neither the screen nor the file.
 */
package net.mcreator.worldexpansion.advancedtitlescreens.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.util.Util;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.gui.ModListScreen;

/** Procedures change the open title screen through TitleScreenApi; changes are saved, replayed at the next start, reset. */
class TitleScreenApiTest {
	private final Minecraft mc = Minecraft.getInstance();

	@BeforeEach
	void openTitle() {
		ModLoader.loadMods();
		// Reset runs before the screen opens, so no change saved by an earlier test is shown.
		TitleScreenApi.reset();
		mc.setScreen(new TitleScreen());
		Util.advanceMillis(5000);
	}

	@AfterEach
	void clearSaved() {
		// Clears the saved file as well, so no change reaches the later tests.
		TitleScreenApi.reset();
	}

	private static Path file() {
		return FMLPaths.CONFIGDIR.get().resolve("advancedtitlescreens_world_expansion.txt");
	}

	private List<String> texts() {
		return mc.runFrame().draws.stream().filter(d -> d.text() != null).map(Draw::text).toList();
	}

	private static boolean starFill(Draw d) {
		// Particles in this colour, with alpha ignored.
		return d.kind().equals("fill") && (d.color() & 0xFFFFFF) == 0xFFC86B;
	}

	@Test
	void settersShowSaveReplayAndReset() throws Exception {
		TitleScreenApi.setText("logo", "Border Lands");
		TitleScreenApi.setNumber("logo", "X", 100);
		TitleScreenApi.setColor("logo", "COLOR", "#FF8800");
		Draw logo = mc.runFrame().texts("Border Lands").get(0);
		assertEquals(100, logo.x());
		assertEquals(0xFFFF8800, logo.color());
		// Read back with the ID and key in another case, so lookups ignore case.
		assertEquals(100, TitleScreenApi.getNumber("LOGO", "X"));

		TitleScreenApi.setVariable("Greeting", "hello");
		TitleScreenApi.changeVariable("count", 2);
		// "count" and "COUNT" are one variable: 2 + 1.5 = 3.5.
		TitleScreenApi.changeVariable("COUNT", 1.5);
		TitleScreenApi.setText("text1", "%var:greeting% %var:Count%");
		TitleScreenApi.setSplash("Custom splash");
		TitleScreenApi.setVisible("button5", false);
		List<String> texts = texts();
		assertTrue(texts.containsAll(List.of("hello 3.5", "Custom splash")), texts.toString());
		assertFalse(texts.contains("Quit Game"));

		TitleScreenApi.setWidgetType("widget1", "CIRCLE");
		TitleScreenApi.setEffectType("effect1", "RAIN");
		TitleScreenApi.setBackgroundType("COLOR");
		TitleScreenApi.setTexture("logo", "disabledscreen");
		List<Draw> draws = mc.runFrame().draws;
		// CIRCLE is drawn as one mesh of 160 vertices.
		assertTrue(draws.stream().anyMatch(d -> d.kind().equals("mesh") && d.vertices() == 160), "circle");
		// Rain particles are 1 pixel wide, with heights in steps of 4.
		assertTrue(draws.stream().filter(TitleScreenApiTest::starFill).allMatch(d -> d.w() == 1 && d.h() % 4 == 0), "rain");
		// The COLOR background is a fill across the full 427-pixel width.
		assertTrue(draws.stream().anyMatch(d -> d.kind().equals("fill") && d.w() == 427 && d.color() == 0xFF1B1B24), "colour background");
		assertTrue(draws.stream().anyMatch(d -> "world_expansion:textures/screens/disabledscreen.png".equals(d.texture())), "logo image");
		TitleScreenApi.setParticles("NONE");
		assertFalse(mc.runFrame().draws.stream().anyMatch(TitleScreenApiTest::starFill), "particles hidden");

		TitleScreenApi.setMusic("world_expansion:menu_theme");
		// Gives the music manager up to 700 ticks to start the track.
		for (int i = 0; i < 700 && mc.getMusicManager().getCurrentMusic() == null; i++)
			mc.runTick();
		assertEquals("world_expansion:menu_theme", mc.getMusicManager().getCurrentMusic().getIdentifier().toString());

		List<String> lines = Files.readAllLines(file());
		// The colour is saved as a number: 0xFF8800 = 16746496, written as 1.6746496E7. The
		// variable key is upper-cased, and fields with no key or value stay empty between the
		// pipes.
		assertTrue(lines.containsAll(List.of("text|logo||Border Lands", "number|logo|X|100.0", "number|logo|COLOR|1.6746496E7",
				"var|COUNT||3.5", "visible|button5||false", "splash|||Custom splash", "particles|||NONE")), lines.toString());

		// the next start replays the file
		Process next = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-Djava.awt.headless=true", "-Dminecraft.gameDir=" + mc.gameDirectory, "-cp", System.getProperty("java.class.path"),
				TitleScreenApiTest.class.getName()).redirectErrorStream(true).start();
		// All output is read before waitFor, so the child cannot block on a full output pipe.
		String out = new String(next.getInputStream().readAllBytes());
		assertEquals(0, next.waitFor(), out);
		// These strings come from the printed draws of the child's frame.
		for (String drawn : List.of("\"hello 3.5\"", "\"Custom splash\"", "blit world_expansion:textures/screens/disabledscreen.png", "#FF1B1B24"))
			assertTrue(out.contains(drawn), drawn + " in " + out);
		assertFalse(out.contains("Quit Game"), out);

		TitleScreenApi.reset();
		assertEquals(List.of(), Files.readAllLines(file()));
		texts = texts();
		assertTrue(texts.containsAll(List.of("World Expansion", "Quit Game")), texts.toString());
		// Reset also drops the variables.
		assertEquals("", TitleScreenApi.getVariableOrEmpty("greeting"));
	}

	/** The next start for the replay check: opens the title screen and prints one frame. */
	public static void main(String[] args) {
		// No reset runs here, so the saved changes in the config file are what this frame shows.
		ModLoader.loadMods();
		Minecraft.getInstance().setScreen(new TitleScreen());
		Util.advanceMillis(5000);
		Minecraft.getInstance().runFrame().draws.forEach(System.out::println);
	}

	@Test
	void unknownIdAndBadColourChangeNothing() throws Exception {
		List<String> before = texts();
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// stderr is captured to check the messages logged for the bad calls, and it is restored in
		// finally.
		System.setErr(new PrintStream(log, true));
		try {
			TitleScreenApi.setText("nosuch", "Changed");
			TitleScreenApi.setColor("text1", "COLOR", "orange");
			TitleScreenApi.openMenu("NOWHERE");
			mc.runFrame();
		} finally {
			System.setErr(err);
		}
		assertEquals(before, texts());
		// The version text keeps its white colour, so the rejected 'orange' was not applied.
		assertEquals(0xFFFFFFFF, mc.runFrame().texts("World Expansion §8v").get(0).color());
		assertTrue(log.toString().contains("no title screen element with ID 'nosuch'"), log.toString());
		assertTrue(log.toString().contains("'orange' is not a color"), log.toString());
		assertTrue(log.toString().contains("unknown menu NOWHERE"), log.toString());
		// Rejected calls write nothing to the saved file.
		assertFalse(Files.readString(file()).contains("COLOR"));
	}

	@Test
	void pagesButtonsMenusAndSounds() {
		assertTrue(TitleScreenApi.isOpen());
		assertEquals("main", TitleScreenApi.currentPage());
		// Page names are trimmed before use.
		TitleScreenApi.openPage(" multiplayermessage ");
		assertEquals("multiplayermessage", TitleScreenApi.currentPage());
		TitleScreenApi.goBack();
		assertEquals("main", TitleScreenApi.currentPage());
		TitleScreenApi.clickButton("BUTTON7");
		// Clicking BUTTON7 opens another page, and the ID ignores case.
		assertEquals("multiplayervermessage", TitleScreenApi.currentPage());

		TitleScreenApi.playSound("world_expansion:ding", 0.5f, 2f);
		// Played on the UI sound source with the given volume and pitch.
		assertEquals(new SimpleSoundInstance(net.minecraft.resources.Identifier.parse("world_expansion:ding"),
				net.minecraft.sounds.SoundSource.UI, 0.5f, 2f), mc.getSoundManager().played.getLast());

		var title = mc.screen;
		TitleScreenApi.openMenu("PAUSE");
		mc.runFrame();
		// The screen is only checked after a frame has run; PAUSE is ignored outside a world.
		assertEquals(title, mc.screen, "no pause menu outside a world");
		TitleScreenApi.openMenu("OPTIONS");
		mc.runFrame();
		assertEquals(title, assertInstanceOf(OptionsScreen.class, mc.screen).lastScreen);
		assertFalse(TitleScreenApi.isOpen());
		// Once the title screen is replaced, isOpen is false and the current page is empty.
		assertEquals("", TitleScreenApi.currentPage());
		TitleScreenApi.openMenu("MODS");
		mc.runFrame();
		assertInstanceOf(ModListScreen.class, mc.screen);
		TitleScreenApi.openMenu("TITLE");
		mc.runFrame();
		assertTrue(TitleScreenApi.isOpen(), String.valueOf(mc.screen));

		mc.enterWorld("Api World");
		TitleScreenApi.openMenu("TITLE");
		mc.runFrame();
		// Inside a world TITLE is refused and the open screen is closed.
		assertEquals(null, mc.screen, "no title screen inside a world");
		TitleScreenApi.openMenu("PAUSE");
		mc.runFrame();
		assertInstanceOf(PauseScreen.class, mc.screen);
		// Leaves the world, so the client is outside one again after this test.
		mc.disconnectFromWorld(net.minecraft.network.chat.Component.empty());
	}
}
