/*
 * Resolves and draws the authored title-menu elements for one layout, and turns clicks on them
 * into actions. A screen gets an ordered list from drawList, calls clearHitAreas before each
 * render pass, then calls renderItem for every element. Text links, image links and server widgets
 * record where they were drawn, so hoversLink and mouseClicked test the cursor against the latest
 * pass. Particle effects are cached per widget object and rebuilt when their settings string
 * changes. Buttons go through available and runAction, which run an optional procedure and then
 * open vanilla screens, links, pages, servers or worlds.
 */
package net.mcreator.worldexpansion.advancedtitlescreens.client;

import com.mojang.realmsclient.RealmsMainScreen;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.CreditsAndAttributionScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.ShareToLanScreen;
import net.minecraft.client.gui.screens.achievement.StatsScreen;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.multiplayer.SafetyScreen;
import net.minecraft.client.gui.screens.options.AccessibilityOptionsScreen;
import net.minecraft.client.gui.screens.options.LanguageSelectScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Util;
import net.neoforged.neoforge.client.gui.ModListScreen;

import org.slf4j.LoggerFactory;

/**
 * Everything that lives on the custom menu canvas: images, text labels
 * (including link text), widgets and particle effects, resolved against
 * the current layout size, menu and page.
 *
 * <p>Layers own their hit-testing state (rendered link bounds, server
 * rows) so they follow the layout that actually drew them.</p>
 */
public class TitleLayer {
	/** Screen callbacks for page switching that {@link #runAction} needs. */
	public interface Pages {
		/**
		 * Called by runAction for the PAGE action with the button's trimmed action value, which is
		 * an empty string when the button has none.
		 */
		void open(String page);
		void back();
	}

	/** A clickable region recorded at render time. */
	private record Link(int x, int y, int w, int h, String url) {
		/**
		 * Bounds are half-open: a link at x 10 with width 20 covers columns 10 through 29, and
		 * column 30 misses.
		 */
		boolean contains(double mx, double my) {
			return mx >= x && mx < x + w && my >= y && my < y + h;
		}
	}

	/** Where a server widget was drawn, kept for click hit-testing. */
	private record ServerArea(TitleScreenDef.WidgetDef widget, int x, int y) {}

	/**
	 * Filled by renderImage and renderText during a pass and emptied by clearHitAreas; without
	 * that clearing, rectangles from earlier frames would stay clickable and the list would grow
	 * every frame.
	 */
	private final List<Link> links = new ArrayList<>();
	private final List<ServerArea> serverAreas = new ArrayList<>();
	/**
	 * Keyed by object identity rather than equals, so two widgets with equal settings each get
	 * their own particle system.
	 */
	private final Map<TitleScreenDef.WidgetDef, TitleParticles> effects = new IdentityHashMap<>();
	/**
	 * Holds the settings string that was used to build the matching entry in effects, compared on
	 * every render.
	 */
	private final Map<TitleScreenDef.WidgetDef, String> effectKeys = new IdentityHashMap<>();

	/** Clears recorded link/server hit areas before a screen render pass.*/
	public void clearHitAreas() {
		links.clear();
		serverAreas.clear();
	}

	/**
	 * All drawable elements of one layout: widgets, images, buttons and
	 * texts interleave by their order value, so an image behind text
	 * draws behind it. Stable sort keeps list order ties.
	 */
	public static List<Object> drawList(TitleScreenDef def) {
		// Groups are appended as widgets, images, buttons, then texts, so at equal order a text
		// draws after, and on top of, an image.
		List<Object> all = new ArrayList<>(def.widgets.size() + def.images.size() + def.buttons.size() + def.texts.size());
		all.addAll(def.widgets);
		all.addAll(def.images);
		all.addAll(def.buttons);
		all.addAll(def.texts);
		all.sort(Comparator.comparingInt(TitleLayer::orderOf));
		return all;
	}

	/**
	 * Items of any other type sort as order 0; drawList only passes the four definition kinds.
	 */
	private static int orderOf(Object item) {
		return switch (item) {
			case TitleScreenDef.WidgetDef w -> w.order;
			case TitleScreenDef.ImageDef i -> i.order;
			case TitleScreenDef.ButtonDef b -> b.order;
			case TitleScreenDef.TextDef t -> t.order;
			default -> 0;
		};
	}

