package net.mcreator.worldexpansion.advancedtitlescreens.client;

import java.io.BufferedReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.annotation.Nullable;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.gui.components.PlainTextButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.CreditsAndAttributionScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.neoforged.neoforge.internal.BrandingControl;

/**
 * Title or overlay menu screen driven entirely by a TitleScreenDef: backdrop,
 * logo, splash, styled buttons, layer items and page navigation, all laid out
 * in a scaled design space.
 */
public class AdvancedTitleScreen extends Screen implements TitleMenus.Host {

    private static final Component COPYRIGHT_TEXT = Component.translatable("title.credits");
    /**
     * Set once a title screen has been built, so defs with introOnlyOnce skip
     * the intro on later visits within the same game session.
     */
    private static boolean introShownThisSession;
    /**
     * Plays openSound once per game session, so entering/leaving worlds
     * doesn't re-trigger it.
     */
    private static boolean openSoundPlayedThisSession;

    private TitleScreenDef def;
    private final String menu;
    private int apiVersion = TitleScreenApi.version;
    private final LogoRenderer logoRenderer = new LogoRenderer(false);
    private final RandomSource random = RandomSource.create();
    private final TitleBackdrop backdrop;
    private final TitleLayer layer = new TitleLayer();

    @Nullable
    private final String splash;
    private final boolean playIntro;
    /** millis when this screen opened (baseline of the intro fade); -1 until first set. */
    private long openedAtMs = -1L;

    /** our styled buttons - every def button shown on this menu and page is one of these. */
    private final List<TitleButtonWidget> styledButtons = new ArrayList<>();
    /** the stock plain-text copyright button, kept on the title screen only. */
    @Nullable
    private PlainTextButton copyrightButton;

    private int logoLeft, logoTop, logoRight;

    /** the page currently shown. */
    private String currentPage;
    /** pages visited before currentPage, for back(); pushed on openPage. */
    private final Deque<String> pageHistory = new ArrayDeque<>();
    private long pageOpenedAtMs = -1L;

    public AdvancedTitleScreen(TitleScreenDef def) {
        this(def, "TITLE");
    }

    public AdvancedTitleScreen(TitleScreenDef def, String menu) {
        super(Component.translatable("PAUSE".equals(menu) ? "menu.game" : "narrator.screen.title"));
        this.def = def;
        this.menu = menu;
        this.backdrop = new TitleBackdrop(def);
        // first page of the def is the startup page
        this.currentPage = def.pages.isEmpty() ? "main" : def.pages.get(0);
        // the intro and splash apply to the title menu only
        if (isTitle()) {
            this.splash = pickSplash();
            this.playIntro = def.introFade && def.introFadeMs > 0
                    && (!def.introOnlyOnce || !introShownThisSession);
            // Set even when the intro is off, so any title visit counts as the one intro.
            introShownThisSession = true; // set at construction: any visit spends it
        } else {
            this.splash = null;
            this.playIntro = false;
        }
    }

    private boolean isTitle() {
        return "TITLE".equals(this.menu);
    }

    // --- TitleMenus.Host ---

    @Override
    public String menu() {
        return this.menu;
    }

    /** pause overlay menu, as opposed to the title menu. */
    public boolean isPauseScreen() {
        return "PAUSE".equals(this.menu);
    }

    /** the title menu is the root screen, so Escape does not close it. */
    @Override
    public boolean shouldCloseOnEsc() {
        return !isTitle();
    }

    /** refreshes the server status each tick while this screen is up */
    public void tick() {
        TitleServerStatus.tick();
    }

