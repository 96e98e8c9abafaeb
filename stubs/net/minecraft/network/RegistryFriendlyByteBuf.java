// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.network;

/** A buffer whose contents may refer to registry entries. */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
	public RegistryFriendlyByteBuf() {
	}

	public RegistryFriendlyByteBuf(byte[] data) {
		super(data);
	}
}
