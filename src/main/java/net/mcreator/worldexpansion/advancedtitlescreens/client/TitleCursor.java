/*
 * Draws mouse effects over menu screens: particle trails along the pointer's path, click bursts or
 * ring ripples, and optional custom GLFW cursor images for the normal and hover state. Each screen
 * post-render event decides whether the active definition applies to the current screen. If so, it
 * chooses a cursor handle, emits trail particles for the movement since the last frame, then
 * advances and draws the particles and ripples. Click events only add particles or ripples to the
 * same static lists. At the end of each frame onFrame binds the cursor chosen during that frame's
 * render, so a frame with no screen render falls back to the default cursor.
 */
package net.mcreator.worldexpansion.advancedtitlescreens.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.platform.cursor.CursorType;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.ModListScreen;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWImage;
import org.lwjgl.system.MemoryUtil;
import org.slf4j.LoggerFactory;

/**
 * Live mouse cursor effects, driven purely by raw mouse position via NeoForge screen events. No
 * mouse grab / pointer lock / recenter and no inputs are cancelled.
 *
 * Effects, configured in the screen's Mouse FX section:
 *  - Trail: particles spawned along the pointer's path that drift and fade.
 *  - Click: a burst of particles, or a ring ripple, emitted where the player clicks.
 *  - Texture cursor: custom GLFW cursor images for the normal and hover state.
 */
@EventBusSubscriber(value = Dist.CLIENT)
public final class TitleCursor {
    /**
     * Cap on the particle list; trail and click emission stop adding at this size, while existing
     * particles keep rendering until they expire.
     */
    private static final int MAX_PARTICLES = 700;
    private static final RandomSource RANDOM = RandomSource.create();
    private static final List<Particle> PARTICLES = new ArrayList<>();
    private static final List<Ripple> RIPPLES = new ArrayList<>();
    /**
     * NaN means no previous pointer position, so the next emitTrail only records the position
     * instead of drawing a trail from a stale point.
     */
    private static double lastX = Double.NaN;
    private static double lastY;
    /**
     * Fractional particle count left over from earlier frames, so slow movement still produces
     * particles every few frames.
     */
    private static double carry;
    /**
     * Below zero until the first enabled frame, which then uses a time step of zero.
     */
    private static long lastFrameMs = -1;

    // GLFW cursor textures - chosen during the screen render event and bound in RenderFrameEvent.Post.
    private static long normalCursor;
    /**
     * Zero when there is no hover texture or its cursor failed to build; the normal cursor is used
     * instead.
     */
    private static long hoverCursor;
    private static long activeCursor; // the GLFW cursor handle currently bound to the window
    private static long frameCursor; // cursor chosen during the render event; 0 = back to default
    /**
     * Config string the current cursor handles were built from; prepareCursors rebuilds only when
     * it differs.
     */
    private static String cursorKey = "";

    /**
     * Mutable per-particle state, with positions in GUI-scaled pixels and velocities in pixels per
     * second, since dt is in seconds. Burst particles come from clicks and use the click colour
     * and horizontal drag.
     */
    private static final class Particle {
        float x;
        float y;
        float vx;
        float vy;
        float size;
        /**
         * Only read by the STARS twinkle.
         */
        float phase;
        long born;
        int lifeMs;
        boolean burst;

        Particle(float x, float y, float vx, float vy, float size, float phase, long born, int lifeMs, boolean burst) {
            this.x = x;
            this.y = y;
            this.vx = vx;
            this.vy = vy;
            this.size = size;
            this.phase = phase;
            this.born = born;
            this.lifeMs = lifeMs;
            this.burst = burst;
        }
    }

    /**
     * Radius and fade are derived from the age in renderRipples.
     */
    private record Ripple(float x, float y, long born) {}

    private TitleCursor() {}

