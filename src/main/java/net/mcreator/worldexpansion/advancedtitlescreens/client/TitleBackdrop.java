package net.mcreator.worldexpansion.advancedtitlescreens.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.Panorama;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;

/** Renders one screen's full background stack — backdrop, blur, overlay, vignette, particles. */
public class TitleBackdrop {

	private TitleScreenDef def;
	private TitleParticles particles;

	private final List<Identifier> slideOrder = new ArrayList<>();
	private long openedAtMs = -1L;
	private long lastFrameMs = -1L;

	private float panoramaSpin;

	public TitleBackdrop(TitleScreenDef def) {
		setDef(def);
	}

	public void setDef(TitleScreenDef def) {
		// Slides are reordered only when the image list itself changes, so a def swap that keeps
		// the same images keeps the current order and shuffle.
		boolean slidesChanged = this.def == null || !this.def.slideshowImages.equals(def.slideshowImages);
		this.def = def;
		// Particles are rebuilt on every def change, so their state restarts even when only
		// unrelated fields differ.
		this.particles = new TitleParticles(def.particleType, def.particleColor, def.particleCount, def.particleSpeed,
				def.particleSize, def.particleTexture);
		if (slidesChanged) {
			slideOrder.clear();
			slideOrder.addAll(def.slideshowImages);
			if (def.slideshowShuffle)
				Collections.shuffle(slideOrder, new Random(RandomSource.create().nextLong()));
		}
	}

	/** Time of the first query; the base for slideshow and Ken Burns timing. */
	public long openedAtMs() {
		// The clock starts lazily on first use, not at construction, so timing counts from the
		// first rendered frame.
		if (openedAtMs < 0)
			openedAtMs = Util.getMillis();
		return openedAtMs;
	}

	/** Draws backdrop + blur + overlay + vignette + particles in that order. */
	public void renderAll(GuiGraphicsExtractor g, int width, int height, int mouseX, int mouseY, float partialTick) {
		renderBackground(g, width, height, mouseX, mouseY, partialTick);
		if (def.blurBackground)
			blur(g);
		if (def.overlayOpacity > 0)
			g.fill(0, 0, width, height, TitleRender.argb(def.overlayColor, def.overlayOpacity / 100f));
		if (def.vignette)
			TitleRender.drawVignette(g, width, height, def.vignetteStrength / 100f);
		renderParticles(g, width, height);
	}

	/**
	 * Overlays the particle layer on top of the current background. Runs after
	 * any blur of that background, so particles are not blurred.
	 */
	public void renderParticles(GuiGraphicsExtractor g, int width, int height) {
		particles.render(g, width, height, 1f, Util.getMillis());
	}

	/**
	 * Draws a custom panel's background from its own source, then its blur,
	 * overlay, vignette and particles. The TITLE source draws the full title
	 * backdrop first and skips the panel's particles so they are not doubled;
	 * KEEP draws no background and skips the blur.
	 */
	public void renderMenu(GuiGraphicsExtractor g, TitleScreenDef.MenuDef m, int width, int height,
						   int mouseX, int mouseY, float partialTick) {
		// A panel with no background set is treated as KEEP, leaving whatever is already drawn.
		String type = m.background == null ? "KEEP" : m.background;
		switch (type) {
			case "TITLE" -> renderAll(g, width, height, mouseX, mouseY, partialTick);
			case "IMAGE" -> {
				g.fill(0, 0, width, height, TitleRender.argb(m.color, 1f));
				if (m.image != null) {
					int[] size = TitleRender.textureSize(m.image);
					TitleRender.drawScaled(g, m.image, size[0], size[1], m.imageScaling, 0, 0, width, height, 1f, 1f, 0f, 0f);
				}
			}
			case "COLOR" -> g.fill(0, 0, width, height, TitleRender.argb(m.color, 1f));
			case "GRADIENT" -> g.fillGradient(0, 0, width, height, TitleRender.argb(m.gradientTopColor, 1f),
					TitleRender.argb(m.gradientBottomColor, 1f));
			default -> {
			}
		}
		// KEEP drew nothing new, so blurring would only blur content from a previous layer.
		if (m.blur && !"KEEP".equals(type))
			blur(g);
		if (m.overlayOpacity > 0)
			g.fill(0, 0, width, height, TitleRender.argb(m.overlayColor, m.overlayOpacity / 100f));
		if (m.vignette)
			TitleRender.drawVignette(g, width, height, m.vignetteStrength / 100f);
		// TITLE already drew particles through renderAll.
		if (m.particles && !"TITLE".equals(type))
			renderParticles(g, width, height);
	}

