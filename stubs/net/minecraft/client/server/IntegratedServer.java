// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.server;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.server.MinecraftServer;

/** The server inside the client for a singleplayer world. */
public class IntegratedServer extends MinecraftServer {
	private final String levelName;
	private boolean published;

	public IntegratedServer(Minecraft minecraft, String levelName) {
		this.levelName = levelName;
	}

	public void startServer() {
	}

	public void placeNewPlayer(User user) {
	}

	public void halt() {
	}

	public boolean isPublished() {
		return published;
	}

	public void publishServer() {
		published = true;
	}

	public String getLevelName() {
		return levelName;
	}
}
