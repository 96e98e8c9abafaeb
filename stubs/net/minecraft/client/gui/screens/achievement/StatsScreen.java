// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.gui.screens.achievement;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** A plain vanilla screen that keeps the screen it was opened from. */
public class StatsScreen extends Screen {
	public final Screen lastScreen;
	public final net.minecraft.stats.StatsCounter stats;

	public StatsScreen(Screen lastScreen, net.minecraft.stats.StatsCounter stats) {
		super(Component.translatable("gui.stats"));
		this.lastScreen = lastScreen;
		this.stats = stats;
	}

	@Override
	public void onClose() {
		minecraft.setScreen(lastScreen);
	}
}
