// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

/** Keeps every sound it is asked to play, and which are still playing. */
public class SoundManager {
	public final List<SoundInstance> played = new ArrayList<>();
	public final List<SoundInstance> playing = new ArrayList<>();

	/**
	 * Plays no audio, and a sound stays active until stop().
	 */
	public void play(SoundInstance sound) {
		played.add(sound);
		playing.add(sound);
	}

	public void stop(SoundInstance sound) {
		playing.remove(sound);
	}

	public boolean isActive(SoundInstance sound) {
		return playing.contains(sound);
	}
}