	/** Whether a drawable item is visible on this menu and page. */
	public static boolean shows(Object item, String menu, String page) {
		return switch (item) {
			// Each kind is checked the same way: the hidden flag first, then the menu and page
			// filters from TitleScreenDef. Unknown types never show.
			case TitleScreenDef.WidgetDef w -> !w.hidden && TitleScreenDef.onMenu(w.menu, menu) && TitleScreenDef.onPage(w.page, page);
			case TitleScreenDef.ImageDef i -> !i.hidden && TitleScreenDef.onMenu(i.menu, menu) && TitleScreenDef.onPage(i.page, page);
			case TitleScreenDef.ButtonDef b -> !b.hidden && TitleScreenDef.onMenu(b.menu, menu) && TitleScreenDef.onPage(b.page, page);
			case TitleScreenDef.TextDef t -> !t.hidden && TitleScreenDef.onMenu(t.menu, menu) && TitleScreenDef.onPage(t.page, page);
			default -> false;
		};
	}

	/** Draws one element if it is visible; link bounds record as side effect. */
	public void renderItem(GuiGraphicsExtractor g, Font font, Object item, String menu, String page,
			int layoutW, int layoutH, int mouseX, int mouseY, float fade) {
		if (!shows(item, menu, page))
			return;
		switch (item) {
			// EFFECT widgets take the particle path; this guarded case must stay above the plain
			// WidgetDef case, which would otherwise dominate it.
			case TitleScreenDef.WidgetDef w when "EFFECT".equals(w.kind) ->
				this.renderEffect(g, w, layoutW, layoutH, fade);
			case TitleScreenDef.WidgetDef w -> this.renderWidget(g, w, layoutW, layoutH, mouseX, mouseY, fade);
			case TitleScreenDef.ImageDef image -> this.renderImage(g, image, layoutW, layoutH, fade);
			case TitleScreenDef.TextDef text -> this.renderText(g, font, text, layoutW, layoutH, mouseX, mouseY, fade);
			// ButtonDef items pass shows but land in this empty branch, so this method draws
			// nothing for them.
			default -> {
			}
		}
	}

	private void renderWidget(GuiGraphicsExtractor g, TitleScreenDef.WidgetDef w, int layoutW, int layoutH,
			int mouseX, int mouseY, float fade) {
		// Sizes come from the stretch setting; when the stretched width differs from the authored
		// one, for example 100 becoming a layout width of 320, x is pinned to 0. A width left
		// unchanged keeps its anchored position.
		int ww = TitleScreenDef.stretchedW(w.stretch, w.width, layoutW);
		int wh = TitleScreenDef.stretchedH(w.stretch, w.height, layoutH);
		// Stretching overrides anchoring on its own axis.
		int wx = ww != w.width ? 0 : TitleRender.resolveX(w.anchor, w.x, w.width, layoutW);
		int wy = wh != w.height ? 0 : TitleRender.resolveY(w.anchor, w.y, w.height, layoutH);

		// The push and pop confine the rotation to this widget, so later items draw unrotated.
		g.pose().pushMatrix();
		rotateAround(g, w.rotation, wx + ww / 2f, wy + wh / 2f);
		TitleWidgets.render(g, w, wx, wy, ww, wh, mouseX, mouseY, fade, Util.getMillis());
		g.pose().popMatrix();

		// Only SERVERS widgets store their top-left corner, which serverRowAt later maps to a row
		// index for hover and click tests.
		if ("SERVERS".equals(w.kind))
			this.serverAreas.add(new ServerArea(w, wx, wy));
	}

	private void renderEffect(GuiGraphicsExtractor g, TitleScreenDef.WidgetDef w, int layoutW, int layoutH, float fade) {
		// Geometry matches renderWidget, so an effect fills the same box a plain widget with these
		// settings would.
		int ww = TitleScreenDef.stretchedW(w.stretch, w.width, layoutW);
		int wh = TitleScreenDef.stretchedH(w.stretch, w.height, layoutH);
		int wx = ww != w.width ? 0 : TitleRender.resolveX(w.anchor, w.x, w.width, layoutW);
		int wy = wh != w.height ? 0 : TitleRender.resolveY(w.anchor, w.y, w.height, layoutH);

		// Rebuild the particle system whenever its settings change.
		String key = w.effectType + "|" + w.color + "|" + w.effectCount + "|" + w.effectSpeed + "|" + w.effectSize + "|" + w.texture;
		// Changing any of the six keyed fields, such as the count from 50 to 60, rebuilds the
		// system. Position, stretch, rotation and opacity are not in the key, so changing them
		// reuses the existing one.
		TitleParticles particles = this.effects.get(w);
		if (particles == null || !key.equals(this.effectKeys.get(w))) {
			particles = new TitleParticles(w.effectType, w.color, w.effectCount, w.effectSpeed, w.effectSize, w.texture);
			this.effects.put(w, particles);
			this.effectKeys.put(w, key);
		}

		g.pose().pushMatrix();
		// After the translate, particles draw in local coordinates from 0 to ww and 0 to wh, and
		// the rotation pivots on the local centre.
		g.pose().translate(wx, wy);
		rotateAround(g, w.rotation, ww / 2f, wh / 2f);
		// Opacity is a percentage: a fade of 1 and an opacity of 50 give an alpha of 0.5.
		particles.render(g, ww, wh, fade * w.opacity / 100f, Util.getMillis());
		g.pose().popMatrix();
	}

