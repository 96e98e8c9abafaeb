/*
 * Static helpers for drawing title-screen elements: colour packing and blending, easing curves,
 * anchor placement, texture size lookup, scaled and tiled image blits, a generated vignette,
 * styled text, idle motion transforms and a perspective-projected panorama cube. Image drawing
 * funnels through blitTinted, which maps one fixed 1024×1024 blit onto any rectangle through the
 * pose stack; drawScaled and drawVignette build on it. renderCube projects a grid on each cube
 * face to screen points and feeds the cells to MeshBuilder, which packs them and submits one
 * render state per face. The texture-size cache and the vignette texture are static and filled on
 * first use.
 */
package net.mcreator.worldexpansion.advancedtitlescreens.client;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.state.gui.GuiElementRenderState;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FontDescription;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.util.Util;

import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Shared screen-rendering helpers: stretch-blit, colour maths, easing, texture sizing. */
public final class TitleRender {

    /**
     * Private constructor; the class is only a holder for static methods.
     */
    private TitleRender() {
    }

    /** ARGB with an alpha fade factor in [0,1]. */
    public static int argb(int rgb, float alpha) {
        // Alpha is clamped to [0,1] before scaling, so 0.5 gives round(127.5) = 128, an alpha byte
        // of 0x80, and 1.7 gives 255.
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        // Masking rgb to 24 bits discards any alpha already present in the input.
        return (a << 24) | (rgb & 0xFFFFFF);
    }

    /** Linear blend between two RGB colours at t in [0,1]. */
    public static int lerpColor(int from, int to, float t) {
        // Each channel is interpolated separately; from 0x000000 to 0xFF8000 at t = 0.5 gives r =
        // 128, g = 64, b = 0, so 0x804000. The result carries no alpha byte.
        t = Math.max(0f, Math.min(1f, t));
        int fr = (from >> 16) & 0xFF, fg = (from >> 8) & 0xFF, fb = from & 0xFF;
        int tr = (to >> 16) & 0xFF, tg = (to >> 8) & 0xFF, tb = to & 0xFF;
        int r = Math.round(fr + (tr - fr) * t);
        int g = Math.round(fg + (tg - fg) * t);
        int b = Math.round(fb + (tb - fb) * t);
        return (r << 16) | (g << 8) | b;
    }

    /**
     * Negative input gives 0 and anything above 1 gives 1; NaN fails the comparison and is
     * returned by Math.min unchanged.
     */
    public static float clamp01(float v) {
        return v < 0 ? 0 : Math.min(v, 1);
    }

    /**
     * Computes 1 - (1 - t)^3, which starts fast and settles; t = 0.5 gives 0.875.
     */
    public static float easeOutCubic(float t) {
        float f = 1f - clamp01(t);
        return 1f - f * f * f;
    }

    /**
     * Overshoots past 1 before settling back: t = 0 gives 0, t = 0.8 gives about 1.047, and t = 1
     * gives exactly 1.
     */
    public static float easeOutBack(float t) {
        t = clamp01(t);
        float c1 = 1.70158f;
        float c3 = c1 + 1f;
        return 1f + c3 * (float) Math.pow(t - 1, 3) + c1 * (float) Math.pow(t - 1, 2);
    }

    /** Resolve an x anchor (LEFT/CENTER/RIGHT) plus offset to a screen x. */
    public static int resolveX(String anchor, int x, int w, int screenW) {
        // A null anchor is treated as CENTER. The suffix test means LEFT, TOP_LEFT and BOTTOM_LEFT
        // all align left.
        String a = anchor == null ? "CENTER" : anchor;
        if (a.endsWith("LEFT")) return x;
        // The offset is still added for right alignment: screenW 400, w 100, x -10 gives 290.
        if (a.endsWith("RIGHT")) return screenW - w + x;
        // Integer division rounds down, so screenW 401 with w 101 gives 200 - 50 = 150.
        return screenW / 2 - w / 2 + x;
    }

