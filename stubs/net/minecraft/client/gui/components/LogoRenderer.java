// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

/** Draws the game's logo, 256x44 centred on the screen width. */
public class LogoRenderer {
	public static final int LOGO_WIDTH = 256;
	public static final int LOGO_HEIGHT = 44;
	public static final Identifier MINECRAFT_LOGO = Identifier.withDefaultNamespace("textures/gui/title/minecraft.png");

	/**
	 * Ignored here; Minecraft keeps the logo opaque through fades when it is set.
	 */
	public LogoRenderer(boolean keepLogoThroughFade) {
	}

	public void extractRenderState(GuiGraphicsExtractor g, int screenWidth, float alpha, int y) {
		int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
		g.blit(RenderPipelines.GUI_TEXTURED, MINECRAFT_LOGO, screenWidth / 2 - LOGO_WIDTH / 2, y, 0f, 0f, LOGO_WIDTH, LOGO_HEIGHT, 256, 64, 256, 64, a << 24 | 0xFFFFFF);
	}
}
