// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class AbstractButton extends AbstractWidget {
	protected static final WidgetSprites SPRITES = new WidgetSprites(Identifier.withDefaultNamespace("widget/button"),
			Identifier.withDefaultNamespace("widget/button_disabled"), Identifier.withDefaultNamespace("widget/button_highlighted"),
			Identifier.withDefaultNamespace("widget/button_disabled"));

	public AbstractButton(int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
	}

	public abstract void onPress(InputWithModifiers input);

	@Override
	public void onClick(MouseButtonEvent event, boolean doubleClick) {
		onPress(event);
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		if (!active || !visible || !isFocused() || (event.key() != 257 && event.key() != 32 && event.key() != 335))
			return false;
		onPress(event);
		return true;
	}

	@Override
	protected void extractContents(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		int color = ((int) (alpha * 255) & 0xFF) << 24 | 0xFFFFFF;
		g.blitSprite(RenderPipelines.GUI_TEXTURED, SPRITES.get(active, isHoveredOrFocused()), getX(), getY(), width, height, color);
		// The label is centred and never clipped here; the game scrolls a label wider than the
		// button.
		g.text(net.minecraft.client.Minecraft.getInstance().font, getMessage(),
				getX() + (width - net.minecraft.client.Minecraft.getInstance().font.width(getMessage())) / 2,
				getY() + (height - 8) / 2, active ? color : color & 0xFF000000 | 0xA0A0A0);
	}
}
