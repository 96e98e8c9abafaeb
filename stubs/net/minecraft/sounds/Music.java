// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

/** A music track with the delay range (in ticks) before it starts, and whether it may cut the playing one. */
public record Music(Holder<SoundEvent> sound, int minDelay, int maxDelay, boolean replaceCurrentMusic) {}
