// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.textures.GpuTextureView;

import net.minecraft.resources.Identifier;

/** Keeps the textures registered with it; an unknown id is loaded as a file texture under that id. */
public class TextureManager {
	public final Map<Identifier, AbstractTexture> textures = new HashMap<>();

	public void register(Identifier id, AbstractTexture texture) {
		AbstractTexture old = textures.put(id, texture);
		if (old != null && old != texture)
			old.close();
		texture.view = new GpuTextureView(id.toString());
	}

	public void release(Identifier id) {
		AbstractTexture old = textures.remove(id);
		if (old != null)
			old.close();
	}

	public AbstractTexture getTexture(Identifier id) {
		return textures.computeIfAbsent(id, key -> {
			// Loads no file; vanilla reads the image from resources.
			AbstractTexture file = new AbstractTexture() {};
			file.view = new GpuTextureView(key.toString());
			return file;
		});
	}
}
