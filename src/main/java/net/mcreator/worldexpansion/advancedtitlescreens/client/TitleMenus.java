package net.mcreator.worldexpansion.advancedtitlescreens.client;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.util.Util;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.ModListScreen;

import org.lwjgl.glfw.GLFW;

/**
 * Wires the advanced title screen's theme into vanilla menus (pause, options, mod list).
 *
 * These menus are decorated rather than replaced: a backdrop is painted on the
 * background event, the theme's buttons are added as listeners, and the theme's
 * layered elements are split around the buttons in draw order - everything below
 * the first visible button or text is drawn with the backdrop, the rest on
 * Render.Post. Decorated screens support theme pages with ESC going back.
 */
@EventBusSubscriber(Dist.CLIENT)
public class TitleMenus {

	/** What the runner needs to drive a decorated menu. */
	public interface Host {
		String menu();
		String getCurrentPage();
		/** Switches to the given page. */
		void openPage(String pageId);
		void back();
		/** Invokes the config button with this id (no-op if absent). */
		void clickButton(String buttonId);
	}

	/**
	 * Weak keys so a closed vanilla screen and its decoration can be collected without explicit
	 * removal; lookups rely on Screen identity.
	 */
	private static final Map<Screen, Decorated> DECORATED = new WeakHashMap<>();

	/** The open advanced title screen or decorated menu, else null. */
	@Nullable
	public static Host host() {
		Screen screen = Minecraft.getInstance().screen;
		if (screen instanceof AdvancedTitleScreen title) return title;
		return screen == null ? null : DECORATED.get(screen);
	}

	/** Keeps a "return to menu" button from saying something we didn't intend. */
	static void adaptLabel(TitleButtonWidget widget, TitleScreenDef.ButtonDef b) {
		if ("DISCONNECT".equals(b.action) && "lang:menu.returnToMenu".equals(b.label)
				&& !Minecraft.getInstance().isLocalServer())
			widget.labelOverride = "lang:menu.disconnect"; // a client only ever disconnects
	}


	/** The theme menu a vanilla {@code screen} maps to, or null if it isn't one we decorate. */
	@Nullable
	private static String menuOf(Screen screen) {
		// Exact class match, so subclasses of these menus are never decorated. A pause screen that
		// hides its menu maps to nothing.
		if (screen.getClass() == PauseScreen.class)
			return ((PauseScreen) screen).showsPauseMenu() ? "PAUSE" : null;
		if (screen.getClass() == OptionsScreen.class)
			return "OPTIONS";
		if (screen.getClass() == ModListScreen.class)
			return "MODS";
		return null;
	}

	@Nullable
	private static Decorated decorated(Screen screen) {
		// One Decorated per screen instance survives re-inits (resize), keeping page and history
		// across them.
		Decorated existing = DECORATED.get(screen);
		if (existing != null) return existing;
		String menu = menuOf(screen);
		if (menu == null) return null;
		TitleScreenDef def = TitleScreenDefinitions.active();
		if (def == null) return null;
		TitleScreenDef.MenuDef settings = def.menu(menu);
		if (settings == null || !settings.enabled) return null;
		// A PAUSE menu in REPLACE mode is never decorated here, even when enabled.
		if ("PAUSE".equals(menu) && "REPLACE".equals(settings.mode)) return null; // that menu takes a different path
		Decorated created = new Decorated(screen, menu, def);
		DECORATED.put(screen, created);
		return created;
	}

	@SubscribeEvent
	public static void onInit(ScreenEvent.Init.Post event) {
		Decorated d = decorated(event.getScreen());
		if (d == null) return;
		// Init runs again on resize and the old widgets were already dropped by the screen, so the
		// list is rebuilt from scratch.
		d.buttons.clear();
		// Entrance wave: each button starts one stagger step after the previous one.
		long start = Util.getMillis();
		int i = 0;
		for (TitleScreenDef.ButtonDef b : d.def.buttons) {
			if (!TitleScreenDef.onMenu(b.menu, d.menu)) continue;
			int x = TitleRender.resolveX(b.anchor, b.x, b.width, d.screen.get().width);
			int y = TitleRender.resolveY(b.anchor, b.y, b.height, d.screen.get().height);
			TitleButtonWidget widget = new TitleButtonWidget(b, x, y,
					() -> TitleLayer.runAction(d.screen.get(), d.def, b, d),
					start + (long) i * Math.max(0, d.def.buttonEntranceStaggerMs),
					d.def.buttonEntrance, d.def.buttonEntranceDurationMs);
			widget.active = TitleLayer.available(b.action);
			// Buttons are drawn by hand in draw order during Render.Post, so layered
			// elements above them in the theme stay above them on screen.
			widget.manualRender = true;
			adaptLabel(widget, b);
			d.buttons.add(widget);
			event.addListener(widget);
			// Only buttons on this menu advance the index, so the wave has no gaps for skipped
			// buttons.
			i++;
		}
		// Applies visibility, position and fade for the current page, which may not be the first
		// after a resize.
		d.syncButtons();
	}

