// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.nbt;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class NbtUtils {
	/** {Name: "namespace:block"}; an unknown block reads as air. */
	public static BlockState readBlockState(HolderGetter<Block> blocks, CompoundTag tag) {
		// Ignores Properties, giving the default state; vanilla applies them.
		return blocks.get(Identifier.parse(tag.getStringOr("Name", "air"))).orElse(Blocks.AIR).defaultBlockState();
	}

	public static CompoundTag writeBlockState(BlockState state) {
		CompoundTag tag = new CompoundTag();
		tag.putString("Name", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
		return tag;
	}
}
