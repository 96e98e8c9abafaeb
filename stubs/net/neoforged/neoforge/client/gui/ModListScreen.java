// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** A plain vanilla screen that keeps the screen it was opened from. */
public class ModListScreen extends Screen {
	public final Screen lastScreen;

	/**
	 * Shows no mod list, unlike NeoForge's screen.
	 */
	public ModListScreen(Screen lastScreen) {
		super(Component.translatable("fml.menu.mods.title"));
		this.lastScreen = lastScreen;
	}

	@Override
	public void onClose() {
		minecraft.setScreen(lastScreen);
	}
}
