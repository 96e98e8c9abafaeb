// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** An item without a count. */
public record ItemResource(Item item) {
	public static final ItemResource EMPTY = new ItemResource(Items.AIR);

	public static ItemResource of(ItemStack stack) {
		// Keeps only the item and drops the stack's components, unlike NeoForge.
		return stack.isEmpty() ? EMPTY : new ItemResource(stack.getItem());
	}

	public ItemStack toStack(int count) {
		return count <= 0 || item == Items.AIR ? ItemStack.EMPTY : new ItemStack(item, count);
	}
}
