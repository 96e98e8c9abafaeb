// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * The client's end of the connection to the integrated server: what it sends is handled at the
 * start of the server's next tick; the handle methods are the packets the server sent.
 */
public class ClientPacketListener {
	private final ClientAdvancements advancements = new ClientAdvancements();

	public ClientAdvancements getAdvancements() {
		return advancements;
	}

	private static void toServer(java.util.function.Consumer<ServerPlayer> packet) {
		Minecraft minecraft = Minecraft.getInstance();
		IntegratedServer server = minecraft.getSingleplayerServer();
		if (server == null || minecraft.player == null)
			return;
		java.util.UUID uuid = minecraft.player.getUUID();
		server.execute(() -> {
			ServerPlayer player = server.getPlayer(uuid);
			if (player != null)
				packet.accept(player);
		});
	}

	public void send(CustomPacketPayload payload) {
		byte[] data = PayloadRegistrar.encode(true, payload);
		Identifier id = payload.type().id();
		toServer(player -> PayloadRegistrar.handle(true, id, data, player));
	}

	public void sendContainerClose(int containerId) {
		toServer(player -> {
			if (player.containerMenu.containerId == containerId)
				player.doCloseContainer();
		});
	}

	public void handleCustomPayload(Identifier id, byte[] data) {
		PayloadRegistrar.handle(false, id, data, Minecraft.getInstance().player);
	}

	/** Builds the menu from the server's extra data and opens the screen registered for its type. */
	public void handleOpenScreen(MenuType<?> type, int containerId, Component title, byte[] extraData) {
		Minecraft minecraft = Minecraft.getInstance();
		AbstractContainerMenu menu = type.create(containerId, minecraft.player.getInventory(), new RegistryFriendlyByteBuf(extraData));
		MenuScreens.create(type, minecraft, menu, title);
	}

	public void handleContainerSetSlot(int containerId, int slot, ItemStack stack) {
		AbstractContainerMenu menu = Minecraft.getInstance().player.containerMenu;
		if (menu.containerId == containerId)
			menu.getSlot(slot).set(stack);
	}

	public void handleContainerClose(int containerId) {
		Minecraft.getInstance().player.clientSideCloseContainer();
	}

	/** Chat shows in the game's log. */
	public void handleSystemChat(Component message, boolean overlay) {
		System.out.println("[CHAT] " + message.getString());
	}
}
