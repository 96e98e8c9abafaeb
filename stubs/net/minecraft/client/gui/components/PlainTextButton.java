// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/** A button drawn as its text only. */
public class PlainTextButton extends Button {
	private final Font font;

	public PlainTextButton(int x, int y, int width, int height, Component message, OnPress onPress, Font font) {
		super(x, y, width, height, message, onPress);
		this.font = font;
	}

	@Override
	protected void extractContents(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
		g.text(font, getMessage(), getX(), getY(), a << 24 | 0xFFFFFF);
		if (isHoveredOrFocused())
			g.fill(getX(), getY() + height, getX() + font.width(getMessage()), getY() + height + 1, a << 24 | 0xFFFFFF);
	}
}
