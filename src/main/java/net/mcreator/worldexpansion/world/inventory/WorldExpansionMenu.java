/*
 * Base for the mod's container menus. Its constructor records the opening player, that player's
 * level and a block position read from the opening buffer. Subclasses then register extra slots in
 * a keyed map, which getSlots hands out through the menu-accessor interface.
 */
package net.mcreator.worldexpansion.world.inventory;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.worldexpansion.init.WorldExpansionModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.Level;

/** The mod's menus: the player, its world and the block position the menu was opened at. */
public abstract class WorldExpansionMenu extends AbstractContainerMenu implements WorldExpansionModMenus.MenuAccessor {
	public final Level world;
	public final Player entity;
	public final int x, y, z;
	/**
	 * Each subclass picks its own keys, and StatsMenuMenu uses 1 to 4. The map stays empty for
	 * menus that add no slots.
	 */
	protected final Map<Integer, Slot> customSlots = new HashMap<>();

	protected WorldExpansionMenu(MenuType<?> type, int id, Inventory inv, RegistryFriendlyByteBuf extraData) {
		super(type, id);
		this.entity = inv.player;
		this.world = inv.player.level();
		// Buffer reads are sequential, so the sender must write a block position first; a subclass
		// can only read whatever follows it.
		BlockPos pos = extraData.readBlockPos();
		this.x = pos.getX();
		this.y = pos.getY();
		this.z = pos.getZ();
	}

	@Override
	public Map<Integer, Slot> getSlots() {
		return customSlots;
	}
}
