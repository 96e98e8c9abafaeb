/*
 * Checks that the title screen the client opens is the mod's AdvancedTitleScreen, that it draws
 * its labels and background, and that its buttons, message pages and Escape handling behave as
 * expected. It also checks TitleLayer.available and runAction for each action kind. All tests
 * share the Minecraft singleton and the active TitleScreenDefinitions object, and openTitle resets
 * the client before each test. Time on screen comes from Util's controllable clock, so each step
 * moves the clock forward instead of waiting. Buttons are found by fixed points in a column at x
 * 35, or by the position of their drawn text.
 */
package net.mcreator.worldexpansion.advancedtitlescreens.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.client.gui.screens.CreditsAndAttributionScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.util.Util;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.ModListScreen;

/** The custom title screen the host opens, its buttons, pages and actions. */
class TitleScreenTest {
	/**
	 * One client instance serves every test, so options and the active definition changed in one
	 * test are still set in the next.
	 */
	private final Minecraft mc = Minecraft.getInstance();

	@BeforeEach
	void openTitle() {
		// Mods load before the TitleScreen is set, so the client can hand back AdvancedTitleScreen
		// in its place, as the first test asserts.
		ModLoader.loadMods();
		// actionAvailability and otherActions both end inside a world, so leaving it here returns
		// each test to the no-world state.
		if (mc.level != null)
			mc.disconnectFromWorld(null);
		mc.setScreen(new TitleScreen());
		Util.advanceMillis(5000); // intro and button entrance done
	}

	/**
	 * Runs one frame and keeps only the text draws, in the order they were drawn.
	 */
	private List<String> texts() {
		return mc.runFrame().draws.stream().filter(d -> d.text() != null).map(Draw::text).toList();
	}

	/**
	 * Button 0 is the left button, and the 1500 ms that follow let the screen or page change
	 * settle before anything is asserted.
	 */
	private void click(double x, double y) {
		mc.click(x, y, 0);
		Util.advanceMillis(1500);
	}

	@Test
	void titleScreenReplacedAndDrawn() {
		assertInstanceOf(AdvancedTitleScreen.class, mc.screen);
		GuiGraphicsExtractor g = mc.runFrame();
		List<String> texts = g.draws.stream().filter(d -> d.text() != null).map(Draw::text).toList();
		for (String label : List.of("World Expansion", "Singleplayer", "Multiplayer", "Mods", "Options...", "Quit Game"))
			assertTrue(texts.contains(label), label + " in " + texts);
		// Matches one drawn line that both names the mod and ends in the version string.
		assertTrue(texts.stream().anyMatch(t -> t.contains("World Expansion") && t.endsWith("v1.0.0")), "version line");
		// Both gradient ends are fully opaque, with alpha 0xFF.
		assertTrue(g.draws.stream().anyMatch(d -> d.kind().equals("gradient") && d.color() == 0xFF2E4A79 && d.color2() == 0xFF3A3E48));
		assertTrue(g.draws.stream().anyMatch(d -> "world_expansion:advancedtitlescreens/vignette".equals(d.texture())));
		// the panel: black at 70 % fading to nothing across its width
		assertTrue(g.draws.stream().anyMatch(d -> d.kind().equals("mesh") && d.texture() == null
				&& d.color() == 0xB3000000 && d.color2() >>> 24 == 0), "panel");
		// star effect in its colour
		assertTrue(g.draws.stream().filter(d -> d.kind().equals("fill") && (d.color() & 0xFFFFFF) == 0xFFC86B).count() > 10, "stars");
		Draw copyright = g.texts("Copyright").get(0);
		click(copyright.x() + 2, copyright.y() + 2);
		assertInstanceOf(CreditsAndAttributionScreen.class, mc.screen);
	}

