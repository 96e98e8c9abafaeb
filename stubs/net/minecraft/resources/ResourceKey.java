// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.resources;

import net.minecraft.core.Registry;

/** The key of an entry in a registry; here only registries' own keys are used. */
public record ResourceKey<T>(Identifier location) {
	public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier location) {
		return new ResourceKey<>(location);
	}
}
