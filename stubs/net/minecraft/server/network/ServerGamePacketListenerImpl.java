// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** The server's end of a player's connection: what it sends reaches the client's next task run. */
public class ServerGamePacketListenerImpl {
	/**
	 * No network is involved, unlike a real connection: the handler runs on the same process's
	 * client at its next task run, and the packet is dropped if that client has no player.
	 */
	private static void toClient(java.util.function.Consumer<ClientPacketListener> packet) {
		Minecraft minecraft = Minecraft.getInstance();
		minecraft.execute(() -> {
			if (minecraft.player != null)
				packet.accept(minecraft.player.connection);
		});
	}

	public void send(CustomPacketPayload payload) {
		byte[] data = PayloadRegistrar.encode(false, payload);
		Identifier id = payload.type().id();
		toClient(client -> client.handleCustomPayload(id, data));
	}

	public void sendOpenScreen(MenuType<?> type, int containerId, Component title, byte[] extraData) {
		toClient(client -> client.handleOpenScreen(type, containerId, title, extraData));
	}

	public void sendContainerSetSlot(int containerId, int slot, ItemStack stack) {
		toClient(client -> client.handleContainerSetSlot(containerId, slot, stack.copy()));
	}

	public void sendContainerClose(int containerId) {
		toClient(client -> client.handleContainerClose(containerId));
	}

	public void sendSystemMessage(Component message, boolean overlay) {
		toClient(client -> client.handleSystemChat(message, overlay));
	}
}
