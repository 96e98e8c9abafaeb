// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public abstract class Screen implements GuiEventListener {
	protected final Component title;
	public int width;
	public int height;
	protected Minecraft minecraft;
	protected Font font;
	private final List<GuiEventListener> children = new ArrayList<>();
	private final List<Renderable> renderables = new ArrayList<>();
	@Nullable
	private GuiEventListener focused;
	private boolean dragging;

	protected Screen(Component title) {
		this.title = title;
	}

	/** Host side: lays the screen out for the GUI size and builds its widgets. */
	public final void init(int width, int height) {
		this.minecraft = Minecraft.getInstance();
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		rebuildWidgets();
	}

	protected void init() {
	}

	protected void rebuildWidgets() {
		clearWidgets();
		this.focused = null;
		if (NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Pre(this, this::addEventWidget)).isCanceled())
			return;
		init();
		NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, this::addEventWidget));
	}

	private void addEventWidget(GuiEventListener listener) {
		if (listener instanceof Renderable renderable)
			renderables.add(renderable);
		children.add(listener);
	}

	protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
		renderables.add(widget);
		children.add(widget);
		return widget;
	}

	protected void clearWidgets() {
		children.clear();
		renderables.clear();
	}

	public List<? extends GuiEventListener> children() {
		return children;
	}

	public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		if (minecraft.level == null)
			minecraft.gameRenderer.getPanorama().extractRenderState(g, width, height, true);
		else
			g.fillGradient(0, 0, width, height, 0xC0101010, 0xD0101010);
	}

	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		for (Renderable renderable : new ArrayList<>(renderables))
			renderable.extractRenderState(g, mouseX, mouseY, partialTick);
	}

	public void tick() {
	}

	public void added() {
	}

	public void removed() {
	}

	public boolean isPauseScreen() {
		return true;
	}

	public boolean shouldCloseOnEsc() {
		return true;
	}

	public void onClose() {
		minecraft.setScreen(null);
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		// Only Escape and the focused child get the key in this stub; vanilla's Screen also moves
		// focus with Tab and the arrow keys, which this stub does not do.
		if (event.key() == 256 && shouldCloseOnEsc()) {
			onClose();
			return true;
		}
		return focused != null && focused.keyPressed(event);
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		for (GuiEventListener child : new ArrayList<>(children)) {
			if (child.mouseClicked(event, doubleClick)) {
				setFocused(child);
				if (event.button() == 0)
					dragging = true;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean mouseReleased(MouseButtonEvent event) {
		dragging = false;
		return focused != null && focused.mouseReleased(event);
	}

	@Override
	public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
		return focused != null && dragging && event.button() == 0 && focused.mouseDragged(event, dx, dy);
	}

	@Override
	public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
		// Each child under the cursor is tried in turn until one takes the scroll. Vanilla offers
		// the scroll only to the first child under the cursor.
		for (GuiEventListener child : children)
			if (child.isMouseOver(x, y) && child.mouseScrolled(x, y, scrollX, scrollY))
				return true;
		return false;
	}

	public void setFocused(@Nullable GuiEventListener listener) {
		if (focused != null)
			focused.setFocused(false);
		focused = listener;
		if (listener != null)
			listener.setFocused(true);
	}
}
