/*
 * Tests the title-screen background. Each test reloads the definitions and turns off intro fade
 * and Ken Burns on the active one. It then sets a background type and its options, opens a title
 * screen, and inspects the draws recorded for a frame. Util.advanceMillis moves time forward
 * between frames, so panorama spin, zoom, slide fades, video frames and particles are checked at
 * exact moments. Rectangles are compared to within 0.05 on a 427 by 240 screen.
 */
package net.mcreator.worldexpansion.advancedtitlescreens.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.Panorama;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.neoforged.fml.ModLoader;

/** Every background type, its effects (blur, overlay, vignette) and the background particles. */
class TitleBackdropTest {
	private static final String CLIP = "world_expansion:advancedtitlescreens/videos/clip/frame_0000"; // 8x4: red, green, blue
	/**
	 * The texture the video is decoded into; shown reads its top-left pixel.
	 */
	private static final String VIDEO = "world_expansion:advancedtitlescreens/video_frame/clip";
	private final Minecraft mc = Minecraft.getInstance();
	private TitleScreenDef def;

	@BeforeEach
	void load() {
		ModLoader.loadMods();
		TitleScreenDefinitions.reload();
		def = TitleScreenDefinitions.active();
		def.introFade = false;
		def.kenBurns = false;
	}

	private static Identifier clip(int frame) {
		// clip(1) to clip(3) name the clip's three frames, which are used both as images and as
		// video frames.
		return Identifier.parse(CLIP + frame + ".png");
	}

	/** Opens the title screen with the definition as it stands and gives its first frame. */
	private List<Draw> open() {
		mc.setScreen(new TitleScreen());
		return mc.runFrame().draws;
	}

	private List<Draw> frame(long ms) {
		Util.advanceMillis(ms);
		return mc.runFrame().draws;
	}

	private static List<Draw> blits(List<Draw> draws, Identifier texture) {
		return draws.stream().filter(d -> texture.toString().equals(d.texture())).toList();
	}

	private static void assertRect(Draw d, double x, double y, double w, double h) {
		// The 0.05 margin allows for rounding in the scaled sizes, such as 213.5.
		assertTrue(Math.abs(d.x() - x) < 0.05 && Math.abs(d.y() - y) < 0.05 && Math.abs(d.w() - w) < 0.05 && Math.abs(d.h() - h) < 0.05, d.toString());
	}

	@Test
	void panoramaColourGradientAndVanilla() {
		def.backgroundType = "PANORAMA";
		def.panoramaDistance = 3;
		List<Draw> draws = open();
		// The solid colour is drawn first, behind the distant cube.
		assertEquals(0xFF1B1B24, draws.get(0).color(), "colour behind a distant cube");
		List<Draw> faces = draws.subList(1, 7);
		Set<String> textures = faces.stream().map(Draw::texture).collect(Collectors.toSet());
		for (int i = 0; i < 6; i++)
			assertTrue(textures.contains("world_expansion:textures/screens/panorama_" + i + ".png"));
		// Each face is a 16 by 16 grid of quads with 4 vertices each, which makes 1024.
		assertTrue(faces.stream().allMatch(d -> d.kind().equals("mesh") && d.vertices() == 16 * 16 * 4));
		assertEquals(Panorama.PANORAMA_OVERLAY.toString(), draws.get(7).texture());
		assertNotEquals(faces, frame(100).subList(1, 7), "it spins");
		def.panoramaDistance = 0;
		def.panoramaOverlay = false;
		draws = frame(0);
		long inside = draws.stream().filter(d -> d.kind().equals("mesh") && d.texture() != null).count();
		assertTrue(draws.get(0).kind().equals("mesh") && inside < 6, "from inside, the face behind is not drawn");
		assertTrue(blits(draws, Panorama.PANORAMA_OVERLAY).isEmpty());
		def.backgroundType = "COLOR";
		// COLOR fills the whole 427 by 240 screen.
		assertRect(frame(0).get(0), 0, 0, 427, 240);
		def.backgroundType = "VANILLA_PANORAMA";
		assertEquals(Panorama.PANORAMA.toString(), frame(0).get(0).texture());
	}

