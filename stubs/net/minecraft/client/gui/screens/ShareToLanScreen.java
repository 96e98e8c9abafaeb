// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

/** A plain vanilla screen that keeps the screen it was opened from. */
public class ShareToLanScreen extends Screen {
	public final Screen lastScreen;

	public ShareToLanScreen(Screen lastScreen) {
		super(Component.translatable("lanServer.title"));
		this.lastScreen = lastScreen;
	}

	@Override
	public void onClose() {
		minecraft.setScreen(lastScreen);
	}
}
