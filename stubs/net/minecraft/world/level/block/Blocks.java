// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/** Vanilla's blocks the mod names, each with its block item. */
public class Blocks {
	public static final Block AIR = BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace("air"), new Block());
	public static final Block STRUCTURE_VOID = register("structure_void");
	public static final Block COBBLESTONE = register("cobblestone");
	public static final Block SMOOTH_STONE = register("smooth_stone");
	public static final Block COAL_BLOCK = register("coal_block");
	public static final Block COBBLED_DEEPSLATE = register("cobbled_deepslate");
	public static final Block COPPER_BLOCK = register("copper_block");
	public static final Block IRON_BLOCK = register("iron_block");
	public static final Block RAW_COPPER_BLOCK = register("raw_copper_block");
	public static final Block RAW_IRON_BLOCK = register("raw_iron_block");
	public static final Block REDSTONE_BLOCK = register("redstone_block");

	private static Block register(String name) {
		Identifier id = Identifier.withDefaultNamespace(name);
		// Blocks here have no properties, hardness or sound, unlike vanilla, where each block is
		// built from its own settings.
		Block block = BuiltInRegistries.BLOCK.register(id, new Block());
		block.item = BuiltInRegistries.ITEM.register(id, new Item(block, 64));
		return block;
	}
}
