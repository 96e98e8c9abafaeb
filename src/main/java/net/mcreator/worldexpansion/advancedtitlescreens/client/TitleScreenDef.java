package net.mcreator.worldexpansion.advancedtitlescreens.client;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.resources.Identifier;

/**
 * The in-memory definition of one title screen. All fields have defaults.
 */
public class TitleScreenDef {
	/**
	 * Set once by the constructor and never reassigned.
	 */
	public final String id;

	// --- behaviour ---
	public boolean enabled = true;
	/** Selection weight among multiple candidates. */
	public int selectionWeight = 1;
	public boolean introFade = true;
	public int introFadeMs = 2000;
	public boolean introOnlyOnce = true;
	public boolean showBranding = true;
	public boolean showCopyright = true;

	// --- background ---
	/** VANILLA_PANORAMA | CUSTOM_PANORAMA | IMAGE | IMAGE_CYCLE | VIDEO | COLOR | GRADIENT */
	public String backgroundType = "VANILLA_PANORAMA";
	// custom panorama
	public final Identifier[] panoramaFaces = new Identifier[6];
	public double panoramaSpeed = 2.0;
	public double panoramaPitch = 10.0;
	public boolean panoramaOverlay = true;
	public double panoramaDistance = 0.0;
	public double panoramaFov = 85.0;
	// single image
	@Nullable public Identifier backgroundImage;
	public String imageScaling = "COVER"; // FILL | FIT | COVER | TILE | CENTER
	// image slideshow
	public final List<Identifier> slideshowImages = new ArrayList<>();
	public int slideDurationMs = 7000;
	public int slideFadeMs = 1500;
	public boolean slideshowShuffle = false;
	public boolean kenBurns = true;
	// video
	public String video = "";
	public boolean videoLoop = true;
	public String videoEndBehavior = "HOLD"; // LOOP | HOLD | BLACK
	// color / gradient
	public int backgroundColor = 0x1B1B24;
	public int gradientTopColor = 0x1E2A4A;
	public int gradientBottomColor = 0x08080C;
	// background effects
	public boolean parallax = false;
	public int parallaxStrength = 12;
	public int overlayColor = 0x000000;
	public int overlayOpacity = 0;
	public boolean vignette = false;
	public int vignetteStrength = 60;
	public boolean blurBackground = false;
	// particles
	public String particleType = "NONE";
	public int particleColor = 0xFFFFFF;
	public int particleCount = 60;
	public double particleSpeed = 1.0;
	public int particleSize = 2;
	@Nullable public Identifier particleTexture;

	// --- logo ---
	/** VANILLA | IMAGE | TEXT | NONE */
	public String logoType = "VANILLA";
	@Nullable public Identifier logoImage;
	public int logoWidth = 256;
	public int logoHeight = 64;
	public String logoText = "";
	public String logoFont = "";
	public int logoTextColor = 0xFFFFFF;
	public double logoTextScale = 4.0;
	public boolean logoTextShadow = true;
	public String logoAnchor = "TOP_CENTER";
	public int logoX = 0;
	public int logoY = 30;
	public String logoAnimation = "NONE"; // NONE | FLOAT | PULSE | SLIDE_IN | FADE_IN
	public double logoAnimationSpeed = 1.0;

	// --- splash ---
	/** VANILLA | CUSTOM | NONE | TIME_BASED | CYCLING */
	public String splashMode = "VANILLA";
	public final List<String> customSplashes = new ArrayList<>();
	public int splashColor = 0xFFFF00;
	public String splashFont = "";
	public double splashScale = 1.0;
	public double splashRotation = -20.0;
	public boolean splashPulse = true;
	public boolean splashAttachToLogo = true;
	public String splashAnchor = "TOP_CENTER";
	public int splashX = -5;
	public int splashY = 39;

	// --- elements ---
	public final List<ButtonDef> buttons = new ArrayList<>();
	public final List<TextDef> texts = new ArrayList<>();
	public final List<ImageDef> images = new ArrayList<>();
	/** FADE | SLIDE | POP | NONE */
	public String buttonEntrance = "FADE";
	public int buttonEntranceDurationMs = 600;
	public int buttonEntranceStaggerMs = 70;

	// --- extra widget overlays ---
	/** Decorations and informational widgets. */
	public final List<WidgetDef> widgets = new ArrayList<>();

