// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.gui.render;

import javax.annotation.Nullable;

import com.mojang.blaze3d.textures.GpuTextureView;

public record TextureSetup(@Nullable GpuTextureView texture) {
	public static TextureSetup singleTexture(GpuTextureView view, Object sampler) {
		return new TextureSetup(view);
	}

	public static TextureSetup noTexture() {
		return new TextureSetup(null);
	}
}
