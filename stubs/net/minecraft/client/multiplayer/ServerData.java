// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.multiplayer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

/** One server entry and what its status answer said. */
public class ServerData {
	public enum Type {
		LAN, REALM, OTHER
	}

	public record Players(int max, int online) {}

	public String name;
	public String ip;
	public final Type type;
	public Component motd = Component.empty();
	public Component status = Component.empty();
	public long ping;
	@Nullable
	public Players players;
	@Nullable
	private byte[] iconBytes;

	public ServerData(String name, String ip, Type type) {
		this.name = name;
		this.ip = ip;
		this.type = type;
	}

	@Nullable
	public byte[] getIconBytes() {
		return iconBytes;
	}

	public void setIconBytes(@Nullable byte[] iconBytes) {
		this.iconBytes = iconBytes;
	}
}
