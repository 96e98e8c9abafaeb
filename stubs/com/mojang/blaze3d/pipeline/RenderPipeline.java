// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {}
