// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

/**
 * Being a record, instances with equal fields compare equal, unlike the host's class, which
 * compares by identity.
 */
public record SimpleSoundInstance(Identifier getIdentifier, SoundSource getSource, float getVolume, float getPitch)
		implements SoundInstance {
	public static SimpleSoundInstance forUI(Holder<SoundEvent> sound, float pitch) {
		return forUI(sound.value(), pitch);
	}

	public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) {
		return forUI(sound, pitch, 0.25F);
	}

	public static SimpleSoundInstance forUI(SoundEvent sound, float pitch, float volume) {
		return new SimpleSoundInstance(sound.location(), SoundSource.UI, volume, pitch);
	}

	public static SimpleSoundInstance forMusic(SoundEvent sound) {
		return new SimpleSoundInstance(sound.location(), SoundSource.MUSIC, 1f, 1f);
	}
}
