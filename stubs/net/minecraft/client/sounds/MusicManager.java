// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.sounds;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.Music;
import net.minecraft.util.RandomSource;

/**
 * Plays the situational music the host picks each tick (after SelectMusicEvent), waiting the
 * track's delay (in ticks) between tracks.
 */
public class MusicManager {
	private final RandomSource random = RandomSource.create();
	@Nullable
	private SoundInstance currentMusic;
	private int nextSongDelay = 100;

	public void tick() {
		Minecraft minecraft = Minecraft.getInstance();
		Music music = minecraft.getSituationalMusic();
		if (currentMusic != null && !minecraft.getSoundManager().isActive(currentMusic))
			currentMusic = null;
		if (music == null) {
			stopPlaying();
			return;
		}
		if (currentMusic != null) {
			if (!music.sound().value().location().equals(currentMusic.getIdentifier()) && music.replaceCurrentMusic())
				stopPlaying();
			else
				return;
		}
		nextSongDelay = Math.min(nextSongDelay, music.minDelay() + (music.maxDelay() > music.minDelay() ? random.nextInt(music.maxDelay() - music.minDelay() + 1) : 0));
		if (nextSongDelay-- <= 0)
			startPlaying(music);
	}

	public void startPlaying(Music music) {
		currentMusic = SimpleSoundInstance.forMusic(music.sound().value());
		Minecraft.getInstance().getSoundManager().play(currentMusic);
		nextSongDelay = Integer.MAX_VALUE;
	}

	public void stopPlaying() {
		if (currentMusic != null) {
			Minecraft.getInstance().getSoundManager().stop(currentMusic);
			currentMusic = null;
		}
		nextSongDelay = Math.min(nextSongDelay, 100);
	}

	@Nullable
	public SoundInstance getCurrentMusic() {
		return currentMusic;
	}
}
