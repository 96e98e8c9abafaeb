// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.gui.screens;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.Component;

/** Shown while connecting to a server; keeps the address (no game connection is made). */
public class ConnectScreen extends Screen {
	public final Screen parent;
	public final ServerAddress address;
	public final ServerData data;

	private ConnectScreen(Screen parent, ServerAddress address, ServerData data) {
		super(Component.translatable("connect.connecting"));
		this.parent = parent;
		this.address = address;
		this.data = data;
	}

	public static void startConnecting(Screen parent, Minecraft minecraft, ServerAddress address, ServerData data, boolean quickPlay,
			@Nullable Object transferState) {
		minecraft.setScreen(new ConnectScreen(parent, address, data));
	}

	@Override
	public void onClose() {
		minecraft.setScreen(parent);
	}
}
