// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.util;

public class ARGB {
	public static int alpha(int c) { return c >>> 24; }
	public static int red(int c) { return c >> 16 & 0xFF; }
	public static int green(int c) { return c >> 8 & 0xFF; }
	public static int blue(int c) { return c & 0xFF; }

	public static int color(int a, int r, int g, int b) {
		return (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF;
	}

	/** ARGB to the ABGR order (RGBA bytes in little-endian memory). */
	public static int toABGR(int argb) {
		return argb & 0xFF00FF00 | (argb & 0xFF) << 16 | argb >> 16 & 0xFF;
	}
}
