// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;

/** Asks before a link is opened; keeps the URL. */
public class ConfirmLinkScreen extends Screen {
	public final String url;
	public final Screen lastScreen;

	public ConfirmLinkScreen(String url, Screen lastScreen) {
		super(Component.translatable("chat.link.confirmTrusted"));
		this.url = url;
		this.lastScreen = lastScreen;
	}

	public static void confirmLinkNow(Screen lastScreen, String url) {
		lastScreen.minecraft.setScreen(new ConfirmLinkScreen(url, lastScreen));
	}

	/** The player's answer: yes opens the link; either way the last screen comes back. */
	public void answer(boolean open) {
		if (open)
			Util.getPlatform().openUri(url);
		minecraft.setScreen(lastScreen);
	}

	@Override
	public void onClose() {
		minecraft.setScreen(lastScreen);
	}
}