    /** Escape pops the page stack first, like a back button. */
    @Override
    public boolean keyPressed(KeyEvent event) {
        // Escape goes back a page while history remains; only with empty history does it fall
        // through, and even then the title menu stays open.
        if (event.key() == GLFW.GLFW_KEY_ESCAPE && !this.pageHistory.isEmpty()) {
            goBack();
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public String getCurrentPage() {
        return this.currentPage;
    }

    @Override
    public void openPage(String page) {
        goToPage(page);
    }

    @Override
    public void back() {
        goBack();
    }

    /** Runs the action of the first button on this menu with the given id. */
    @Override
    public void clickButton(String id) {
        for (TitleScreenDef.ButtonDef b : this.def.buttons) {
            // Ids are matched ignoring case; only the first match on this menu runs.
            if (id.equalsIgnoreCase(b.id) && TitleScreenDef.onMenu(b.menu, this.menu)) {
                runAction(b);
                return;
            }
        }
    }

    private void goToPage(String page) {
        // Blank names and the current page are ignored, so no duplicate entry is pushed onto the
        // history.
        if (page == null || page.isBlank() || page.equals(this.currentPage)) return;
        this.pageHistory.push(this.currentPage);
        this.currentPage = page;
        this.pageOpenedAtMs = Util.getMillis();
        rebuildWidgets();
    }

    private void goBack() {
        if (this.pageHistory.isEmpty()) return;
        // Going back does not push, so the history only shrinks here.
        this.currentPage = this.pageHistory.pop();
        this.pageOpenedAtMs = Util.getMillis();
        rebuildWidgets();
    }

    private final TitleLayer.Pages pages = new TitleLayer.Pages() {
        @Override public void open(String page) { goToPage(page); }
        @Override public void back() { goBack(); }
    };

    // --- layout ---

    /** Uniform factor fitting the def's design size into the window;
     *  layoutW/layoutH are the window size in design units. */
    private float layoutScale = 1f;
    private int layoutW, layoutH;

    private void computeLayout() {
        this.layoutScale = 1f;
        // Scale stays 1 when scaling is off or either size is zero, which also keeps the divisions
        // below free of a zero divisor.
        if (this.def.scaleLayout && this.def.designWidth > 0 && this.def.designHeight > 0
                && this.width > 0 && this.height > 0) {
            // The smaller ratio is taken so the whole design fits inside the window on both axes.
            this.layoutScale = Math.min((float) this.width / this.def.designWidth,
                    (float) this.height / this.def.designHeight);
        }
        // Layout size is the window divided by the scale, never below 1. Example: an 854x480
        // window with a 427x240 design gives scale 2 and a 427x240 layout.
        this.layoutW = Math.max(1, Math.round(this.width / this.layoutScale));
        this.layoutH = Math.max(1, Math.round(this.height / this.layoutScale));
    }

    @Override
    protected void init() {
        computeLayout();
        // init runs again on every rebuild, so the old widget lists are cleared before widgets are
        // made again.
        this.styledButtons.clear();
        this.copyrightButton = null;
        // init() runs again on every rebuild, so the baseline is set only once
        if (this.openedAtMs < 0L) this.openedAtMs = Util.getMillis();
        // stagger baseline: the last page change, else halfway through the intro
        long staggerBase = this.pageOpenedAtMs >= 0L ? this.pageOpenedAtMs
                : this.openedAtMs + (this.playIntro ? this.def.introFadeMs / 2 : 0);
        int staggerIndex = 0;
        for (TitleScreenDef.ButtonDef b : this.def.buttons) {
            // Only visible buttons for this menu and current page get widgets; the rest are
            // skipped without taking a stagger slot.
            if (b.hidden || !TitleScreenDef.onMenu(b.menu, this.menu)
                    || !TitleScreenDef.onPage(b.page, this.currentPage)) continue;
            int x = TitleRender.resolveX(b.anchor, b.x, b.width, this.layoutW);
            int y = TitleRender.resolveY(b.anchor, b.y, b.height, this.layoutH);
            TitleButtonWidget button = new TitleButtonWidget(b, x, y,
                    () -> runAction(b),
                    staggerBase + (long) staggerIndex++ * Math.max(0, this.def.buttonEntranceStaggerMs),
                    this.def.buttonEntrance, this.def.buttonEntranceDurationMs);
            // Buttons whose action is not available are shown but disabled.
            button.active = TitleLayer.available(b.action);
            TitleMenus.adaptLabel(button, b);
            styledButtons.add(addRenderableWidget(button));
        }

        // vanilla's credits button, bottom right on the title screen
        if (isTitle() && this.def.showCopyright) {
            int copyrightWidth = font.width(COPYRIGHT_TEXT);
            // Placed in layout units, 2 pixels from the right edge and 10 from the bottom.
            this.copyrightButton = addRenderableWidget(new PlainTextButton(layoutW - copyrightWidth - 2,
                    layoutH - 10, copyrightWidth, 10, COPYRIGHT_TEXT,
                    b -> minecraft.setScreen(new CreditsAndAttributionScreen(this)), font));
        }
    }

    /**
     * Does the cursor (in screen coordinates) sit on something clickable -
     * a widget or a layer link area?
     */
    public boolean hoversClickable(double mx, double my) {
        // Cursor is taken into layout units before being tested against widgets and links.
        double x = mx / this.layoutScale;
        double y = my / this.layoutScale;
        for (GuiEventListener child : children()) {
            if (TitleCursor.clickable(child, x, y)) return true;
        }
        return this.layer.hoversLink(x, y);
    }

    private void runAction(TitleScreenDef.ButtonDef b) {
        TitleLayer.runAction(this, this.def, b, this.pages);
    }

    // --- background + overlays ---

    /** fade alphas, computed once per frame in extractBackground. */
    private float backgroundFade = 1f;
    private float foregroundFade = 1f;
    /** millis of the current frame, taken in extractBackground. */
    private long frameNow;

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float a) {
        // a live api apply replaced the def - adopt the reloaded copy
        if (this.apiVersion != TitleScreenApi.version) {
            this.apiVersion = TitleScreenApi.version;
            TitleScreenDef fresh = TitleScreenDefinitions.active();
            if (fresh != null) {
                this.def = fresh;
            }
            this.backdrop.setDef(this.def);
            rebuildWidgets(); // labels/positions may all have changed
        }
        long now = Util.getMillis();
        this.frameNow = now;
        // Covers a frame drawn before init has set the baseline.
        if (this.openedAtMs < 0L) this.openedAtMs = now;
        // the open sound belongs to the title menu only
        if (isTitle() && this.def.openSound != null && !openSoundPlayedThisSession) {
            openSoundPlayedThisSession = true;
            minecraft.getSoundManager().play(SimpleSoundInstance.forUI(
                    SoundEvent.createVariableRangeEvent(this.def.openSound), 1f));
        }

        this.backgroundFade = 1f;
        this.foregroundFade = 1f;
        if (this.playIntro) {
            float t = (float) (now - this.openedAtMs) / this.def.introFadeMs;
            // Intro curve example: with introFadeMs 1000, at 250 ms t is 0.25, so the backdrop is
            // half up and the foreground still hidden; at 750 ms the backdrop is full and the
            // foreground is half up. Both reach 1 at t = 1.
            this.backgroundFade = Mth.clamp(t * 2f, 0f, 1f);                            // first half of the curve
            this.foregroundFade = Mth.clampedMap(t, 0.5F, 1.0F, 0.0F, 1.0F); // second half
        }

        if (isTitle()) {
            this.backdrop.renderAll(g, this.width, this.height, mouseX, mouseY, a);
        } else {
            // overlay menu: vanilla background when there are no settings or
            // they ask to keep it, then the menu's own backdrop on top
            TitleScreenDef.MenuDef md = this.def.menu(this.menu);
            // With no menu settings, or KEEP, the vanilla background goes down first; the menu's
            // own backdrop is then drawn over it.
            if (md == null || "KEEP".equals(md.background)) {
                super.extractBackground(g, mouseX, mouseY, a);
            }
            if (md != null) {
                this.backdrop.renderMenu(g, md, this.width, this.height, mouseX, mouseY, a);
            }
        }

        // intro fades the backdrop up from black
        if (this.backgroundFade < 1f) {
            g.fill(0, 0, this.width, this.height,
                    TitleRender.argb(0, 1f - this.backgroundFade));
        }
    }

    /**
     * Draws the foreground in layout space: the def's items in order (with the
     * logo and splash), the styled buttons and the copyright button, then the
     * branding lines in screen space.
     */
    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float a) {
        final long now = this.frameNow;
        this.layer.clearHitAreas();
        if (this.foregroundFade <= 0.01F) return; // fully faded onto the intro black

        // page crossfade, folded into the foreground fade
        float pageMix = this.pageOpenedAtMs < 0L || this.def.pageTransitionMs <= 0 ? 1f
                : Mth.clamp((float) (now - this.pageOpenedAtMs) / this.def.pageTransitionMs, 0f, 1f);
        float foreground = this.foregroundFade * pageMix;

        // The window can be resized between init and drawing, so the scale is recomputed here
        // before mouse and pose are scaled.
        computeLayout(); // idempotent; keeps the grid in sync mid-resize
        // Widgets and layer items work in layout units, so the cursor is divided by the same scale
        // the pose is scaled by.
        mouseX = (int) Math.floor(mouseX / this.layoutScale);
        mouseY = (int) Math.floor(mouseY / this.layoutScale);

        g.pose().pushMatrix();
        g.pose().scale(this.layoutScale, this.layoutScale);

        for (TitleButtonWidget w : this.styledButtons) {
            w.screenAlpha = foreground;
        }

        // plain-text buttons follow the intro fade only
        for (GuiEventListener child : children()) {
            if (child instanceof PlainTextButton nb) {
                // Plain-text buttons take only the intro fade, not the page crossfade.
                nb.setAlpha(this.foregroundFade);
            }
        }

        // the def's items in draw order; the title logo and splash go in just
        // before the first button or text. Widgets are matched to their def by
        // identity, since the page filter makes the two lists differ in length.
        boolean logoDone = !isTitle(); // overlay menus never carry the title logo
        // The logo and splash are drawn once, just before the first button or text, so earlier
        // items in the list end up behind them.
        for (Object item : TitleLayer.drawList(this.def)) {
            if (!logoDone && (item instanceof TitleScreenDef.ButtonDef
                    || item instanceof TitleScreenDef.TextDef)) {
                logoDone = true;
                renderLogo(g, this.foregroundFade);
                renderSplash(g, this.foregroundFade, now);
            }
            if (item instanceof TitleScreenDef.ButtonDef bd) {
                for (TitleButtonWidget w : this.styledButtons) {
                    // Matched by identity: the widget list skips hidden and off-page buttons, so
                    // index order does not line up with the draw list.
                    if (w.def() == bd) {
                        w.extractRenderState(g, mouseX, mouseY, a);
                    }
                }
            } else {
                this.layer.renderItem(g, this.font, item, this.menu, this.currentPage,
                        this.layoutW, this.layoutH, mouseX, mouseY, foreground);
            }
        }
        // No button or text in the list, so the logo and splash never went in and are drawn last.
        if (!logoDone) {
            // no button or text in the list: draw the logo on top
            renderLogo(g, this.foregroundFade);
            renderSplash(g, this.foregroundFade, now);
        }

        if (this.copyrightButton != null) {
            this.copyrightButton.extractRenderState(g, mouseX, mouseY, a);
        }

        g.pose().popMatrix();

        // NeoForge branding lines in screen space, faded with the foreground
        if (isTitle() && this.def.showBranding) {
            int alphaBits = Mth.ceil(this.foregroundFade * 255.0F) << 24;
            // Text whose alpha falls in the lowest few steps is skipped rather than drawn.
            if ((alphaBits & 0xFC000000) != 0) {
                BrandingControl.forEachLine(true, true, (line, text) -> {
                    // Branding lines stack upward from the bottom left, 10 pixels apart.
                    g.text(this.font, text, 2, this.height - (10 + line * (this.font.lineHeight + 1)), 0xFFFFFF | alphaBits);
                });
                if (this.def.showCopyright) {
                    BrandingControl
                            .forEachAboveCopyrightLine((line, text) -> {
                        g.text(this.font, text, this.width - this.font.width(text),
                                this.height - (10 + (line + 1) * (this.font.lineHeight + 1)), 0xFFFFFF | alphaBits);
                    });
                }
            }
        }
    }

