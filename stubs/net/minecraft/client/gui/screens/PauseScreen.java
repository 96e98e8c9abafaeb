// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

/** The in-game menu Escape opens. */
public class PauseScreen extends Screen {
	private final boolean showPauseMenu;

	public PauseScreen(boolean showPauseMenu) {
		super(Component.translatable(showPauseMenu ? "menu.game" : "menu.paused"));
		this.showPauseMenu = showPauseMenu;
	}

	public boolean showsPauseMenu() {
		return showPauseMenu;
	}
}
