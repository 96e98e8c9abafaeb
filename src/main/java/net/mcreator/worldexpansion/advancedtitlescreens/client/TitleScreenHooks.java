/*
 * Replaces the vanilla title screen, and the plain pause screen when the active definition's pause
 * menu is enabled in REPLACE mode, with an AdvancedTitleScreen, and adjusts music selection. With
 * no player in a world, only the menu track is touched: it is silenced for NONE or swapped for a
 * custom Music for CUSTOM. In a world, a menu track that is still playing is marked to give way to
 * the in-world music. The custom Music is cached in shared static state and rebuilt only when the
 * configured sound changes.
 */
package net.mcreator.worldexpansion.advancedtitlescreens.client;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.Musics;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.event.SelectMusicEvent;

/**
 * Client events driving the runtime parts of the mod: screen replacement and
 * menu music. Everything here no-ops when no definition is active.
 */
@EventBusSubscriber(value = Dist.CLIENT)
public class TitleScreenHooks {
	@Nullable
	private static Music customMusic;

	@SubscribeEvent
	public static void onScreenOpening(ScreenEvent.Opening event) {
		// The exact-class check leaves TitleScreen subclasses unreplaced.
		if (event.getNewScreen() != null && event.getNewScreen().getClass() == TitleScreen.class) {
			TitleScreenDef def = TitleScreenDefinitions.active();
			if (def != null)
				event.setNewScreen(new AdvancedTitleScreen(def));
		} else if (event.getNewScreen() instanceof PauseScreen pause
				&& pause.getClass() == PauseScreen.class && pause.showsPauseMenu()) {
			// Subclassed pause screens are left alone.
			TitleScreenDef def = TitleScreenDefinitions.active();
			if (def != null && def.pauseMenu.enabled && "REPLACE".equals(def.pauseMenu.mode))
				event.setNewScreen(new AdvancedTitleScreen(def, "PAUSE"));
		}
	}

	@SubscribeEvent
	public static void onSelectMusic(SelectMusicEvent event) {
		TitleScreenDef def = TitleScreenDefinitions.active();
		if (def == null)
			return;
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.player == null) {
			if (event.getOriginalMusic() != Musics.MENU)
				return;
			// With musicInSubmenus off, every screen except an AdvancedTitleScreen keeps the
			// vanilla menu music.
			if (!def.musicInSubmenus && !(minecraft.screen instanceof AdvancedTitleScreen))
				return;
			if ("NONE".equals(def.musicMode)) {
				event.setMusic(null);
			} else if ("CUSTOM".equals(def.musicMode) && def.music != null) {
				event.setMusic(customMusic(def));
			}
		} else if (def.stopMusicInWorld && event.getMusic() != null
				&& isTitleMusic(def, event.getPlayingMusic())) {
			// Let the in-world music replace the still playing menu track at once.
			Music original = event.getMusic();
			event.setMusic(new Music(original.sound(), original.minDelay(), original.maxDelay(), true));
		}
	}

	private static Music customMusic(TitleScreenDef def) {
		// A new Music is built only when none is cached or the cached sound's location differs
		// from def.music, so repeated selections reuse one instance.
		if (customMusic == null || !customMusic.sound().value().location().equals(def.music)) {
			Holder<SoundEvent> sound = Holder.direct(SoundEvent.createVariableRangeEvent(def.music));
			// Delays are clamped so min is at least 0 and max at least that min: min 20 and max 10
			// give 20 and 20, and min -5 and max -10 give 0 and 0.
			customMusic = new Music(sound, Math.max(0, def.musicMinDelay),
					Math.max(Math.max(0, def.musicMinDelay), def.musicMaxDelay), true);
		}
		return customMusic;
	}

	/** True when the playing instance is the menu music. */
	private static boolean isTitleMusic(TitleScreenDef def, @Nullable SoundInstance playing) {
		if (playing == null)
			return false;
		Identifier location = playing.getIdentifier();
		// For CUSTOM with a sound set, only that sound counts as title music; otherwise the
		// vanilla menu music event is compared.
		if ("CUSTOM".equals(def.musicMode) && def.music != null)
			return def.music.equals(location);
		return SoundEvents.MUSIC_MENU.value().location().equals(location);
	}
}