	@Test
	void multiplayerPagesTooltipAndBack() {
		// The point (35, 106) is the Multiplayer button: hovering it shows the disabled tooltip,
		// and clicking it opens a page, not a screen.
		mc.moveMouse(35, 106);
		assertTrue(mc.runFrame().draws.stream().anyMatch(d -> d.kind().equals("tooltip")
				&& d.text().equals("This Option Is Disabled On This Mod")));
		click(35, 106);
		AdvancedTitleScreen title = (AdvancedTitleScreen) mc.screen;
		assertEquals("multiplayermessage", title.getCurrentPage());
		List<String> texts = texts();
		assertTrue(texts.containsAll(List.of("Multiplayer Is Disabled", "Since This Mod Was Only Made For Singleplayer",
				"Multiplayer Has Been Disabled")), texts.toString());
		// The message page takes the place of the main buttons, so Singleplayer is no longer
		// drawn.
		assertFalse(texts.contains("Singleplayer"));
		assertTrue(mc.runFrame().draws.stream().anyMatch(d -> "world_expansion:textures/screens/disabledscreen.png".equals(d.texture())));
		// 256 is GLFW's Escape key code; the first press goes back one page in the history.
		mc.pressKey(256);
		assertEquals("main", title.getCurrentPage());
		mc.pressKey(256);
		assertSame(title, mc.screen, "Esc with no page history keeps the title screen");
		// This lets the return to main finish before clicking again, which click does itself only
		// after its own click.
		Util.advanceMillis(1500);
		click(35, 106);
		Draw back = mc.runFrame().texts("Back To Main Menu").get(0);
		click(back.x() + 2, back.y() + 2);
		assertEquals("main", title.getCurrentPage());
		Draw version = mc.runFrame().texts("Get Multiplayer Version").get(0);
		click(version.x() + 2, version.y() + 2);
		assertEquals("multiplayervermessage", title.getCurrentPage());
		assertTrue(texts().contains("Not ready yet!"));
	}

	@Test
	void mainButtonsOpenTheirScreens() {
		// Each screen the buttons open must keep this instance as lastScreen, and the instance is
		// put back before the next click.
		Screen title = mc.screen;
		click(35, 94);
		assertSame(title, ((SelectWorldScreen) mc.screen).lastScreen);
		mc.setScreen(title);
		click(35, 118);
		assertSame(title, ((ModListScreen) mc.screen).lastScreen);
		mc.setScreen(title);
		click(35, 130);
		assertSame(title, ((OptionsScreen) mc.screen).lastScreen);
		mc.setScreen(title);
		assertTrue(mc.isRunning());
		// Quit Game at y 143 stops the client instead of opening a screen.
		click(35, 143);
		assertFalse(mc.isRunning());
	}

	@Test
	void actionAvailability() {
		// Without a world, the menu actions are offered and in-game ones are not, and a null
		// action counts as available.
		assertTrue(TitleLayer.available("SINGLEPLAYER"));
		assertTrue(TitleLayer.available("MULTIPLAYER"));
		assertFalse(TitleLayer.available("RESUME"));
		assertFalse(TitleLayer.available("ADVANCEMENTS"));
		assertFalse(TitleLayer.available("SHARE_TO_LAN"));
		assertTrue(TitleLayer.available(null));
		// Entering a world reverses this, and SHARE_TO_LAN stays available only until the
		// integrated server is published.
		mc.enterWorld("Test World");
		assertFalse(TitleLayer.available("SINGLEPLAYER"));
		assertFalse(TitleLayer.available("JOIN_SERVER"));
		assertTrue(TitleLayer.available("DISCONNECT"));
		assertTrue(TitleLayer.available("STATISTICS"));
		assertTrue(TitleLayer.available("SHARE_TO_LAN"));
		mc.getSingleplayerServer().publishServer();
		assertFalse(TitleLayer.available("SHARE_TO_LAN"));
	}