    /**
     * Picks the config flag by screen type. Options and mod list screens match by exact class, so
     * subclasses fall to the last case, which applies only while no level is loaded.
     */
    private static boolean applies(TitleScreenDef d, Screen screen) {
        if (screen instanceof AdvancedTitleScreen ats)
            return "PAUSE".equals(ats.menu()) ? d.mouseFxPause : d.mouseFxTitle;
        if (screen instanceof PauseScreen)
            return d.mouseFxPause;
        if (screen.getClass() == OptionsScreen.class)
            return d.mouseFxOptions;
        if (screen.getClass() == ModListScreen.class)
            return d.mouseFxMods;
        return d.mouseFxOther && Minecraft.getInstance().level == null;
    }

    /** True when any mouse effect is active - cursor texturing counts, not just trails/clicks. */
    private static boolean anyEffect(TitleScreenDef d) {
        return "TEXTURE".equals(d.cursorMode) || !"NONE".equals(d.trailType) || !"NONE".equals(d.clickEffect);
    }

    /**
     * Lowest priority makes this run after other post-render listeners, so the effects are drawn
     * over their output.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRender(ScreenEvent.Render.Post event) {
        TitleScreenDef d = TitleScreenDefinitions.active();
        Screen screen = event.getScreen();
        boolean on = d != null && anyEffect(d) && applies(d, screen);

        // setCursor runs even when effects are off, so frameCursor becomes 0 and onFrame restores
        // the default cursor.
        double[] m = mouse();
        setCursor(on ? d : null, screen, m[0], m[1]);

        // Clearing here stops stale particles from showing when effects turn back on, and
        // resetting lastX stops a trail line being drawn from an old position.
        if (!on) {
            PARTICLES.clear();
            RIPPLES.clear();
            lastX = Double.NaN;
            return;
        }
        long now = Util.getMillis();
        // The step is capped at 0.1 s: after a 500 ms stall particles move as if 100 ms passed,
        // which avoids large jumps.
        float dt = lastFrameMs < 0 ? 0 : Math.min(0.1f, (now - lastFrameMs) / 1000f);
        lastFrameMs = now;

        // Emitting before drawing lets new particles appear in this same frame at age zero.
        emitTrail(d, m[0], m[1], now);
        GuiGraphicsExtractor g = event.getGuiGraphics();
        renderParticles(g, d, now, dt);
        renderRipples(g, d, now);
    }

    @SubscribeEvent
    public static void onClick(ScreenEvent.MouseButtonPressed.Pre event) {
        TitleScreenDef d = TitleScreenDefinitions.active();
        if (d == null || "NONE".equals(d.clickEffect) || !applies(d, event.getScreen()))
            return;
        float x = (float) event.getMouseX();
        float y = (float) event.getMouseY();
        long now = Util.getMillis();
        if ("BURST".equals(d.clickEffect) || "BOTH".equals(d.clickEffect)) {
            // Clamped to 1..200, and the loop also stops at MAX_PARTICLES.
            int count = Math.max(1, Math.min(d.clickCount, 200));
            for (int i = 0; i < count && PARTICLES.size() < MAX_PARTICLES; i++) {
                // Angles are spread evenly, with up to 0.6 of a slot of jitter: with 8 particles
                // each slot is 45 degrees and can shift by up to 27.
                double angle = (i + RANDOM.nextFloat() * 0.6) / count * Math.PI * 2;
                // Speed ranges from 45 to 95 px/s, and lifetime from 350 to 599 ms.
                float speed = 45 + RANDOM.nextFloat() * 50;
                PARTICLES.add(new Particle(x, y, (float) Math.cos(angle) * speed, (float) Math.sin(angle) * speed,
                        Math.max(1, d.clickSize), 0, now, 350 + RANDOM.nextInt(250), true));
            }
        }
        if ("RIPPLE".equals(d.clickEffect) || "BOTH".equals(d.clickEffect))
            RIPPLES.add(new Ripple(x, y, now));
    }

    /**
     * Binds the cursor chosen during this frame's screen render, or restores the default cursor
     * once no texture cursor is wanted any more.
     */
    @SubscribeEvent
    public static void onFrame(RenderFrameEvent.Post event) {
        // Reading and clearing frameCursor means a frame whose screen render did not choose a
        // cursor leaves wanted at 0.
        long wanted = frameCursor;
        frameCursor = 0;
        Window window = Minecraft.getInstance().getWindow();
        // A nonzero handle is rebound every frame; the default is restored only once, when a
        // custom cursor was active.
        if (wanted != 0) {
            GLFW.glfwSetCursor(window.handle(), wanted);
        } else if (activeCursor != 0) {
            // unbind the custom cursor image
            GLFW.glfwSetCursor(window.handle(), 0L);
            // let the window reselect its default cursor
            window.selectCursor(CursorType.DEFAULT);
        }
        activeCursor = wanted;
    }

