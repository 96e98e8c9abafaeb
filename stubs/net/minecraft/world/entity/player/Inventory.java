// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/** A player's items: 36 main slots (0-8 the hotbar), then 4 armour slots and the offhand. */
public class Inventory extends SimpleContainer {
	public static final int INVENTORY_SIZE = 36;
	public final Player player;

	public Inventory(Player player) {
		super(INVENTORY_SIZE + 5);
		this.player = player;
	}

	/** Puts the stack into stacks of the same item, then into empty main slots; what does not fit stays in it. */
	public boolean add(ItemStack stack) {
		for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
			for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
				ItemStack here = getItem(i);
				// Stacks merge on the item alone here; the real inventory also requires equal
				// components.
				if (pass == 0 ? here.isEmpty() || here.getItem() != stack.getItem() : !here.isEmpty())
					continue;
				if (here.isEmpty())
					setItem(i, here = new ItemStack(stack.getItem(), 0));
				int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - here.getCount());
				here.grow(moved);
				stack.shrink(moved);
			}
		}
		return stack.isEmpty();
	}

	/**
	 * Removes up to maxCount matching items from this inventory and then the given container (the
	 * crafting grid), first slots first; maxCount 0 only counts, a negative one removes all.
	 * Returns how many were removed (or counted).
	 */
	public int clearOrCountMatchingItems(Predicate<ItemStack> predicate, int maxCount, Container craftSlots) {
		int found = 0;
		for (Container container : List.of(this, craftSlots)) {
			for (int i = 0; i < container.getContainerSize(); i++) {
				ItemStack stack = container.getItem(i);
				if (stack.isEmpty() || !predicate.test(stack))
					continue;
				int take = maxCount <= 0 ? stack.getCount() : Math.min(stack.getCount(), maxCount - found);
				found += take;
				if (maxCount != 0) {
					stack.shrink(take);
					if (stack.isEmpty())
						container.setItem(i, ItemStack.EMPTY);
				}
				if (maxCount > 0 && found >= maxCount)
					return found;
			}
		}
		return found;
	}
}
