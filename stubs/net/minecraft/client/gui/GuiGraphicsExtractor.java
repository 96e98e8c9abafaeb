// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.gui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.annotation.Nullable;

import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.state.gui.GuiElementRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Collects one frame's draw calls. Nothing is rasterised: each call is recorded with its
 * position mapped through the pose, for runs and tests to read.
 */
public class GuiGraphicsExtractor {
	/**
	 * One recorded draw call. x/y and w/h are in screen units after the pose; for text, w is its width.
	 * kind: text, fill, gradient, blit, sprite, mesh, blur, tooltip.
	 */
	public record Draw(String kind, @Nullable String text, @Nullable String texture, float x, float y, float w, float h,
			int color, int color2, int vertices) {
		@Override
		public String toString() {
			return kind + " " + (text != null ? "\"" + text + "\"" : texture != null ? texture : "-") + " "
					+ Math.round(x) + " " + Math.round(y) + " " + Math.round(w) + "x" + Math.round(h)
					+ String.format(" #%08X", color) + (kind.equals("gradient") ? String.format("->#%08X", color2) : "")
					+ (vertices > 0 ? " v" + vertices : "");
		}
	}

	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
	private final Deque<ScreenRectangle> scissors = new ArrayDeque<>();
	public final List<Draw> draws = new ArrayList<>();
	private final int guiWidth;
	private final int guiHeight;
	private int stratum;
	private int blurredStratum = -1;
	@Nullable
	private Tooltip deferredTooltip;
	private int tooltipX, tooltipY;

	public GuiGraphicsExtractor(int guiWidth, int guiHeight) {
		this.guiWidth = guiWidth;
		this.guiHeight = guiHeight;
	}

	public int guiWidth() {
		return guiWidth;
	}

	public int guiHeight() {
		return guiHeight;
	}

	public Matrix3x2fStack pose() {
		return pose;
	}

	private void record(String kind, @Nullable String text, @Nullable String texture, float x1, float y1, float x2, float y2,
			int color, int color2, int vertices) {
		Vector2f a = pose.transformPosition(new Vector2f(x1, y1));
		Vector2f b = pose.transformPosition(new Vector2f(x2, y2));
		draws.add(new Draw(kind, text, texture, Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(b.x - a.x),
				Math.abs(b.y - a.y), color, color2, vertices));
	}

	public void fill(int x1, int y1, int x2, int y2, int color) {
		record("fill", null, null, x1, y1, x2, y2, color, color, 0);
	}

	public void fillGradient(int x1, int y1, int x2, int y2, int top, int bottom) {
		record("gradient", null, null, x1, y1, x2, y2, top, bottom, 0);
	}

	public void text(Font font, String text, int x, int y, int color) {
		text(font, text, x, y, color, true);
	}

	public void text(Font font, String text, int x, int y, int color, boolean shadow) {
		// The shadow flag is ignored and the height is fixed at 8, so text with or without shadow
		// records the same draw; the game draws an extra shadow copy.
		record("text", text, null, x, y, x + font.width(text), y + 8, color, color, 0);
	}

	public void text(Font font, Component text, int x, int y, int color) {
		text(font, text.getString(), x, y, color, true);
	}

	public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
		text(font, text.getString(), x, y, color, shadow);
	}

	public void centeredText(Font font, Component text, int x, int y, int color) {
		text(font, text.getString(), x - font.width(text) / 2, y, color, true);
	}

	public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
		blit(pipeline, texture, x, y, u, v, w, h, w, h, texW, texH, -1);
	}

	public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int w, int h, int uw, int vh,
			int texW, int texH) {
		blit(pipeline, texture, x, y, u, v, w, h, uw, vh, texW, texH, -1);
	}

	public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int w, int h, int uw, int vh,
			int texW, int texH, int color) {
		// Only the destination box and colour are recorded; the UV region and texture size
		// arguments are ignored, unlike the game, which samples that region.
		record("blit", null, texture.toString(), x, y, x + w, y + h, color, color, 0);
	}

	public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int w, int h, int color) {
		record("sprite", null, sprite.toString(), x, y, x + w, y + h, color, color, 0);
	}

	/** Records a custom element with its vertices, mapped through the element's own pose. */
	public void submitGuiElementRenderState(GuiElementRenderState state) {
		List<float[]> vertices = new ArrayList<>();
		state.buildVertices(new VertexConsumer() {
			@Override
			public VertexConsumer addVertexWith2DPose(Matrix3x2f p, float x, float y) {
				Vector2f v = p.transformPosition(new Vector2f(x, y));
				vertices.add(new float[] { v.x, v.y, 0xFFFFFFFF });
				return this;
			}

			@Override
			public VertexConsumer setUv(float u, float v) {
				return this;
			}

			@Override
			public VertexConsumer setColor(int argb) {
				vertices.get(vertices.size() - 1)[2] = Float.intBitsToFloat(argb);
				return this;
			}
		});
		if (vertices.isEmpty())
			return;
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (float[] v : vertices) {
			minX = Math.min(minX, v[0]);
			minY = Math.min(minY, v[1]);
			maxX = Math.max(maxX, v[0]);
			maxY = Math.max(maxY, v[1]);
		}
		int first = Float.floatToRawIntBits(vertices.get(0)[2]);
		int last = Float.floatToRawIntBits(vertices.get(vertices.size() - 1)[2]);
		String texture = state.textureSetup().texture() == null ? null : state.textureSetup().texture().label();
		draws.add(new Draw("mesh", null, texture, minX, minY, maxX - minX, maxY - minY, first, last, vertices.size()));
	}

	public void nextStratum() {
		stratum++;
	}

	/** Blurs what earlier strata drew; allowed once a frame, as the host allows. */
	public void blurBeforeThisStratum() {
		if (blurredStratum >= 0)
			throw new IllegalStateException("Can only blur once per frame");
		blurredStratum = stratum;
		draws.add(new Draw("blur", null, null, 0, 0, guiWidth, guiHeight, 0, 0, 0));
	}

	@Nullable
	public ScreenRectangle peekScissorStack() {
		// Nothing in this stub pushes a scissor, so this gives null, whereas the game returns the
		// innermost rectangle set by enableScissor.
		return scissors.peek();
	}

	/** Shows the tooltip at the end of the frame, next to the pointer. */
	public void setTooltipForNextFrame(Tooltip tooltip, int mouseX, int mouseY) {
		Vector2f p = pose.transformPosition(new Vector2f(mouseX, mouseY));
		this.deferredTooltip = tooltip;
		this.tooltipX = Math.round(p.x);
		this.tooltipY = Math.round(p.y);
	}

	/** Host side: draws the deferred tooltip, last in the frame. */
	public void renderDeferredElements(Font font) {
		if (deferredTooltip == null)
			return;
		pose.identity();
		String text = deferredTooltip.message().getString();
		// The tooltip is one unwrapped line at a fixed offset of 12 right and 12 up from the
		// pointer, with none of the game's wrapping or moving it back on screen.
		fill(tooltipX + 12 - 3, tooltipY - 12 - 3, tooltipX + 12 + font.width(text) + 3, tooltipY - 12 + 11, 0xF0100010);
		record("tooltip", text, null, tooltipX + 12, tooltipY - 12, tooltipX + 12 + font.width(text), tooltipY - 4, 0xFFFFFFFF, 0xFFFFFFFF, 0);
		deferredTooltip = null;
	}

	/** The recorded draw calls whose text contains the given part. */
	public List<Draw> texts(String part) {
		return draws.stream().filter(d -> d.text() != null && d.text().contains(part)).toList();
	}
}
