/*
 * Tests the title-screen music. Each test reloads the definitions, takes the active one, leaves
 * any world, stops the music and opens a new title screen. The test then changes that definition's
 * music fields in place and runs client ticks. After each batch of ticks it reads which track the
 * music manager is playing, so every change is seen on the following ticks.
 */
package net.mcreator.worldexpansion.advancedtitlescreens.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.Identifier;
import net.neoforged.fml.ModLoader;

/** The menu music the host's music manager plays, as SelectMusicEvent leaves it each tick. */
class MenuMusicTest {
	private static final String THEME = "world_expansion:theme";
	private final Minecraft mc = Minecraft.getInstance();
	private TitleScreenDef def;

	@BeforeEach
	void load() {
		ModLoader.loadMods();
		TitleScreenDefinitions.reload();
		def = TitleScreenDefinitions.active();
		if (mc.level != null)
			mc.disconnectFromWorld(null);
		mc.getMusicManager().stopPlaying();
		mc.setScreen(new TitleScreen());
	}

	/** Runs client ticks and gives the track then playing. */
	private String ticks(int n) {
		for (int i = 0; i < n; i++)
			mc.runTick();
		SoundInstance music = mc.getMusicManager().getCurrentMusic();
		// Gives null when nothing is playing.
		return music == null ? null : music.getIdentifier().toString();
	}

	/** The definition's own track, 5 ticks after the last one. */
	private void custom() {
		def.musicMode = "CUSTOM";
		def.music = Identifier.parse(THEME);
		// Equal minimum and maximum make the delay a fixed 5 ticks.
		def.musicMinDelay = 5;
		def.musicMaxDelay = 5;
	}

	@Test
	void menuMusicModes() {
		assertEquals("minecraft:music.menu", ticks(101), "VANILLA keeps the menu music");
		def.musicMode = "NONE";
		assertNull(ticks(1));
		custom();
		assertNull(ticks(5));
		// After five silent ticks, the theme starts on the sixth.
		assertEquals(THEME, ticks(1), "the track starts after its delay");
		Screen title = mc.screen;
		mc.setScreen(new OptionsScreen(title, mc.options, false));
		assertEquals(THEME, ticks(1), "submenus keep it by default");
		def.musicInSubmenus = false;
		assertNull(ticks(1), "the vanilla menu track takes over outside the title screen");
		mc.setScreen(title);
		// Back on the title screen, the 5-tick delay runs again before the theme returns.
		assertNull(ticks(5));
		assertEquals(THEME, ticks(1));
	}

	@Test
	void worldTrackReplacesTitleTrack() {
		custom();
		assertEquals(THEME, ticks(6));
		def.stopMusicInWorld = false;
		mc.enterWorld("w");
		// With stopMusicInWorld off, the title track keeps playing in the world.
		assertEquals(THEME, ticks(20), "the game music waits for the title track");
		mc.disconnectFromWorld(null);
		assertEquals(THEME, ticks(1));
		def.stopMusicInWorld = true;
		mc.enterWorld("w");
		assertNull(ticks(1), "stopped at once");
		// Once the title track is cut, the game's own music starts within the given ticks.
		assertEquals("minecraft:music.game", ticks(100));
	}
}
