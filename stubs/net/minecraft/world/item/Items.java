// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** Vanilla's items the mod names (block items are made with their block in Blocks). */
public class Items {
	public static final Item AIR = register("air");
	public static final Item CLOCK = register("clock");
	public static final Item COAL = register("coal");
	public static final Item COPPER_INGOT = register("copper_ingot");
	public static final Item COPPER_NUGGET = register("copper_nugget");
	public static final Item COPPER_PICKAXE = register("copper_pickaxe", 1);
	public static final Item DIAMOND = register("diamond");
	public static final Item EMERALD = register("emerald");
	public static final Item GOLDEN_APPLE = register("golden_apple");
	public static final Item GOLDEN_HOE = register("golden_hoe", 1);
	public static final Item IRON_AXE = register("iron_axe", 1);
	public static final Item IRON_HOE = register("iron_hoe", 1);
	public static final Item IRON_INGOT = register("iron_ingot");
	public static final Item IRON_NUGGET = register("iron_nugget");
	public static final Item IRON_PICKAXE = register("iron_pickaxe", 1);
	public static final Item IRON_SWORD = register("iron_sword", 1);
	public static final Item RAW_COPPER = register("raw_copper");
	public static final Item RAW_GOLD = register("raw_gold");
	public static final Item RAW_IRON = register("raw_iron");
	public static final Item REDSTONE = register("redstone");

	private static Item register(String name) {
		return register(name, 64);
	}

	private static Item register(String name, int maxStackSize) {
		// Items here carry only an id and a stack size, unlike vanilla items, which also have
		// properties such as durability.
		return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(name), new Item(null, maxStackSize));
	}
}
