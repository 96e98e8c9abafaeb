// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public class RenderPipelines {
	public static final RenderPipeline GUI = new RenderPipeline("gui");
	public static final RenderPipeline GUI_TEXTURED = new RenderPipeline("gui_textured");
}
