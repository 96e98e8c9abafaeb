/*
 * A menu button that runs a supplied action when pressed and draws itself with a configurable body
 * style, entrance animation and hover motion. On each draw, extractContents measures entrance
 * progress against appearAtMs and eases a persistent hover value toward the highlight state. It
 * then derives alpha, offset and scale, and hands off to renderBody and renderContents inside a
 * pose centered on the button. When manualRender is set, the normal widget pass draws nothing and
 * only drawNow produces output. Mouse hits are ignored until the entrance is at least half done.
 */
package net.mcreator.worldexpansion.advancedtitlescreens.client;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Util;

/** One configurable menu button: custom style, hover motion, label override and an entrance move. */
public class TitleButtonWidget extends AbstractButton {

	private final TitleScreenDef.ButtonDef def;
	private final Runnable action;
	private final @Nullable Identifier fontId;

	/**
	 * Smoothed 0..1 highlight amount kept across frames; it drives every color lerp, the texture
	 * swap, the glow and the underline.
	 */
	private float hover;
	/**
	 * -1 until the first draw, so that frame gets a zero time step instead of one measured from
	 * the epoch.
	 */
	private long lastFrameMs = -1L;
	/**
	 * Previous frame's mouse-over state, so the hover sound plays only on the frame the cursor
	 * enters.
	 */
	private boolean wasMouseOver;
	private final long appearAtMs;
	private final String entrance;
	private final int entranceMs;

	/** Master opacity (0-1) set by the screen; composes with {@link #alpha}. */
	public float screenAlpha = 1f;
	/** Replaces {@link TitleScreenDef.ButtonDef#label} when non-null. */
	public @Nullable String labelOverride;
	/** When true, the button draws only through an explicit {@link #drawNow} call and
	 *  not when the screen renders its widgets normally. */
	public boolean manualRender;
	/**
	 * True only while drawNow runs; it is how extractContents tells an explicit draw from the
	 * screen's normal widget pass.
	 */
	private boolean drawing;

	public TitleButtonWidget(TitleScreenDef.ButtonDef def, int x, int y, Runnable action,
							 long appearAtMs, String entrance, int entranceMs) {
		// Width and height are clamped to at least 1, so a zero or negative size in the def still
		// gives a widget with an area.
		super(x, y, Math.max(1, def.width), Math.max(1, def.height), TitleRender.styled(def.label, null));
		this.def = def;
		this.action = action;
		this.fontId = TitleScreenDef.rl(def.font);
		this.appearAtMs = appearAtMs;
		// A null entrance behaves as NONE, and entranceMs is at least 1 so entranceProgress never
		// divides by zero.
		this.entrance = entrance == null ? "NONE" : entrance;
		this.entranceMs = Math.max(1, entranceMs);
		if (def.tooltip != null && !def.tooltip.isBlank())
			setTooltip(Tooltip.create(TitleRender.styled(def.tooltip, null)));
	}

	public TitleScreenDef.ButtonDef def() {
		return def;
	}

	/** Draws this button immediately at the current stratum, regardless of
	 *  {@link #manualRender} — see that field. */
	public void drawNow(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		drawing = true;
		// The finally block clears the flag even if drawing throws; otherwise later normal passes
		// would draw a manual button.
		try {
			extractRenderState(g, mouseX, mouseY, partialTick);
		} finally {
			drawing = false;
		}
	}

	@Override
	public void onPress(InputWithModifiers input) {
		action.run();
	}

	@Override
	protected void updateWidgetNarration(NarrationElementOutput output) {
		defaultButtonNarrationText(output);
	}

	@Override
	public void playDownSound(SoundManager soundManager) {
		// The configured sound id is wrapped in a variable-range event when the click plays; with
		// none set, the standard button click is used.
		if (def.clickSound != null)
			soundManager.play(SimpleSoundInstance.forUI(SoundEvent.createVariableRangeEvent(def.clickSound), 1f));
		else
			super.playDownSound(soundManager);
	}

	/** 0→1 progress of this button's entrance animation. */
	private float entranceProgress(long now) {
		// With NONE, the button switches fully on at appearAtMs. Otherwise progress is linear:
		// appearAt 1000, entranceMs 400 and now 1200 give 0.5.
		if ("NONE".equals(entrance))
			return now >= appearAtMs ? 1f : 0f;
		return TitleRender.clamp01((float) (now - appearAtMs) / entranceMs);
	}

	@Override
	public boolean isMouseOver(double mouseX, double mouseY) {
		// Only clickable once it has visually arrived.
		return entranceProgress(Util.getMillis()) >= 0.5f && super.isMouseOver(mouseX, mouseY);
	}

