package net.mcreator.worldexpansion.advancedtitlescreens.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.Nullable;
import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Decodes the sequential frames of a {@code "video"} title screen element on a background thread and
 * picks the frame to show from the elapsed time.
 *
 * <p>Frames are read from {@code world_expansion:<folder>/frame_NNNNN.<ext>}, with a {@code video.properties}
 * giving the frame count ({@code frames}), frame rate ({@code fps}) and format ({@code format}). PNG frames
 * keep their alpha; other formats are decoded through ImageIO and drawn opaque. Frames are sampled to the
 * current time, so skipped frames are simply never uploaded.
 */
public final class TitleVideoPlayer {

    private static final Logger LOGGER = LoggerFactory.getLogger("AdvancedTitleScreens");
    /**
     * Players are cached by name and live for the rest of the session.
     */
    private static final Map<String, TitleVideoPlayer> PLAYERS = new HashMap<>();

    /** How many frames past the current one are decoded on the worker thread ahead of time. */
    private static final int PREFETCH = 8;

    /** A single daemon background thread decodes frames. */
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor(run -> {
        Thread thread = new Thread(run, "Advanced Title Screens video decoder");
        thread.setDaemon(true);
        return thread;
    });

    private final String name;
    private final String folder;
    private boolean valid;
    private int frameCount;
    private double fps = 24;
    private String extension = "jpg";

    /** Frames decoded in the background, waiting to be shown. Producer is the worker, consumer the main thread. */
    private final Map<Integer, NativeImage> ready = new ConcurrentHashMap<>();
    private final Set<Integer> pending = ConcurrentHashMap.newKeySet();

    private @Nullable DynamicTexture texture;
    private final Identifier textureId;
    private int textureWidth;
    private int textureHeight;

    private long startMs = -1;
    private volatile boolean failed;
    /** The frame currently being displayed, so the worker can tell which of its frames are already stale. */
    private volatile int currentTarget;
    private volatile boolean currentLoop = true;

