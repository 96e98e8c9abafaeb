// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** A plain vanilla screen that keeps the screen it was opened from. */
public class JoinMultiplayerScreen extends Screen {
	public final Screen lastScreen;

	public JoinMultiplayerScreen(Screen lastScreen) {
		super(Component.translatable("multiplayer.title"));
		this.lastScreen = lastScreen;
	}

	@Override
	public void onClose() {
		minecraft.setScreen(lastScreen);
	}
}