    private static void emitTrail(TitleScreenDef d, double mx, double my, long now) {
        if (Double.isNaN(lastX) || "NONE".equals(d.trailType)) {
            lastX = mx;
            lastY = my;
            return;
        }
        // Trail density scales particles per 10 pixels moved: density 5 and a 3 px move gives 1.5,
        // so 1 particle now and 0.5 carried; the next equal move gives 2.
        double dx = mx - lastX, dy = my - lastY;
        double distance = Math.sqrt(dx * dx + dy * dy);
        carry += distance * Math.max(1, d.trailDensity) / 10.0;
        // At most 60 per frame, and the whole integer part is removed from carry, so any excess
        // above 60 is dropped rather than deferred.
        int n = Math.min((int) carry, 60);
        carry -= (int) carry;
        for (int i = 0; i < n && PARTICLES.size() < MAX_PARTICLES; i++) {
            // Spaces particles along the segment from the last to the current position, one random
            // point per slot, then jitters each by up to 1 px.
            float t = (i + RANDOM.nextFloat()) / n;
            float sx = (float) (lastX + dx * t) + (RANDOM.nextFloat() - 0.5f) * 2;
            float sy = (float) (lastY + dy * t) + (RANDOM.nextFloat() - 0.5f) * 2;
            float phase = RANDOM.nextFloat() * (float) (Math.PI * 2);
            // Size is 0.7 to 1.3 times the trail size; lifetime is scaled the same way, with a 50
            // ms floor.
            float size = Math.max(1, d.trailSize) * (0.7f + RANDOM.nextFloat() * 0.6f);
            int life = Math.max(50, (int) (d.trailLifetimeMs * (0.7f + RANDOM.nextFloat() * 0.6f)));
            float vx, vy;
            float spread = RANDOM.nextFloat() - 0.5f;
            // GUI y grows downward, so negative vy rises: embers, smoke and bubbles rise, snow
            // falls. Unlisted types, including TEXTURE, use the default spread.
            switch (d.trailType) {
                case "SPARKLE" -> {
                    vx = spread * 50;
                    vy = (RANDOM.nextFloat() - 0.5f) * 50;
                }
                case "EMBERS" -> {
                    vx = spread * 16;
                    vy = -(12 + RANDOM.nextFloat() * 22);
                }
                case "SMOKE" -> {
                    vx = spread * 8;
                    vy = -(6 + RANDOM.nextFloat() * 8);
                }
                case "SNOW" -> {
                    vx = spread * 8;
                    vy = 10 + RANDOM.nextFloat() * 14;
                }
                case "BUBBLES" -> {
                    vx = spread * 6;
                    vy = -(10 + RANDOM.nextFloat() * 14);
                }
                case "GLOW", "STARS" -> {
                    vx = spread * 4;
                    vy = (RANDOM.nextFloat() - 0.5f) * 4;
                }
                default -> {
                    vx = spread * 20;
                    vy = (RANDOM.nextFloat() - 0.5f) * 20;
                }
            }
            PARTICLES.add(new Particle(sx, sy, vx, vy, size, phase, now, life, false));
        }
        lastX = mx;
        lastY = my;
    }