    /**
     * Matches by prefix, so TOP_* and BOTTOM_* pin vertically and anything else, such as LEFT or
     * CENTER, is centred vertically.
     */
    public static int resolveY(String anchor, int y, int h, int screenH) {
        String a = anchor == null ? "CENTER" : anchor;
        if (a.startsWith("TOP")) return y;
        if (a.startsWith("BOTTOM")) return screenH - h + y;
        return screenH / 2 - h / 2 + y;
    }

    /**
     * Maps a texture identifier to {width, height}. Entries are only ever added, so the first size
     * read for an identifier is reused afterwards, and callers receive the cached array itself and
     * must not modify it.
     */
    private static final Map<Identifier, int[]> TEXTURE_SIZES = new HashMap<>();

    /** Cached real pixel size of a game texture, defaulting to 256². */
    public static int[] textureSize(Identifier texture) {
        return TEXTURE_SIZES.computeIfAbsent(texture, rl -> {
            try {
                Optional<Resource> res = Minecraft.getInstance().getResourceManager().getResource(rl);
                if (res.isPresent()) {
                    // Try-with-resources closes both the stream and the decoded image once the
                    // dimensions have been read.
                    try (InputStream in = res.get().open(); NativeImage img = NativeImage.read(in)) {
                        return new int[]{img.getWidth(), img.getHeight()};
                    }
                }
            } catch (Exception ignored) {
            }
            // A missing resource or any read failure falls back to 256×256, and this fallback is
            // cached like a real size.
            return new int[]{256, 256};
        });
    }

    /**
     * Stretch-blit a texture over an arbitrary rectangle by scaling a 1024×1024 blit.
     * Use this for all screen-rendered textured images.
     */
    public static void blitStretched(GuiGraphicsExtractor g, Identifier texture, float x, float y, float w, float h, float alpha) {
        // A white tint leaves the texture's own colours unchanged.
        blitTinted(g, texture, x, y, w, h, 0xFFFFFF, alpha);
    }

    /** {@link #blitStretched} with a colour tint multiplied in. */
    public static void blitTinted(GuiGraphicsExtractor g, Identifier texture, float x, float y, float w, float h, int rgb, float alpha) {
        // Skips draws with alpha below about one step of the 0–255 alpha range, and empty or
        // negative rectangles.
        if (alpha <= 0.004f || w <= 0 || h <= 0) return;
        g.pose().pushMatrix();
        // Translating before scaling keeps x and y in screen units; the scale then shrinks the
        // 1024-unit blit to w×h, so w = 512 gives a factor of 0.5.
        g.pose().translate(x, y);
        g.pose().scale(w / 1024f, h / 1024f);
        g.blit(RenderPipelines.GUI_TEXTURED, texture, 0, 0, 0f, 0f, 1024, 1024, 1, 1, 1, 1, argb(rgb, alpha));
        // Pushing and popping the matrix restores the caller's pose after the blit.
        g.pose().popMatrix();
    }

