// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.Identifier;

/** Looks entries up by id. */
public interface HolderGetter<T> {
	Optional<T> get(Identifier id);
}
