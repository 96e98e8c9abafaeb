package net.mcreator.worldexpansion.advancedtitlescreens.client;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.gui.ModListScreen;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The API that procedures use to change the title screen while the game is running. Every call
 * targets an element by its ID and changes the loaded title screen definitions directly.
 * Unknown IDs are logged.
 *
 * <p>Every change is saved to a config file and replayed on the next start.
 */
public final class TitleScreenApi {

    private static final Logger LOGGER = LoggerFactory.getLogger("AdvancedTitleScreens");

    private static final Map<String, String> VARIABLES = new ConcurrentHashMap<>();
    private static final Map<String, String> OPERATIONS = new LinkedHashMap<>();
    public static volatile int version;
    private static boolean loaded, replaying;
    public static volatile @Nullable String splashOverride;

    private TitleScreenApi() {}

    // Text and numbers. The text goes to whatever carries the ID.
    public static synchronized void setText(String id, String text) {
        String value = text == null ? "" : text;
        boolean found = false;
        for (TitleScreenDef def : TitleScreenDefinitions.ALL) {
            // The "logo" ID sets the logo text and can also match a text or button with that ID in
            // the same pass.
            if (is(id, "logo")) { def.logoText = value; found = true; }
            for (TitleScreenDef.TextDef t : def.texts) if (is(id, t.id)) { t.text = value; found = true; }
            for (TitleScreenDef.ButtonDef b : def.buttons) if (is(id, b.id)) { b.label = value; found = true; }
        }
        changed("text", id, "", value, found);
    }

    /**
     * Change a number property of the element the ID names.
     *
     * <p>Keys: {@code X Y WIDTH HEIGHT SCALE COLOR HOVER_COLOR TINT OPACITY ROTATION
     * SPIN_X SPIN_Y SPIN_Z SPIN TILT_X TILT_Y GLOW_OPACITY GLOW_SIZE EFFECT_COUNT EFFECT_SPEED EFFECT_SIZE}.
     * Works for buttons, logo, custom texts, custom images, custom widgets, and the background
     * ({@code SPIN PITCH DISTANCE FOV COLOR OPACITY TINT}). An unknown ID or key logs a warning.
     */
    public static synchronized void setNumber(String id, String property, double value) {
        boolean found = false;
        for (TitleScreenDef def : TitleScreenDefinitions.ALL) {
            // Background and panorama are one target; continue skips the element lists so an
            // element ID can't also match in this definition.
            if (is(id, "background") || is(id, "panorama")) { found |= backgroundNumber(def, property, value); continue; }
            if (is(id, "logo")) { found |= logoNumber(def, property, value); continue; }
            for (TitleScreenDef.ButtonDef b : def.buttons) if (is(id, b.id)) found |= buttonNumber(b, property, value);
            for (TitleScreenDef.TextDef t : def.texts) if (is(id, t.id)) found |= textNumber(t, property, value);
            for (TitleScreenDef.ImageDef i : def.images) if (is(id, i.id)) found |= imageNumber(i, property, value);
            for (TitleScreenDef.WidgetDef w : def.widgets) if (is(id, w.id)) found |= widgetNumber(w, property, value);
        }
        changed("number", id, property, Double.toString(value), found);
    }

    /** Colours: {@code #RRGGBB} (or {@code 0x…} / just the six digits) for the COLOR properties. */
    public static synchronized void setColor(String id, String property, String color) {
        if (color == null) return;
        // Strips every '#', then one leading 0x or 0X. Example: "#FF8800" parses to 0xFF8800; the
        // mask drops anything above 24 bits, so alpha digits in an eight-digit value are lost.
        String c = color.trim().replace("#", "").replaceFirst("^0[xX]", "");
        try {
            setNumber(id, property, Long.parseLong(c, 16) & 0xFFFFFF);
        } catch (NumberFormatException e) {
            LOGGER.warn("ATS procedure: '{}' is not a color (use #RRGGBB)", color);
        }
    }