    /**
     * Like {@link #blitStretched}, but with named scaling modes (COVER/CONTAIN/STRETCH/CENTER/TILE)
     * plus a zoom factor and pan offset. Uses real texture size so modes scale correctly.
     */
    public static void drawScaled(GuiGraphicsExtractor g, Identifier texture, int texW, int texH,
                                  String mode, int x, int y, int w, int h, float alpha,
                                  float zoom, float offX, float offY) {
        if (alpha <= 0.004f) return;
        // A null mode means COVER, and unrecognised strings also reach the default COVER branch.
        String m = mode == null ? "COVER" : mode;
        switch (m) {
            case "STRETCH" -> {
                // Fill the whole box; the zoom scales the filled image around the box centre.
                float dw = w * zoom, dh = h * zoom;
                // Shifting by half the growth keeps the zoomed image centred: w = 200 at zoom 1.5
                // draws 300 wide starting 50 left of x.
                blitStretched(g, texture, x - w * (zoom - 1f) / 2f + offX, y - h * (zoom - 1f) / 2f + offY, dw, dh, alpha);
            }
            case "CONTAIN" -> {
                // CONTAIN uses the smaller ratio so the whole texture fits: a 256×256 texture in a
                // 400×200 box gives s = 0.78125, drawn 200×200 and inset 100 on each side.
                float s = Math.min((float) w / texW, (float) h / texH) * zoom;
                float dw = texW * s, dh = texH * s;
                blitStretched(g, texture, x + (w - dw) / 2f + offX, y + (h - dh) / 2f + offY, dw, dh, alpha);
            }
            case "CENTER" -> {
                // CENTER keeps the texture's native size times zoom, ignoring the box size, so it
                // can overflow the box or leave margins.
                float dw = texW * zoom, dh = texH * zoom;
                blitStretched(g, texture, x + (w - dw) / 2f + offX, y + (h - dh) / 2f + offY, dw, dh, alpha);
            }
            case "TILE" -> {
                // The one-pixel minimum keeps the tiling loops finite when zoom is zero or
                // negative.
                float tw = Math.max(1f, texW * zoom), th = Math.max(1f, texH * zoom);
                // Starting one tile before the box, shifted by the pan modulo the tile size, makes
                // panning scroll the pattern seamlessly; because Java's % keeps the sign of offX,
                // the start falls between two tiles and zero tiles left of x. Tiles are not
                // clipped to the box.
                float sx = x + (offX % tw) - tw, sy = y + (offY % th) - th;
                for (float cx = sx; cx < x + w; cx += tw) {
                    for (float cy = sy; cy < y + h; cy += th) {
                        blitStretched(g, texture, cx, cy, tw, th, alpha);
                    }
                }
            }
            default -> { // COVER
                // COVER uses the larger ratio so the box is filled: a 256×256 texture in 400×200
                // gives s = 1.5625, drawn 400×400 and extending 100 above and below.
                float s = Math.max((float) w / texW, (float) h / texH) * zoom;
                float dw = texW * s, dh = texH * s;
                blitStretched(g, texture, x + (w - dw) / 2f + offX, y + (h - dh) / 2f + offY, dw, dh, alpha);
            }
        }
    }

    /** Register a runtime-built image under {@code world_expansion:<path>} as a texture. */
    public static Identifier dynamicTexture(String path, NativeImage image) {
        // The namespace is fixed, so every texture registered here lives under world_expansion.
        Identifier id = Identifier.fromNamespaceAndPath("world_expansion", path);
        Minecraft.getInstance().getTextureManager().register(id,
                new DynamicTexture(() -> "ats " + path, image));
        return id;
    }

    /**
     * Generated on the first drawVignette call and reused by every later call.
     */
    @Nullable
    private static Identifier vignetteTexture;

    /** Soft dark vignette, drawn with <code>strength</code> as its alpha. */
    public static void drawVignette(GuiGraphicsExtractor g, int w, int h, float strength) {
        if (strength <= 0.004f) return;
        if (vignetteTexture == null) {
            int size = 256;
            NativeImage img = new NativeImage(size, size, false);
            for (int px = 0; px < size; px++) {
                for (int py = 0; py < size; py++) {
                    // Maps pixel centres to [-1,1] so the pattern is symmetric about the middle.
                    double dx = ((px + 0.5) / size) * 2.0 - 1.0;
                    double dy = ((py + 0.5) / size) * 2.0 - 1.0;
                    double d = Math.sqrt(dx * dx + dy * dy) / Math.sqrt(2.0); // 0 centre -> 1 corner
                    // The inner 30% of the radius stays clear, then alpha ramps up on a 1.6 power
                    // curve: d = 0.65 gives v = 0.5 and alpha round(0.33 × 255) = 84.
                    double v = Math.max(0.0, Math.min(1.0, (d - 0.30) / 0.70));
                    int a = (int) Math.round(Math.pow(v, 1.6) * 255.0);
                    // The colour bits are zero, so each pixel is black and only its alpha varies.
                    img.setPixel(px, py, a << 24); // black, varying alpha
                }
            }
            vignetteTexture = dynamicTexture("advancedtitlescreens/vignette", img);
        }
        // The 256×256 image is stretched over the whole w×h area, with strength clamped to [0,1]
        // as the alpha.
        blitStretched(g, vignetteTexture, 0, 0, w, h, clamp01(strength));
    }

