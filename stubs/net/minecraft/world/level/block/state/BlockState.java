// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

/** A block's state; the stand-in's blocks have no properties, so each has one. */
public final class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}
}
