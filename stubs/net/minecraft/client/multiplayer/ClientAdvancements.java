// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.multiplayer;

/** The advancement progress the server sent to this client. */
public class ClientAdvancements {
}
