// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.network.chat;

import javax.annotation.Nullable;

public record Style(@Nullable FontDescription font) {
	public static final Style EMPTY = new Style(null);

	public Style withFont(FontDescription font) {
		return new Style(font);
	}
}
