/*
 * Checks how theme definitions take over or decorate vanilla menus. In REPLACE mode an
 * AdvancedTitleScreen replaces the pause menu; in the other cases the pause, options and mods
 * screens get extra layers, theme buttons, images and link texts. Each test reloads the shipped
 * definition, edits its menu, button, image and text lists, and then opens screens. Every frame is
 * read after a 2 second clock step, and layering is checked through the order of the recorded
 * draws. Clicks at fixed coordinates hit buttons placed by the button helper, and
 * TitleMenus.host() gives the menu decorating the open screen, or null when none does.
 */
package net.mcreator.worldexpansion.advancedtitlescreens.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.ref.WeakReference;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.util.Util;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.ModListScreen;

/** The pause menu replaced (REPLACE), and the pause, options and mods menus decorated (DECORATE). */
class TitleMenusTest {
	/**
	 * Serves both as a theme image and as an options background, so its place among the draws
	 * shows which layer it landed in.
	 */
	private static final String FACE = "world_expansion:textures/screens/panorama_0.png";
	private final Minecraft mc = Minecraft.getInstance();
	private TitleScreenDef def;

	@BeforeEach
	void load() {
		ModLoader.loadMods();
		TitleScreenDefinitions.reload(); // the shipped definition, fresh for each test
		def = TitleScreenDefinitions.active();
		// Starting outside a world matters because Escape and the pause menu only work inside one.
		if (mc.level != null)
			mc.disconnectFromWorld(null);
		mc.setScreen(new TitleScreen());
	}

	/** A theme button as a definition adds one: centred, 100x20, y from the centre. */
	private void button(String menu, String page, String label, String action, String value, int y, int order) {
		TitleScreenDef.ButtonDef b = new TitleScreenDef.ButtonDef();
		b.menu = menu;
		b.page = page;
		b.label = label;
		b.action = action;
		b.actionValue = value;
		b.y = y;
		b.width = 100;
		b.order = order;
		// Added straight to the live definition, so buttons are added before the screen that shows
		// them is opened.
		def.buttons.add(b);
	}

	private List<Draw> frame() {
		Util.advanceMillis(2000); // button entrance and page fade done
		return mc.runFrame().draws;
	}

	private static int at(List<Draw> draws, String textOrTexture) {
		// Returns the index of the first draw whose text or texture matches, or -1; a larger index
		// means drawn later, on top.
		for (int i = 0; i < draws.size(); i++)
			if (textOrTexture.equals(draws.get(i).text()) || textOrTexture.equals(draws.get(i).texture()))
				return i;
		return -1;
	}

	private static boolean has(List<Draw> draws, String kind, int color) {
		// Compares the full colour, alpha included.
		return draws.stream().anyMatch(d -> d.kind().equals(kind) && d.color() == color);
	}

	@Test
	void pauseMenuReplaced() {
		def.pauseMenu.enabled = true;
		def.pauseMenu.mode = "REPLACE";
		button("PAUSE", "main", "Back to Game", "RESUME", "", -10, 1);
		button("PAUSE", "main", "Leave", "DISCONNECT", "", 15, 2);
		mc.enterWorld("w");
		// Escape inside a world opens the pause menu, which REPLACE turns into the theme screen
		// for menu PAUSE.
		mc.pressKey(256);
		AdvancedTitleScreen pause = assertInstanceOf(AdvancedTitleScreen.class, mc.screen);
		assertEquals("PAUSE", pause.menu());
		List<Draw> draws = frame();
		// Singleplayer missing shows that the title's own buttons are not carried into the pause
		// menu.
		assertTrue(at(draws, "Back to Game") >= 0 && at(draws, "Leave") >= 0 && at(draws, "Singleplayer") < 0);
		assertTrue(has(draws, "gradient", 0xC0101010), "KEEP leaves the in-world background");
		// Clicks at y 110 and 135 land on the buttons placed at -10 and 15 from the centre line at
		// 120.
		mc.click(213, 110, 0);
		assertNull(mc.screen);
		assertTrue(mc.level != null);
		mc.pressKey(256);
		// The first Escape reopens the menu after Resume and the second closes it.
		mc.pressKey(256);
		assertNull(mc.screen, "Esc closes the pause menu");
		mc.pressKey(256);
		frame();
		mc.click(213, 135, 0);
		assertNull(mc.level);
		// Disconnecting lands on the theme's title menu, not the vanilla title screen.
		assertEquals("TITLE", assertInstanceOf(AdvancedTitleScreen.class, mc.screen).menu());
	}