    private static void renderParticles(GuiGraphicsExtractor g, TitleScreenDef d, long now, float dt) {
        Iterator<Particle> it = PARTICLES.iterator();
        String type = d.trailType == null ? "NONE" : d.trailType;
        while (it.hasNext()) {
            Particle p = it.next();
            // Fraction of lifetime used, from 0 at birth; particles at 1 or more are removed.
            float t = (float) (now - p.born) / p.lifeMs;
            if (t >= 1) {
                it.remove();
                continue;
            }
            // Gravity is added per second. Burst drag multiplies vx by 1 - 3dt each frame, e.g.
            // 0.952 at dt 0.016 and 0.7 at the capped 0.1.
            p.vy += (float) d.trailGravity * dt;
            if (p.burst)
                p.vx *= (1 - Math.min(1, dt * 3));
            p.x += p.vx * dt;
            p.y += p.vy * dt;
            if (p.burst) {
                // Burst particles shrink to half size and fade out over their life.
                float s = p.size * (1 - t * 0.5f);
                square(g, p.x, p.y, s, TitleRender.argb(d.clickColor, 1 - t));
                continue;
            }
            // Colour moves from the first to the second trail colour over the particle's life
            // while alpha fades linearly.
            int color = lerpColor(d.trailColor, d.trailColor2, t);
            float alpha = 1 - t;
            float s = p.size;
            // The style comes from the current config, not the particle, so changing the trail
            // type restyles particles already on screen.
            switch (type) {
                case "SPARKLE" -> {
                    s *= (1 - t * 0.7f);
                    square(g, p.x, p.y, s, TitleRender.argb(color, alpha));
                    square(g, p.x - s, p.y, s, TitleRender.argb(color, alpha * 0.5f));
                    square(g, p.x + s, p.y, s, TitleRender.argb(color, alpha * 0.5f));
                    square(g, p.x, p.y - s, s, TitleRender.argb(color, alpha * 0.5f));
                    square(g, p.x, p.y + s, s, TitleRender.argb(color, alpha * 0.5f));
                }
                case "GLOW" -> {
                    square(g, p.x, p.y, s * 3, TitleRender.argb(color, alpha * 0.2f));
                    square(g, p.x, p.y, s * 1.8f, TitleRender.argb(color, alpha * 0.35f));
                    square(g, p.x, p.y, s, TitleRender.argb(color, alpha));
                }
                case "STARS" -> {
                    // Twinkle multiplier ranges from 0.4 to 1.0.
                    float twinkle = 0.4f + 0.6f * Math.abs((float) Math.sin(p.phase + (now - p.born) * 0.012f));
                    square(g, p.x, p.y, s, TitleRender.argb(color, alpha * twinkle));
                    square(g, p.x - s, p.y, s, TitleRender.argb(color, alpha * twinkle * 0.4f));
                    square(g, p.x + s, p.y, s, TitleRender.argb(color, alpha * twinkle * 0.4f));
                    square(g, p.x, p.y - s, s, TitleRender.argb(color, alpha * twinkle * 0.4f));
                    square(g, p.x, p.y + s, s, TitleRender.argb(color, alpha * twinkle * 0.4f));
                }
                // Smoke grows to three times its size by the end of its life.
                case "SMOKE" -> square(g, p.x, p.y, s * (1 + t * 2), TitleRender.argb(color, alpha * 0.45f));
                case "BUBBLES" -> ring(g, p.x, p.y, s * 1.5f, TitleRender.argb(color, alpha));
                case "TEXTURE" -> {
                    if (d.trailTexture != null) {
                        g.pose().pushMatrix();
                        // The texture is drawn as a square four times the particle size, centred
                        // on the particle.
                        g.pose().translate(p.x - s * 2, p.y - s * 2);
                        TitleRender.blitTinted(g, d.trailTexture, 0, 0, Math.max(1, Math.round(s * 4)), Math.max(1, Math.round(s * 4)), color, alpha);
                        g.pose().popMatrix();
                    } else {
                        square(g, p.x, p.y, s, TitleRender.argb(color, alpha));
                    }
                }
                default -> square(g, p.x, p.y, s, TitleRender.argb(color, alpha));
            }
        }
    }

