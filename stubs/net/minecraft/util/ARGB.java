// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.util;

public class ARGB {

	/** ARGB to the ABGR order (RGBA bytes in little-endian memory). */
	public static int toABGR(int argb) {
		return argb & 0xFF00FF00 | (argb & 0xFF) << 16 | argb >> 16 & 0xFF;
	}
}