	// --- Hit testing ---------------------------------------------------------

	/** Whether any link or server row is under the cursor. */
	public boolean hoversLink(double mouseX, double mouseY) {
		// Links are checked before server rows; any single hit is enough to report a hover.
		for (Link link : this.links)
			if (link.contains(mouseX, mouseY))
				return true;
		// A negative row from serverRowAt means the cursor is outside every row of that widget.
		for (ServerArea area : this.serverAreas)
			if (TitleWidgets.serverRowAt(area.widget(), area.x(), area.y(), mouseX, mouseY) >= 0)
				return true;
		return false;
	}

	/** Rotates the pose around a point; does nothing for zero degrees. */
	public static void rotateAround(GuiGraphicsExtractor g, double degrees, float cx, float cy) {
		// The pivot is moved to the origin, rotated there in radians, then moved back, so the
		// element turns around (cx, cy) and not the screen corner.
		if (degrees == 0)
			return;
		g.pose().translate(cx, cy);
		g.pose().rotate((float) Math.toRadians(degrees));
		g.pose().translate(-cx, -cy);
	}

	// --- Images ----------------------------------------------------------------

	private void renderImage(GuiGraphicsExtractor g, TitleScreenDef.ImageDef image, int layoutW, int layoutH, float fade) {
		// With no texture the image is neither drawn nor recorded as a link.
		if (image.texture == null)
			return;
		int iw = TitleScreenDef.stretchedW(image.stretch, image.width, layoutW);
		int ih = TitleScreenDef.stretchedH(image.stretch, image.height, layoutH);
		// Unlike widgets, the position resets to 0 only when the stretched size fills the whole
		// layout and differs from the authored size: width 100 stretched to a layout of 320 gives
		// x 0. Anchoring here uses the stretched size.
		int x = iw == layoutW && iw != image.width ? 0 : TitleRender.resolveX(image.anchor, image.x, iw, layoutW);
		int y = ih == layoutH && ih != image.height ? 0 : TitleRender.resolveY(image.anchor, image.y, ih, layoutH);

		g.pose().pushMatrix();
		rotateAround(g, image.rotation, x + iw / 2f, y + ih / 2f);
		// The value returned by applyMotion is multiplied into the alpha below, so the animation
		// can also fade the image.
		float motion = TitleRender.applyMotion(g.pose(), image.animation, image.animationSpeed, x + iw / 2f, y + ih / 2f);
		TitleRender.blitTinted(g, image.texture, x, y, iw, ih, image.tint, fade * motion * image.opacity / 100f);
		g.pose().popMatrix();

		// The recorded rectangle is the box computed above, before rotation and motion are
		// applied.
		if (image.url != null && !image.url.isBlank())
			this.links.add(new Link(x, y, iw, ih, image.url.trim()));
	}

	// --- Text ----------------------------------------------------------------