    /** Swap the texture of whatever uses the ID: logo, background, panorama, images, widgets, buttons. */
    public static synchronized void setTexture(String id, String texture) {
        Identifier rl = texture(texture);
        boolean found = false;
        for (TitleScreenDef def : TitleScreenDefinitions.ALL) {
            // Only a non-null texture switches the logo to IMAGE; clearing it leaves the logo type
            // unchanged.
            if (is(id, "logo")) { def.logoImage = rl; if (rl != null) def.logoType = "IMAGE"; found = true; }
            else if (is(id, "background")) { def.backgroundImage = rl; found = true; }
            else if (is(id, "panorama")) { Arrays.fill(def.panoramaFaces, rl); found = true; }
            for (TitleScreenDef.ImageDef i : def.images) if (is(id, i.id)) { i.texture = rl; found = true; }
            for (TitleScreenDef.WidgetDef w : def.widgets) if (is(id, w.id)) { w.texture = rl; found = true; }
            // A button switches to TEXTURE style only when a texture is given; clearing leaves its
            // style.
            for (TitleScreenDef.ButtonDef b : def.buttons) if (is(id, b.id)) { b.texture = rl; if (rl != null) b.style = "TEXTURE"; found = true; }
        }
        changed("texture", id, "", texture == null ? "" : texture, found);
    }

    /** The particle type of an effect widget with this ID. */
    public static synchronized void setEffectType(String id, String type) {
        boolean found = false;
        for (TitleScreenDef def : TitleScreenDefinitions.ALL)
            for (TitleScreenDef.WidgetDef w : def.widgets)
                if (is(id, w.id) && "EFFECT".equals(w.kind)) { w.effectType = type; found = true; }
        changed("effect", id, "", type, found);
    }

    /** Change the kind of the widget with this ID. */
    public static synchronized void setWidgetType(String id, String kind) {
        boolean found = false;
        for (TitleScreenDef def : TitleScreenDefinitions.ALL)
            for (TitleScreenDef.WidgetDef w : def.widgets) if (is(id, w.id)) { w.kind = kind; found = true; }
        changed("type", id, "", kind, found);
    }

    /** Show or hide anything with the ID (a button, text, image, or widget). */
    public static synchronized void setVisible(String id, boolean visible) {
        boolean found = false;
        for (TitleScreenDef def : TitleScreenDefinitions.ALL) {
            for (TitleScreenDef.ButtonDef b : def.buttons) if (is(id, b.id)) { b.hidden = !visible; found = true; }
            for (TitleScreenDef.TextDef t : def.texts) if (is(id, t.id)) { t.hidden = !visible; found = true; }
            for (TitleScreenDef.ImageDef i : def.images) if (is(id, i.id)) { i.hidden = !visible; found = true; }
            for (TitleScreenDef.WidgetDef w : def.widgets) if (is(id, w.id)) { w.hidden = !visible; found = true; }
        }
        changed("visible", id, "", Boolean.toString(visible), found);
    }

    // Current screen: the managed menu that is open, or null.
    private static @Nullable TitleMenus.Host openScreen() {
        return TitleMenus.host();
    }

    /** True while the managed title screen menu is open. */
    public static boolean isOpen() {
        TitleMenus.Host s = openScreen();
        return s != null && "TITLE".equals(s.menu());
    }

    /** The page currently open, or empty when nothing managed is open. */
    public static String currentPage() { TitleMenus.Host s = openScreen(); return s == null ? "" : s.getCurrentPage(); }

    /** Navigate to a page by its ID. */
    public static void openPage(String page) { TitleMenus.Host s = openScreen(); if (s != null && page != null) s.openPage(page.trim()); }

    /** Back to the previous page. */
    public static void goBack() { TitleMenus.Host s = openScreen(); if (s != null) s.back(); }

    /**
     * Open a vanilla or NeoForge menu. The title screen only opens outside a world and the pause
     * menu only inside one; otherwise a warning is logged. Unknown names are logged too.
     *
     * @param menu TITLE, PAUSE, OPTIONS, or MODS
     */
    public static void openMenu(String menu) {
        Minecraft mc = Minecraft.getInstance();
        // Runs on the client thread, since screens must change there; menu may be null and then
        // falls to the warning.
        mc.execute(() -> {
            Screen parent = mc.screen;
            switch (menu == null ? "" : menu) {
                case "TITLE" -> {
                    if (mc.level == null) mc.setScreen(new TitleScreen());
                    else LOGGER.warn("ATS open menu: the title screen can't be opened while in a world");
                }
                case "PAUSE" -> {
                    if (mc.level != null) mc.setScreen(new PauseScreen(true));
                    else LOGGER.warn("ATS open menu: the pause menu only exists in a world");
                }
                // The third argument tells the options screen whether a world is loaded.
                case "OPTIONS" -> mc.setScreen(new OptionsScreen(parent, mc.options, mc.level != null));
                case "MODS" -> mc.setScreen(new ModListScreen(parent));
                default -> LOGGER.warn("ATS open menu: unknown menu {}", menu);
            }
        });
    }