	/**
	 * Starts a new stratum and blurs everything drawn before it, so only what was
	 * drawn earlier gets blurred.
	 */
	public static void blur(GuiGraphicsExtractor g) {
		// The new stratum must come first so the blur covers only what was drawn before this call.
		g.nextStratum();
		try {
			g.blurBeforeThisStratum();
		} catch (IllegalStateException ignored) {
			// Blur refused for this stratum: skip it this frame rather than crash.
		}
	}

	/**
	 * Draws just the background chosen by {@link TitleScreenDef}, with cursor
	 * parallax and time-based panorama spin, Ken Burns and slideshow.
	 */
	public void renderBackground(GuiGraphicsExtractor g, int width, int height, int mouseX, int mouseY, float partialTick) {
		long now = Util.getMillis();
		long opened = openedAtMs();
		// The first frame advances nothing, and a stall longer than 100 ms is capped at 0.1 s so
		// the spin cannot jump after a pause.
		float dt = lastFrameMs < 0 ? 0f : Math.min(0.1f, (now - lastFrameMs) / 1000f);
		lastFrameMs = now;

		// Parallax offset follows the cursor around the screen center.
		float panX = 0f, panY = 0f, zoom = 1f;
		if (def.parallax && def.parallaxStrength > 0) {
			float strength = def.parallaxStrength;
			// Offset runs from +strength at the left edge to -strength at the right, moving the
			// image against the cursor; max(1, ...) guards a zero-sized screen.
			panX = -((mouseX - width / 2f) / Math.max(1f, width / 2f)) * strength;
			panY = -((mouseY - height / 2f) / Math.max(1f, height / 2f)) * strength;
			// Zoom grows just enough to hide the edges exposed by panning, e.g. strength 20 on a
			// 480-high screen gives 1 + 44/480, about 1.092.
			zoom = 1f + (strength * 2.2f) / Math.max(1f, Math.min(width, height));
		}

		switch (def.backgroundType == null ? "VANILLA_PANORAMA" : def.backgroundType) {
			case "PANORAMA" -> {
				// The angle is kept in [0, 360) so the float keeps its precision over long
				// sessions.
				panoramaSpin = (float) ((panoramaSpin + dt * def.panoramaSpeed) % 360);
				// A distant cube leaves the screen edges uncovered, so the background color is
				// filled behind it first.
				if (def.panoramaDistance > 0.01)
					fillColor(g, width, height);
				TitleRender.renderCube(g, width, height, def.panoramaFaces,
						(float) def.panoramaPitch, -panoramaSpin, 1f, (float) def.panoramaDistance, (float) def.panoramaFov);
				if (def.panoramaOverlay)
					g.blit(RenderPipelines.GUI_TEXTURED, Panorama.PANORAMA_OVERLAY, 0, 0, 0f, 0f, width, height, 16, 128, 16, 128);
			}
			case "IMAGE" -> {
				float zoomKb = zoom * kenBurnsZoom(now - opened, 20000);
				if (!drawImage(g, def.backgroundImage, width, height, zoomKb, panX, panY))
					fillColor(g, width, height);
			}
			case "SLIDESHOW" -> renderSlideshow(g, width, height, now - opened, zoom, panX, panY);
			case "VIDEO" -> {
				TitleVideoPlayer player = def.video == null || def.video.isBlank() ? null
						: TitleVideoPlayer.get(def.video);
				boolean drawn = false;
				if (player != null && player.isUsable()) {
					if (!def.videoLoop && player.hasEnded() && "IMAGE".equals(def.videoEndBehavior))
						drawn = drawImage(g, def.backgroundImage, width, height, zoom, panX, panY);
					else
						drawn = player.render(g, 0, 0, width, height, def.imageScaling, 1f, zoom, panX, panY, def.videoLoop);
				}
				if (!drawn && !drawImage(g, def.backgroundImage, width, height, zoom, panX, panY))
					fillColor(g, width, height);
			}
			case "COLOR" -> fillColor(g, width, height);
			case "GRADIENT" -> g.fillGradient(0, 0, width, height, TitleRender.argb(def.gradientTopColor, 1f),
					TitleRender.argb(def.gradientBottomColor, 1f));
			// Any unknown or null type falls back to the game's own panorama.
			default -> Minecraft.getInstance().gameRenderer.getPanorama().extractRenderState(g, width, height, true);
		}
	}