    /** Build a translate-or-literal component; optionally override its font. */
    public static MutableComponent styled(String text, @Nullable Identifier font) {
        // Null text becomes an empty literal rather than failing.
        String t = text == null ? "" : text;
        // Text after the lang: prefix is trimmed and used as a translation key, so "lang:
        // menu.title" looks up menu.title; anything else is shown verbatim.
        MutableComponent base = t.startsWith("lang:")
                ? Component.translatable(t.substring(5).trim())
                : Component.literal(t);
        if (font != null) {
            return base.withStyle(style -> style.withFont(new FontDescription.Resource(font)));
        }
        return base;
    }

    /** Width of styled text (translation + font overrides). */
    public static int textWidth(Font font, String text, @Nullable Identifier fontId) {
        // Measures the same component drawText draws, so translations and font overrides are
        // counted; the width is unscaled.
        return font.width(styled(text, fontId));
    }

    /**
     * Draw styled text scaled, with alpha and colour, with its top-left corner at (x, y).
     * Supports the "lang:" prefix and font overrides.
     */
    public static void drawText(GuiGraphicsExtractor g, Font font, String text, @Nullable Identifier fontId,
                                float x, float y, int rgb, float alpha, float scale, boolean shadow) {
        // Skips near-invisible, null or empty text before touching the pose stack.
        if (alpha < 0.02f || text == null || text.isEmpty()) return;
        g.pose().pushMatrix();
        g.pose().translate(x, y);
        g.pose().scale(scale, scale);
        // Drawing at the origin of the translated and scaled pose makes the scale grow from the
        // text's top-left corner.
        g.text(font, styled(text, fontId), 0, 0, argb(rgb, alpha), shadow);
        g.pose().popMatrix();
    }

    // Idle motion animation: translates/scales/rotates around a centre, plus a breathing
    // alpha for BLINK. Returns the breathing alpha (1 unless BLINK).
    public static float applyMotion(Matrix3x2fStack pose, String animation, double speed, float cx, float cy) {
        // NONE or null leaves the pose untouched and reports full alpha.
        if (animation == null || "NONE".equals(animation)) return 1f;
        // Time in seconds is multiplied by speed, with speed floored at 0.01 so motion never
        // freezes or runs backwards.
        double t = (Util.getMillis() / 1000.0) * Math.max(0.01, speed);
        // Moving to the centre first and back at the end makes scaling and rotation pivot on (cx,
        // cy). The net transform stays on the pose, so the caller must push and pop around this
        // call.
        pose.translate(cx, cy);
        float blink = 1f;
        switch (animation) {
            // At speed 1, BOB moves ±3 units vertically with a two-second period.
            case "BOB" -> pose.translate(0f, (float) (Math.sin(t * Math.PI) * 3.0));
            case "PULSE" -> {
                // PULSE scales by up to ±4%.
                float s = (float) (1.0 + Math.sin(t * Math.PI * 1.5) * 0.04);
                pose.scale(s, s);
            }
            case "SWAY" -> pose.rotate((float) Math.toRadians(Math.sin(t * Math.PI) * 3.0));
            // SPIN turns 45 degrees per second at speed 1, one full turn every eight seconds.
            case "SPIN" -> pose.rotate((float) Math.toRadians((t * 45.0) % 360.0));
            case "FLOAT" -> pose.translate((float) (Math.sin(t * 0.7 * Math.PI) * 4.0),
                    (float) (Math.cos(t * 0.5 * Math.PI) * 5.0));
            // BLINK changes only the returned alpha, between 0.10 and 1.00; the surrounding
            // translations cancel out.
            case "BLINK" -> blink = (float) (0.55 + 0.45 * Math.sin(t * Math.PI * 1.5));
            default -> {
            }
        }
        pose.translate(-cx, -cy);
        return blink;
    }