    /** Click a button in the open screen by ID. */
    public static void clickButton(String id) { TitleMenus.Host s = openScreen(); if (s != null && id != null) s.clickButton(id.trim()); }

    /** The value of a variable, or empty when the name is null or the variable is not set. */
    public static String getVariableOrEmpty(String name) { String v = name == null ? null : getVariable(name.trim()); return v == null ? "" : v; }

    /** Add to a number variable (missing adds to zero) and store the sum, whole numbers drop the .0. */
    public static synchronized void changeVariable(String name, double amount) {
        double current;
        // A missing, blank or non-numeric value counts as zero.
        try { current = Double.parseDouble(getVariableOrEmpty(name).trim()); } catch (NumberFormatException e) { current = 0; }
        double result = current + amount;
        // Whole results below 1e15 are stored without ".0", so 2.0 + 1 stores "3"; larger or
        // fractional values keep the double form.
        setVariable(name, result == Math.rint(result) && Math.abs(result) < 1e15
            ? Long.toString((long) result) : Double.toString(result));
    }

    /** Read a property of an element by ID back out, for procedures that branch on the current value. */
    public static synchronized double getNumber(String id, String property) {
        for (TitleScreenDef def : TitleScreenDefinitions.ALL) {
            // The first definition reached answers; unknown properties, and COLOR and TINT, read
            // back as 0.
            if (is(id, "background") || is(id, "panorama")) return switch (property) {
                case "SPIN" -> def.panoramaSpeed; case "PITCH" -> def.panoramaPitch; case "DISTANCE" -> def.panoramaDistance;
                case "FOV" -> def.panoramaFov; case "OPACITY" -> def.overlayOpacity; default -> 0; };
            if (is(id, "logo")) return switch (property) {
                case "X" -> def.logoX; case "Y" -> def.logoY; case "WIDTH" -> def.logoWidth; case "HEIGHT" -> def.logoHeight;
                case "SCALE" -> def.logoTextScale; default -> 0; };
            for (TitleScreenDef.ButtonDef b : def.buttons) if (is(id, b.id)) return switch (property) {
                case "X" -> b.x; case "Y" -> b.y; case "WIDTH" -> b.width; case "HEIGHT" -> b.height; case "SCALE" -> b.textScale;
                case "OPACITY" -> b.backgroundOpacity; default -> 0; };
            for (TitleScreenDef.TextDef t : def.texts) if (is(id, t.id)) return switch (property) {
                case "X" -> t.x; case "Y" -> t.y; case "SCALE" -> t.scale; case "OPACITY" -> t.opacity; case "ROTATION" -> t.rotation; default -> 0; };
            for (TitleScreenDef.ImageDef i : def.images) if (is(id, i.id)) return switch (property) {
                case "X" -> i.x; case "Y" -> i.y; case "WIDTH" -> i.width; case "HEIGHT" -> i.height;
                case "OPACITY" -> i.opacity; case "ROTATION" -> i.rotation; default -> 0; };
            for (TitleScreenDef.WidgetDef w : def.widgets) if (is(id, w.id)) return switch (property) {
                case "X" -> w.x; case "Y" -> w.y; case "WIDTH" -> w.width; case "HEIGHT" -> w.height;
                case "OPACITY" -> w.opacity; case "ROTATION" -> w.rotation;
                // SPIN is an alias for SPIN_Y, matching widgetNumber.
                case "SPIN_X" -> w.spinX; case "SPIN_Y", "SPIN" -> w.spinY; case "SPIN_Z" -> w.spinZ;
                case "TILT_X" -> w.tiltX; case "TILT_Y" -> w.tiltY;
                case "GLOW_OPACITY" -> w.glowOpacity; case "GLOW_SIZE" -> w.glowSize;
                case "EFFECT_COUNT" -> w.effectCount; case "EFFECT_SPEED" -> w.effectSpeed; case "EFFECT_SIZE" -> w.effectSize;
                default -> 0; };
        }
        // Also returned when no element has the ID, so 0 can't tell missing from zero.
        return 0;
    }

