// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** A plain vanilla screen that keeps the screen it was opened from. */
public class AccessibilityOptionsScreen extends Screen {
	public final Screen lastScreen;

	public AccessibilityOptionsScreen(Screen lastScreen, net.minecraft.client.Options options) {
		super(Component.translatable("options.accessibility.title"));
		this.lastScreen = lastScreen;
	}

	@Override
	public void onClose() {
		minecraft.setScreen(lastScreen);
	}
}
