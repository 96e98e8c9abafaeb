// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public abstract class Level implements LevelAccessor {
	/** A sound played in this level, kept for the host to read. */
	public record PlayedSound(SoundEvent sound) {}

	private final boolean clientSide;
	public final List<PlayedSound> playedSounds = new ArrayList<>();

	protected Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public boolean isClientSide() {
		return clientSide;
	}

	public HolderLookup.Provider registryAccess() {
		return BuiltInRegistries.PROVIDER;
	}

	/** Server side: a sound at a block for the players near it (but the one given). */
	public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		// Only records the sound; the real level sends it to players nearby.
		playedSounds.add(new PlayedSound(sound));
	}

	/** Client side: a sound only this client hears. */
	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		playedSounds.add(new PlayedSound(sound));
	}
}