	@Test
	void imageScalingKenBurnsAndParallax() {
		def.backgroundType = "IMAGE";
		def.backgroundImage = clip(1);
		List<Draw> draws = open();
		// COVER on the 8x4 image: the height becomes 240, so the width is 480, and centring gives
		// x = (427 − 480) / 2 = −26.5.
		assertRect(draws.get(0), -26.5, 0, 480, 240); // COVER
		def.imageScaling = "CONTAIN";
		draws = frame(0);
		assertTrue(draws.get(0).color() == 0xFF1B1B24, "colour around what does not cover");
		// CONTAIN: the width is 427, so the height is 213.5, and y = (240 − 213.5) / 2 = 13.25.
		assertRect(draws.get(1), 0, 13.25, 427, 213.5);
		def.imageScaling = "STRETCH";
		assertRect(frame(0).get(0), 0, 0, 427, 240);
		def.imageScaling = "CENTER";
		// CENTER at native size: x = (427 − 8) / 2 = 209.5 and y = (240 − 4) / 2 = 118.
		assertRect(frame(0).get(1), 209.5, 118, 8, 4);
		def.imageScaling = "TILE";
		draws = blits(frame(0), clip(1));
		// There are 55 columns with x from −8 to 424 and 61 rows with y from −4 to 236, which
		// covers the screen plus one extra tile on the left and top.
		assertEquals(55 * 61, draws.size());
		assertRect(draws.get(0), -8, -4, 8, 4);
		def.imageScaling = "COVER";
		def.kenBurns = true;
		open();
		// 480 × 1.08 = 518.4 and 240 × 1.08 = 259.2, so centring gives x = (427 − 518.4) / 2 =
		// −45.7 and y = −9.6.
		assertRect(frame(10000).get(0), -45.7, -9.6, 518.4, 259.2); // 8 % in at half its 20 s period
		def.kenBurns = false;
		def.parallax = true;
		// The mouse goes to the top-left corner.
		mc.moveMouse(0, 0);
		// 12 to the right and down, zoomed by 1 + 12 * 2.2 / 240
		assertRect(frame(0).get(0), -40.9, -1.2, 532.8, 266.4);
		def.backgroundImage = null;
		// Without an image, the background falls back to the solid colour.
		assertEquals(0xFF1B1B24, frame(0).get(0).color());
	}

	@Test
	void slideshowCrossFade() {
		def.backgroundType = "SLIDESHOW";
		def.slideshowImages.addAll(List.of(clip(1), clip(2), clip(3)));
		def.slideDurationMs = 30000;
		def.slideFadeMs = 10000;
		def.kenBurns = true;
		open();
		List<Draw> draws = frame(10000);
		assertTrue(blits(draws, clip(2)).isEmpty());
		assertTrue(blits(draws, clip(1)).get(0).w() > 480, "Ken Burns zooms the shown slide");
		// At 25 s the second slide is halfway through its 10 s fade, so its alpha is near 128
		// while the first slide stays fully opaque.
		draws = frame(15000);
		Draw next = blits(draws, clip(2)).get(0);
		assertTrue(Math.abs((next.color() >>> 24) - 128) < 20 && next.w() == 480, "half faded in, unzoomed");
		assertTrue(blits(draws, clip(1)).get(0).color() == -1);
		// At 35 s only the second slide remains.
		draws = frame(10000);
		assertTrue(blits(draws, clip(1)).isEmpty() && !blits(draws, clip(2)).isEmpty());
		// At 95 s the three 30 s slides have wrapped, and the show is 5 s into slide 1 again.
		assertEquals(1, blits(frame(60000), clip(1)).size(), "wraps round");
		def.slideshowImages.clear();
		assertEquals(0xFF1B1B24, open().get(0).color());
	}

	/** Frames, a moment apart while the decoder catches up, until the video shows the wanted colour. */
	private int shown(long ms, int wanted) throws InterruptedException {
		Util.advanceMillis(ms);
		int pixel = 0;
		// It tries at most 200 times with 5 ms sleeps, about one second of real time. The loop
		// stops early once the pixel matches.
		for (int i = 0; i < 200 && pixel != wanted; i++) {
			Thread.sleep(5);
			// The pixel is read only when the first draw actually shows the video texture.
			if (VIDEO.equals(mc.runFrame().draws.get(0).texture()))
				pixel = ((DynamicTexture) mc.getTextureManager().textures.get(Identifier.parse(VIDEO))).getPixels().getPixel(0, 0);
		}
		return pixel;
	}