	private void fillColor(GuiGraphicsExtractor g, int width, int height) {
		g.fill(0, 0, width, height, TitleRender.argb(def.backgroundColor, 1f));
	}

	private boolean drawImage(GuiGraphicsExtractor g, @Nullable Identifier texture, int width, int height,
							  float zoom, float panX, float panY) {
		if (texture == null) return false;
		// These modes may not cover the whole screen, so the background color fills the gaps.
		if ("CONTAIN".equals(def.imageScaling) || "CENTER".equals(def.imageScaling))
			fillColor(g, width, height);
		int[] size = TitleRender.textureSize(texture);
		TitleRender.drawScaled(g, texture, size[0], size[1], def.imageScaling, 0, 0, width, height, 1f, zoom, panX, panY);
		return true;
	}

	/** Gentle ping-pong zoom of up to 8%, independent of frame rate. */
	private float kenBurnsZoom(long elapsedMs, long periodMs) {
		if (!def.kenBurns)
			return 1f;
		// t cycles 0 to 1 each period; the cosine curve gives zoom 1 at t=0 and t=1 and the 8%
		// peak at t=0.5, e.g. 10 s into a 20 s period.
		float t = (float) (elapsedMs % Math.max(1, periodMs)) / periodMs;
		return 1f + 0.08f * (float) (0.5 - 0.5 * Math.cos(t * Math.PI * 2));
	}

	private void renderSlideshow(GuiGraphicsExtractor g, int width, int height, long elapsed, float zoom, float panX, float panY) {
		if (slideOrder.isEmpty()) {
			fillColor(g, width, height);
			return;
		}
		// Slides last at least 500 ms, and the fade is clamped to [0, duration] so it never starts
		// before the slide does.
		long duration = Math.max(500, def.slideDurationMs);
		long fade = Math.min(Math.max(0, def.slideFadeMs), duration);

		// Slides advance by elapsed time and wrap, e.g. 7000 ms with 3000 ms slides shows index 2
		// of a list of 3 or more.
		int index = (int) ((elapsed / duration) % slideOrder.size());
		long inSlide = elapsed % duration;
		Identifier current = slideOrder.get(index);
		Identifier next = slideOrder.get((index + 1) % slideOrder.size());

		// Each slide's Ken Burns runs its full length so motion is continuous
		// through the fade into the next slide.
		float currentZoom = def.kenBurns ? 1f + 0.10f * ((float) inSlide / duration) : 1f;
		// Even and odd slides drift in opposite directions by up to 10 units over one slide.
		float drift = def.kenBurns ? ((index % 2 == 0 ? 1f : -1f) * 10f * ((float) inSlide / duration)) : 0f;

		if ("CONTAIN".equals(def.imageScaling) || "CENTER".equals(def.imageScaling))
			fillColor(g, width, height);
		int[] size = TitleRender.textureSize(current);
		TitleRender.drawScaled(g, current, size[0], size[1], def.imageScaling, 0, 0, width, height, 1f, zoom * currentZoom, panX + drift, panY);

		// A single-slide list would fade into itself, so it is skipped.
		if (fade > 0 && inSlide > duration - fade && slideOrder.size() > 1) {
			float t = (float) (inSlide - (duration - fade)) / fade;
			int[] nextSize = TitleRender.textureSize(next);
			// The incoming slide is drawn without Ken Burns motion, so its zoom starts at 1.
			TitleRender.drawScaled(g, next, nextSize[0], nextSize[1], def.imageScaling, 0, 0, width, height, t, zoom, panX, panY);
		}
	}
}
