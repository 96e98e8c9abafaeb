// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.textures.GpuTextureView;

public abstract class AbstractTexture implements AutoCloseable {
	protected GpuTextureView view = new GpuTextureView("unbound");

	public GpuTextureView getTextureView() {
		return view;
	}

	public Object getSampler() {
		return "linear";
	}

	/**
	 * Frees nothing, unlike vanilla.
	 */
	@Override
	public void close() {
	}
}
