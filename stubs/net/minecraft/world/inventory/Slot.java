// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** One container slot shown in a menu at x, y (relative to the screen's panel). */
public class Slot {
	public final Container container;
	private final int slot;
	public final int x, y;
	/** Its place in the menu's slot list. */
	public int index;

	public Slot(Container container, int slot, int x, int y) {
		this.container = container;
		this.slot = slot;
		this.x = x;
		this.y = y;
	}

	public ItemStack getItem() {
		return container.getItem(slot);
	}

	public boolean hasItem() {
		return !getItem().isEmpty();
	}

	public void set(ItemStack stack) {
		// Does not call setChanged, unlike the real slot.
		container.setItem(slot, stack);
	}
}
