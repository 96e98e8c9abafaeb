/*
 * Checks the title-screen mouse effects by driving the client with a virtual clock and mouse,
 * running one frame at a time and counting the non-text draws in one colour. Each test starts from
 * a freshly reloaded active definition, with the title screen open, the clock 5 seconds on and the
 * mouse at (300, 40). It then edits fields of that definition directly and reads the next frame.
 * The helpers move the clock before the frame they read, so particles from earlier steps have
 * faded before anything is counted. The cursor test reads private static long fields of
 * TitleCursor by reflection and needs a real GLFW window.
 */
package net.mcreator.worldexpansion.advancedtitlescreens.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.platform.cursor.CursorType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.util.Util;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.ModListScreen;

/** Mouse effects: the trail, the click burst and ripple, where they apply, and the texture cursor. */
class TitleCursorTest {
	/**
	 * Set on both trail colour fields so that every trail particle passes the colour filter in
	 * frame.
	 */
	private static final int TRAIL = 0x12AB34;
	private static final int CLICK = 0x338DFF; // the shipped definition's burst colour
	/**
	 * Tests append "1.png" or "2.png" to get two distinct textures.
	 */
	private static final String FRAME = "world_expansion:advancedtitlescreens/videos/clip/frame_0000";
	private final Minecraft mc = Minecraft.getInstance();
	private TitleScreenDef def;

	@BeforeEach
	void load() {
		ModLoader.loadMods();
		// Reloading gives each test its own fresh definition to edit, since the tests change
		// fields of it in place.
		TitleScreenDefinitions.reload();
		def = TitleScreenDefinitions.active();
		// An earlier test may have left the client in a world, which changes which screens count
		// as menus.
		if (mc.level != null)
			mc.disconnectFromWorld(null);
		mc.setScreen(new TitleScreen());
		Util.advanceMillis(5000);
		// A known mouse position that trailOfEachType moves away from by a fixed distance.
		mc.moveMouse(300, 40);
		mc.runFrame();
	}

	/** Draws in one colour, from a frame after the clock moved on. */
	private List<Draw> frame(long ms, int rgb) {
		Util.advanceMillis(ms);
		// Text draws are skipped, and only the low 24 bits are compared, so particles still count
		// whatever their alpha while fading.
		return mc.runFrame().draws.stream().filter(d -> d.text() == null && (d.color() & 0xFFFFFF) == rgb).toList();
	}

	private static double meanY(List<Draw> draws) {
		// Fails on an empty list instead of returning NaN, so a frame with no matching draws fails
		// the test.
		return draws.stream().mapToDouble(Draw::y).average().orElseThrow();
	}

	/** Burst particles after a left click in an empty corner of the open screen. */
	private int burst() {
		frame(1000, CLICK); // earlier particles are gone
		mc.click(400, 5, 0);
		// A zero clock step counts the particles born at the click itself.
		return frame(0, CLICK).size();
	}

	@Test
	void trailOfEachType() {
		def.trailColor = TRAIL;
		def.trailColor2 = TRAIL;
		def.trailTexture = TitleScreenDef.rl(FRAME + "1.png");
		String[] types = {"SPARKLE", "STARS", "GLOW", "BUBBLES", "SMOKE", "EMBERS", "SNOW", "DOTS", "TEXTURE"};
		int[] drawsEach = {5, 5, 3, 4, 1, 1, 1, 1, 1};
		int x = 300;
		for (int i = 0; i < types.length; i++) {
			String type = types[i];
			def.trailType = type;
			frame(1000, TRAIL);
			// x alternates between 320 and 300 (620 - 300 = 320, then 620 - 320 = 300), so every
			// move covers the same 20 pixels.
			x = 620 - x; // 20 pixels at density 6: 12 particles
			mc.moveMouse(x, 40);
			List<Draw> born = frame(0, TRAIL);
			// For example SPARKLE gives 12 × 5 = 60 draws and GLOW 12 × 3 = 36.
			assertEquals(12 * drawsEach[i], born.size(), type);
			assertTrue(born.stream().allMatch(d -> d.kind().equals(type.equals("TEXTURE") ? "blit" : "fill")), type);
			// Change of mean y over 100 ms; screen y grows downward, so a negative value means the
			// particles rose.
			double dy = meanY(frame(100, TRAIL)) - meanY(born);
			if (List.of("SMOKE", "EMBERS", "BUBBLES").contains(type))
				assertTrue(dy < -0.3, type + " rises");
			if (type.equals("SNOW"))
				assertTrue(dy > 0.5, "snow falls");
		}
		def.trailType = "NONE";
		frame(1000, TRAIL);
		mc.moveMouse(100, 100);
		// With the type NONE, a move to (100, 100) gives birth to no particles.
		assertEquals(0, frame(0, TRAIL).size());
	}

