// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.core;

public interface Holder<T> {
	static <T> Holder<T> direct(T value) {
		return new Direct<>(value);
	}

	T value();

	record Direct<T>(T value) implements Holder<T> {}
}