	@Test
	void otherActions() throws Exception {
		Screen title = mc.screen;
		TitleScreenDef def = TitleScreenDefinitions.active();
		TitleScreenDef.ButtonDef b = new TitleScreenDef.ButtonDef();
		// These actions open screens, not pages, so the page callbacks have nothing to do.
		TitleLayer.Pages pages = new TitleLayer.Pages() {
			public void open(String page) {
			}

			public void back() {
			}
		};
		b.action = "MULTIPLAYER";
		// The first call stops at the multiplayer warning, and once the option to skip it is set,
		// the same action goes straight to the server list.
		TitleLayer.runAction(title, def, b, pages);
		assertInstanceOf(net.minecraft.client.gui.screens.multiplayer.SafetyScreen.class, mc.screen);
		mc.options.skipMultiplayerWarning = true;
		TitleLayer.runAction(title, def, b, pages);
		assertInstanceOf(JoinMultiplayerScreen.class, mc.screen);
		b.action = "OPEN_URL";
		// The spaces around the address are trimmed away. With confirmLinks set, a
		// ConfirmLinkScreen asks first; without it, the platform opens the URI at once.
		b.actionValue = " https://example.org/a ";
		TitleLayer.runAction(title, def, b, pages);
		assertEquals("https://example.org/a", ((net.minecraft.client.gui.screens.ConfirmLinkScreen) mc.screen).url);
		def.confirmLinks = false;
		TitleLayer.runAction(title, def, b, pages);
		assertEquals("https://example.org/a", Util.getPlatform().openedUris.get(0));
		def.confirmLinks = true;
		// The port comes from after the colon, and the server data is named after the address, not
		// the lang:x label.
		b.action = "JOIN_SERVER";
		b.actionValue = "play.example.org:25570";
		b.label = "lang:x";
		TitleLayer.runAction(title, def, b, pages);
		var connect = (net.minecraft.client.gui.screens.ConnectScreen) mc.screen;
		assertEquals(25570, connect.address.port());
		assertEquals("play.example.org:25570", connect.data.name);
		// A save name with no folder ends at the world selection screen.
		b.action = "LOAD_WORLD";
		b.actionValue = "missing";
		TitleLayer.runAction(title, def, b, pages);
		assertInstanceOf(SelectWorldScreen.class, mc.screen);
		// a failing procedure is logged and the action still runs
		b.procedure = () -> {
			throw new IllegalStateException("boom");
		};
		b.action = "CREDITS";
		TitleLayer.runAction(title, def, b, pages);
		assertInstanceOf(CreditsAndAttributionScreen.class, mc.screen);
		// This clears the failing procedure, so the actions that follow run without it.
		b.procedure = null;
		for (var screen : java.util.Map.of("REALMS", com.mojang.realmsclient.RealmsMainScreen.class,
				"LANGUAGE", net.minecraft.client.gui.screens.options.LanguageSelectScreen.class,
				"ACCESSIBILITY", net.minecraft.client.gui.screens.options.AccessibilityOptionsScreen.class).entrySet()) {
			b.action = screen.getKey();
			TitleLayer.runAction(title, def, b, pages);
			assertInstanceOf(screen.getValue(), mc.screen);
		}
		// an existing save folder is opened, with the world entered
		java.io.File save = new java.io.File(mc.gameDirectory, "saves/kept");
		save.mkdirs();
		// A one-byte level.dat makes saves/kept an existing save, unlike the missing one above.
		java.nio.file.Files.write(new java.io.File(save, "level.dat").toPath(), new byte[] { 0 });
		b.action = "LOAD_WORLD";
		b.actionValue = "kept";
		TitleLayer.runAction(title, def, b, pages);
		assertTrue(mc.level != null && mc.screen == null);
		// The file goes first because File.delete removes only an empty folder.
		new java.io.File(save, "level.dat").delete();
		save.delete();
		// These in-game actions run while the world loaded above is still open.
		for (var screen : java.util.Map.of("ADVANCEMENTS", net.minecraft.client.gui.screens.advancements.AdvancementsScreen.class,
				"STATISTICS", net.minecraft.client.gui.screens.achievement.StatsScreen.class,
				"SHARE_TO_LAN", net.minecraft.client.gui.screens.ShareToLanScreen.class).entrySet()) {
			b.action = screen.getKey();
			TitleLayer.runAction(title, def, b, pages);
			assertInstanceOf(screen.getValue(), mc.screen);
		}
	}
}