    /** Swap the background type of every title screen at once. */
    public static synchronized void setBackgroundType(String type) {
        for (TitleScreenDef def : TitleScreenDefinitions.ALL) def.backgroundType = type;
        // Always counts as found, since it applies to every definition.
        changed("bgtype", "", "", type, true);
    }

    /**
     * Style the particle effects. Effect widgets get this particle and are shown ({@code NONE} hides
     * them); if there are none, it sets the background particles instead.
     */
    public static synchronized void setParticles(String type) {
        for (TitleScreenDef def : TitleScreenDefinitions.ALL) {
            boolean hasEffects = false;
            for (TitleScreenDef.WidgetDef w : def.widgets) {
                // NONE only hides effect widgets and keeps their particle type, so a later type
                // shows them again.
                if ("EFFECT".equals(w.kind)) { hasEffects = true; if ("NONE".equals(type)) w.hidden = true; else { w.effectType = type; w.hidden = false; } }
            }
            // Background particles change only in definitions with no effect widget.
            if (!hasEffects) def.particleType = type;
        }
        changed("particles", "", "", type, true);
    }

    /** Set the splash text (empty clears the override). */
    public static synchronized void setSplash(String text) { splashOverride = text == null || text.isEmpty() ? null : text; changed("splash", "", "", text == null ? "" : text, true); }

    /** Swap the music: a sound id plays as a custom track, empty goes back to the vanilla music. */
    public static synchronized void setMusic(String sound) {
        // A null sound id switches every definition back to VANILLA music.
        Identifier rl = TitleScreenDef.rl(sound);
        for (TitleScreenDef def : TitleScreenDefinitions.ALL) {
            def.music = rl;
            def.musicMode = rl == null ? "VANILLA" : "CUSTOM";
        }
        changed("music", "", "", sound == null ? "" : sound, true);
        // Outside a world and not while replaying, stop the current track right away.
        if (!replaying && Minecraft.getInstance().player == null)
            Minecraft.getInstance().getMusicManager().stopPlaying();
    }

    /** Play a one-shot UI sound now. */
    public static void playSound(String sound, float volume, float pitch) {
        Identifier rl = TitleScreenDef.rl(sound);
        if (rl != null) Minecraft.getInstance().getSoundManager()
            .play(SimpleSoundInstance.forUI(SoundEvent.createVariableRangeEvent(rl), pitch, volume));
    }

    /** Text variables your procedures can change. Names are case-insensitive. */
    public static synchronized void setVariable(String name, String value) {
        // Lowercased with Locale.ROOT so case folding is the same in every locale; a null name
        // throws here.
        VARIABLES.put(name.trim().toLowerCase(Locale.ROOT), value == null ? "" : value);
        changed("var", name, "", value == null ? "" : value, true);
    }

    public static @Nullable String getVariable(String name) {
        return VARIABLES.get(name.toLowerCase(Locale.ROOT));
    }

    /** Clear everything back to the base definition and wipe the saved history. */
    public static synchronized void reset() {
        // Order matters: the history is cleared and saved as empty before the definitions reload,
        // so nothing old is replayed afterwards.
        splashOverride = null;
        OPERATIONS.clear();
        VARIABLES.clear();
        save();
        TitleScreenDefinitions.reload();
        // Bumped last so readers of version see the reloaded definitions.
        version++;
    }

    // Property setters. Unknown property names return false.

    private static boolean backgroundNumber(TitleScreenDef d, String p, double v) {
        switch (p) {
            case "SPIN": d.panoramaSpeed = v; break;
            case "PITCH": d.panoramaPitch = v; break;
            case "DISTANCE": d.panoramaDistance = v; break;
            case "FOV": d.panoramaFov = v; break;
            // Numbers are truncated to int for integer fields, so 12.9 stores 12.
            case "COLOR": d.backgroundColor = (int) v; break;
            case "OPACITY": d.overlayOpacity = (int) v; break;
            case "TINT": d.overlayColor = (int) v; break;
            default: return false;
        }
        return true;
    }

    private static boolean logoNumber(TitleScreenDef d, String p, double v) {
        switch (p) {
            case "X": d.logoX = (int) v; break;
            case "Y": d.logoY = (int) v; break;
            case "WIDTH": d.logoWidth = (int) v; break;
            case "HEIGHT": d.logoHeight = (int) v; break;
            case "SCALE": d.logoTextScale = v; break;
            case "COLOR": d.logoTextColor = (int) v; break;
            default: return false;
        }
        return true;
    }