	@Override
	protected void extractContents(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		// A manually rendered button draws nothing outside drawNow.
		if (manualRender && !drawing)
			return;
		long now = Util.getMillis();
		// The step is capped at 0.1 s, so a stalled frame cannot jump the hover animation.
		float dt = lastFrameMs < 0 ? 0f : Math.min(0.1f, (now - lastFrameMs) / 1000f);
		lastFrameMs = now;

		float progress = entranceProgress(now);
		if (progress <= 0f)
			return;
		float eased = TitleRender.easeOutCubic(progress);

		// Hover / selection progress: smooth 0→1 via exponential lerp.
		boolean highlighted = active && isHoveredOrFocused();
		// Exponential approach: at 60 fps, dt is about 0.016 and the factor about 0.19, so hover
		// covers about a fifth of the remaining gap each frame. It snaps to 0 below 0.01 so the
		// effects fully switch off.
		hover += ((highlighted ? 1f : 0f) - hover) * Math.min(1f, dt * 12f);
		if (!highlighted && hover < 0.01f)
			hover = 0f;
		boolean mouseOver = active && isHovered();
		// Uses isHovered rather than focus, so keyboard focus alone plays no sound.
		if (mouseOver && !wasMouseOver && def.hoverSound != null)
			Minecraft.getInstance().getSoundManager()
					.play(SimpleSoundInstance.forUI(SoundEvent.createVariableRangeEvent(def.hoverSound), 1f));
		wasMouseOver = mouseOver;

		float alpha = screenAlpha * this.alpha;
		float offX = 0f, offY = 0f, scale = 1f;

		// Entrance animation.
		switch (entrance) {
			case "FADE" -> alpha *= eased;
			case "SLIDE_LEFT" -> {
				alpha *= eased;
				// Slides start 60 px (horizontal) or 30 px (vertical) away and close in with the
				// eased curve. At eased 0.5, SLIDE_LEFT sits 30 px left.
				offX = -(1f - eased) * 60f;
			}
			case "SLIDE_RIGHT" -> {
				alpha *= eased;
				offX = (1f - eased) * 60f;
			}
			case "SLIDE_UP" -> {
				alpha *= eased;
				offY = (1f - eased) * 30f;
			}
			case "SLIDE_DOWN" -> {
				alpha *= eased;
				offY = -(1f - eased) * 30f;
			}
			case "POP" -> {
				// POP reaches full opacity at half progress (progress 0.25 gives alpha 0.5), while
				// scale runs from 0.6 to 1 via easeOutBack.
				alpha *= TitleRender.clamp01(progress * 2f);
				scale = 0.6f + 0.4f * TitleRender.easeOutBack(progress);
			}
			default -> {
			}
		}

		// Hover motion.
		switch (def.hoverEffect == null ? "NONE" : def.hoverEffect) {
			case "GROW" -> scale *= 1f + 0.07f * hover;
			case "SLIDE" -> offX += 6f * hover;
			case "LIFT" -> offY -= 2f * hover;
			default -> {
			}
		}

		// Buttons that are nearly invisible are skipped entirely.
		if (alpha <= 0.01f)
			return;

		// The pose is translated/scaled about the button's center so GROW and the
		// entrance pop both scale in place.
		int x = getX(), y = getY(), w = getWidth(), h = getHeight();
		g.pose().pushMatrix();
		// Translate to the center plus offset, scale, then translate back, so scaling happens
		// about the center rather than the top-left corner.
		g.pose().translate(x + w / 2f + offX, y + h / 2f + offY);
		g.pose().scale(scale, scale);
		g.pose().translate(-(x + w / 2f), -(y + h / 2f));

		renderBody(g, x, y, w, h, alpha);
		renderContents(g, x, y, w, h, alpha);

		g.pose().popMatrix();
	}

