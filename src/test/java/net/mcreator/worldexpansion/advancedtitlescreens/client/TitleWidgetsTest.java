/*
 * Draws widgets added to the shared active definition on one open title screen and checks the
 * draws that fall inside each widget's box. open runs once: it loads mods, drops EFFECT widgets so
 * their full-screen draws don't land in the boxes, and opens the title. widget adds a TOP_LEFT
 * widget, so its x and y are screen coordinates, and frameIn moves the clock on, runs a frame and
 * keeps the draws inside a box. Widgets stay in the definition until a test removes them, and TEXT
 * and SERVERS are not removed.
 */
package net.mcreator.worldexpansion.advancedtitlescreens.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.neoforged.fml.ModLoader;

/** Each widget kind the definition names draws into its box on the open title screen. */
class TitleWidgetsTest {
	private static final Minecraft mc = Minecraft.getInstance();
	/**
	 * Two different textures, so the cube's sides and top can be told apart by their texture.
	 */
	private static final Identifier STONE = Identifier.parse("world_expansion:textures/screens/panorama_0.png");
	private static final Identifier TOP = Identifier.parse("world_expansion:textures/screens/panorama_1.png");

	@BeforeAll
	static void open() {
		ModLoader.loadMods();
		// the shipped star effect covers the screen; the boxes here are read alone
		TitleScreenDefinitions.active().widgets.removeIf(w -> "EFFECT".equals(w.kind));
		mc.setScreen(new TitleScreen());
	}

	/**
	 * The widget is added to the active definition at once, so the next frame already draws it.
	 */
	private static TitleScreenDef.WidgetDef widget(String kind, int x, int y, int w, int h) {
		TitleScreenDef.WidgetDef widget = new TitleScreenDef.WidgetDef();
		widget.kind = kind;
		widget.anchor = "TOP_LEFT";
		widget.x = x;
		widget.y = y;
		widget.width = w;
		widget.height = h;
		widget.page = "";
		widget.order = 50;
		TitleScreenDefinitions.active().widgets.add(widget);
		return widget;
	}

	/**
	 * Keeps draws whose whole rectangle lies in the box, with 0.5 px of slack. For the box (300,
	 * 10, 40, 20), a draw from x 299.6 with width 40.4 passes, since 299.6 ≥ 299.5 and 340 ≤
	 * 340.5.
	 */
	private static List<Draw> frameIn(int x, int y, int w, int h) {
		Util.advanceMillis(5000);
		return mc.runFrame().draws.stream()
				.filter(d -> d.x() >= x - 0.5f && d.y() >= y - 0.5f && d.x() + d.w() <= x + w + 0.5f && d.y() + d.h() <= y + h + 0.5f).toList();
	}

	@Test
	void panelsCirclesAndImages() {
		TitleScreenDef.WidgetDef panel = widget("PANEL", 300, 10, 40, 20);
		// An opacity of 50 shows up as alpha 0x80, both in the fill 0x80FF0000 and in each of the
		// four border strips 0x8000FF00.
		panel.color = 0xFF0000;
		panel.opacity = 50;
		panel.borderThickness = 2;
		panel.borderColor = 0x00FF00;
		List<Draw> draws = frameIn(300, 10, 40, 20);
		assertTrue(draws.stream().anyMatch(d -> d.kind().equals("fill") && d.color() == 0x80FF0000 && d.w() == 40));
		assertEquals(4, draws.stream().filter(d -> d.color() == 0x8000FF00).count(), "four border strips");

		TitleScreenDefinitions.active().widgets.remove(panel);

		TitleScreenDef.WidgetDef circle = widget("CIRCLE", 300, 40, 30, 20);
		circle.color = 0x123456;
		// The colour given without alpha is drawn opaque, and the mesh nearly fills its 30×20 box;
		// the 29 and 19 bounds allow for edge rounding.
		Draw disc = frameIn(300, 40, 30, 20).stream().filter(d -> d.kind().equals("mesh")).findFirst().orElseThrow();
		assertEquals(0xFF123456, disc.color());
		assertTrue(disc.w() > 29 && disc.h() > 19, "fills its box: " + disc);
		TitleScreenDefinitions.active().widgets.remove(circle);

		TitleScreenDef.WidgetDef image = widget("IMAGE", 300, 70, 32, 32);
		image.texture = STONE;
		// With opacity 100, the tint 0x336699 is drawn as 0xFF336699.
		image.tint = 0x336699;
		image.opacity = 100;
		assertTrue(frameIn(300, 70, 32, 32).stream().anyMatch(d -> d.kind().equals("blit") && STONE.toString().equals(d.texture())
				&& d.color() == 0xFF336699 && Math.round(d.w()) == 32));
		image.texture = null;
		// With no texture set, the image draws no blit at all.
		assertTrue(frameIn(300, 70, 32, 32).stream().noneMatch(d -> d.kind().equals("blit")));
		TitleScreenDefinitions.active().widgets.remove(image);

		// TEXT holds no text: it draws nothing
		widget("TEXT", 300, 110, 40, 20);
		assertTrue(frameIn(300, 110, 40, 20).isEmpty());
	}

