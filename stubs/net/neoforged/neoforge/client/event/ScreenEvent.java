// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.neoforged.neoforge.client.event;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ScreenEvent extends Event {
	private final Screen screen;

	protected ScreenEvent(Screen screen) {
		this.screen = screen;
	}

	public Screen getScreen() {
		return screen;
	}

	/** A screen is about to open; listeners may swap it. */
	public static class Opening extends ScreenEvent implements ICancellableEvent {
		private Screen newScreen;

		public Opening(Screen newScreen) {
			super(newScreen);
			this.newScreen = newScreen;
		}

		public Screen getNewScreen() {
			return newScreen;
		}

		public void setNewScreen(Screen newScreen) {
			this.newScreen = newScreen;
		}
	}

	public abstract static class Init extends ScreenEvent {
		private final Consumer<GuiEventListener> add;

		protected Init(Screen screen, Consumer<GuiEventListener> add) {
			super(screen);
			this.add = add;
		}

		/** Adds a widget to the screen, as the screen's own widgets are. */
		public void addListener(GuiEventListener listener) {
			add.accept(listener);
		}

		public static class Pre extends Init implements ICancellableEvent {
			public Pre(Screen screen, Consumer<GuiEventListener> add) {
				super(screen, add);
			}
		}

		public static class Post extends Init {
			public Post(Screen screen, Consumer<GuiEventListener> add) {
				super(screen, add);
			}
		}
	}

	public abstract static class Render extends ScreenEvent {
		private final GuiGraphicsExtractor guiGraphics;
		private final int mouseX;
		private final int mouseY;
		private final float partialTick;

		protected Render(Screen screen, GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
			super(screen);
			this.guiGraphics = guiGraphics;
			this.mouseX = mouseX;
			this.mouseY = mouseY;
			this.partialTick = partialTick;
		}

		public GuiGraphicsExtractor getGuiGraphics() {
			return guiGraphics;
		}

		public int getMouseX() {
			return mouseX;
		}

		public int getMouseY() {
			return mouseY;
		}

		public float getPartialTick() {
			return partialTick;
		}

		/** After the screen's background is drawn. */
		public static class Background extends Render {
			public Background(Screen screen, GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
				super(screen, g, mouseX, mouseY, partialTick);
			}
		}

		/** After the screen is drawn. */
		public static class Post extends Render {
			public Post(Screen screen, GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
				super(screen, g, mouseX, mouseY, partialTick);
			}
		}
	}

	public abstract static class MouseButtonPressed extends ScreenEvent {
		private final MouseButtonEvent info;

		protected MouseButtonPressed(Screen screen, MouseButtonEvent info) {
			super(screen);
			this.info = info;
		}

		public double getMouseX() {
			return info.x();
		}

		public double getMouseY() {
			return info.y();
		}

		public int getButton() {
			return info.button();
		}

		public static class Pre extends MouseButtonPressed implements ICancellableEvent {
			public Pre(Screen screen, MouseButtonEvent info) {
				super(screen, info);
			}
		}
	}

	public abstract static class KeyPressed extends ScreenEvent {
		private final KeyEvent key;

		protected KeyPressed(Screen screen, KeyEvent key) {
			super(screen);
			this.key = key;
		}

		public int getKeyCode() {
			return key.key();
		}

		public static class Pre extends KeyPressed implements ICancellableEvent {
			public Pre(Screen screen, KeyEvent key) {
				super(screen, key);
			}
		}
	}
}
