// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.server.network;

/** Which network transport to use; the stand-in always uses plain sockets. */
public record EventLoopGroupHolder(boolean nativeTransport) {
	public static EventLoopGroupHolder remote(boolean nativeTransport) {
		return new EventLoopGroupHolder(nativeTransport);
	}
}
