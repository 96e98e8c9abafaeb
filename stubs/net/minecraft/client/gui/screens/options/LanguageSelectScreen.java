// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** A plain vanilla screen that keeps the screen it was opened from. */
public class LanguageSelectScreen extends Screen {
	public final Screen lastScreen;

	public LanguageSelectScreen(Screen lastScreen, net.minecraft.client.Options options, net.minecraft.client.resources.language.LanguageManager languageManager) {
		super(Component.translatable("options.language.title"));
		this.lastScreen = lastScreen;
	}

	@Override
	public void onClose() {
		minecraft.setScreen(lastScreen);
	}
}
