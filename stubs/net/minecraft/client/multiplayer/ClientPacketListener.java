// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.multiplayer;

/** The client's end of the connection to the (integrated) server. */
public class ClientPacketListener {
	private final ClientAdvancements advancements = new ClientAdvancements();

	public ClientAdvancements getAdvancements() {
		return advancements;
	}
}