    private static boolean buttonNumber(TitleScreenDef.ButtonDef b, String p, double v) {
        switch (p) {
            case "X": b.x = (int) v; break;
            case "Y": b.y = (int) v; break;
            case "WIDTH": b.width = (int) v; break;
            case "HEIGHT": b.height = (int) v; break;
            case "SCALE": b.textScale = v; break;
            case "COLOR": b.textColor = (int) v; break;
            case "HOVER_COLOR": b.hoverTextColor = (int) v; break;
            case "TINT": b.textureTint = (int) v; break;
            case "OPACITY": b.backgroundOpacity = (int) v; break;
            default: return false;
        }
        return true;
    }

    private static boolean textNumber(TitleScreenDef.TextDef t, String p, double v) {
        switch (p) {
            case "X": t.x = (int) v; break;
            case "Y": t.y = (int) v; break;
            case "SCALE": t.scale = v; break;
            case "COLOR": t.color = (int) v; break;
            case "HOVER_COLOR": t.hoverColor = (int) v; break;
            case "OPACITY": t.opacity = (int) v; break;
            case "ROTATION": t.rotation = v; break;
            default: return false;
        }
        return true;
    }

    private static boolean imageNumber(TitleScreenDef.ImageDef i, String p, double v) {
        switch (p) {
            case "X": i.x = (int) v; break;
            case "Y": i.y = (int) v; break;
            case "WIDTH": i.width = (int) v; break;
            case "HEIGHT": i.height = (int) v; break;
            case "OPACITY": i.opacity = (int) v; break;
            case "TINT": case "COLOR": i.tint = (int) v; break;
            case "ROTATION": i.rotation = v; break;
            default: return false;
        }
        return true;
    }

    private static boolean widgetNumber(TitleScreenDef.WidgetDef w, String p, double v) {
        switch (p) {
            case "X": w.x = (int) v; break;
            case "Y": w.y = (int) v; break;
            case "WIDTH": w.width = (int) v; break;
            case "HEIGHT": w.height = (int) v; break;
            case "OPACITY": w.opacity = (int) v; break;
            case "ROTATION": w.rotation = v; break;
            case "COLOR": w.color = (int) v; break;
            case "HOVER_COLOR": w.hoverColor = (int) v; break;
            case "TINT": w.tint = (int) v; break;
            case "SPIN_X": w.spinX = v; break;
            case "SPIN_Y", "SPIN": w.spinY = v; break;
            case "SPIN_Z": w.spinZ = v; break;
            case "TILT_X": w.tiltX = v; break;
            case "TILT_Y": w.tiltY = v; break;
            case "GLOW_OPACITY": w.glowOpacity = (int) v; break;
            case "GLOW_SIZE": w.glowSize = (int) v; break;
            case "EFFECT_COUNT": w.effectCount = (int) v; break;
            case "EFFECT_SPEED": w.effectSpeed = v; break;
            case "EFFECT_SIZE": w.effectSize = (int) v; break;
            default: return false;
        }
        return true;
    }

    private static boolean is(String wanted, @Nullable String id) {
        // Blank element IDs never match; only the wanted ID is trimmed and compared ignoring case.
        return wanted != null && id != null && !id.isEmpty() && wanted.trim().equalsIgnoreCase(id);
    }

    /** Accept a full path ending in .png, or a short name inside textures/screens/, with an optional namespace. */
    static @Nullable Identifier texture(@Nullable String value) {
        if (value == null || value.isBlank()) return null;
        String v = value.trim().toLowerCase(Locale.ROOT);
        // A ".png" path without a namespace defaults to world_expansion. Example: "logo.png" gives
        // world_expansion:logo.png.
        if (v.endsWith(".png")) return TitleScreenDef.rl(v.contains(":") ? v : "world_expansion:" + v);
        String ns = v.contains(":") ? v.substring(0, v.indexOf(':')) : "world_expansion";
        String name = v.contains(":") ? v.substring(v.indexOf(':') + 1) : v;
        // A short name is a file in textures/screens/. Example: "foo:bg" gives
        // foo:textures/screens/bg.png.
        return TitleScreenDef.rl(ns + ":textures/screens/" + name + ".png");
    }

