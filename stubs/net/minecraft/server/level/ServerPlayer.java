// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;

/** The server's player; it keeps the system messages it was sent. */
public class ServerPlayer extends Player {
	public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
	private final PlayerAdvancements advancements = new PlayerAdvancements();
	private final List<Component> systemMessages = new ArrayList<>();
	private int containerCounter;

	public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid) {
		super(level, uuid);
	}

	@Override
	public ServerLevel level() {
		return (ServerLevel) super.level();
	}

	public PlayerAdvancements getAdvancements() {
		return advancements;
	}

	public void sendSystemMessage(Component message, boolean overlay) {
		systemMessages.add(message);
		connection.sendSystemMessage(message, overlay);
	}

	public List<Component> getSystemMessages() {
		return systemMessages;
	}

	/**
	 * Closes the open menu, makes the provider's menu, then has the client build its copy from
	 * the extra data and open the screen registered for the menu's type.
	 */
	@Override
	public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
		if (containerMenu != inventoryMenu)
			closeContainer();
		containerCounter = containerCounter % 100 + 1;
		// A null menu fails here; the game returns an empty OptionalInt instead.
		AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
		RegistryFriendlyByteBuf extraData = new RegistryFriendlyByteBuf();
		extraDataWriter.accept(extraData);
		connection.sendOpenScreen(menu.getType(), menu.containerId, provider.getDisplayName(), extraData.readableBytes());
		containerMenu = menu;
		menu.setSynchronizer((slot, stack) -> connection.sendContainerSetSlot(menu.containerId, slot, stack));
		menu.broadcastChanges();
		NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, menu));
		return OptionalInt.of(menu.containerId);
	}

	@Override
	public void closeContainer() {
		connection.sendContainerClose(containerMenu.containerId);
		doCloseContainer();
	}

	public void doCloseContainer() {
		// Only resets the menu; the game also calls removed() and posts
		// PlayerContainerEvent.Close.
		containerMenu = inventoryMenu;
	}
}