	@Test
	void videoLoopsHoldsEndsAndFallsBack() throws InterruptedException {
		int red = 0xFFFF0000, green = 0xFF00FF00, blue = 0xFF0000FF;
		def.backgroundType = "VIDEO";
		// At 0.25 fps each frame lasts 4000 ms. So 2 s is red, 6 s green, 10 s blue, and 14 s
		// wraps back to red.
		def.video = "clip"; // 3 frames at 0.25 fps
		open();
		assertEquals(red, shown(2000, red));
		assertEquals(green, shown(4000, green));
		assertEquals(blue, shown(4000, blue));
		assertEquals(red, shown(4000, red), "loops");
		def.videoLoop = false;
		// At 18 s, with looping off, the video holds its last frame.
		assertEquals(blue, shown(4000, blue), "holds the last frame");
		def.videoEndBehavior = "IMAGE";
		def.backgroundImage = clip(2);
		assertEquals(clip(2).toString(), frame(0).get(0).texture(), "the image once it has ended");
		def.video = "missing";
		def.videoEndBehavior = "HOLD";
		// A video that cannot be found falls back to the background image.
		assertEquals(clip(2).toString(), open().get(0).texture(), "a missing video falls back to the image");
		def.backgroundImage = null;
		assertEquals(0xFF1B1B24, frame(0).get(0).color(), "then to the colour");
	}

	@Test
	void blurOverlayVignetteAndParticles() {
		def.backgroundType = "COLOR";
		def.blurBackground = true;
		def.overlayOpacity = 40;
		def.overlayColor = 0x102030;
		def.vignetteStrength = 80;
		List<Draw> draws = open();
		assertEquals(List.of("fill", "blur"), List.of(draws.get(0).kind(), draws.get(1).kind()));
		// An opacity of 40 % of 255 is 102, which is 0x66 in the alpha byte.
		assertEquals(0x66102030, draws.get(2).color());
		// A strength of 80 % of 255 is 204, which is 0xCC in the alpha byte.
		assertTrue(draws.get(3).texture().endsWith("vignette") && draws.get(3).color() == 0xCCFFFFFF);
		// each type: draws per particle, alpha (0 = varies) and which way it moves (1 down, -1 up, 0 still)
		Map<String, int[]> types = Map.of("SNOW", new int[] {1, 0xD9, 1}, "RAIN", new int[] {1, 0x8C, 1},
				"EMBERS", new int[] {1, 0, -1}, "BUBBLES", new int[] {1, 0xD9, -1}, "DUST", new int[] {1, 0x59, 2},
				"FIREFLIES", new int[] {2, 0, 2}, "STARS", new int[] {1, 0, 0});
		def.particleColor = 0x00FEED;
		def.particleCount = 20;
		types.forEach((type, expect) -> {
			def.particleType = type;
			// Particles are picked out by their RGB colour 0x00FEED, with alpha ignored.
			List<Draw> born = open().stream().filter(d -> (d.color() & 0xFFFFFF) == 0x00FEED).toList();
			assertEquals(20 * expect[0], born.size(), type);
			assertTrue(expect[1] == 0 || born.stream().allMatch(d -> d.color() >>> 24 == expect[1]), type);
			if (type.equals("RAIN"))
				assertTrue(born.stream().allMatch(d -> d.w() == 1 && d.h() >= 4), "rain streaks");
			// Draws are compared index by index, so particles must be drawn in the same order on
			// both frames.
			List<Draw> later = frame(100).stream().filter(d -> (d.color() & 0xFFFFFF) == 0x00FEED).toList();
			int down = 0, up = 0;
			for (int i = 0; i < born.size(); i++) {
				down += later.get(i).y() > born.get(i).y() ? 1 : 0;
				up += later.get(i).y() < born.get(i).y() ? 1 : 0;
			}
			if (expect[2] == 0)
				assertEquals(0, down + up, type + " stays");
			else if (expect[2] != 2)
				assertTrue(expect[2] > 0 ? down > 12 : up > 12, type + " moves " + expect[2]);
		});
		def.particleTexture = clip(3);
		// With a texture set, every particle is drawn as that texture.
		assertEquals(20, blits(open(), clip(3)).size(), "textured particles");
	}
}
