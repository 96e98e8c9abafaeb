// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.EntityCapability;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;

public abstract class Player extends Entity {
	private final Inventory inventory = new Inventory(this);
	public final InventoryMenu inventoryMenu = new InventoryMenu();
	/** The open menu; the inventory menu when none is open. */
	public AbstractContainerMenu containerMenu = inventoryMenu;

	protected Player(Level level, UUID uuid) {
		super(level, uuid);
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** Opens a menu; only the server does (see ServerPlayer). */
	public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
		return OptionalInt.empty();
	}

	public void closeContainer() {
		containerMenu = inventoryMenu;
	}

	/** The item capability is the whole inventory, read live. */
	@SuppressWarnings("unchecked")
	@Nullable
	@Override
	public <T, C> T getCapability(EntityCapability<T, C> capability, @Nullable C context) {
		if (capability != Capabilities.Item.ENTITY)
			return super.getCapability(capability, context);
		return (T) new ResourceHandler<ItemResource>() {
			public int size() {
				return inventory.getContainerSize();
			}

			public ItemResource getResource(int index) {
				return ItemResource.of(inventory.getItem(index));
			}

			public long getAmountAsLong(int index) {
				return inventory.getItem(index).getCount();
			}
		};
	}
}
