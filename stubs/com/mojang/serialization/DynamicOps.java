// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package com.mojang.serialization;

/** A data format a {@link Codec} reads and writes (here only NBT). */
public interface DynamicOps<T> {
}
