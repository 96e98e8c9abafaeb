// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;

/** The menu a player has open when no other is: the inventory and its 2x2 crafting grid. */
public class InventoryMenu extends AbstractContainerMenu {
	private final Container craftSlots = new SimpleContainer(4);

	public InventoryMenu() {
		// Adds no slots, unlike the real menu with its crafting, armour and inventory slots.
		super(null, 0);
	}

	public Container getCraftSlots() {
		return craftSlots;
	}
}
