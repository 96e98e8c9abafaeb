// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.gui.screens.advancements;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** A plain vanilla screen that keeps the screen it was opened from. */
public class AdvancementsScreen extends Screen {
	public final Screen lastScreen;
	public final net.minecraft.client.multiplayer.ClientAdvancements advancements;

	public AdvancementsScreen(net.minecraft.client.multiplayer.ClientAdvancements advancements, Screen lastScreen) {
		super(Component.translatable("gui.advancements"));
		this.lastScreen = lastScreen;
		this.advancements = advancements;
	}

	@Override
	public void onClose() {
		minecraft.setScreen(lastScreen);
	}
}