	@Test
	void clickBurstAndRipple() {
		mc.click(300, 40, 0);
		List<Draw> burst = frame(0, CLICK);
		// The shipped definition gives 4 burst particles, each at most 1 pixel wide.
		assertEquals(4, burst.size());
		assertTrue(burst.stream().allMatch(d -> d.w() > 0.5 && d.w() <= 1), "clickSize 1");
		assertTrue(frame(100, CLICK).stream().allMatch(d -> Math.hypot(d.x() - 299.5, d.y() - 39.5) > 2), "flies apart");
		def.clickCount = 500;
		// Asking for 500 particles yields 200, so the burst count is capped.
		assertEquals(200, burst());
		def.clickEffect = "RIPPLE";
		frame(1000, CLICK);
		mc.click(300, 40, 0);
		List<Draw> ring = frame(225, CLICK);
		// half way through its 450 ms: radius 2 + 0.5 * (10 + 4 * clickSize)
		assertEquals(40, ring.size());
		// Every ring draw lies within 1.5 pixels of radius 9, which is 2 + 0.5 × (10 + 4 × 1).
		assertTrue(ring.stream().allMatch(d -> Math.abs(Math.hypot(d.x() + 0.5 - 300, d.y() + 0.5 - 40) - 9) < 1.5));
		// 225 + 300 = 525 ms is past the ring's 450 ms life.
		assertEquals(0, frame(300, CLICK).size());
		def.clickEffect = "BOTH";
		def.clickCount = 4;
		// BOTH gives 4 burst particles plus the ring's 40 draws.
		assertEquals(44, burst());
	}

	@Test
	void effectsFollowMenuSwitches() {
		// Each menu has its own switch: with the title switch off, a click there gives no burst.
		def.mouseFxTitle = false;
		assertEquals(0, burst());
		def.mouseFxOptions = false;
		mc.setScreen(new OptionsScreen(mc.screen, mc.options, false));
		assertEquals(0, burst());
		mc.setScreen(new ModListScreen(mc.screen));
		// The mods screen keeps its burst because its switch was not touched.
		assertEquals(4, burst());
		mc.setScreen(new SelectWorldScreen(mc.screen));
		assertEquals(0, burst());
		def.mouseFxOther = true;
		assertEquals(4, burst());
		mc.enterWorld("w");
		mc.setScreen(new SelectWorldScreen(null));
		assertEquals(0, burst(), "other screens only outside a world");
		mc.setScreen(null);
		// Key 256 is GLFW's Escape; with no screen open inside a world it opens the pause screen.
		mc.pressKey(256);
		assertEquals(4, burst());
		def.mouseFxPause = false;
		assertEquals(0, burst());
	}

	private static long cursor(String field) throws ReflectiveOperationException {
		// Reads a private static long by name; getLong(null) only works on a static field.
		Field f = TitleCursor.class.getDeclaredField(field);
		f.setAccessible(true);
		return f.getLong(null);
	}

	@Test
	void textureCursorWithGlfw() throws ReflectiveOperationException {
		Window window = mc.getWindow();
		// Skips, instead of failing, when no native window exists.
		assumeTrue(window.handle() != 0, "needs a display (CI runs Xvfb)");
		List<Integer> errors = new ArrayList<>();
		// Collects any GLFW error codes, which must stay empty through the whole test.
		GLFW.glfwSetErrorCallback((code, description) -> errors.add(code));
		def.cursorMode = "TEXTURE";
		def.cursorTexture = TitleScreenDef.rl(FRAME + "1.png");
		def.cursorHoverTexture = TitleScreenDef.rl(FRAME + "2.png");
		mc.runFrame();
		long normal = cursor("normalCursor"), hover = cursor("hoverCursor");
		assertTrue(normal != 0 && hover != 0 && normal != hover, "both built by glfwCreateCursor");
		assertEquals(normal, cursor("activeCursor"), "bound to the window at the end of the frame");
		mc.moveMouse(35, 94);
		mc.runFrame();
		assertEquals(hover, cursor("activeCursor"), "over a button");
		// Clearing the field first shows that turning the effects off sets DEFAULT itself.
		window.selectedCursor = null;
		def.mouseFxTitle = false;
		mc.runFrame();
		assertEquals(0, cursor("activeCursor"));
		assertEquals(CursorType.DEFAULT, window.selectedCursor, "the default cursor back");
		assertEquals(List.of(), errors);
	}
}
