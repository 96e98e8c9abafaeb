// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Every character is 6 pixels wide (formatting codes, § and the letter after it, take none); a line is 9 high. */
public class Font {
	public static final int CHAR_WIDTH = 6;
	public final int lineHeight = 9;

	public int width(String text) {
		if (text == null)
			return 0;
		String shown = text.replaceAll("§.", "");
		// Every character counts 6 here; Minecraft's glyph widths vary.
		return shown.codePointCount(0, shown.length()) * CHAR_WIDTH;
	}

	public int width(Component text) {
		return width(text.getString());
	}
}
