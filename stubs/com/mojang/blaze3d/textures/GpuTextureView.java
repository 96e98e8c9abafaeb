// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package com.mojang.blaze3d.textures;

/** The view a texture is sampled through; names the texture it belongs to. */
public record GpuTextureView(String label) {}