	/** Draws the button's background according to its style. */
	private void renderBody(GuiGraphicsExtractor g, int x, int y, int w, int h, float alpha) {
		switch (def.style == null ? "VANILLA" : def.style) {
			case "FLAT" -> {
				int bg = TitleRender.lerpColor(def.backgroundColor, def.hoverBackgroundColor, hover);
				// Opacity is interpolated in percent and then normalized: 40 to 80 at hover 0.5
				// gives 60, so 0.6. Inactive buttons get half of that.
				float bgAlpha = (def.backgroundOpacity + (def.hoverBackgroundOpacity - def.backgroundOpacity) * hover) / 100f;
				if (!active)
					bgAlpha *= 0.5f;
				g.fill(x, y, x + w, y + h, TitleRender.argb(bg, bgAlpha * alpha));
				if (def.borderThickness > 0) {
					// Top and bottom strips span the full width; the side strips fit between them,
					// so corners are not drawn twice.
					int t = def.borderThickness;
					int border = TitleRender.argb(TitleRender.lerpColor(def.borderColor, def.hoverBorderColor, hover), alpha);
					g.fill(x, y, x + w, y + t, border);
					g.fill(x, y + h - t, x + w, y + h, border);
					g.fill(x, y + t, x + t, y + h - t, border);
					g.fill(x + w - t, y + t, x + w, y + h - t, border);
				}
			}
			case "TEXTURE" -> {
				// The texture swaps once hover passes 0.5 if a hover texture exists. In that case
				// the tint snaps with it; otherwise the tint blends continuously.
				boolean useHover = hover > 0.5f && def.hoverTexture != null;
				Identifier tex = useHover ? def.hoverTexture : def.texture;
				int tint = def.hoverTexture == null
						? TitleRender.lerpColor(def.textureTint, def.hoverTextureTint, hover)
						: (useHover ? def.hoverTextureTint : def.textureTint);
				if (tex != null)
					TitleRender.blitTinted(g, tex, x, y, w, h, tint, active ? alpha : alpha * 0.5f);
			}
			case "TEXT" -> {
				// No body — text and icon float over whatever is behind the menu.
			}
			default -> {
				// VANILLA: Minecraft's own button panels. Minecraft stores the
				// inactive/hover/disabled combinations as separate sprites.
				g.blitSprite(RenderPipelines.GUI_TEXTURED, SPRITES.get(active, isHoveredOrFocused()),
						x, y, w, h, TitleRender.argb(0xFFFFFF, alpha));
			}
		}

		// GLOW hover: a soft colored aura around the body.
		if ("GLOW".equals(def.hoverEffect) && hover > 0.01f) {
			// Two one-pixel rings of the hover border color: the inner one at 60% and the outer
			// one at 25%, both scaled by hover.
			int glow = TitleRender.argb(def.hoverBorderColor, 0.6f * hover * alpha);
			int soft = TitleRender.argb(def.hoverBorderColor, 0.25f * hover * alpha);
			g.fill(x - 1, y - 1, x + w + 1, y, glow);
			g.fill(x - 1, y + h, x + w + 1, y + h + 1, glow);
			g.fill(x - 1, y, x, y + h, glow);
			g.fill(x + w, y, x + w + 1, y + h, glow);
			g.fill(x - 2, y - 2, x + w + 2, y - 1, soft);
			g.fill(x - 2, y + h + 1, x + w + 2, y + h + 2, soft);
			g.fill(x - 2, y - 1, x - 1, y + h + 1, soft);
			g.fill(x + w + 1, y - 1, x + w + 2, y + h + 1, soft);
		}
	}

	/** Draws the icon and label on top of the body. */
	private void renderContents(GuiGraphicsExtractor g, int x, int y, int w, int h, float alpha) {
		Font font = Minecraft.getInstance().font;
		// Placeholders are resolved on every draw, so the label can change without rebuilding the
		// widget.
		String label = TitlePlaceholders.resolve(labelOverride != null ? labelOverride : def.label);
		float textScale = (float) Math.max(0.1, def.textScale);
		// Measured width is scaled and rounded; an empty label counts as zero.
		int textW = label.isEmpty() ? 0 : Math.round(TitleRender.textWidth(font, label, fontId) * textScale);

		boolean hasVanillaIcon = def.vanillaIcon != null && !"NONE".equals(def.vanillaIcon);
		boolean hasIcon = hasVanillaIcon || def.icon != null;
		// Vanilla icons have a fixed 15 px size; custom icons use the def size, at least 1.
		int iconSize = hasVanillaIcon ? 15 : Math.max(1, def.iconSize);

		if (hasIcon) {
			// Without a label, the icon is centered; with one, it sits 4 px from the left edge.
			int iconX = label.isEmpty() ? x + (w - iconSize) / 2 : x + 4;
			int iconY = y + (h - iconSize) / 2;
			if (hasVanillaIcon)
				g.blitSprite(RenderPipelines.GUI_TEXTURED,
						Identifier.withDefaultNamespace("ACCESSIBILITY".equals(def.vanillaIcon) ? "icon/accessibility" : "icon/language"),
						iconX, iconY, iconSize, iconSize, TitleRender.argb(0xFFFFFF, alpha));
			else
				TitleRender.blitStretched(g, def.icon, iconX, iconY, iconSize, iconSize, alpha);
		}

		if (label.isEmpty())
			return;

		int padLeft = hasIcon ? iconSize + 8 : 4;
		float textX = switch (def.textAlign == null ? "CENTER" : def.textAlign) {
			case "LEFT" -> x + padLeft;
			case "RIGHT" -> x + w - 4 - textW;
			// CENTER centers the text in the full width, then shifts it right by half the icon
			// size to balance the icon on the left.
			default -> x + (w - textW) / 2f + (hasIcon ? iconSize / 2f : 0f);
		};
		// Vertical centering treats the glyph height as 8 px times the text scale.
		float textY = y + (h - (8 * textScale)) / 2f;
		// Inactive buttons use a fixed grey instead of the configured colors.
		int color = active ? TitleRender.lerpColor(def.textColor, def.hoverTextColor, hover) : 0xA0A0A0;
		TitleRender.drawText(g, font, label, fontId, textX, textY, color, alpha, textScale, def.textShadow);

		if (def.underlineOnHover && hover > 0.01f) {
			// The underline sits one scaled line height below the text top and grows from the left
			// with hover.
			int lineY = Math.round(textY + font.lineHeight * textScale);
			// The underline grows from the text's left edge in proportion to hover, reaching the
			// full text width at hover 1.
			int lineW = Math.round(textW * hover);
			g.fill(Math.round(textX), lineY, Math.round(textX) + lineW, lineY + 1, TitleRender.argb(color, alpha));
		}
	}
}
