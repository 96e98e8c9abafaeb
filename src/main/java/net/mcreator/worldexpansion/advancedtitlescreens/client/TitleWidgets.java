package net.mcreator.worldexpansion.advancedtitlescreens.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3f;
import org.joml.Vector3f;

/**
 * Draws the decoration and informational widgets of a layout (panels,
 * rectangles, circles, images, spinning cubes and server lists) into the
 * box {@link TitleLayer} resolved for them. Positions are layout pixels;
 * every alpha is multiplied by the screen fade.
 *
 * <p>Kinds with nothing to draw (TEXT, which holds no text, unknown kinds,
 * and EFFECT, which TitleLayer handles itself) are skipped.</p>
 */
public final class TitleWidgets {
	/** Segments around a circle, ring or glow disc. */
	private static final int SEGMENTS = 40;
	/**
	 * One entry more than SEGMENTS, so segment i can read i + 1 without wrapping; the last entry
	 * repeats the first angle.
	 */
	private static final float[] COS = new float[SEGMENTS + 1];
	private static final float[] SIN = new float[SEGMENTS + 1];
	/** Untextured quads still need u/v arrays; they are never read. */
	private static final float[] NO_UV = new float[4];
	/** Eye distance of the cube's mild perspective, in cube half-sizes. */
	private static final float EYE = 8f;
	/** Fixed light direction for cube shading (view space, y up): mostly from above, a little front-right. */
	private static final float LX = 0.26f, LY = 0.86f, LZ = 0.43f;

	// Cube faces as {normal, right, up}. right × up = normal, so the corners below run
	// anticlockwise when the face is seen from outside.
	private static final float[][] FACES = {
		{0, 0, 1, 1, 0, 0, 0, 1, 0}, // +Z front
		{1, 0, 0, 0, 0, -1, 0, 1, 0}, // +X
		{0, 0, -1, -1, 0, 0, 0, 1, 0}, // -Z
		{-1, 0, 0, 0, 0, 1, 0, 1, 0}, // -X
		{0, 1, 0, 1, 0, 0, 0, 0, -1}, // +Y top
		{0, -1, 0, 1, 0, 0, 0, 0, 1}, // -Y bottom
	};
	/** Corner offsets along right/up with their u, v: bottom-left, bottom-right, top-right, top-left. */
	private static final float[][] CORNERS = {{-1, -1, 0, 1}, {1, -1, 1, 1}, {1, 1, 1, 0}, {-1, 1, 0, 0}};

	static {
		for (int i = 0; i <= SEGMENTS; i++) {
			double angle = Math.PI * 2 * i / SEGMENTS;
			COS[i] = (float) Math.cos(angle);
			SIN[i] = (float) Math.sin(angle);
		}
	}

	private TitleWidgets() {
	}

	/** Draws one widget into the box (x, y, width, height). */
	public static void render(GuiGraphicsExtractor g, TitleScreenDef.WidgetDef widget, int x, int y, int width, int height,
			int mouseX, int mouseY, float fade, long nowMs) {
		if (widget == null || widget.kind == null)
			return;
		switch (widget.kind) {
			case "PANEL", "RECTANGLE" -> renderRect(g, widget, x, y, width, height, fade);
			case "CIRCLE" -> renderCircle(g, widget, x, y, width, height, fade);
			case "IMAGE" -> {
				if (widget.texture != null)
					TitleRender.blitTinted(g, widget.texture, x, y, width, height, widget.tint, fade * widget.opacity / 100f);
			}
			case "3D_MODEL" -> renderCube(g, widget, x, y, width, height, fade, nowMs);
			case "SERVERS" -> renderServers(g, widget, x, y, width, height, mouseX, mouseY, fade);
			default -> {
			}
		}
	}

	/**
	 * The server row under a point, as an index into {@code widget.servers},
	 * or -1. Uses the widget's own width and height, and only rows that fit
	 * completely inside the height count, matching what is drawn.
	 */
	public static int serverRowAt(TitleScreenDef.WidgetDef widget, int x, int y, double mouseX, double mouseY) {
		// A row height of zero or less would make the row division below meaningless.
		if (widget == null || !"SERVERS".equals(widget.kind) || widget.rowHeight <= 0)
			return -1;
		// Right and bottom edges are exclusive, like link areas.
		if (mouseX < x || mouseX >= x + widget.width || mouseY < y)
			return -1;
		// Example: y = 100, rowHeight 20, mouseY 145 gives row 2.
		int row = (int) Math.floor((mouseY - y) / widget.rowHeight);
		// Example: height 50 and rowHeight 20 allow rows 0 and 1; row 2 would end at 60, past the
		// box.
		if (row >= widget.servers.size() || (row + 1) * widget.rowHeight > widget.height)
			return -1;
		return row;
	}