	/**
	 * Backdrop plus the theme elements that sit below the first visible button or
	 * text, painted on the background event. The rest is drawn in {@link #onRender}.
	 */
	@SubscribeEvent
	public static void onBackground(ScreenEvent.Render.Background event) {
		Decorated d = DECORATED.get(event.getScreen());
		if (d == null) return;
		// Rebuilds the backdrop whenever the global API version moves past the one this decoration
		// last saw.
		if (d.apiVersion != TitleScreenApi.version) { // the API changed: re-apply the definition
			d.apiVersion = TitleScreenApi.version;
			d.backdrop.setDef(d.def);
		}
		d.syncButtons();
		Screen screen = d.screen.get();
		TitleScreenDef.MenuDef settings = d.def.menu(d.menu);
		if (settings != null)
			d.backdrop.renderMenu(event.getGuiGraphics(), settings, screen.width, screen.height, event.getMouseX(), event.getMouseY(), event.getPartialTick());
		// Hit areas are rebuilt each frame by the render calls that follow; clicks use the areas
		// from the latest frame.
		d.layer.clearHitAreas();
		// Elements fade in with the current page transition.
		float fade = d.pageFade();
		List<Object> order = TitleLayer.drawList(d.def);
		// Background and Post use the same splitIndex, so every item is drawn exactly once per
		// frame.
		for (int i = 0; i < splitIndex(d, order); i++)
			d.layer.renderItem(event.getGuiGraphics(), Minecraft.getInstance().font, order.get(i),
					d.menu, d.page, screen.width, screen.height, event.getMouseX(), event.getMouseY(), fade);
	}

	/**
	 * Index of the first visible button or text in the draw order. Everything before
	 * it is drawn with the backdrop; everything from it on is drawn on Render.Post.
	 */
	private static int splitIndex(Decorated d, List<Object> order) {
		for (int i = 0; i < order.size(); i++)
			if (order.get(i) instanceof TitleScreenDef.ButtonDef || order.get(i) instanceof TitleScreenDef.TextDef) {
				// A hidden button or text does not set the split, so items behind it stay with the
				// backdrop.
				if (TitleLayer.shows(order.get(i), d.menu, d.page)) return i;
			}
		// No visible button or text means everything is drawn on the background pass.
		return order.size();
	}

	@SubscribeEvent
	public static void onRender(ScreenEvent.Render.Post event) {
		Decorated d = DECORATED.get(event.getScreen());
		if (d == null) return;
		Screen screen = d.screen.get();
		List<Object> order = TitleLayer.drawList(d.def);
		// Buttons appear here only through their widgets; a ButtonDef without a matching widget
		// draws nothing.
		for (int i = splitIndex(d, order); i < order.size(); i++) {
			Object item = order.get(i);
			if (item instanceof TitleScreenDef.ButtonDef b) {
				// Matched by instance, not by id.
				for (TitleButtonWidget widget : d.buttons)
					if (widget.def() == b)
						widget.drawNow(event.getGuiGraphics(), event.getMouseX(), event.getMouseY(), event.getPartialTick());
			} else
				d.layer.renderItem(event.getGuiGraphics(), Minecraft.getInstance().font, item,
						d.menu, d.page, screen.width, screen.height, event.getMouseX(), event.getMouseY(), d.pageFade());
		}
	}

	@SubscribeEvent
	public static void onMouse(ScreenEvent.MouseButtonPressed.Pre event) {
		Decorated d = DECORATED.get(event.getScreen());
		// Only the left button is considered.
		if (d == null || event.getButton() != GLFW.GLFW_MOUSE_BUTTON_LEFT) return;
		// Vanilla widgets and the theme's own buttons are children too, so they keep their clicks
		// before layer elements see them.
		if (anyWidgetAt(d.screen.get(), event.getMouseX(), event.getMouseY())) return;
		if (d.layer.mouseClicked(d.screen.get(), d.def, event.getMouseX(), event.getMouseY()))
			event.setCanceled(true); // an element on this page took the click
	}

