// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Entries by id, in registration order; an id or a value is taken once. */
public class Registry<T> implements HolderLookup.RegistryLookup<T> {
	private final ResourceKey<Registry<T>> key;
	private final Map<Identifier, T> byId = new LinkedHashMap<>();
	private final Map<T, Identifier> byValue = new IdentityHashMap<>();

	public Registry(ResourceKey<Registry<T>> key) {
		this.key = key;
	}

	public ResourceKey<Registry<T>> key() {
		return key;
	}

	public <V extends T> V register(Identifier id, V value) {
		if (byId.containsKey(id) || byValue.containsKey(value))
			throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
		byId.put(id, value);
		byValue.put(value, id);
		return value;
	}

	@Nullable
	public T getValue(Identifier id) {
		// Unknown ids give null, even for blocks and items, where vanilla gives air.
		return byId.get(id);
	}

	@Nullable
	public Identifier getKey(T value) {
		return byValue.get(value);
	}

	@Override
	public Optional<T> get(Identifier id) {
		return Optional.ofNullable(byId.get(id));
	}
}
