// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.neoforged.neoforge.transfer;

/** Indexed storage of resources of type T, each index with an amount. */
public interface ResourceHandler<T> {
	int size();

	T getResource(int index);

	long getAmountAsLong(int index);
}