	@Test
	void pauseMenuDecoratedWithPagesAndLinks() {
		TitleScreenDef.MenuDef m = def.pauseMenu;
		m.enabled = true;
		m.background = "GRADIENT";
		m.blur = true;
		m.overlayOpacity = 50;
		m.overlayColor = 0x112233;
		m.vignette = true;
		m.particles = true;
		def.particleType = "SNOW";
		def.particleColor = 0x00FEED;
		def.particleCount = 5;
		TitleScreenDef.ImageDef image = new TitleScreenDef.ImageDef();
		image.menu = "PAUSE";
		image.texture = TitleScreenDef.rl(FACE);
		def.images.add(image);
		button("PAUSE", "main", "More", "PAGE", "more", 0, 1);
		button("PAUSE", "more", "Inner", "NONE", "", 0, 2);
		TitleScreenDef.TextDef link = new TitleScreenDef.TextDef();
		link.menu = "PAUSE";
		link.text = "Site";
		link.url = "https://example.org";
		link.order = 3;
		def.texts.add(link);
		mc.enterWorld("w");
		mc.pressKey(256);
		// With the mode left as shipped, the screen stays a vanilla PauseScreen and only gains
		// decoration.
		Screen pause = assertInstanceOf(PauseScreen.class, mc.screen);
		assertEquals("PAUSE", TitleMenus.host().menu());
		List<Draw> draws = frame();
		// The first blur draw anchors the layer-order checks that follow.
		int blur = draws.indexOf(draws.stream().filter(d -> d.kind().equals("blur")).findFirst().orElseThrow());
		// vanilla background, then the menu's gradient, blur, overlay, vignette, particles, the image
		assertTrue(has(draws, "gradient", 0xC0101010) && draws.get(blur - 1).color() == 0xFF1E2A4A);
		// Opacity 50 becomes alpha 0x80 on top of the overlay colour 0x112233.
		assertEquals(0x80112233, draws.get(blur + 1).color());
		assertEquals("world_expansion:advancedtitlescreens/vignette", draws.get(blur + 2).texture());
		// Exactly particleCount snow particles are drawn.
		assertEquals(5, draws.stream().filter(d -> (d.color() & 0xFFFFFF) == 0x00FEED).count());
		assertTrue(at(draws, FACE) < at(draws, "More") && at(draws, "More") < at(draws, "Site"));
		assertTrue(at(draws, "Inner") < 0);
		// The More button sits at y 0 from the centre, so y 120 hits it.
		mc.click(213, 120, 0);
		draws = frame();
		// Page "more" shows only its own button; the main page's button and link text are hidden.
		assertTrue(at(draws, "Inner") >= 0 && at(draws, "More") < 0 && at(draws, "Site") < 0);
		mc.pressKey(256);
		assertSame(pause, mc.screen, "Esc goes back a page first");
		assertEquals("main", TitleMenus.host().getCurrentPage());
		frame();
		// Clicking the link text opens the confirm screen for its url instead of following it
		// directly.
		mc.click(2, 2, 0);
		assertEquals("https://example.org", ((ConfirmLinkScreen) mc.screen).url);
		mc.setScreen(pause);
		mc.pressKey(256);
		assertNull(mc.screen, "Esc with no history closes it as vanilla");
		// A new PauseScreen with false gets no menu, so nothing decorates it.
		mc.setScreen(new PauseScreen(false));
		assertNull(TitleMenus.host(), "a pause screen without its menu is left alone");
	}

