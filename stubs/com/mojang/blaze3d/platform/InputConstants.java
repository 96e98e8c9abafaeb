// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package com.mojang.blaze3d.platform;

import net.minecraft.client.input.KeyEvent;

public class InputConstants {
	public static Key getKey(KeyEvent event) {
		return new Key(event.key());
	}

	/** A keyboard key by its GLFW key code. */
	public record Key(int value) {
		public int getValue() {
			return value;
		}
	}
}
