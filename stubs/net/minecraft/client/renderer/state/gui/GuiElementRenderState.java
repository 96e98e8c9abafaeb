// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.renderer.state.gui;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.gui.render.TextureSetup;

public interface GuiElementRenderState {
	void buildVertices(VertexConsumer consumer);

	TextureSetup textureSetup();
}
