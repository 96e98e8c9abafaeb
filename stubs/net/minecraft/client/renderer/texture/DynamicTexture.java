// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.renderer.texture;

import java.util.function.Supplier;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.textures.GpuTextureView;

/** A texture built at run time from a NativeImage. */
public class DynamicTexture extends AbstractTexture {
	private NativeImage pixels;

	public DynamicTexture(Supplier<String> label, NativeImage pixels) {
		this.pixels = pixels;
		this.view = new GpuTextureView(label.get());
	}

	public NativeImage getPixels() {
		return pixels;
	}

	public void setPixels(NativeImage pixels) {
		this.pixels = pixels;
	}

	/**
	 * Empty here; vanilla uploads the pixels to the GPU.
	 */
	public void upload() {
	}
}
