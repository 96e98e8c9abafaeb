// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.core;

public enum Direction {
	DOWN, UP, NORTH, SOUTH, WEST, EAST;

	/** 0 down, 1 up, 2 north, 3 south, 4 west, 5 east; other values wrap. */
	public static Direction from3DDataValue(int value) {
		// Vanilla maps -1 to UP, not EAST.
		return values()[Math.floorMod(value, 6)];
	}

	public int get3DDataValue() {
		return ordinal();
	}
}
