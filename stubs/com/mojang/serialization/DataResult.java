// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package com.mojang.serialization;

import java.util.Optional;

/** A codec's result or its error. */
public record DataResult<R>(Optional<R> result, String error) {
	public static <R> DataResult<R> success(R value) {
		return new DataResult<>(Optional.of(value), null);
	}

	public static <R> DataResult<R> error(String message) {
		return new DataResult<>(Optional.empty(), message);
	}
}