	// --- submenu pages ---
	/** Declared page ids beyond "main". */
	public final List<String> pages = new ArrayList<>();
	/** Page transition duration in milliseconds. */
	public int pageTransitionMs = 250;
	/** Whether external-link buttons show a confirmation prompt. */
	public boolean confirmLinks = true;
	/** Scale the layout to the window size. */
	public boolean scaleLayout = true;
	/** The resolution the layout was authored at (drives scaleLayout). */
	public int designWidth = 427;
	public int designHeight = 240;

	// --- audio ---
	/** VANILLA | NONE | CUSTOM */
	public String musicMode = "VANILLA";
	@Nullable public Identifier music;
	/**
	 * The hooks clamp these before use: a negative minimum becomes 0, and the maximum is raised to
	 * at least the minimum (min 20, max 10 gives 20..20).
	 */
	public int musicMinDelay = 20;
	public int musicMaxDelay = 600;
	public boolean musicInSubmenus = true;
	/** Stop the menu music once a world is entered. */
	public boolean stopMusicInWorld = true;
	@Nullable public Identifier openSound;

	// --- custom cursor ---
	/** VANILLA | CUSTOM */
	public String cursorMode = "VANILLA";
	@Nullable public Identifier cursorTexture;
	@Nullable public Identifier cursorHoverTexture;
	public int cursorSize = 16;
	public int cursorHotspotX = 0;
	public int cursorHotspotY = 0;

	// --- mouse-following trail ---
	public String trailType = "NONE";
	public int trailColor = 0xFFD27F;
	public int trailColor2 = 0xFF4020;
	public int trailSize = 2;
	public int trailDensity = 6;
	public int trailLifetimeMs = 600;
	public double trailGravity = 0.0;
	@Nullable public Identifier trailTexture;

	// --- mouse-click effect ---
	public String clickEffect = "NONE";
	public int clickColor = 0xFFFFFF;
	public int clickCount = 12;
	public int clickSize = 2;

	// --- mouse effects: which menus get the trail and click effects ---
	public boolean mouseFxTitle = true;
	public boolean mouseFxPause = true;
	public boolean mouseFxOptions = true;
	public boolean mouseFxMods = true;
	public boolean mouseFxOther = false;

	// --- companion menus (pause / options / mods) ---
	public final MenuDef pauseMenu = new MenuDef();
	public final MenuDef optionsMenu = new MenuDef();
	public final MenuDef modsMenu = new MenuDef();

	public TitleScreenDef(String id) {
		this.id = id;
	}

	/**
	 * Matching is exact and case-sensitive. Any other kind, including "TITLE", returns null.
	 */
	@Nullable
	public MenuDef menu(String kind) {
		return switch (kind) {
			case "PAUSE" -> pauseMenu;
			case "OPTIONS" -> optionsMenu;
			case "MODS" -> modsMenu;
			default -> null;
		};
	}

	/**
	 * The decoration of one companion menu (the pause menu, options or mods
	 * list).
	 */
	public static class MenuDef {
		/**
		 * Every companion menu starts disabled, so a definition changes no menu besides the title
		 * screen unless it opts in.
		 */
		public boolean enabled = false;
		/** DECORATE | REPLACE */
		public String mode = "DECORATE";
		/** KEEP | IMAGE | COLOR | GRADIENT */
		public String background = "KEEP";
		@Nullable public Identifier image;
		public String imageScaling = "COVER";
		public int color = 0x101014;
		public int gradientTopColor = 0x1E2A4A;
		public int gradientBottomColor = 0x08080C;
		public int overlayColor = 0x000000;
		public int overlayOpacity = 0;
		public boolean blur = false;
		public boolean vignette = false;
		public int vignetteStrength = 60;
		public boolean particles = false;
	}

	public static class ButtonDef {
		/**
		 * Defaults to 0, so items that never set it share the same order value.
		 */
		public int order;
		/** Menu id: TITLE (default) | PAUSE | OPTIONS | MODS */
		public String menu = "TITLE";
		/** Submenu page this button belongs to ("main" = the default page). */
		public String page = "main";
		public String id = "";
		public boolean hidden = false;

		public String label = "";
		/** OPEN_URL | OPEN_FOLDER | RUN_COMMAND | RUN_FUNCTION | OPEN_PAGE | CLOSE_MENU | OPEN_TITLE_SCREEN | OPEN_MOD_LIST | OPEN_OPTIONS | QUIT_GAME | PAUSE | NONE */
		public String action = "NONE";
		public String actionValue = "";
		public String tooltip = "";
		/** Resolved at load time for RUN_FUNCTION. */
		@Nullable public Runnable procedure;

