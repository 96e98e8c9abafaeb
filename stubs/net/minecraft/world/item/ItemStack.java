// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.world.level.ItemLike;

/** An item and a count; air or a count of 0 or less is empty. */
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
	/**
	 * NBT {id, count, components}; the empty stack is an empty compound. The data components name
	 * entries of the world's registries (enchantments and the like), so they are read and written
	 * only through {@link RegistryOps}; the stand-in keeps them as they are.
	 */
	public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() {
		@SuppressWarnings("unchecked")
		@Override
		public <T> DataResult<ItemStack> parse(DynamicOps<T> ops, T input) {
			if (!(input instanceof CompoundTag tag))
				return DataResult.error("Not a compound: " + input);
			if (tag.isEmpty())
				return DataResult.success(EMPTY);
			CompoundTag components = tag.getCompoundOrEmpty("components");
			if (!components.isEmpty() && !(ops instanceof RegistryOps))
				return DataResult.error("Can't access registry for components " + components.keySet());
			Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(tag.getStringOr("id", "air")));
			return item == null ? DataResult.error("Unknown item " + tag.getStringOr("id", "")) : DataResult.success(new ItemStack(item, tag.getIntOr("count", 1), components.copy()));
		}

		@SuppressWarnings("unchecked")
		@Override
		public <T> DataResult<T> encode(ItemStack stack, DynamicOps<T> ops, T prefix) {
			if (!stack.components.isEmpty() && !(ops instanceof RegistryOps))
				return DataResult.error("Can't access registry for components " + stack.components.keySet());
			CompoundTag tag = ((CompoundTag) prefix).copy();
			if (!stack.isEmpty()) {
				tag.putString("id", BuiltInRegistries.ITEM.getKey(stack.item).toString());
				tag.putInt("count", stack.count);
				if (!stack.components.isEmpty())
					tag.put("components", stack.components.copy());
			}
			return DataResult.success((T) tag);
		}
	};

	private final Item item;
	private int count;
	private final CompoundTag components;

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this(item.asItem(), count, new CompoundTag());
	}

	private ItemStack(Item item, int count, CompoundTag components) {
		this.item = item;
		this.count = count;
		this.components = components;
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

	public void shrink(int amount) {
		count -= amount;
	}

	public void grow(int amount) {
		count += amount;
	}

	public int getMaxStackSize() {
		// Reads the item's default; the real stack reads its own max stack size component.
		return item.getDefaultMaxStackSize();
	}

	public ItemStack copy() {
		return isEmpty() ? EMPTY : new ItemStack(item, count, components.copy());
	}

	public Component getHoverName() {
		// Ignores any custom name in the components, which the real stack shows instead.
		return Component.translatable(getItem().getDescriptionId());
	}
}
