// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** A plain vanilla screen that keeps the screen it was opened from. */
public class OptionsScreen extends Screen {
	public final Screen lastScreen;
	public final boolean inWorld;

	public OptionsScreen(Screen lastScreen, net.minecraft.client.Options options, boolean inWorld) {
		super(Component.translatable("options.title"));
		this.lastScreen = lastScreen;
		this.inWorld = inWorld;
	}

	@Override
	public void onClose() {
		minecraft.setScreen(lastScreen);
	}
}
