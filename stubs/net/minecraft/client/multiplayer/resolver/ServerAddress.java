// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.multiplayer.resolver;

public record ServerAddress(String host, int port) {
	public static ServerAddress parseString(String address) {
		String s = address.trim();
		int colon = s.lastIndexOf(':');
		// An address with two or more colons, such as a bracketed IPv6 host with a port, is kept
		// whole as the host on 25565, where vanilla splits it.
		if (colon > 0 && s.indexOf(':') == colon) {
			try {
				return new ServerAddress(s.substring(0, colon), Integer.parseInt(s.substring(colon + 1)));
			} catch (NumberFormatException ignored) {
				return new ServerAddress(s, 25565);
			}
		}
		return new ServerAddress(s, 25565);
	}

	public static boolean isValidAddress(String address) {
		String s = address.trim();
		if (s.isEmpty() || s.contains(" "))
			return false;
		int colon = s.lastIndexOf(':');
		if (colon >= 0) {
			try {
				int port = Integer.parseInt(s.substring(colon + 1));
				return colon > 0 && port > 0 && port <= 65535;
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return true;
	}
}
