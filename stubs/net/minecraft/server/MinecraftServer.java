// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.server;

/** The game server. */
public abstract class MinecraftServer {
	public void tickServer() {
	}
}
