// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ItemLike;

/** An item and a count; air or a count of 0 or less is empty. */
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
	/** NBT {id, count}; the empty stack is an empty compound. */
	public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() {
		@SuppressWarnings("unchecked")
		@Override
		public <T> DataResult<ItemStack> parse(DynamicOps<T> ops, T input) {
			if (!(input instanceof CompoundTag tag))
				return DataResult.error("Not a compound: " + input);
			if (tag.isEmpty())
				return DataResult.success(EMPTY);
			Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(tag.getStringOr("id", "air")));
			return item == null ? DataResult.error("Unknown item " + tag.getStringOr("id", "")) : DataResult.success(new ItemStack(item, tag.getIntOr("count", 1)));
		}

		@SuppressWarnings("unchecked")
		@Override
		public <T> DataResult<T> encode(ItemStack stack, DynamicOps<T> ops, T prefix) {
			CompoundTag tag = ((CompoundTag) prefix).copy();
			if (!stack.isEmpty()) {
				tag.putString("id", BuiltInRegistries.ITEM.getKey(stack.item).toString());
				tag.putInt("count", stack.count);
			}
			return DataResult.success((T) tag);
		}
	};

	private final Item item;
	private int count;

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item.asItem();
		this.count = count;
	}

	public boolean isEmpty() {
		return item == Items.AIR || count <= 0;
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void shrink(int amount) {
		count -= amount;
	}

	public void grow(int amount) {
		count += amount;
	}

	public int getMaxStackSize() {
		return item.getDefaultMaxStackSize();
	}

	public ItemStack copy() {
		return isEmpty() ? EMPTY : new ItemStack(item, count);
	}

	public Component getHoverName() {
		return Component.translatable(getItem().getDescriptionId());
	}
}
