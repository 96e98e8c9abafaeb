// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> extends HolderGetter<T> {
	interface RegistryLookup<T> extends HolderLookup<T> {
	}

	/** The registries a world was loaded with. */
	interface Provider {
		<T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key);

		/** The format with these registries, for codecs whose data names their entries. */
		default <V> RegistryOps<V> createSerializationContext(DynamicOps<V> ops) {
			return new RegistryOps<>(ops, this);
		}
	}
}
