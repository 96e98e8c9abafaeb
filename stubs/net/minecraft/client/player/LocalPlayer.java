// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.entity.player.Player;

/** The client's player, the same UUID as the server's. */
public class LocalPlayer extends Player {
	public final ClientPacketListener connection = new ClientPacketListener();
	private final Minecraft minecraft;
	private final StatsCounter stats = new StatsCounter();

	public LocalPlayer(Minecraft minecraft, ClientLevel level, User user) {
		super(level, user.getProfileId());
		this.minecraft = minecraft;
	}

	public StatsCounter getStats() {
		return stats;
	}

	/** Tells the server, then closes the menu and its screen here. */
	@Override
	public void closeContainer() {
		connection.sendContainerClose(containerMenu.containerId);
		clientSideCloseContainer();
	}

	public void clientSideCloseContainer() {
		super.closeContainer();
		minecraft.setScreen(null);
	}
}
