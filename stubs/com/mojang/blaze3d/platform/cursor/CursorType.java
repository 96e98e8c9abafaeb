// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package com.mojang.blaze3d.platform.cursor;

public record CursorType(String name) {
	public static final CursorType DEFAULT = new CursorType("default");
}