    /**
     * Render the title logo, configured from the def: vanilla logo, a text
     * title, an image, or none, anchored and animated as the def says.
     */
    private void renderLogo(GuiGraphicsExtractor g, float fade) {
        String logoType = def.logoType != null ? def.logoType : "VANILLA";
        if ("NONE".equals(logoType)) {
            // With no logo, the splash anchor falls back to the horizontal center and the def's
            // logo y.
            logoLeft = logoRight = layoutW / 2;
            logoTop = def.logoY;
            return;
        }
        Identifier fontId = TitleScreenDef.rl(def.logoFont);
        // Text scale also has a floor of 0.1.
        float logoScale = (float) Math.max(0.1, def.logoTextScale);
        int w, h;
        if ("IMAGE".equals(logoType) && def.logoImage != null) {
            w = def.logoWidth;
            h = def.logoHeight;
        } else if ("TEXT".equals(logoType)) {
            w = Math.round(TitleRender.textWidth(font, def.logoText, fontId) * logoScale);
            h = Math.round(8 * logoScale);
        } else {
            // size of vanilla's logo
            w = LogoRenderer.LOGO_WIDTH;
            h = LogoRenderer.LOGO_HEIGHT;
        }
        int x = TitleRender.resolveX(def.logoAnchor, def.logoX, w, layoutW);
        int y = TitleRender.resolveY(def.logoAnchor, def.logoY, h, layoutH);
        logoLeft = x;
        logoTop = y;
        logoRight = x + w;
        g.pose().pushMatrix();
        float m = TitleRender.applyMotion(g.pose(), def.logoAnimation, def.logoAnimationSpeed,
                x + w / 2f, y + h / 2f);
        // The animation can return a factor that dims the logo along with the fade.
        fade *= m;
        if ("IMAGE".equals(logoType) && def.logoImage != null) {
            TitleRender.blitStretched(g, def.logoImage, x, y, w, h, fade);
        } else if ("TEXT".equals(logoType)) {
            TitleRender.drawText(g, font, def.logoText, fontId, x, y,
                    def.logoTextColor, fade, logoScale, def.logoTextShadow);
        } else {
            // the vanilla renderer centers horizontally; shift it to x
            g.pose().translate(x - (layoutW / 2f - LogoRenderer.LOGO_WIDTH / 2f), 0f);
            this.logoRenderer.extractRenderState(g, layoutW, fade, y);
        }
        g.pose().popMatrix();
    }

