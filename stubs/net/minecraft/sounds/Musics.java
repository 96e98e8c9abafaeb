// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.sounds;

public class Musics {
	public static final Music MENU = new Music(SoundEvents.MUSIC_MENU, 20, 600, true);
	public static final Music GAME = new Music(SoundEvents.MUSIC_GAME, 12000, 24000, false);
}
