// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
	@Nullable
	private final Block block;
	private final int maxStackSize;

	public Item(@Nullable Block block, int maxStackSize) {
		this.block = block;
		this.maxStackSize = maxStackSize;
	}

	@Override
	public Item asItem() {
		return this;
	}

	public int getDefaultMaxStackSize() {
		return maxStackSize;
	}

	/** item.minecraft.coal, or block.minecraft.cobblestone for a block's item. */
	public String getDescriptionId() {
		Identifier id = BuiltInRegistries.ITEM.getKey(this);
		return (block != null ? "block." : "item.") + id.getNamespace() + "." + id.getPath().replace('/', '.');
	}
}
