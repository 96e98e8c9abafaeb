// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** A vanilla screen that keeps the screen it was opened from; its Done button goes back there. */
public class OptionsScreen extends Screen {
	public final Screen lastScreen;
	public final boolean inWorld;

	public OptionsScreen(Screen lastScreen, net.minecraft.client.Options options, boolean inWorld) {
		super(Component.translatable("options.title"));
		this.lastScreen = lastScreen;
		this.inWorld = inWorld;
	}

	@Override
	protected void init() {
		// Only Done here; vanilla also adds the option buttons.
		addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose()).bounds(width / 2 - 100, height - 27, 200, 20).build());
	}

	@Override
	public void onClose() {
		minecraft.setScreen(lastScreen);
	}
}