	private void renderText(GuiGraphicsExtractor g, Font font, TitleScreenDef.TextDef text, int layoutW, int layoutH,
			int mouseX, int mouseY, float fade) {
		Identifier fontId = TitleScreenDef.rl(text.font);
		// Zero or negative scales are raised to 0.1 so the label keeps a visible size.
		float scale = (float) Math.max(0.1, text.scale);
		// Placeholders are resolved before measuring, so the width matches the text that is
		// actually drawn.
		String value = TitlePlaceholders.resolve(text.text);

		// A label measuring 50 pixels at scale 1.5 gets a width of 75.
		int w = Math.round(TitleRender.textWidth(font, value, fontId) * scale);
		// The font's line height is scaled; at scale 2 a label is 18 pixels tall.
		int h = Math.round(font.lineHeight * scale);
		int x = TitleRender.resolveX(text.anchor, text.x, w, layoutW);
		int y = TitleRender.resolveY(text.anchor, text.y, h, layoutH);
		boolean isLink = text.url != null && !text.url.isBlank();
		// The hover test uses the same half-open bounds as Link.contains, with this frame's
		// position.
		boolean hovered = isLink && mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;

		g.pose().pushMatrix();
		rotateAround(g, text.rotation, x + w / 2f, y + h / 2f);
		float motion = TitleRender.applyMotion(g.pose(), text.animation, text.animationSpeed, x + w / 2f, y + h / 2f);
		float alpha = fade * motion * text.opacity / 100f;
		int color = hovered ? text.hoverColor : text.color;
		TitleRender.drawText(g, font, value, fontId, x, y, color, alpha, scale, text.shadow);
		// The underline is a one-pixel strip on the label's bottom row in the hover colour; it is
		// skipped once alpha drops below 0.02.
		if (hovered && alpha >= 0.02f)
			g.fill(x, y + h - 1, x + w, y + h, TitleRender.argb(color, alpha));
		g.pose().popMatrix();

		if (isLink)
			this.links.add(new Link(x, y, w, h, text.url.trim()));
	}

	// --- Input -----------------------------------------------------------------

	/**
	 * Handles a press on a link or server row; returns whether consumed.
	 */
	public boolean mouseClicked(Screen screen, TitleScreenDef def, double mouseX, double mouseY) {
		// Links are recorded in draw order, so when two overlap, the one drawn first wins the
		// click.
		Minecraft minecraft = Minecraft.getInstance();
		for (Link link : this.links) {
			if (link.contains(mouseX, mouseY)) {
				clickSound();
				openLink(screen, def, link.url());
				return true;
			}
		}
		for (ServerArea area : this.serverAreas) {
			int row = TitleWidgets.serverRowAt(area.widget(), area.x(), area.y(), mouseX, mouseY);
			// Server rows connect only when multiplayer is allowed and no world is loaded;
			// otherwise the click falls through to the next area.
			if (row >= 0 && minecraft.allowsMultiplayer() && minecraft.level == null) {
				// The row index comes from serverRowAt for this same widget and is used directly
				// as an index into its server list.
				TitleScreenDef.ServerDef server = area.widget().servers.get(row);
				// An invalid address consumes nothing, so the loop keeps checking other server
				// widgets and may return false.
				if (ServerAddress.isValidAddress(server.address)) {
					clickSound();
					ConnectScreen.startConnecting(screen, minecraft,
							ServerAddress.parseString(server.address),
							new ServerData(server.name, server.address,
									ServerData.Type.OTHER), false, null);
					return true;
				}
			}
		}
		return false;
	}

