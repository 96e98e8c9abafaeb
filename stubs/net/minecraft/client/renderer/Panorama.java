// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.renderer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/** Vanilla's spinning title panorama; draws its cube map and overlay. */
public class Panorama {
	public static final Identifier PANORAMA_OVERLAY = Identifier.withDefaultNamespace("textures/gui/title/background/panorama_overlay.png");
	public static final Identifier PANORAMA = Identifier.withDefaultNamespace("textures/gui/title/background/panorama");

	/**
	 * Ignores spin, unlike vanilla's rotating cube map.
	 */
	public void extractRenderState(GuiGraphicsExtractor g, int width, int height, boolean spin) {
		g.blit(RenderPipelines.GUI_TEXTURED, PANORAMA, 0, 0, 0f, 0f, width, height, width, height);
		g.blit(RenderPipelines.GUI_TEXTURED, PANORAMA_OVERLAY, 0, 0, 0f, 0f, width, height, 16, 128, 16, 128);
	}
}