    private void renderSplash(GuiGraphicsExtractor g, float fade, long now) {
        String text = TitleScreenApi.splashOverride != null ? TitleScreenApi.splashOverride : this.splash;
        // A runtime override is used even on menus that picked no splash, since the override is
        // checked first.
        if (text == null) return;
        // runtime override beats the def's splash mode
        if (TitleScreenApi.splashOverride == null && "NONE".equals(def.splashMode)) return;
        // respect the player's own splash-text option
        if (minecraft.options.hideSplashTexts().get()) return;
        float cx, cy;
        // Attached splashes are placed from the right edge and top of the logo as last drawn, so
        // the logo must be drawn first in the same frame.
        if (def.splashAttachToLogo) {
            cx = logoRight + def.splashX;
            cy = logoTop + def.splashY;
        } else {
            cx = TitleRender.resolveX(def.splashAnchor, def.splashX, 0, layoutW);
            cy = TitleRender.resolveY(def.splashAnchor, def.splashY, 0, layoutH);
        }

        Identifier fontId = TitleScreenDef.rl(def.splashFont);
        MutableComponent splashComp = TitleRender.styled(TitlePlaceholders.resolve(text), fontId);
        // vanilla's pulse formula and sizing, with our scale/rotation
        float pulse = def.splashPulse
                ? 1.8F - Mth.abs(Mth.sin((now % 1000L) / 1000.0F * (float)(Math.PI * 2.0)) * 0.1F)
                : 1.8F;
        float s = pulse * 100.0F / (font.width(splashComp) + 32);
        // Scales below 0.1 are raised to 0.1 so the splash never shrinks to nothing.
        s *= (float) Math.max(0.1, def.splashScale);

        int alpha = Mth.ceil(fade * 255.0F) << 24;
        // Skips drawing while the splash is all but fully faded out.
        if ((alpha & 0xFC000000) == 0) return;
        g.pose().pushMatrix();
        g.pose().translate(cx, cy);
        g.pose().rotate((float)Math.toRadians(def.splashRotation));
        g.pose().scale(s, s);
        g.centeredText(font, splashComp, 0, -8, (def.splashColor & 0xFFFFFF) | alpha);
        g.pose().popMatrix();
    }