		public String anchor = "CENTER";
		public int x;
		public int y;
		public int width = 200;
		public int height = 20;

		/** VANILLA | TEXTURE | TEXTURE_SCALED | FLAT | TRANSPARENT | ICON_ONLY */
		public String style = "VANILLA";
		@Nullable public Identifier texture;
		@Nullable public Identifier hoverTexture;
		public int textureTint = 0xFFFFFF;
		public int hoverTextureTint = 0xFFFFFF;
		/** Background fill color. */
		public int backgroundColor = 0x000000;
		public int backgroundOpacity = 55;
		public int hoverBackgroundColor = 0xFFFFFF;
		public int hoverBackgroundOpacity = 25;
		/** Border color. */
		public int borderColor = 0xFFFFFF;
		public int hoverBorderColor = 0xFFFFFF;
		public int borderThickness = 0;

		public int textColor = 0xFFFFFF;
		public int hoverTextColor = 0xFFFFA0;
		public String font = "";
		public double textScale = 1.0;
		public boolean textShadow = true;
		public String textAlign = "CENTER";
		public boolean underlineOnHover = false;
		public String hoverEffect = "NONE";

		@Nullable public Identifier icon;
		public String vanillaIcon = "NONE";
		public int iconSize = 16;

		@Nullable public Identifier clickSound;
		@Nullable public Identifier hoverSound;
	}

	public static class TextDef {
		public int order;
		/** Menu id: TITLE (default) | PAUSE | OPTIONS | MODS */
		public String menu = "TITLE";
		/** Submenu page this text belongs to ("main" = the default page). */
		public String page = "main";
		public String id = "";
		public boolean hidden = false;
		public String text = "";
		public String anchor = "TOP_LEFT";
		public int x;
		public int y;
		public int color = 0xFFFFFF;
		/** Opacity in percent, 0..100. */
		public int opacity = 100;
		public String font = "";
		public double scale = 1.0;
		public boolean shadow = true;
		public String url = "";
		public int hoverColor = 0xFFFF55;
		public double rotation = 0.0;
		/** NONE | FLOAT | PULSE | FADE_IN */
		public String animation = "NONE";
		public double animationSpeed = 1.0;
	}

	public static class ImageDef {
		public int order;
		/** Menu id: TITLE (default) | PAUSE | OPTIONS | MODS */
		public String menu = "TITLE";
		/** Submenu page this image belongs to ("main" = the default page). */
		public String page = "main";
		public String id = "";
		public boolean hidden = false;
		@Nullable public Identifier texture;
		public String anchor = "CENTER";
		public int x;
		public int y;
		public int width = 64;
		public int height = 64;
		public int opacity = 100;
		public String animation = "NONE";
		public double animationSpeed = 1.0;
		/** Click url. */
		public String url = "";
		/** RGB tint multiplied over the texture colors (default 0xFFFFFF = no tint). */
		public int tint = 0xFFFFFF;
		/** Stretch mode: NONE | WIDTH | HEIGHT | BOTH (stretch to the screen). */
		public String stretch = "NONE";
		/** Rotation in degrees. */
		public double rotation = 0.0;
	}

	/**
	 * A free-form decoration or informational widget.
	 */
	public static class WidgetDef {
		public int order;
		/** Menu id: TITLE | PAUSE | OPTIONS | MODS this overlay belongs to. */
		public String menu = "TITLE";
		public String id = "";
		public boolean hidden = false;
		/** TEXT | IMAGE | PANEL | RECTANGLE | CIRCLE | 3D_MODEL | SERVERS */
		public String kind = "PANEL";
		/** Submenu page this widget belongs to ("main" = the default page). */
		public String page = "main";

		public String anchor = "CENTER";
		public int x;
		public int y;
		public int width = 120;
		public int height = 80;
		/** Opacity in percent, 0..100. */
		public int opacity = 100;
		/** Rotation in degrees. */
		public double rotation = 0.0;

		// --- panel / rectangle / circle ---
		/** Fill color; alpha comes from opacity. */
		public int color = 0x000000;
		/** End color for gradient rectangles. */
		public int color2 = 0x000000;
		public int opacity2 = 0;
		/** NONE | HORIZONTAL */
		public String gradient = "NONE";
		public int borderColor = 0xFFFFFF;
		/** 0 = no border. */
		public int borderThickness = 0;