    /**
     * Render state for a batch of quads: xyuv holds x, y, u, v per vertex and colors holds one
     * ARGB per vertex, so colors.length is the vertex count. Vertices are placed through the
     * stored pose snapshot.
     */
    private record QuadMesh(RenderPipeline pipeline, TextureSetup textureSetup, Matrix3x2f pose,
                            float[] xyuv, int[] colors, boolean textured,
                            @Nullable ScreenRectangle scissorArea, @Nullable ScreenRectangle bounds)
            implements GuiElementRenderState {
        @Override
        public void buildVertices(VertexConsumer consumer) {
            for (int i = 0; i < colors.length; i++) {
                VertexConsumer vc = consumer.addVertexWith2DPose(pose, xyuv[i * 4], xyuv[i * 4 + 1]);
                // UVs are written only for the textured pipeline; the untextured one takes
                // position and colour alone.
                if (textured) vc.setUv(xyuv[i * 4 + 2], xyuv[i * 4 + 3]);
                vc.setColor(colors[i]);
            }
        }
    }

    /**
     * Collects textured or coloured quads and submits them as a single GUI element.
     * Quads with a positive signed area have their vertex order reversed, so every quad
     * ends up with the same winding.
     */
    public static final class MeshBuilder {
        /**
         * Sixteen floats per quad (four corners of x, y, u, v) and four colours per quad; count is
         * the number of quads stored so far.
         */
        private final float[] data;
        private final int[] colors;
        private int count;
        @Nullable
        private final Identifier texture;

        /**
         * Capacity is fixed at maxQuads when the builder is created.
         */
        public MeshBuilder(@Nullable Identifier texture, int maxQuads) {
            this.texture = texture;
            this.data = new float[maxQuads * 16];
            this.colors = new int[maxQuads * 4];
        }

        /** Each array holds the four corners in loop order; {@code argb} is one colour per corner. */
        public void quad(float[] x, float[] y, float[] u, float[] v, int[] argb) {
            // Once the capacity is reached, further quads are dropped without any error.
            if (count * 4 + 4 > colors.length) return;
            // Shoelace sum, twice the signed area: the corners (0,0),(1,0),(1,1),(0,1) give 2,
            // which is positive, so they are stored reversed.
            float cross = 0;
            for (int i = 0; i < 4; i++) {
                cross += x[i] * y[(i + 1) % 4] - x[(i + 1) % 4] * y[i];
            }
            for (int k = 0; k < 4; k++) {
                // Reversal reads the corners as 3, 2, 1, 0, keeping each corner's position, UV and
                // colour together.
                int i = cross > 0 ? (3 - k) : k;
                int at = (count * 4 + k) * 4;
                data[at] = x[i];
                data[at + 1] = y[i];
                data[at + 2] = u[i];
                data[at + 3] = v[i];
                colors[count * 4 + k] = argb[i];
            }
            count++;
        }

