// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.entity.player.Player;

/** The client's player. */
public class LocalPlayer extends Player {
	public final ClientPacketListener connection = new ClientPacketListener();
	private final StatsCounter stats = new StatsCounter();

	public LocalPlayer(Minecraft minecraft, ClientLevel level, User user) {
		super(level);
	}

	public StatsCounter getStats() {
		return stats;
	}
}
