// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.renderer.state.gui;

import javax.annotation.Nullable;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;

public interface GuiElementRenderState {
	void buildVertices(VertexConsumer consumer);

	RenderPipeline pipeline();

	TextureSetup textureSetup();

	@Nullable
	ScreenRectangle scissorArea();

	@Nullable
	ScreenRectangle bounds();
}