	// --- Panels and rectangles ---------------------------------------------------

	private static void renderRect(GuiGraphicsExtractor g, TitleScreenDef.WidgetDef w, int x, int y, int width, int height, float fade) {
		if (width <= 0 || height <= 0)
			return;
		float a1 = fade * w.opacity / 100f;
		if (horizontal(w)) {
			float a2 = fade * w.opacity2 / 100f;
			// Alphas at or below 0.004 (about 1/255) count as invisible and skip the draw.
			if (a1 > 0.004f || a2 > 0.004f) {
				// One quad: left corners carry colour 1, right corners colour 2.
				int c1 = TitleRender.argb(w.color, a1), c2 = TitleRender.argb(w.color2, a2);
				TitleRender.MeshBuilder mesh = new TitleRender.MeshBuilder(null, 1);
				// Corners run top-left, bottom-left, bottom-right, top-right, matching the colour
				// array.
				mesh.quad(new float[] {x, x, x + width, x + width}, new float[] {y, y + height, y + height, y},
						NO_UV, NO_UV, new int[] {c1, c1, c2, c2});
				mesh.submit(g);
			}
		} else if (a1 > 0.004f) {
			g.fill(x, y, x + width, y + height, TitleRender.argb(w.color, a1));
		}

		// The border is capped at half the box so the sides never turn inside out.
		int t = Math.min(w.borderThickness, (Math.min(width, height) + 1) / 2);
		// The border uses the first fill alpha, so a widget with opacity 0 draws no border either.
		if (t <= 0 || a1 <= 0.004f)
			return;
		int c = TitleRender.argb(w.borderColor, a1);
		// Top and bottom span the full width; the sides fill only the gap between them.
		g.fill(x, y, x + width, y + t, c);
		g.fill(x, y + height - t, x + width, y + height, c);
		// When top and bottom already meet there is no gap left for the sides.
		if (height - 2 * t > 0) {
			g.fill(x, y + t, x + t, y + height - t, c);
			g.fill(x + width - t, y + t, x + width, y + height - t, c);
		}
	}

	// --- Circles -------------------------------------------------------------------

	private static void renderCircle(GuiGraphicsExtractor g, TitleScreenDef.WidgetDef w, int x, int y, int width, int height, float fade) {
		if (width <= 0 || height <= 0)
			return;
		float cx = x + width / 2f, cy = y + height / 2f, rx = width / 2f, ry = height / 2f;
		boolean gradient = horizontal(w);
		float a1 = fade * w.opacity / 100f;
		// Without a gradient both alphas are the same, so the fan below is one flat colour.
		float a2 = gradient ? fade * w.opacity2 / 100f : a1;

		if (a1 > 0.004f || a2 > 0.004f) {
			// A fan: each segment is a quad whose two inner corners are both the centre.
			TitleRender.MeshBuilder mesh = new TitleRender.MeshBuilder(null, SEGMENTS);
			// The centre sits halfway across the box, so it takes the midpoint of the gradient.
			int centre = fillColor(w, 0.5f, a1, a2, gradient);
			for (int i = 0; i < SEGMENTS; i++) {
				float x0 = cx + COS[i] * rx, y0 = cy + SIN[i] * ry;
				float x1 = cx + COS[i + 1] * rx, y1 = cy + SIN[i + 1] * ry;
				// The gradient colours each rim point by its x position across the box.
				int c0 = fillColor(w, (x0 - x) / width, a1, a2, gradient);
				int c1 = fillColor(w, (x1 - x) / width, a1, a2, gradient);
				mesh.quad(new float[] {cx, x0, x1, cx}, new float[] {cy, y0, y1, cy}, NO_UV, NO_UV,
						new int[] {centre, c0, c1, centre});
			}
			mesh.submit(g);
		}

		// The border is a ring of quads between the rim and an inset ellipse.
		float t = Math.min(w.borderThickness, Math.min(rx, ry));
		if (t <= 0 || a1 <= 0.004f)
			return;
		float irx = rx - t, iry = ry - t;
		int c = TitleRender.argb(w.borderColor, a1);
		int[] colors = {c, c, c, c};
		TitleRender.MeshBuilder ring = new TitleRender.MeshBuilder(null, SEGMENTS);
		for (int i = 0; i < SEGMENTS; i++) {
			ring.quad(new float[] {cx + COS[i] * rx, cx + COS[i + 1] * rx, cx + COS[i + 1] * irx, cx + COS[i] * irx},
					new float[] {cy + SIN[i] * ry, cy + SIN[i + 1] * ry, cy + SIN[i + 1] * iry, cy + SIN[i] * iry},
					NO_UV, NO_UV, colors);
		}
		ring.submit(g);
	}