        public void submit(GuiGraphicsExtractor g) {
            if (count == 0) return;
            // Vertex count, four per stored quad.
            int n = count * 4;
            float minX = Float.MAX_VALUE;
            float minY = Float.MAX_VALUE;
            float maxX = -Float.MAX_VALUE;
            float maxY = -Float.MAX_VALUE;
            // Bounds come from the untransformed coordinates; the pose is applied to the rectangle
            // below.
            for (int i = 0; i < n; i++) {
                minX = Math.min(minX, data[i * 4]);
                maxX = Math.max(maxX, data[i * 4]);
                minY = Math.min(minY, data[i * 4 + 1]);
                maxY = Math.max(maxY, data[i * 4 + 1]);
            }
            // Copies the current pose so later pose changes do not move the submitted mesh.
            Matrix3x2f pose = new Matrix3x2f(g.pose());
            ScreenRectangle scissor = g.peekScissorStack();
            // The box is at least 1×1 and is mapped into screen space by the pose.
            ScreenRectangle bounds = new ScreenRectangle((int) Math.floor(minX), (int) Math.floor(minY),
                    Math.max(1, (int) Math.ceil(maxX - minX)), Math.max(1, (int) Math.ceil(maxY - minY)))
                    .transformMaxBounds(pose);
            // An active scissor clips the reported bounds as well as being stored with the mesh.
            if (scissor != null) bounds = scissor.intersection(bounds);
            // Copies are trimmed to the vertices actually used.
            float[] xyuv = Arrays.copyOf(data, n * 4);
            int[] argb = Arrays.copyOf(colors, n);
            if (texture != null) {
                // The texture is looked up at submit time, so it must already be registered by
                // then.
                AbstractTexture tex = Minecraft.getInstance().getTextureManager().getTexture(texture);
                g.submitGuiElementRenderState(new QuadMesh(RenderPipelines.GUI_TEXTURED,
                        TextureSetup.singleTexture(tex.getTextureView(), tex.getSampler()),
                        pose, xyuv, argb, true, scissor, bounds));
            } else {
                g.submitGuiElementRenderState(new QuadMesh(
                        RenderPipelines.GUI, TextureSetup.noTexture(), pose, xyuv, argb, false, scissor, bounds));
            }
        }
    }

    // Corners of each cube face as {x, y, z, u, v}.
    private static final float[][][] PANORAMA_FACES = {
            {{-1, -1, 1, 0, 0}, {-1, 1, 1, 0, 1}, {1, 1, 1, 1, 1}, {1, -1, 1, 1, 0}},     // +Z
            {{1, -1, 1, 0, 0}, {1, 1, 1, 0, 1}, {1, 1, -1, 1, 1}, {1, -1, -1, 1, 0}},     // +X
            {{1, -1, -1, 0, 0}, {1, 1, -1, 0, 1}, {-1, 1, -1, 1, 1}, {-1, -1, -1, 1, 0}}, // -Z
            {{-1, -1, -1, 0, 0}, {-1, 1, -1, 0, 1}, {-1, 1, 1, 1, 1}, {-1, -1, 1, 1, 0}}, // -X
            {{-1, -1, -1, 0, 0}, {-1, -1, 1, 0, 1}, {1, -1, 1, 1, 1}, {1, -1, -1, 1, 0}}, // -Y
            {{-1, 1, 1, 0, 0}, {-1, 1, -1, 0, 1}, {1, 1, -1, 1, 1}, {1, 1, 1, 1, 0}},     // +Y
    };
    /**
     * Each face is split into 16×16 cells, 256 quads built from 289 projected points.
     */
    private static final int PANORAMA_GRID = 16;