    // Bookkeeping. Warn when an ID finds nothing, bump the version, and remember the change.

    private static void changed(String kind, @Nullable String id, String arg, String value, boolean found) {
        // Warns only for live calls; the version still bumps even when nothing matched.
        if (!found && !replaying) LOGGER.warn("ATS procedure: no title screen element with ID '{}'", id);
        version++;
        if (replaying) return;
        // Changes to the same property replace each other, so only the latest one is replayed.
        OPERATIONS.put(kind + "|" + (id == null ? "" : id.trim().toLowerCase(Locale.ROOT)) + "|" + arg,
            kind + "|" + (id == null ? "" : id.trim()) + "|" + arg + "|" + escape(value));
        // The whole history is rewritten on every change, so the file always mirrors OPERATIONS.
        save();
    }

    private static Path file() {
        return FMLPaths.CONFIGDIR.get().resolve("advancedtitlescreens_world_expansion.txt");
    }

    private static void save() {
        try {
            Files.write(file(), new ArrayList<>(OPERATIONS.values()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LOGGER.warn("Could not save title screen changes: {}", e.toString());
        }
    }

    /** Re-apply every change remembered so far. */
    static synchronized void reapply() {
        // Copied first because replay() puts into OPERATIONS while iterating.
        replay(new ArrayList<>(OPERATIONS.values()));
    }

    /** Replay the saved changes from the config file, only once. */
    static synchronized void applySaved() {
        // Set before reading so a missing or unreadable file is never retried on later calls.
        if (loaded) return;
        loaded = true;
        List<String> lines;
        try {
            Path f = file();
            if (!Files.isRegularFile(f)) return;
            lines = new String(Files.readAllBytes(f), StandardCharsets.UTF_8).lines().toList();
        } catch (Exception e) { LOGGER.warn("Could not read title screen changes: {}", e.toString()); return; }
        replay(lines);
    }

    private static void replay(List<String> lines) {
        // While this flag is set, changed() bumps the version but neither warns nor records or
        // saves, so replaying cannot rewrite the file it is reading or log warnings for elements
        // that are gone.
        replaying = true;
        try {
            for (String line : lines) {
                // The limit of 4 keeps any '|' left in the value inside the last field; escape()
                // turns '|' into "\p" so a stored value never splits, and lines with fewer than
                // four fields are skipped.
                String[] p = line.split("\\|", 4);
                if (p.length < 4) continue;
                String value = unescape(p[3]);
                // Rebuilds the same key changed() would build, so a later call to the same kind,
                // ID and property overwrites this replayed line instead of adding a second one.
                // Only the ID is lowercased here; changed() also trims it, so IDs with surrounding
                // spaces in the file stay under a separate key.
                OPERATIONS.put(p[0] + "|" + p[1].toLowerCase(Locale.ROOT) + "|" + p[2], line);
                try {
                    switch (p[0]) {
                        case "text" -> setText(p[1], value);
                        case "number" -> setNumber(p[1], p[2], Double.parseDouble(value));
                        case "texture" -> setTexture(p[1], value);
                        case "type" -> setWidgetType(p[1], value);
                        case "effect" -> setEffectType(p[1], value);
                        case "visible" -> setVisible(p[1], Boolean.parseBoolean(value));
                        case "var" -> setVariable(p[1], value);
                        case "bgtype" -> setBackgroundType(value);
                        case "particles" -> setParticles(value);
                        case "splash" -> setSplash(value);
                        case "music" -> setMusic(value);
                    }
                } catch (Exception ignored) {}
            }
        } finally {
            // Cleared in finally so one bad line or an exception from a setter cannot leave every
            // later API call unrecorded.
            replaying = false;
        }
    }

    /**
     * Backslash is escaped first so the backslashes added for '\n' and '|' are not doubled again.
     * Example: "a|b" is stored as "a\pb".
     */
    private static String escape(String s) { return s.replace("\\", "\\\\").replace("\n", "\\n").replace("|", "\\p"); }

    private static String unescape(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Any other escaped character comes back as itself, so "\\" gives one backslash; a
            // trailing lone backslash is kept as is.
            if (c == '\\' && i + 1 < s.length()) { char n = s.charAt(++i); out.append(n == 'n' ? '\n' : n == 'p' ? '|' : n); }
            else out.append(c);
        }
        return out.toString();
    }
}