	/** Fill colour at horizontal position t (0 = left edge, 1 = right edge). */
	private static int fillColor(TitleScreenDef.WidgetDef w, float t, float a1, float a2, boolean gradient) {
		if (!gradient)
			return TitleRender.argb(w.color, a1);
		// Guards against rim points landing a rounding error outside the box.
		t = TitleRender.clamp01(t);
		return TitleRender.argb(TitleRender.lerpColor(w.color, w.color2, t), a1 + (a2 - a1) * t);
	}

	private static boolean horizontal(TitleScreenDef.WidgetDef w) {
		return "HORIZONTAL".equals(w.gradient);
	}

	// --- 3D model --------------------------------------------------------------------

	private static void renderCube(GuiGraphicsExtractor g, TitleScreenDef.WidgetDef w, int x, int y, int width, int height,
			float fade, long nowMs) {
		if (w.texture == null || width <= 0 || height <= 0)
			return;
		float cx = x + width / 2f, cy = y + height / 2f;
		// Example: a 100 by 60 box gives half 21, a cube edge of 42 before perspective.
		float half = Math.min(width, height) * 0.35f;
		// The glow radius is half of the cube's edge length scaled by glowSize percent.
		if (w.glowOpacity > 0)
			renderGlow(g, w.glowColor, fade * w.glowOpacity / 100f, cx, cy, half * 2f * w.glowSize / 100f / 2f);

		float alpha = fade * w.opacity / 100f;
		if (alpha <= 0.004f)
			return;
		// The spin turns the cube in its own frame first; the tilt then leans the spinning cube
		// toward the viewer, so a positive tiltX shows the top.
		Matrix3f rot = new Matrix3f()
				.rotateX((float) Math.toRadians(w.tiltX))
				.rotateY((float) Math.toRadians(w.tiltY))
				.rotateX(spin(w.spinX, nowMs))
				.rotateY(spin(w.spinY, nowMs))
				.rotateZ(spin(w.spinZ, nowMs));

		// Sides use texture; top and bottom use texture2 when set. One mesh per texture.
		Identifier ends = w.texture2 != null ? w.texture2 : w.texture;
		// Each count matches the quads the mesh receives: six on the side mesh when the ends share
		// it, two on a separate end mesh.
		TitleRender.MeshBuilder sideMesh = new TitleRender.MeshBuilder(w.texture, 6);
		TitleRender.MeshBuilder endMesh = ends.equals(w.texture) ? sideMesh : new TitleRender.MeshBuilder(ends, 2);

		float[] sx = new float[4], sy = new float[4], u = new float[4], v = new float[4];
		for (int k = 0; k < FACES.length; k++) {
			float[] f = FACES[k];
			for (int c = 0; c < 4; c++) {
				float[] corner = CORNERS[c];
				// Corner position = normal + right * u + up * v, so every coordinate lies in [-1,
				// 1].
				Vector3f p = rot.transform(new Vector3f(
						f[0] + f[3] * corner[0] + f[6] * corner[1],
						f[1] + f[4] * corner[0] + f[7] * corner[1],
						f[2] + f[5] * corner[0] + f[8] * corner[1]));
				// Mild perspective: nearer points (positive z) spread out a little. Screen y points down.
				float s = half * EYE / (EYE - p.z);
				sx[c] = cx + p.x * s;
				sy[c] = cy - p.y * s;
				u[c] = corner[2];
				v[c] = corner[3];
			}
			// Faces wind anticlockwise in y-up space, which is a negative shoelace sum on screen;
			// zero or positive means the face is edge-on or turned away.
			float area = 0;
			for (int c = 0; c < 4; c++)
				area += sx[c] * sy[(c + 1) % 4] - sx[(c + 1) % 4] * sy[c];
			if (area >= 0)
				continue;

			int rgb = 0xFFFFFF;
			if (w.shading) {
				Vector3f n = rot.transform(new Vector3f(f[0], f[1], f[2]));
				float light = 0.55f + 0.45f * Math.max(0f, n.x * LX + n.y * LY + n.z * LZ);
				// 0x010101 copies the grey level into red, green and blue; light 0.55 gives 140,
				// so 0x8C8C8C.
				rgb = Math.round(TitleRender.clamp01(light) * 255f) * 0x010101;
			}
			int color = TitleRender.argb(rgb, alpha);
			// Copies, since the corner arrays are reused for the next face.
			(k >= 4 ? endMesh : sideMesh).quad(sx.clone(), sy.clone(), u.clone(), v.clone(),
					new int[] {color, color, color, color});
		}
		sideMesh.submit(g);
		if (endMesh != sideMesh)
			endMesh.submit(g);
	}