    private TitleVideoPlayer(String name) {
        this.name = name;
        // Anything outside lowercase letters, digits and / . _ - becomes an underscore, keeping
        // the name valid as a resource path.
        String safe = name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9/._-]", "_");
        this.folder = "advancedtitlescreens/videos/" + safe + "/";
        this.textureId = Identifier.fromNamespaceAndPath("world_expansion", "advancedtitlescreens/video_frame/" + safe);
        loadMeta();
    }

    public static TitleVideoPlayer get(String name) {
        return PLAYERS.computeIfAbsent(name, TitleVideoPlayer::new);
    }

    private void loadMeta() {
        try (InputStream in = Minecraft.getInstance().getResourceManager()
                .open(Identifier.fromNamespaceAndPath("world_expansion", folder + "video.properties"))) {
            Properties properties = new Properties();
            properties.load(in);
            frameCount = Integer.parseInt(properties.getProperty("frames", "0").trim());
            fps = Double.parseDouble(properties.getProperty("fps", "24").trim());
            extension = properties.getProperty("format", "jpg").trim().toLowerCase(Locale.ROOT);
            // A missing or zero frame count or a non-positive fps marks the video unusable, which
            // also keeps the modulo and division in render from using zero.
            valid = frameCount > 0 && fps > 0;
        } catch (Exception e) {
            LOGGER.warn("Title screen video '{}' could not be loaded: {}", name, e.toString());
            valid = false;
        }
    }

    public boolean isUsable() {
        return valid && !failed;
    }

    public boolean hasEnded() {
        // False until playback has started; otherwise true once the elapsed time covers all frames
        // at the given fps.
        return startMs >= 0 && ((Util.getMillis() - startMs) * fps / 1000.0) >= frameCount;
    }

    public void restart() {
        startMs = Util.getMillis();
    }

    /**
     * Draws the video in the requested rect from whichever frame the clock says is current.
     *
     * @return {@code false} when the video is unusable or no frame has been uploaded yet.
     */
    public boolean render(GuiGraphicsExtractor g, int x, int y, int w, int h, String scaling, float alpha,
                          float zoom, float panX, float panY, boolean loop) {
        if (!isUsable()) return false;
        long now = Util.getMillis();
        if (startMs < 0) startMs = now;
        int target = (int) (((now - startMs) * fps) / 1000.0);
        // Looping wraps with floorMod so the index stays in 0..frameCount-1; without looping the
        // last frame is held once the clock passes the end.
        target = loop ? Math.floorMod(target, frameCount) : Math.min(target, frameCount - 1);
        // Published before requesting so queued decode tasks measure staleness against the frame
        // now on screen.
        currentTarget = target;
        currentLoop = loop;

        for (int i = 0; i < PREFETCH; i++) {
            // Asks for the current frame plus the next seven; when looping they wrap past the end,
            // e.g. target 98 of 100 requests 98, 99, 0..5.
            request(loop ? (target + i) % frameCount : Math.min(target + i, frameCount - 1));
        }

        // Removing the frame hands ownership to upload; a frame not yet decoded leaves the
        // previous texture showing.
        NativeImage frame = ready.remove(target);
        if (frame != null) upload(frame);
        discardStale(target, loop);

        if (texture == null) return false;
        TitleRender.drawScaled(g, textureId, textureWidth, textureHeight, scaling, x, y, w, h, alpha, zoom, panX, panY);
        return true;
    }

    /** Uploads a decoded frame to the GPU texture, reusing it across frames. */
    private void upload(NativeImage frame) {
        // A new texture is made only on the first frame or a size change; same-size frames
        // overwrite the existing pixels.
        if (texture == null || frame.getWidth() != textureWidth || frame.getHeight() != textureHeight) {
            if (texture != null) Minecraft.getInstance().getTextureManager().release(textureId);
            textureWidth = frame.getWidth();
            textureHeight = frame.getHeight();
            texture = new DynamicTexture(() -> "ats video " + name, frame);
            Minecraft.getInstance().getTextureManager().register(textureId, texture);
        } else {
            texture.setPixels(frame);
            texture.upload();
        }
    }

    /** Drops (and frees) prefetched frames that are now behind the current one (or too far ahead). */
    private void discardStale(int target, boolean loop) {
        Iterator<Map.Entry<Integer, NativeImage>> it = ready.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, NativeImage> entry = it.next();
            // With looping the distance wraps, so with 100 frames and target 98, frame 2 is 4
            // ahead rather than 96 behind.
            int ahead = loop ? Math.floorMod(entry.getKey() - target, frameCount) : entry.getKey() - target;
            // Keeps a window of PREFETCH * 2 frames ahead, wider than the prefetch so slightly
            // early frames survive; anything outside is freed here.
            if (ahead < 0 || ahead > PREFETCH * 2) {
                it.remove();
                entry.getValue().close();
            }
        }
    }

    /** Queues a frame for background decoding, skipping it if it's already decoded or in flight. */
    private void request(int index) {
        // pending.add fails for a frame already queued, so each index is in flight at most once.
        if (failed || ready.containsKey(index) || !pending.add(index)) return;
        DECODER.execute(() -> {
            try {
                // Re-checked on the worker because playback may have moved on while the task
                // waited in the queue.
                int ahead = currentLoop ? Math.floorMod(index - currentTarget, frameCount) : index - currentTarget;
                if (ahead < 0 || ahead > PREFETCH * 2) return; // already shown or no longer needed
                NativeImage image = decode(index);
                if (image != null) {
                    // A replaced image is closed so its native memory is not leaked.
                    NativeImage previous = ready.put(index, image);
                    if (previous != null) previous.close();
                }
            } catch (Throwable t) {
                if (!failed) LOGGER.warn("Title screen video '{}' failed at frame {}: {}", name, index, t.toString());
                // One failed frame disables the player for good and isUsable then reports false;
                // only the first failure is logged.
                failed = true;
            } finally {
                // Cleared even on a skip or failure so the frame can be requested again later.
                pending.remove(index);
            }
        });
    }

    /** Reads and decodes one source frame. PNG is taken as-is; anything else goes through ImageIO. */
    private @Nullable NativeImage decode(int index) throws Exception {
        Identifier location = Identifier.fromNamespaceAndPath("world_expansion",
                folder + String.format(Locale.ROOT, "frame_%05d.%s", index + 1, extension));
        try (InputStream in = Minecraft.getInstance().getResourceManager().open(location)) {
            if ("png".equals(extension)) return NativeImage.read(in);
            BufferedImage decoded = ImageIO.read(in);
            if (decoded == null) return null;
            int w = decoded.getWidth();
            int h = decoded.getHeight();
            int[] argb = decoded.getRGB(0, 0, w, h, null, 0, w);
            NativeImage image = new NativeImage(w, h, false);
            for (int py = 0; py < h; py++) {
                int row = py * w;
                for (int px = 0; px < w; px++) {
                    int c = argb[row + px];
                    // Force the pixel opaque.
                    image.setPixel(px, py, 0xFF000000 | c);
                }
            }
            return image;
        }
    }
}
