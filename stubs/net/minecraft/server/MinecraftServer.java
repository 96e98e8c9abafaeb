// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** The game server: one world, its players, the packets they sent, its advancements. */
public abstract class MinecraftServer {
	private final Deque<Runnable> tasks = new ArrayDeque<>();
	protected ServerLevel overworld;
	protected ServerAdvancementManager advancements;

	/** Runs the task (a received packet) at the start of the next tick. */
	public void execute(Runnable task) {
		tasks.add(task);
	}

	public void tickServer() {
		for (Runnable task; (task = tasks.poll()) != null;)
			task.run();
		if (overworld == null)
			return;
		// Posts only the Post tick events; NeoForge also posts the Pre ones.
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(overworld));
		for (ServerPlayer player : new ArrayList<>(overworld.players()))
			NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
	}

	public ServerAdvancementManager getAdvancements() {
		return advancements;
	}

	@Nullable
	public ServerPlayer getPlayer(UUID uuid) {
		for (ServerPlayer player : overworld.players())
			if (player.getUUID().equals(uuid))
				return player;
		return null;
	}
}