    private static void renderRipples(GuiGraphicsExtractor g, TitleScreenDef d, long now) {
        Iterator<Ripple> it = RIPPLES.iterator();
        while (it.hasNext()) {
            Ripple r = it.next();
            // Ripples last 450 ms; the radius grows from 2 to 12 + 4 * clickSize, e.g. 2 to 20 px
            // for size 2, drawn as 40 one-pixel dots.
            float t = (now - r.born()) / 450f;
            if (t >= 1) {
                it.remove();
                continue;
            }
            float radius = 2 + t * (10 + d.clickSize * 4);
            int color = TitleRender.argb(d.clickColor, 1 - t);
            int dots = 40;
            for (int i = 0; i < dots; i++) {
                double a = (double) i / dots * Math.PI * 2;
                square(g, r.x() + (float) Math.cos(a) * radius, r.y() + (float) Math.sin(a) * radius, 1, color);
            }
        }
    }

    private static void square(GuiGraphicsExtractor g, float x, float y, float size, int argb) {
        // Skips fully transparent colours and non-positive sizes. Scaling a unit fill lets
        // fractional sizes and positions work, centred on x, y.
        if (argb >>> 24 == 0 || size <= 0)
            return;
        g.pose().pushMatrix();
        g.pose().translate(x - size / 2, y - size / 2);
        g.pose().scale(size, size);
        g.fill(0, 0, 1, 1, argb);
        g.pose().popMatrix();
    }

    private static void ring(GuiGraphicsExtractor g, float x, float y, float size, int argb) {
        float half = size / 2;
        g.pose().pushMatrix();
        g.pose().translate(x - half, y - half);
        // Draws a hollow square outline at least 2 px wide; the side edges skip the corner rows
        // already filled by the top and bottom.
        int s = Math.max(2, Math.round(size));
        g.fill(0, 0, s, 1, argb);
        g.fill(0, s - 1, s, s, argb);
        g.fill(0, 1, 1, s - 1, argb);
        g.fill(s - 1, 1, s, s - 1, argb);
        g.pose().popMatrix();
    }

    /**
     * Interpolates each RGB channel and returns only those bits, with the top byte zero: 0xFF0000
     * to 0x0000FF at t 0.5 gives 0x7F007F.
     */
    private static int lerpColor(int a, int b, float t) {
        int r = (int) ((a >> 16 & 0xFF) + ((b >> 16 & 0xFF) - (a >> 16 & 0xFF)) * t);
        int gr = (int) ((a >> 8 & 0xFF) + ((b >> 8 & 0xFF) - (a >> 8 & 0xFF)) * t);
        int bl = (int) ((a & 0xFF) + ((b & 0xFF) - (a & 0xFF)) * t);
        return r << 16 | gr << 8 | bl;
    }

    /**
     * Converts raw window pixels to GUI-scaled coordinates: a 1920 px window scaled to 960 maps
     * xpos 1000 to 500. The max(1) guards against a zero-sized window.
     */
    private static double[] mouse() {
        Minecraft mc = Minecraft.getInstance();
        Window window = mc.getWindow();
        return new double[]{mc.mouseHandler.xpos() * window.getGuiScaledWidth() / Math.max(1, window.getScreenWidth()),
                mc.mouseHandler.ypos() * window.getGuiScaledHeight() / Math.max(1, window.getScreenHeight())};
    }

    // --- TEXTURE cursor mode -------------------------------------------------------------
    // Custom GLFW cursor images (normal + hover); the hover image is shown while the mouse is
    // over a clickable widget on the current screen.

    private static void setCursor(@Nullable TitleScreenDef d, Screen screen, double mx, double my) {
        // Zero selects the default cursor.
        long wanted = 0;
        if (d != null && "TEXTURE".equals(d.cursorMode) && d.cursorTexture != null) {
            prepareCursors(d);
            wanted = hoverCursor != 0 && hovering(screen, mx, my) ? hoverCursor : normalCursor;
        }
        applyCursor(wanted);
    }

    /** Records the cursor for {@link #onFrame} to bind at the end of the frame. */
    private static void applyCursor(long cursor) {
        frameCursor = cursor;
    }