	@Test
	void cubeFacesAreTexturedAndShaded() {
		// With spinY 0, two side faces (8 vertices) and the top face (4) are drawn. The wider box
		// in frameIn leaves room for the glow halo, which is more than 60 px wide.
		TitleScreenDef.WidgetDef cube = widget("3D_MODEL", 300, 120, 60, 60);
		cube.texture = STONE;
		cube.texture2 = TOP;
		cube.spinY = 0;
		cube.glowOpacity = 50;
		cube.glowColor = 0xFFFFFF;
		List<Draw> meshes = frameIn(250, 70, 160, 160).stream().filter(d -> d.kind().equals("mesh")).toList();
		Draw sides = meshes.stream().filter(d -> STONE.toString().equals(d.texture())).findFirst().orElseThrow();
		Draw top = meshes.stream().filter(d -> TOP.toString().equals(d.texture())).findFirst().orElseThrow();
		assertEquals(8, sides.vertices(), "two sides face the viewer");
		assertEquals(4, top.vertices(), "the top faces the viewer");
		// Only the blue byte is compared, and shaded sides have less of it than the lit top.
		assertTrue((sides.color() & 0xFF) < (top.color() & 0xFF), "sides darker than the lit top");
		assertTrue(meshes.stream().anyMatch(d -> d.texture() == null && d.w() > 60), "glow halo behind the cube");
		// With shading off, every textured face is drawn plain white.
		cube.shading = false;
		assertTrue(frameIn(250, 70, 160, 160).stream().filter(d -> d.kind().equals("mesh") && d.texture() != null)
				.allMatch(d -> d.color() == 0xFFFFFFFF));
		TitleScreenDefinitions.active().widgets.remove(cube);
	}

	@Test
	void serverRowsAndHitTest() {
		// With 28 px rows in a 70 px box starting at y 20, row 0 covers 20–48 and row 1 covers
		// 48–76. Row 2, at 76–104, would cross the bottom edge at 90, so it is not drawn.
		TitleScreenDef.WidgetDef list = widget("SERVERS", 250, 20, 150, 70);
		list.rowHeight = 28;
		for (String name : List.of("Alpha", "Beta", "Gamma"))
			list.servers.add(new TitleScreenDef.ServerDef(name, "127.0.0.1:1", null));
		// A mouse at y 55 is in row 1, whose hover fill starts at y 48.
		mc.moveMouse(260, 55);
		List<Draw> draws = frameIn(250, 20, 150, 70);
		assertTrue(draws.stream().anyMatch(d -> "Alpha".equals(d.text())));
		assertTrue(draws.stream().anyMatch(d -> "Beta".equals(d.text())));
		assertTrue(draws.stream().noneMatch(d -> "Gamma".equals(d.text())), "the third row does not fit");
		assertTrue(draws.stream().anyMatch(d -> d.kind().equals("fill") && d.y() == 48 && d.color() == 0xFF3A3A3A), "hovered row");
		// The arguments are the widget, its left and top, and the mouse point: (399, 75) is still
		// row 1, while x 400, the right edge at 250 + 150, is outside.
		assertEquals(0, TitleWidgets.serverRowAt(list, 250, 20, 251, 20));
		assertEquals(1, TitleWidgets.serverRowAt(list, 250, 20, 399, 75));
		assertEquals(-1, TitleWidgets.serverRowAt(list, 250, 20, 400, 30));
		assertEquals(-1, TitleWidgets.serverRowAt(list, 250, 20, 260, 19));
		// y 80 is inside the box but in row 2, which is not drawn, so the result is -1.
		assertEquals(-1, TitleWidgets.serverRowAt(list, 250, 20, 260, 80));
		list.kind = "PANEL";
		// The same box gives -1 once the widget is no longer of kind SERVERS.
		assertEquals(-1, TitleWidgets.serverRowAt(list, 250, 20, 260, 30));
	}
}
