// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.neoforged.neoforge.client.event;

import javax.annotation.Nullable;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.Music;
import net.neoforged.bus.api.Event;

/** The host picks the situational music; listeners may change or silence it. */
public class SelectMusicEvent extends Event {
	@Nullable
	private final Music originalMusic;
	@Nullable
	private Music music;
	@Nullable
	private final SoundInstance playingMusic;

	public SelectMusicEvent(@Nullable Music music, @Nullable SoundInstance playingMusic) {
		this.originalMusic = music;
		this.music = music;
		this.playingMusic = playingMusic;
	}

	@Nullable
	public Music getOriginalMusic() {
		return originalMusic;
	}

	@Nullable
	public Music getMusic() {
		return music;
	}

	@Nullable
	public SoundInstance getPlayingMusic() {
		return playingMusic;
	}

	public void setMusic(@Nullable Music music) {
		this.music = music;
	}
}
