/*
 * Simulates and draws a fixed-size particle field in screen space. The constructor sizes parallel
 * per-particle arrays once. Each render call seeds them when the screen size changes, moves every
 * particle by the time since the previous call, respawns or wraps any that left the screen, and
 * draws each with a type-specific alpha. Positions and the last timestamp persist between calls,
 * so callers should pass increasing times.
 */
package net.mcreator.worldexpansion.advancedtitlescreens.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

/**
 * A simple screen-space particle field, drawn as filled rectangles or with an
 * optional texture. Positions are screen pixels, velocities px/s.
 */
public final class TitleParticles {

	private final String type;
	private final int color;
	private final float speed;
	private final int size;
	@Nullable
	private final Identifier texture;

	/**
	 * Parallel per-particle arrays, all of the same length, indexed by particle.
	 */
	private final float[] x, y, vx, vy, scale, phase;
	private final RandomSource random = RandomSource.create();
	private int width, height;
	private long lastMs;

	public TitleParticles(String type, int color, int count, double speed, int size, @Nullable Identifier texture) {
		this.type = type == null ? "NONE" : type;
		this.color = color;
		this.speed = (float) Math.max(0.05, speed);
		this.size = Math.max(1, size);
		this.texture = texture;
		// Count is clamped to 0..1000, and a null or NONE type gives zero particles, so render
		// returns at once.
		int n = "NONE".equals(this.type) ? 0 : Math.max(0, Math.min(count, 1000));
		this.x = new float[n];
		this.y = new float[n];
		this.vx = new float[n];
		this.vy = new float[n];
		this.scale = new float[n];
		this.phase = new float[n];
	}

	/** (Re)spawns one particle. {@code anywhere} seeds a field already in motion. */
	private void spawn(int i, boolean anywhere) {
		// Scale falls in 0.6..1.4 and multiplies the base size when drawing.
		scale[i] = 0.6f + random.nextFloat() * 0.8f;
		phase[i] = random.nextFloat() * (float) Math.PI * 2f;
		x[i] = random.nextFloat() * width;
		y[i] = random.nextFloat() * height;
		switch (type) {
			case "SNOW":
				vx[i] = (random.nextFloat() - 0.5f) * 6f; // a little drift
				vy[i] = 10f + random.nextFloat() * 14f;
				// A particle entering from an edge keeps its random x but starts just off screen,
				// here above the top.
				if (!anywhere) y[i] = -8f;
				break;
			case "RAIN":
				vx[i] = -18f;                             // slanted
				vy[i] = 190f + random.nextFloat() * 80f;
				if (!anywhere) y[i] = -16f;
				break;
			case "EMBERS":
				vx[i] = (random.nextFloat() - 0.5f) * 14f;
				vy[i] = -(14f + random.nextFloat() * 26f); // rises
				if (!anywhere) y[i] = height + 6f;
				break;
			case "BUBBLES":
				vx[i] = 0f;
				vy[i] = -(10f + random.nextFloat() * 18f); // rises
				if (!anywhere) y[i] = height + 6f;
				break;
			case "DUST":
			case "FIREFLIES":
				vx[i] = (random.nextFloat() - 0.5f) * 10f;
				vy[i] = (random.nextFloat() - 0.5f) * 10f;
				break;
			default: // STARS never move
				vx[i] = 0f;
				vy[i] = 0f;
				break;
		}
	}

	public void render(GuiGraphicsExtractor g, int screenWidth, int screenHeight, float alpha, long nowMs) {
		if (x.length == 0 || alpha <= 0.01f) return;
		// Width and height start at 0, so the first call always seeds the field across the whole
		// screen and resets lastMs, making the first dt zero.
		if (width != screenWidth || height != screenHeight) {
			width = screenWidth;
			height = screenHeight;
			for (int i = 0; i < x.length; i++) spawn(i, true);
			lastMs = nowMs;
		}
		// Elapsed time is capped at 0.1 s before scaling by speed; a 500 ms stall at speed 2 gives
		// dt = 0.1 * 2 = 0.2 s, so particles don't jump.
		float dt = Math.min(0.1f, (nowMs - lastMs) / 1000f) * speed;
		lastMs = nowMs;
		float t = nowMs / 1000f;
		for (int i = 0; i < x.length; i++) {
			switch (type) {
				case "SNOW":
					x[i] += (float) Math.sin(t * 1.3f + phase[i]) * 8f * dt;
					break;
				case "EMBERS":
					vx[i] += (random.nextFloat() - 0.5f) * 30f * dt; // a little flicker
					break;
				case "BUBBLES":
					x[i] += (float) Math.sin(t * 2.0f + phase[i]) * 10f * dt;
					break;
				case "DUST":
				case "FIREFLIES":
					vx[i] += (random.nextFloat() - 0.5f) * 12f * dt;
					vy[i] += (random.nextFloat() - 0.5f) * 12f * dt;
					// Clamped to ±12 px/s so the random walk stays bounded.
					vx[i] = Math.max(-12f, Math.min(12f, vx[i]));
					vy[i] = Math.max(-12f, Math.min(12f, vy[i]));
					break;
				default: // STARS just twinkle
					break;
			}
			x[i] += vx[i] * dt;
			y[i] += vy[i] * dt;

			// Respawn anything that has left the screen.
			boolean out = y[i] > height + 20 || y[i] < -20f || x[i] < -20f || x[i] > width + 20;
			// A 20 px margin past each edge lets particles fully leave view before being replaced.
			if (out) {
				// Ambient fields wrap around instead of respawning at an edge.
				if ("DUST".equals(type) || "FIREFLIES".equals(type)) {
					// Wraps the truncated position; x = -21 on a 320 px screen becomes 299.
					x[i] = Math.floorMod((int) x[i], Math.max(1, width));
					y[i] = Math.floorMod((int) y[i], Math.max(1, height));
				} else
					spawn(i, false);
			}

			float a;
			switch (type) {
				case "STARS":
				case "FIREFLIES":
					// The negative half of the sine is held at 0, so alpha swings between 0.25 and
					// 1.
					a = 0.25f + 0.75f * Math.max(0f, (float) Math.sin(t * 2.2f + phase[i]));
					break;
				case "EMBERS":
					a = 0.55f + 0.45f * (float) Math.sin(t * 9f + phase[i]);
					break;
				case "DUST":
					a = 0.35f;
					break;
				case "RAIN":
					a = 0.55f;
					break;
				default:
					a = 0.85f;
					break;
			}
			a *= alpha;
			// Skips particles that would be nearly invisible.
			if (a <= 0.01f) continue;

			// Side length in pixels; size 4 at scale 0.6 gives round(2.4) = 2.
			int s = Math.max(1, Math.round(size * scale[i]));
			int px = Math.round(x[i]);
			int py = Math.round(y[i]);
			// Textures are drawn at twice the side, and rain as a 1 px wide streak four sides
			// tall.
			if (texture != null)
				TitleRender.blitStretched(g, texture, px, py, s * 2, s * 2, a);
			else if ("RAIN".equals(type))
				g.fill(px, py, px + 1, py + s * 4, TitleRender.argb(color, a));
			else {
				if ("FIREFLIES".equals(type)) // a faint halo so they read as light
					g.fill(px - s, py - s, px + s * 2, py + s * 2, TitleRender.argb(color, a * 0.25f));
				g.fill(px, py, px + s, py + s, TitleRender.argb(color, a));
			}
		}
	}
}