    /**
     * Draw the 6-face panorama cube: each face is subdivided into a grid, projected with the
     * rotated view, grid points behind the camera are dropped, and each face is submitted as
     * one mesh. When viewed from outside, faces are drawn back to front.
     */
    public static void renderCube(GuiGraphicsExtractor g, int width, int height, Identifier[] faces,
                                  float pitch, float yaw, float alpha, float distance, float fovDegrees) {
        // A positive distance puts the camera outside the cube, looking at it from that far away.
        boolean outside = distance > 0.01f;
        // A field of view of 1 degree or less falls back to 85 degrees, and larger values are
        // capped at 170.
        float fov = fovDegrees > 1f ? (float) Math.toRadians(Math.min(170f, fovDegrees)) : (float) Math.toRadians(85);
        // Pixel distance to the image plane: height 480 at 90 degrees gives 240 / tan(45°) = 240.
        float focal = (height / 2f) / (float) Math.tan(fov / 2f);
        // Rotating by π about X flips y and z; the translation then pushes the cube away from the
        // camera, before the pitch and yaw rotate it in place.
        Matrix4f view = new Matrix4f()
                .rotationX((float) Math.PI)
                .translate(0, 0, outside ? distance : 0)
                .rotateX((float) Math.toRadians(pitch))
                .rotateY((float) Math.toRadians(yaw));

        // Boxed indices so Arrays.sort can take a comparator.
        Integer[] order = {0, 1, 2, 3, 4, 5};
        if (outside) {
            float[] depth = new float[6];
            for (int k = 0; k < 6; k++) {
                Vector3f c = view.transformPosition(new Vector3f(FACE_CENTERS[k][0], FACE_CENTERS[k][1], FACE_CENTERS[k][2]));
                // Squared distance from the camera to each face centre; sorting in descending
                // order draws the farthest faces first so nearer ones paint over them.
                depth[k] = c.lengthSquared();
            }
            Arrays.sort(order, (a, b) -> Float.compare(depth[b], depth[a]));
        }

        int color = argb(0xFFFFFF, alpha);
        int[] colors = {color, color, color, color};
        int n = PANORAMA_GRID;
        for (int k : order) {
            // A null face texture leaves that side of the cube undrawn.
            if (faces[k] == null) continue;
            float[][] corners = PANORAMA_FACES[k];
            float[][] sx = new float[n + 1][n + 1];
            float[][] sy = new float[n + 1][n + 1];
            for (int i = 0; i <= n; i++) {
                for (int j = 0; j <= n; j++) {
                    float s = (float) i / n;
                    float t = (float) j / n;
                    float[] p = new float[3];
                    for (int a = 0; a < 3; a++) {
                        // Bilinear interpolation across the face: s runs from corner 0 towards
                        // corner 3, and t from corner 0 towards corner 1.
                        p[a] = (1 - s) * (1 - t) * corners[0][a] + (1 - s) * t * corners[1][a]
                                + s * t * corners[2][a] + s * (1 - t) * corners[3][a];
                    }
                    Vector3f c = view.transformPosition(new Vector3f(p[0], p[1], p[2]));
                    // The camera looks along -z, so points at or near the camera plane are flagged
                    // NaN in sx only; the check below tests sx alone.
                    if (c.z > -0.05f) {
                        sx[i][j] = Float.NaN; // behind (or grazing) the camera
                        continue;
                    }
                    // Perspective projection; screen y points down.
                    sx[i][j] = width / 2f + (c.x / -c.z) * focal;
                    sy[i][j] = height / 2f - (c.y / -c.z) * focal;
                }
            }
            // Capacity n × n exactly fits one quad per grid cell.
            MeshBuilder mesh = new MeshBuilder(faces[k], n * n);
            for (int i = 0; i < n; i++) {
                for (int j = 0; j < n; j++) {
                    // A cell with any dropped corner is skipped entirely, so faces crossing the
                    // camera plane lose whole cells.
                    if (Float.isNaN(sx[i][j]) || Float.isNaN(sx[i + 1][j])
                            || Float.isNaN(sx[i][j + 1]) || Float.isNaN(sx[i + 1][j + 1])) {
                        continue;
                    }
                    // UVs follow the grid indices, so each cell samples its own part of the face
                    // texture.
                    float u0 = (float) i / n, u1 = (float) (i + 1) / n;
                    float v0 = (float) j / n, v1 = (float) (j + 1) / n;
                    mesh.quad(
                            new float[]{sx[i][j], sx[i][j + 1], sx[i + 1][j + 1], sx[i + 1][j]},
                            new float[]{sy[i][j], sy[i][j + 1], sy[i + 1][j + 1], sy[i + 1][j]},
                            new float[]{u0, u0, u1, u1},
                            new float[]{v0, v1, v1, v0},
                            colors);
                }
            }
            // Each face is submitted as its own mesh, in the sorted order.
            mesh.submit(g);
        }
    }

    /**
     * Indexed in the same order as PANORAMA_FACES: +Z, +X, -Z, -X, -Y, +Y.
     */
    private static final float[][] FACE_CENTERS = {
            {0, 0, 1}, {1, 0, 0}, {0, 0, -1}, {-1, 0, 0}, {0, -1, 0}, {0, 1, 0},
    };

}
