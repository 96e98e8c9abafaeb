// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * The server inside the client for a singleplayer world, saved under
 * &lt;gameDir&gt;/saves/&lt;name&gt;: level.dat, playerdata/&lt;uuid&gt;.dat and data/&lt;name&gt;.dat.
 */
public class IntegratedServer extends MinecraftServer {
	private final String levelName;
	private final Path worldDir;
	private boolean published;

	public IntegratedServer(Minecraft minecraft, String levelName) {
		this.levelName = levelName;
		this.worldDir = minecraft.gameDirectory.toPath().resolve("saves").resolve(levelName);
	}

	public void startServer() {
		overworld = new ServerLevel(this, worldDir.resolve("data"));
		advancements = new ServerAdvancementManager();
	}

	/** The player joins: read from its player file when there is one, then PlayerLoggedInEvent. */
	public void placeNewPlayer(User user) {
		ServerPlayer player = new ServerPlayer(this, overworld, user.getProfileId());
		Path file = playerFile(player);
		try {
			if (Files.isRegularFile(file))
				player.load(NbtIo.readCompressed(file));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		overworld.players().add(player);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	private Path playerFile(ServerPlayer player) {
		return worldDir.resolve("playerdata").resolve(player.getUUID() + ".dat");
	}

	/** Saves the world and its players, then stops. */
	public void halt() {
		try {
			// Writes only LevelName to level.dat; vanilla also writes the rest of the world data
			// and its chunks.
			CompoundTag data = new CompoundTag();
			data.putString("LevelName", levelName);
			CompoundTag level = new CompoundTag();
			level.put("Data", data);
			NbtIo.writeCompressed(level, worldDir.resolve("level.dat"));
			for (ServerPlayer player : overworld.players())
				NbtIo.writeCompressed(player.saveWithoutId(new CompoundTag()), playerFile(player));
			overworld.getDataStorage().saveAndJoin();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		overworld.players().clear();
	}

	public boolean isPublished() {
		return published;
	}

	/**
	 * Only sets the flag; vanilla opens the world on a LAN port.
	 */
	public void publishServer() {
		published = true;
	}
}