    /** (Re)creates the two cursor images only when the cursor config actually changed. */
    private static void prepareCursors(TitleScreenDef d) {
        // The key includes the GUI scale, so a scale change rebuilds the images at the new pixel
        // size.
        double guiScale = Minecraft.getInstance().getWindow().getGuiScale();
        String key = d.cursorTexture + "|" + d.cursorHoverTexture + "|" + d.cursorSize + "|" + guiScale
                + "|" + d.cursorHotspotX + "|" + d.cursorHotspotY;
        if (key.equals(cursorKey))
            return;
        cursorKey = key;

        // Unbind the old handle before it is destroyed so it is never bound again afterwards.
        if (activeCursor != 0) {
            GLFW.glfwSetCursor(Minecraft.getInstance().getWindow().handle(), 0L);
            activeCursor = 0;
        }
        // Cleared so a handle about to be destroyed is not bound at frame end; setCursor then
        // records the new handle.
        frameCursor = 0;

        if (normalCursor != 0)
            GLFW.glfwDestroyCursor(normalCursor);
        if (hoverCursor != 0)
            GLFW.glfwDestroyCursor(hoverCursor);
        // GLFW cursor images are pixel data at window scale, so size and hotspot are multiplied
        // by the GUI scale.
        int size = Math.max(4, (int) Math.round(Math.max(1, d.cursorSize) * guiScale));
        int hotX = (int) Math.round(d.cursorHotspotX * guiScale);
        int hotY = (int) Math.round(d.cursorHotspotY * guiScale);
        normalCursor = createCursor(d.cursorTexture, size, hotX, hotY);
        // createCursor returns 0 on failure; a zero normal cursor makes setCursor request the
        // default cursor.
        hoverCursor = d.cursorHoverTexture == null ? 0 : createCursor(d.cursorHoverTexture, size, hotX, hotY);
    }

    /** Loads a texture and builds a GLFW cursor from it (nearest-neighbor scaled to `size` wide). */
    private static long createCursor(Identifier texture, int size, int hotX, int hotY) {
        try (InputStream in = Minecraft.getInstance().getResourceManager().open(texture); NativeImage img = NativeImage.read(in)) {
            // Height keeps the texture's aspect ratio: a 16x24 texture at width 32 becomes 32x48.
            int height = Math.max(1, Math.round((float) (size * img.getHeight()) / img.getWidth()));
            ByteBuffer pixels = MemoryUtil.memAlloc(size * height * 4);
            try {
                for (int y = 0; y < height; y++)
                    for (int x = 0; x < size; x++) {
                        // Nearest-neighbour sampling: with a 16 px source and 32 px target, x 0
                        // and 1 both read source column 0.
                        int argb = img.getPixel(x * img.getWidth() / size, y * img.getHeight() / height);
                        pixels.putInt(ARGB.toABGR(argb)); // GLFW wants RGBA byte order
                    }
                pixels.flip();
                try (GLFWImage image = GLFWImage.malloc()) {
                    image.set(size, height, pixels);
                    // The hotspot is clamped inside the image.
                    return GLFW.glfwCreateCursor(image, Math.max(0, Math.min(hotX, size - 1)), Math.max(0, Math.min(hotY, height - 1)));
                }
            } finally {
                // GLFW copies the image while creating the cursor, so the buffer can be freed
                // right after.
                MemoryUtil.memFree(pixels);
            }
        } catch (Exception e) {
            // Any failure, such as a missing resource or a decode error, is logged and yields 0,
            // so the default cursor is used.
            LoggerFactory.getLogger("AdvancedTitleScreens").warn("Could not load cursor {}", texture, e);
            return 0;
        }
    }

    private static boolean hovering(Screen screen, double mx, double my) {
        // AdvancedTitleScreen supplies its own clickability test instead of the widget scan below.
        if (screen instanceof AdvancedTitleScreen ats)
            return ats.hoversClickable(mx, my);
        for (GuiEventListener child : screen.children())
            if (clickable(child, mx, my))
                return true;
        return false;
    }

    /**
     * Only visible, active buttons and sliders under the pointer count as clickable.
     */
    static boolean clickable(GuiEventListener child, double mx, double my) {
        return (child instanceof AbstractButton || child instanceof AbstractSliderButton) && child instanceof AbstractWidget w
                && w.visible && w.active && w.isMouseOver(mx, my);
    }
}
