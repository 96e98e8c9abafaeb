// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.network.chat;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;

public record Style(@Nullable FontDescription font, @Nullable ChatFormatting color) {
	public static final Style EMPTY = new Style(null, null);

	public Style withFont(FontDescription font) {
		return new Style(font, color);
	}

	public Style applyFormat(ChatFormatting formatting) {
		return new Style(font, formatting.isColor() ? formatting : color);
	}
}
