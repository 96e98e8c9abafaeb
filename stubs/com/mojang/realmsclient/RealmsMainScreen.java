// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package com.mojang.realmsclient;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** A plain vanilla screen that keeps the screen it was opened from. */
public class RealmsMainScreen extends Screen {
	public final Screen lastScreen;

	public RealmsMainScreen(Screen lastScreen) {
		super(Component.translatable("menu.online"));
		this.lastScreen = lastScreen;
	}

	@Override
	public void onClose() {
		minecraft.setScreen(lastScreen);
	}
}
