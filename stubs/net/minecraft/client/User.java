// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** The signed-in player: a name and the offline UUID made from it. */
public class User {
	private final String name;
	private final UUID uuid;

	public User(String name) {
		this.name = name;
		// Derived from the name here; Minecraft's User is given its UUID.
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	public UUID getProfileId() {
		return uuid;
	}
}