	/** Spin angle in radians after nowMs at degreesPerSecond, wrapped to one turn. */
	private static float spin(double degreesPerSecond, long nowMs) {
		// Example: 90 degrees per second at 5000 ms gives 450 % 360 = 90 degrees.
		return (float) Math.toRadians((degreesPerSecond * nowMs / 1000.0) % 360.0);
	}

	/** A soft radial disc: full alpha at the centre fading to nothing at the rim. */
	private static void renderGlow(GuiGraphicsExtractor g, int rgb, float alpha, float cx, float cy, float radius) {
		if (alpha <= 0.004f || radius <= 0)
			return;
		// The rim colour keeps the same RGB with alpha 0, so the fade changes only transparency.
		int inner = TitleRender.argb(rgb, alpha), outer = TitleRender.argb(rgb, 0f);
		TitleRender.MeshBuilder mesh = new TitleRender.MeshBuilder(null, SEGMENTS);
		for (int i = 0; i < SEGMENTS; i++) {
			mesh.quad(new float[] {cx, cx + COS[i] * radius, cx + COS[i + 1] * radius, cx},
					new float[] {cy, cy + SIN[i] * radius, cy + SIN[i + 1] * radius, cy},
					NO_UV, NO_UV, new int[] {inner, outer, outer, inner});
		}
		mesh.submit(g);
	}

	// --- Server list -----------------------------------------------------------------

	private static void renderServers(GuiGraphicsExtractor g, TitleScreenDef.WidgetDef w, int x, int y, int width, int height,
			int mouseX, int mouseY, float fade) {
		float alpha = fade * w.opacity / 100f;
		if (w.rowHeight <= 0 || alpha <= 0.004f)
			return;
		Font font = Minecraft.getInstance().font;
		// Hover follows the click rule exactly, so a highlighted row is always a clickable one.
		int hovered = serverRowAt(w, x, y, mouseX, mouseY);
		for (int i = 0; i < w.servers.size(); i++) {
			int rowY = y + i * w.rowHeight;
			// Only whole rows are drawn; the first one that would overflow ends the list.
			if (rowY + w.rowHeight > y + height)
				break;
			TitleScreenDef.ServerDef server = w.servers.get(i);
			// A server without an address is looked up under "".
			TitleServerStatus.Entry e = TitleServerStatus.get(server.address == null ? "" : server.address);
			if (i == hovered)
				g.fill(x, rowY, x + width, rowY + w.rowHeight, TitleRender.argb(w.hoverColor, alpha));

			// A fixed icon wins over the one the server sends.
			Identifier icon = server.icon != null ? server.icon : e.icon();
			int textX = x + 4;
			if (icon != null) {
				// The icon is a square inset 2 px from the row's top and left; the text then
				// starts just past it.
				TitleRender.blitStretched(g, icon, x + 2, rowY + 2, w.rowHeight - 4, w.rowHeight - 4, alpha);
				textX = x + w.rowHeight + 2;
			}
			TitleRender.drawText(g, font, server.name, null, textX, rowY + 2, w.textColor, alpha, 1f, true);
			// The motd line already reads "Pinging..." or "Can't connect to server" while offline.
			if (w.showMotd)
				TitleRender.drawText(g, font, e.motd(), null, textX, rowY + 12, w.secondaryColor, alpha, 1f, true);
			if (e.online()) {
				String stats = e.playersOnline() + "/" + e.playersMax() + "  " + e.ping() + "ms";
				// Right-aligned 4 px inside the box, on the name's line.
				int statsX = x + width - 4 - TitleRender.textWidth(font, stats, null);
				TitleRender.drawText(g, font, stats, null, statsX, rowY + 2, w.secondaryColor, alpha, 1f, true);
			}
		}
	}
}
