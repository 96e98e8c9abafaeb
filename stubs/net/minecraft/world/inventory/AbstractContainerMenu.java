// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;

/**
 * A menu: slots over containers. On the server {@link #broadcastChanges} sends the slots that
 * changed since the last call to the client's copy of the menu.
 */
public abstract class AbstractContainerMenu {
	@Nullable
	private final MenuType<?> menuType;
	public final int containerId;
	public final List<Slot> slots = new ArrayList<>();
	private final List<ItemStack> remoteSlots = new ArrayList<>();
	@Nullable
	private BiConsumer<Integer, ItemStack> synchronizer;

	protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() {
		if (menuType == null)
			throw new UnsupportedOperationException("Unable to construct this menu by type");
		return menuType;
	}

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		remoteSlots.add(ItemStack.EMPTY);
		return slot;
	}

	public Slot getSlot(int index) {
		return slots.get(index);
	}

	/** Server side: where changed slots go (the player's connection). */
	public void setSynchronizer(BiConsumer<Integer, ItemStack> synchronizer) {
		this.synchronizer = synchronizer;
	}

	public void broadcastChanges() {
		for (Slot slot : slots) {
			ItemStack now = slot.getItem();
			ItemStack sent = remoteSlots.get(slot.index);
			// Only item and count are compared; the real menu also resends a stack whose
			// components changed.
			if (now.getItem() != sent.getItem() || now.getCount() != sent.getCount()) {
				remoteSlots.set(slot.index, now.copy());
				if (synchronizer != null)
					synchronizer.accept(slot.index, now.copy());
			}
		}
	}
}