	@Test
	void optionsAndModsDecorated() {
		TitleScreenDef.MenuDef m = def.optionsMenu;
		m.enabled = true;
		m.blur = true;
		m.particles = true;
		def.particleType = "STARS";
		def.particleColor = 0x00FEED;
		def.particleCount = 5;
		TitleScreenDef.ImageDef image = new TitleScreenDef.ImageDef();
		image.menu = "OPTIONS";
		image.texture = TitleScreenDef.rl(FACE);
		def.images.add(image);
		button("OPTIONS", "main", "Theme", "NONE", "", -40, 1);
		button("MODS", "main", "Mods Theme", "NONE", "", -40, 1);
		Screen title = mc.screen;
		// KEEP draws no backdrop and no blur over the vanilla one
		mc.setScreen(new OptionsScreen(title, mc.options, false));
		List<Draw> draws = frame();
		// The vanilla panorama stays the very first draw.
		assertTrue(at(draws, "minecraft:textures/gui/title/background/panorama") == 0 && draws.stream().noneMatch(d -> d.kind().equals("blur")));
		// the image sits below the first theme button, so it goes under the screen's own Done button
		assertTrue(at(draws, FACE) < at(draws, "Done") && at(draws, "Done") < at(draws, "Theme"));
		// Buttons for MODS are not drawn on the options screen.
		assertTrue(at(draws, "Mods Theme") < 0);
		m.image = TitleScreenDef.rl(FACE);
		m.imageScaling = "STRETCH";
		for (String background : List.of("IMAGE", "COLOR", "TITLE")) {
			m.background = background;
			// The screen is reopened for every background type, so each run starts from a fresh
			// screen.
			mc.setScreen(new OptionsScreen(title, mc.options, false));
			draws = frame();
			// The first draw after vanilla's panorama overlay is the menu's own backdrop.
			Draw first = draws.get(at(draws, "minecraft:textures/gui/title/background/panorama_overlay.png") + 1);
			switch (background) {
				// IMAGE fills the colour first and then draws the stretched image over it.
				case "IMAGE" -> assertTrue(first.color() == 0xFF101014 && FACE.equals(draws.get(draws.indexOf(first) + 1).texture()));
				case "COLOR" -> assertEquals(0xFF101014, first.color());
				default -> {
					// the title's own backdrop, its vignette, and its particles once
					assertEquals(0xFF2E4A79, first.color());
					assertTrue(at(draws, "world_expansion:advancedtitlescreens/vignette") > 0);
					assertEquals(5, draws.stream().filter(d -> (d.color() & 0xFFFFFF) == 0x00FEED).count());
				}
			}
		}
		// A weak reference shows whether the closed screen, with its decoration, can still be
		// collected.
		WeakReference<Screen> options = new WeakReference<>(mc.screen);
		// y 225 is the vanilla Done button, which is not a theme button.
		mc.click(213, 225, 0);
		assertSame(title, mc.screen, "the vanilla Done button keeps its click");
		// System.gc() is only a request, so it is repeated up to 20 times.
		for (int i = 0; i < 20 && options.get() != null; i++)
			System.gc();
		assertNull(options.get(), "a closed menu is let go with its decoration");
		mc.setScreen(new ModListScreen(title));
		// The shipped definition leaves the mods menu off.
		assertTrue(at(frame(), "Mods Theme") < 0, "the mods menu is off");
		def.modsMenu.enabled = true;
		mc.setScreen(new ModListScreen(title));
		draws = frame();
		// Only buttons for MODS show; the OPTIONS button does not.
		assertTrue(at(draws, "Mods Theme") >= 0 && at(draws, "Theme") < 0);
		assertEquals("MODS", TitleMenus.host().menu());
	}
}