    // --- input: widgets live in layout space ---

    private MouseButtonEvent scaled(MouseButtonEvent e) {
        // Widgets sit in layout space, so every mouse event is divided by the layout scale before
        // dispatch.
        return new MouseButtonEvent(e.x() / this.layoutScale, e.y() / this.layoutScale, e.buttonInfo());
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        return super.mouseReleased(scaled(event));
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        return super.mouseDragged(scaled(event),
                dx / this.layoutScale,
                dy / this.layoutScale);
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double wx, double wy) {
        // Only the position is scaled; scroll amounts are passed as they are.
        return super.mouseScrolled(mx / this.layoutScale, my / this.layoutScale, wx, wy);
    }

    @Override
    public void mouseMoved(double mx, double my) {
        super.mouseMoved(mx / this.layoutScale, my / this.layoutScale);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent gui, boolean doubleClick) {
        MouseButtonEvent event = scaled(gui);
        if (super.mouseClicked(event, doubleClick)) return true;
        // Layer link areas get only left clicks, and only ones no widget took.
        return event.button() == GLFW.GLFW_MOUSE_BUTTON_LEFT && this.layer.mouseClicked(this, this.def, event.x(), event.y());
    }

    // --- splash ---

    /** Splash selection honoring def.splashMode. */
    @Nullable
    private String pickSplash() {
        List<String> pool = new ArrayList<>();
        if ("CUSTOM".equals(this.def.splashMode) || "CUSTOM_AND_VANILLA".equals(this.def.splashMode)) {
            pool.addAll(this.def.customSplashes);
        }
        if ("VANILLA".equals(this.def.splashMode) || "CUSTOM_AND_VANILLA".equals(this.def.splashMode)) {
            try (BufferedReader reader = Minecraft.getInstance().getResourceManager()
                    .openAsReader(Identifier.withDefaultNamespace("texts/splashes.txt"))) {
                // Blank lines are dropped, along with one line matched by its hash.
                reader.lines().map(String::trim).filter(l -> !l.isEmpty() && l.hashCode() != 125780783).forEach(pool::add);
            } catch (Exception ignored) {
                // splashes.txt gone or unreadable - keep what the pool already has
            }
        }
        // An empty pool gives no splash.
        return pool.isEmpty() ? null : pool.get(this.random.nextInt(pool.size()));
    }
}