	private static void clickSound() {
		Minecraft.getInstance().getSoundManager().play(
				SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
	}

	/** Opens a link with the optional confirmation prompt. */
	public static void openLink(Screen screen, TitleScreenDef def, String url) {
		// Null or blank URLs are ignored, and the URL is trimmed before either path.
		if (url == null || url.isBlank())
			return;
		// confirmLinks chooses between the vanilla confirmation prompt and opening the URI
		// straight away.
		if (def.confirmLinks)
			ConfirmLinkScreen.confirmLinkNow(screen, url.trim());
		else
			Util.getPlatform().openUri(url.trim());
	}

	// --- Buttons -----------------------------------------------------------------

	/**
	 * Whether an authored button's action works in the current context:
	 * singleplayer actions are unavailable while in a world, actions that
	 * need a loaded level only work when one exists, and server-dependent
	 * actions need multiplayer allowed.
	 */
	public static boolean available(String action) {
		Minecraft minecraft = Minecraft.getInstance();
		boolean inWorld = minecraft.level != null;
		// A null action is treated as NONE, which reaches the default and counts as available.
		return switch (action == null ? "NONE" : action) {
			case "SINGLEPLAYER", "LOAD_WORLD" -> !inWorld;
			case "MULTIPLAYER", "REALMS", "JOIN_SERVER" -> !inWorld && minecraft.allowsMultiplayer();
			case "RESUME", "DISCONNECT" -> inWorld;
			case "ADVANCEMENTS", "STATISTICS" -> minecraft.player != null;
			// LAN sharing needs a running integrated server that is not yet published.
			case "SHARE_TO_LAN" -> minecraft.hasSingleplayerServer()
					&& minecraft.getSingleplayerServer() != null
					&& !minecraft.getSingleplayerServer().isPublished();
			default -> true;
		};
	}

	/**
	 * Runs an authored button's procedure, then its action if the action
	 * is available in the current context.
	 */
	public static void runAction(Screen screen, TitleScreenDef def, TitleScreenDef.ButtonDef b, Pages pages) {
		// The procedure runs before the availability check, so it runs even when the action is
		// blocked; any Throwable is logged and the action still proceeds.
		if (b.procedure != null) {
			try {
				b.procedure.run();
			} catch (Throwable t) {
				LoggerFactory.getLogger("AdvancedTitleScreens")
						.error("Menu button procedure failed", t);
			}
		}
		if (!available(b.action))
			return;
		Minecraft minecraft = Minecraft.getInstance();
		// Null becomes an empty string, and surrounding spaces are dropped before page names,
		// URLs, addresses and world folders are used.
		String value = b.actionValue == null ? "" : b.actionValue.trim();
		switch (b.action == null ? "NONE" : b.action) {
			case "SINGLEPLAYER" -> minecraft.setScreen(new SelectWorldScreen(screen));
			// When the player has chosen to skip the multiplayer warning, the server list opens
			// directly; otherwise the safety screen comes first.
			case "MULTIPLAYER" -> minecraft.setScreen(minecraft.options.skipMultiplayerWarning
					? new JoinMultiplayerScreen(screen) : new SafetyScreen(screen));
			case "REALMS" -> minecraft.setScreen(new RealmsMainScreen(screen));
			case "MODS" -> minecraft.setScreen(new ModListScreen(screen));
			// The last argument tells the options screen whether a world is currently loaded.
			case "OPTIONS" -> minecraft.setScreen(new OptionsScreen(screen, minecraft.options, minecraft.level != null));
			case "LANGUAGE" -> minecraft.setScreen(new LanguageSelectScreen(screen, minecraft.options, minecraft.getLanguageManager()));
			case "ACCESSIBILITY" -> minecraft.setScreen(new AccessibilityOptionsScreen(screen, minecraft.options));
			case "CREDITS" -> minecraft.setScreen(new CreditsAndAttributionScreen(screen));
			case "QUIT" -> minecraft.stop();
			case "OPEN_URL" -> openLink(screen, def, value);
			case "PAGE" -> pages.open(value);
			case "BACK" -> pages.back();
			case "RESUME" -> minecraft.setScreen(null);
			// available already required a non-null player for this action and STATISTICS.
			case "ADVANCEMENTS" -> minecraft.setScreen(new AdvancementsScreen(minecraft.player.connection.getAdvancements(), screen));
			case "STATISTICS" -> minecraft.setScreen(new StatsScreen(screen, minecraft.player.getStats()));
			case "SHARE_TO_LAN" -> minecraft.setScreen(new ShareToLanScreen(screen));
			// disconnect is passed as the callback to the reporting context's draftReportHandled
			// rather than being called here.
			case "DISCONNECT" -> minecraft.getReportingContext().draftReportHandled(minecraft, screen, TitleLayer::disconnect, true);
			case "JOIN_SERVER" -> {
				if (!value.isEmpty() && ServerAddress.isValidAddress(value)) {
					// A null, blank or "lang:" label falls back to the address as the server name,
					// so "lang:menu.join" shows the raw address.
					String name = b.label == null || b.label.isBlank() || b.label.startsWith("lang:") ? value : b.label;
					ConnectScreen.startConnecting(screen, minecraft, ServerAddress.parseString(value),
							new ServerData(name, value, ServerData.Type.OTHER), false, null);
				}
			}
			case "LOAD_WORLD" -> {
				// The callback passed to openWorld sets this screen again.
				if (!value.isEmpty() && minecraft.getLevelSource().levelExists(value))
					minecraft.createWorldOpenFlows().openWorld(value, () -> minecraft.setScreen(screen));
				else // Empty or missing folder: land on the world list instead.
					minecraft.setScreen(new SelectWorldScreen(screen));
			}
			default -> {
			}
		}
	}

	/** Leaves the current world through the vanilla quit path. */
	private static void disconnect() {
		Minecraft minecraft = Minecraft.getInstance();
		// The method does nothing if no level is loaded when it runs.
		if (minecraft.level == null)
			return;
		minecraft.disconnectFromWorld(ClientLevel.DEFAULT_QUIT_MESSAGE);
	}

}