		// --- image ---
		@Nullable public Identifier texture;
		public int tint = 0xFFFFFF;
		/** NONE | WIDTH | HEIGHT | BOTH */
		public String stretch = "NONE";

		// --- skin viewer ---
		/** BUST | FULL */
		public String skinMode = "BUST";
		public boolean followMouse = true;
		/** Render a 3D player model instead of a flat one. */
		public boolean model3d = false;
		/** Fit the model to the viewer's size; off = size purely by scale/offset. */
		public boolean skinFit = true;
		/** Zoom multiplier. */
		public double skinScale = 2.0;
		public int skinOffsetX = 0;
		public int skinOffsetY = 0;
		/** Clip the model to the viewer's bounds. */
		public boolean skinClip = true;
		/** Idle yaw in degrees (only applied when not following the mouse). */
		public double modelYaw = 20.0;
		/** Auto-spin in degrees per second (0 = still). */
		public double modelSpin = 0.0;

		// --- 3d model ---
		@Nullable public Identifier texture2;
		public double spinX = 0.0;
		public double spinY = 30.0;
		public double spinZ = 0.0;
		public double tiltX = 20.0;
		public double tiltY = 30.0;
		public boolean shading = true;
		public int glowColor = 0xFFFFFF;
		public int glowOpacity = 0;
		/** Glow size in percent. */
		public int glowSize = 250;

		// --- server list ---
		public final List<ServerDef> servers = new ArrayList<>();
		public int rowHeight = 28;
		public int textColor = 0xFFFFFF;
		public int secondaryColor = 0xA0A0A0;
		public int hoverColor = 0x3A3A3A;
		public boolean showMotd = true;

		// --- weather ---
		public String effectType = "SNOW";
		public int effectCount = 60;
		public double effectSpeed = 1.0;
		public int effectSize = 2;

		// --- where to draw (overlap handling) ---
		public String layer = "WIDGETS";
		/** Tie-break inside a layer: larger = drawn on top. */
		public int layerIndex = 0;
	}

	/** One row of a server list. */
	public static class ServerDef {
		public String name = "";
		public String address = "";
		/** Optional fixed server icon. */
		@Nullable public Identifier icon;

		public ServerDef(String name, String address, @Nullable Identifier icon) {
			this.name = name;
			this.address = address;
			this.icon = icon;
		}
	}

	/**
	 * Resulting width on a {@code screenW}-wide screen: {@code "WIDTH"} and
	 * {@code "BOTH"} stretch to the full width, anything else keeps {@code w}.
	 */
	public static int stretchedW(String stretch, int w, int screenW) {
		// The comparison is case-sensitive and a null mode keeps w. For example, "BOTH" with w 64
		// on a 427-wide screen gives 427.
		return "WIDTH".equals(stretch) || "BOTH".equals(stretch) ? screenW : w;
	}

	/**
	 * Resulting height; {@code "HEIGHT"} and {@code "BOTH"} stretch to the
	 * full height, anything else keeps {@code h}.
	 */
	public static int stretchedH(String stretch, int h, int screenH) {
		// Same rules as stretchedW, applied to the vertical axis.
		return "HEIGHT".equals(stretch) || "BOTH".equals(stretch) ? screenH : h;
	}

	/** True if an item targeting {@code itemMenu} shows on {@code menu} (empty = TITLE). */
	public static boolean onMenu(@Nullable String itemMenu, String menu) {
		// A null or empty item menu counts as TITLE. A null menu argument never matches.
		String current = itemMenu == null || itemMenu.isEmpty() ? "TITLE" : itemMenu;
		return current.equals(menu);
	}

	/** True if an item targeting {@code itemPage} shows on {@code currentPage} (empty = every page). */
	public static boolean onPage(@Nullable String itemPage, String currentPage) {
		// Fields default to "main", so an item shows on every page only when its page is
		// explicitly empty or null.
		return itemPage == null || itemPage.isEmpty() || itemPage.equals(currentPage);
	}

	@Nullable
	public static Identifier rl(@Nullable String path) {
		// isBlank also rejects whitespace-only paths, so they become null rather than reaching the
		// parser.
		if (path == null || path.isBlank())
			return null;
		// Any parse failure yields null instead of throwing, which leaves the optional field
		// unset.
		try {
			return Identifier.parse(path);
		} catch (Exception e) {
			return null;
		}
	}
}
