// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.util;

public class Mth {
	public static float clamp(float v, float min, float max) {
		return v < min ? min : Math.min(v, max);
	}

	public static float clampedMap(float v, float fromMin, float fromMax, float toMin, float toMax) {
		return clampedLerp((v - fromMin) / (fromMax - fromMin), toMin, toMax);
	}

	public static float clampedLerp(float t, float from, float to) {
		return t < 0 ? from : t > 1 ? to : from + t * (to - from);
	}

	public static float abs(float v) {
		return Math.abs(v);
	}

	public static float sin(float v) {
		// Exact Math.sin; the game reads a lookup table.
		return (float) Math.sin(v);
	}

	public static int ceil(float v) {
		return (int) Math.ceil(v);
	}
}