	@SubscribeEvent
	public static void onKey(ScreenEvent.KeyPressed.Pre event) {
		Decorated d = DECORATED.get(event.getScreen());
		if (d == null) return;
		if (event.getKeyCode() != GLFW.GLFW_KEY_ESCAPE) return;
		// With an empty history, ESC is left alone and closes the screen as vanilla does.
		if (d.history.isEmpty()) return;       // nothing to go back to -> close as vanilla
		d.back();
		event.setCanceled(true);
	}

	/** Polls server status while a decorated menu is open. */
	@SubscribeEvent
	public static void onTick(ClientTickEvent.Post event) {
		Screen screen = Minecraft.getInstance().screen;
		// Ticks only while the current screen is a decorated one, not for the advanced title
		// screen.
		if (screen != null && DECORATED.containsKey(screen))
			TitleServerStatus.tick();
	}

	/** True if any vanilla widget sits under the point - those keep their own clicks. */
	private static boolean anyWidgetAt(Screen screen, double x, double y) {
		for (GuiEventListener child : screen.children())
			if (child.isMouseOver(x, y)) return true;
		return false;
	}

	private static final class Decorated implements Host, TitleLayer.Pages {
		final WeakReference<Screen> screen; // the live vanilla screen, weakly: it is a DECORATED key
		final String menu;
		final TitleScreenDef def;
		final TitleBackdrop backdrop;
		final TitleLayer layer = new TitleLayer();
		final List<TitleButtonWidget> buttons = new ArrayList<>();
		final Deque<String> history = new ArrayDeque<>();
		String page;
		/** Page timeline start (ms), for the opacity tween; negative until a page is opened. */
		long pageOpenedAtMs = -1L;
		int apiVersion = TitleScreenApi.version;

		Decorated(Screen screen, String menu, TitleScreenDef def) {
			this.screen = new WeakReference<>(screen);
			this.menu = menu;
			this.def = def;
			this.backdrop = new TitleBackdrop(def);
			// Starts on the first listed page, or "main" when the theme lists none.
			this.page = def.pages.isEmpty() ? "main" : def.pages.get(0);
		}

		void syncButtons() {
			for (TitleButtonWidget widget : buttons) {
				TitleScreenDef.ButtonDef b = widget.def();
				// Runs every background frame as well, so positions follow screen size changes
				// without a re-init.
				widget.visible = !b.hidden && TitleScreenDef.onPage(b.page, page);
				widget.setPosition(TitleRender.resolveX(b.anchor, b.x, b.width, screen.get().width),
						TitleRender.resolveY(b.anchor, b.y, b.height, screen.get().height));
				// Buttons fade in with the page transition.
				widget.screenAlpha = pageFade();
			}
		}

		/** Progress of the current page's fade in, 0..1. Snaps to 1 when nothing tweens. */
		float pageFade() {
			if (pageOpenedAtMs < 0 || def.pageTransitionMs <= 0) return 1f;
			// Example: 150 ms after opening with a 300 ms transition gives 0.5; clamped to 0..1.
			return Math.min(1f, Math.max(0f, (float) (Util.getMillis() - pageOpenedAtMs) / def.pageTransitionMs));
		}

		@Override public String menu() { return menu; }
		@Override public String getCurrentPage() { return page; }
		@Override public void openPage(String pageId) { open(pageId); }
		@Override public void open(String pageId) {
			// Re-opening the current page or a blank id pushes no history, so back never returns
			// to the same page.
			if (pageId == null || pageId.isBlank() || pageId.trim().equals(page)) return;
			history.push(page);
			page = pageId.trim();
			pageOpenedAtMs = Util.getMillis();
			syncButtons();
		}
		@Override public void back() {
			if (history.isEmpty()) return;
			page = history.pop();
			pageOpenedAtMs = Util.getMillis();
			syncButtons();
		}
		@Override public void clickButton(String buttonId) {
			for (TitleScreenDef.ButtonDef b : def.buttons)
				if (buttonId.equalsIgnoreCase(b.id) && TitleScreenDef.onMenu(b.menu, menu))
					{ TitleLayer.runAction(screen.get(), def, b, this); return; }
		}
	}
}
