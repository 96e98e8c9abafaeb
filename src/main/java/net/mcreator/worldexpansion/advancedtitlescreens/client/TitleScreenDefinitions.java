/*
 * Holds the mod's title screen definitions in a static list, fills it once when the class loads,
 * and picks one of them per session. The static initializer runs build() to populate ALL and only
 * then calls TitleScreenApi.applySaved(). reload() later clears and refills the same list, keeps
 * the previously active screen by matching its id, and calls TitleScreenApi.reapply(). active()
 * draws an enabled screen at random, weighted by selectionWeight, the first time it is called, and
 * again after a reload that lost the active screen; it caches the result in the shared active and
 * picked fields. create_Testingscreen() fills in one definition field by field, including its
 * buttons, texts, images, widgets and pages.
 */
package net.mcreator.worldexpansion.advancedtitlescreens.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;

/** Central registry of all defined title screens. Add new screens in {@link #build()}. */
public final class TitleScreenDefinitions {

	/** All registered screens. */
	public static final List<TitleScreenDef> ALL = new ArrayList<>();

	/**
	 * Each factory's result is appended in call order, and that order is the order active() walks
	 * when it matches the roll to weighted ranges. reload() calls this again after ALL.clear(), so
	 * any entry added to ALL outside this method does not survive a reload.
	 */
	private static void build() {
		ALL.add(create_Testingscreen());
	}

	/**
	 * Screen chosen for the session. It stays null until active() draws one, and it also stays
	 * null when no screen is enabled.
	 */
	@Nullable private static TitleScreenDef active;
	/**
	 * Set as soon as a draw has been made, even a draw that found nothing, so active() does not
	 * roll again until reload() resets it.
	 */
	private static boolean picked;

	static {
		// build() must run before applySaved() so that ALL is populated when applySaved() is
		// called. ALL is declared above this block, so its initializer has already run by this
		// point.
		build();
		TitleScreenApi.applySaved();
	}

	/**
	 * The class holds only static state, and the private constructor prevents instances.
	 */
	private TitleScreenDefinitions() {
	}

	/**
	 * Rebuilds every screen from a fresh definition set while keeping the active screen chosen by id, then
	 * calls {@link TitleScreenApi#reapply()}.
	 */
	static synchronized void reload() {
		// Only the id is kept across the rebuild, because clearing ALL and calling build()
		// produces new TitleScreenDef objects. Keeping the old object would leave active pointing
		// at something outside the list.
		String keep = active == null ? null : active.id;
		ALL.clear();
		build();
		active = null;
		// The loop has no break, so if two rebuilt screens share the kept id, the later one wins.
		// A null keep matches nothing, because String.equals(null) returns false.
		for (TitleScreenDef def : ALL) {
			if (def.id.equals(keep))
				active = def;
		}
		// If the old id is no longer present, picked becomes false and the next active() call
		// makes a fresh weighted draw instead of returning null.
		picked = (active != null);
		// reapply() is called last, after active holds its final value for this reload.
		TitleScreenApi.reapply();
	}

	/** The screen chosen for this session (weighted random across enabled screens), or null if none. */
	@Nullable
	public static TitleScreenDef active() {
		// picked is set before the draw so that a draw finding no enabled screen is still
		// remembered. Later calls then return null without rolling again.
		if (!picked) {
			picked = true;
			// Weighted selection: probability is weight / total weight of all enabled screens.
			int total = 0;
			// Math.max(1, weight) gives an enabled screen with weight 0 or a negative weight the
			// same share as weight 1, so it can still be chosen. Disabled screens add nothing to
			// the total.
			for (TitleScreenDef d : ALL) {
				if (d.enabled)
					total += Math.max(1, d.selectionWeight);
			}
			// With no enabled screens, or an empty list, total is 0 and the roll is skipped.
			// RandomSource.nextInt(0) would otherwise throw IllegalArgumentException.
			if (total > 0) {
				// A new RandomSource is created for each draw, and roll falls in the range 0 to
				// total - 1.
				int roll = RandomSource.create().nextInt(total);
				for (TitleScreenDef d : ALL) {
					if (!d.enabled)
						continue;
					// Walking the list in order subtracts each enabled weight until roll goes
					// negative. Example: weights 3 then 1 give a total of 4. Rolls 0, 1 and 2 go
					// negative at the first screen (3 chances in 4). Roll 3 becomes 0 there and
					// then -1 at the second screen.
					roll -= Math.max(1, d.selectionWeight);
					if (roll < 0) {
						active = d;
						break;
					}
				}
			}
		}
		// Later calls return the cached pick without walking ALL.
		return active;
	}

	/**
	 * Builds the single screen that build() registers, setting every field explicitly. The id
	 * passed to the constructor is the value reload() matches on.
	 */
	private static TitleScreenDef create_Testingscreen() {
		TitleScreenDef def = new TitleScreenDef("Testingscreen");
		// With this screen enabled at weight 1 and no other entry in ALL, active() computes a
		// total of 1 and a roll that is always 0, so this screen is always picked.
		def.enabled = true;
		def.selectionWeight = 1;
		def.introFade = true;
		def.introFadeMs = 2000;
		def.introOnlyOnce = true;
		def.showBranding = true;
		def.showCopyright = true;
		def.backgroundType = "GRADIENT";
		// Faces are assigned by index 0 to 5, so panoramaFaces must have at least six slots or
		// index 5 throws ArrayIndexOutOfBoundsException.
		def.panoramaFaces[0] = TitleScreenDef.rl("world_expansion:textures/screens/panorama_0.png");
		def.panoramaFaces[1] = TitleScreenDef.rl("world_expansion:textures/screens/panorama_1.png");
		def.panoramaFaces[2] = TitleScreenDef.rl("world_expansion:textures/screens/panorama_2.png");
		def.panoramaFaces[3] = TitleScreenDef.rl("world_expansion:textures/screens/panorama_3.png");
		def.panoramaFaces[4] = TitleScreenDef.rl("world_expansion:textures/screens/panorama_4.png");
		def.panoramaFaces[5] = TitleScreenDef.rl("world_expansion:textures/screens/panorama_5.png");
		def.panoramaSpeed = 2D;
		def.panoramaPitch = 10D;
		def.panoramaOverlay = true;
		def.panoramaDistance = 0D;
		def.panoramaFov = 85D;
		def.backgroundImage = null;
		def.imageScaling = "COVER";
		// Strips null entries from slideshowImages. Nothing is added to that list here, so it
		// keeps only non-null entries the constructor placed in it, and the list itself must be
		// non-null.
		def.slideshowImages.removeIf(Objects::isNull);
		def.slideDurationMs = 7000;
		def.slideFadeMs = 1500;
		def.slideshowShuffle = false;
		def.kenBurns = true;
		def.video = "";
		def.videoLoop = true;
		def.videoEndBehavior = "HOLD";
		// Colour fields take plain decimal ints. For example, 16777215, used throughout for
		// white-like defaults, equals 0xFFFFFF, the largest 24-bit value.
		def.backgroundColor = 1776420;
		def.gradientTopColor = 3033721;
		def.gradientBottomColor = 3817032;
		def.parallax = false;
		def.parallaxStrength = 12;
		def.overlayColor = 0;
		def.overlayOpacity = 0;
		def.vignette = true;
		def.vignetteStrength = 55;
		def.blurBackground = false;
		def.particleType = "NONE";
		def.particleColor = 16777215;
		def.particleCount = 60;
		def.particleSpeed = 1D;
		def.particleSize = 2;
		def.particleTexture = null;
		def.logoType = "TEXT";
		def.logoImage = TitleScreenDef.rl("world_expansion:textures/screens/modname_title.png");
		def.logoWidth = 256;
		def.logoHeight = 64;
		def.logoText = "World Expansion";
		def.logoFont = "";
		def.logoTextColor = 16771504;
		def.logoTextScale = 2D;
		def.logoTextShadow = true;
		def.logoAnchor = "CENTER_LEFT";
		def.logoX = 28;
		def.logoY = -63;
		def.logoAnimation = "NONE";
		// This literal is one double step above 1.2, since the gap between adjacent doubles near
		// 1.2 is about 2.2e-16, and it is stored exactly as written.
		def.logoAnimationSpeed = 1.2000000000000002D;
		def.splashMode = "CUSTOM_AND_VANILLA";
		// Splash strings are appended to customSplashes rather than replacing it, so the list must
		// already exist from the constructor. The strings are stored verbatim in the order given.
		def.customSplashes.add("I am not vey good at mod making");
		def.customSplashes.add("The border is closing in...");
		def.customSplashes.add("This Mod Was Made In Mcreator");
		def.customSplashes.add("Tip: Preess K To Open The Menu");
		def.splashColor = 16762987;
		def.splashFont = "";
		def.splashScale = 0.6D;
		def.splashRotation = -12D;
		def.splashPulse = true;
		def.splashAttachToLogo = true;
		def.splashAnchor = "TOP_CENTER";
		def.splashX = 3;
		def.splashY = 25;
		// Each ButtonDef is filled in and then appended to def.buttons. The five buttons on main
		// share anchor CENTER_LEFT and x 26, and their y values step by 12 (-24, -12, 0, 12, 24),
		// forming one evenly spaced column.
		TitleScreenDef.ButtonDef elsBtn1 = new TitleScreenDef.ButtonDef();
		elsBtn1.menu = "TITLE";
		// Order values 0 to 18 are each used exactly once across buttons, texts, images and
		// widgets together, so they form one sequence over every element kind of this screen.
		elsBtn1.order = 2;
		elsBtn1.page = "main";
		elsBtn1.id = "button1";
		elsBtn1.hidden = false;
		// Buttons 1 to 5 take labels as lang:-prefixed keys, while buttons 6 to 8 use literal
		// text.
		elsBtn1.label = "lang:menu.singleplayer";
		elsBtn1.action = "SINGLEPLAYER";
		elsBtn1.actionValue = "";
		elsBtn1.tooltip = "";
		elsBtn1.anchor = "CENTER_LEFT";
		elsBtn1.x = 26;
		elsBtn1.y = -24;
		elsBtn1.width = 170;
		elsBtn1.height = 8;
		elsBtn1.style = "TEXT";
		elsBtn1.texture = null;
		elsBtn1.hoverTexture = null;
		elsBtn1.textureTint = 16777215;
		elsBtn1.hoverTextureTint = 16777215;
		elsBtn1.backgroundColor = 0;
		elsBtn1.backgroundOpacity = 55;
		elsBtn1.hoverBackgroundColor = 16777215;
		elsBtn1.hoverBackgroundOpacity = 25;
		elsBtn1.borderColor = 16777215;
		elsBtn1.hoverBorderColor = 16777215;
		elsBtn1.borderThickness = 0;
		elsBtn1.textColor = 15263976;
		elsBtn1.hoverTextColor = 16767083;
		elsBtn1.font = "";
		elsBtn1.textScale = 1D;
		elsBtn1.textShadow = true;
		elsBtn1.textAlign = "LEFT";
		elsBtn1.underlineOnHover = false;
		elsBtn1.hoverEffect = "GROW";
		elsBtn1.icon = null;
		elsBtn1.vanillaIcon = "NONE";
		elsBtn1.iconSize = 16;
		elsBtn1.clickSound = null;
		elsBtn1.hoverSound = null;
		def.buttons.add(elsBtn1);
		TitleScreenDef.ButtonDef elsBtn2 = new TitleScreenDef.ButtonDef();
		elsBtn2.menu = "TITLE";
		elsBtn2.order = 3;
		elsBtn2.page = "main";
		elsBtn2.id = "button2";
		elsBtn2.hidden = false;
		elsBtn2.label = "lang:menu.multiplayer";
		// The PAGE action names its target page in actionValue. multiplayermessage is registered
		// in def.pages below, and button6 on that page points back to main.
		elsBtn2.action = "PAGE";
		elsBtn2.actionValue = "multiplayermessage";
		elsBtn2.tooltip = "This Option Is Disabled On This Mod";
		elsBtn2.anchor = "CENTER_LEFT";
		elsBtn2.x = 26;
		elsBtn2.y = -12;
		elsBtn2.width = 170;
		elsBtn2.height = 8;
		elsBtn2.style = "TEXT";
		elsBtn2.texture = null;
		elsBtn2.hoverTexture = null;
		elsBtn2.textureTint = 16777215;
		elsBtn2.hoverTextureTint = 16777215;
		elsBtn2.backgroundColor = 0;
		elsBtn2.backgroundOpacity = 55;
		elsBtn2.hoverBackgroundColor = 16777215;
		elsBtn2.hoverBackgroundOpacity = 25;
		elsBtn2.borderColor = 16777215;
		elsBtn2.hoverBorderColor = 16777215;
		elsBtn2.borderThickness = 0;
		elsBtn2.textColor = 4276545;
		elsBtn2.hoverTextColor = 16767083;
		elsBtn2.font = "";
		elsBtn2.textScale = 1D;
		elsBtn2.textShadow = true;
		elsBtn2.textAlign = "LEFT";
		elsBtn2.underlineOnHover = false;
		elsBtn2.hoverEffect = "GROW";
		elsBtn2.icon = null;
		elsBtn2.vanillaIcon = "NONE";
		elsBtn2.iconSize = 16;
		elsBtn2.clickSound = null;
		elsBtn2.hoverSound = null;
		def.buttons.add(elsBtn2);
		TitleScreenDef.ButtonDef elsBtn3 = new TitleScreenDef.ButtonDef();
		elsBtn3.menu = "TITLE";
		elsBtn3.order = 4;
		elsBtn3.page = "main";
		elsBtn3.id = "button3";
		elsBtn3.hidden = false;
		elsBtn3.label = "lang:fml.menu.mods";
		elsBtn3.action = "MODS";
		elsBtn3.actionValue = "";
		elsBtn3.tooltip = "";
		elsBtn3.anchor = "CENTER_LEFT";
		elsBtn3.x = 26;
		elsBtn3.y = 0;
		elsBtn3.width = 170;
		elsBtn3.height = 8;
		elsBtn3.style = "TEXT";
		elsBtn3.texture = null;
		elsBtn3.hoverTexture = null;
		elsBtn3.textureTint = 16777215;
		elsBtn3.hoverTextureTint = 16777215;
		elsBtn3.backgroundColor = 0;
		elsBtn3.backgroundOpacity = 55;
		elsBtn3.hoverBackgroundColor = 16777215;
		elsBtn3.hoverBackgroundOpacity = 25;
		elsBtn3.borderColor = 16777215;
		elsBtn3.hoverBorderColor = 16777215;
		elsBtn3.borderThickness = 0;
		elsBtn3.textColor = 15263976;
		elsBtn3.hoverTextColor = 16767083;
		elsBtn3.font = "";
		elsBtn3.textScale = 1D;
		elsBtn3.textShadow = true;
		elsBtn3.textAlign = "LEFT";
		elsBtn3.underlineOnHover = false;
		elsBtn3.hoverEffect = "GROW";
		elsBtn3.icon = null;
		elsBtn3.vanillaIcon = "NONE";
		elsBtn3.iconSize = 16;
		elsBtn3.clickSound = null;
		elsBtn3.hoverSound = null;
		def.buttons.add(elsBtn3);
		TitleScreenDef.ButtonDef elsBtn4 = new TitleScreenDef.ButtonDef();
		elsBtn4.menu = "TITLE";
		elsBtn4.order = 5;
		elsBtn4.page = "main";
		elsBtn4.id = "button4";
		elsBtn4.hidden = false;
		elsBtn4.label = "lang:menu.options";
		elsBtn4.action = "OPTIONS";
		elsBtn4.actionValue = "";
		elsBtn4.tooltip = "";
		elsBtn4.anchor = "CENTER_LEFT";
		elsBtn4.x = 26;
		elsBtn4.y = 12;
		elsBtn4.width = 170;
		elsBtn4.height = 8;
		elsBtn4.style = "TEXT";
		elsBtn4.texture = null;
		elsBtn4.hoverTexture = null;
		elsBtn4.textureTint = 16777215;
		elsBtn4.hoverTextureTint = 16777215;
		elsBtn4.backgroundColor = 0;
		elsBtn4.backgroundOpacity = 55;
		elsBtn4.hoverBackgroundColor = 16777215;
		elsBtn4.hoverBackgroundOpacity = 25;
		elsBtn4.borderColor = 16777215;
		elsBtn4.hoverBorderColor = 16777215;
		elsBtn4.borderThickness = 0;
		elsBtn4.textColor = 15263976;
		elsBtn4.hoverTextColor = 16767083;
		elsBtn4.font = "";
		elsBtn4.textScale = 1D;
		elsBtn4.textShadow = true;
		elsBtn4.textAlign = "LEFT";
		elsBtn4.underlineOnHover = false;
		elsBtn4.hoverEffect = "GROW";
		elsBtn4.icon = null;
		elsBtn4.vanillaIcon = "NONE";
		elsBtn4.iconSize = 16;
		elsBtn4.clickSound = null;
		elsBtn4.hoverSound = null;
		def.buttons.add(elsBtn4);
		TitleScreenDef.ButtonDef elsBtn5 = new TitleScreenDef.ButtonDef();
		elsBtn5.menu = "TITLE";
		elsBtn5.order = 6;
		elsBtn5.page = "main";
		elsBtn5.id = "button5";
		elsBtn5.hidden = false;
		elsBtn5.label = "lang:menu.quit";
		elsBtn5.action = "QUIT";
		elsBtn5.actionValue = "";
		elsBtn5.tooltip = "";
		elsBtn5.anchor = "CENTER_LEFT";
		elsBtn5.x = 26;
		elsBtn5.y = 24;
		// Unlike buttons 1 to 4, which are 170 by 8, the quit button is 73 by 13.
		elsBtn5.width = 73;
		elsBtn5.height = 13;
		elsBtn5.style = "TEXT";
		elsBtn5.texture = null;
		elsBtn5.hoverTexture = null;
		elsBtn5.textureTint = 16777215;
		elsBtn5.hoverTextureTint = 16777215;
		elsBtn5.backgroundColor = 0;
		elsBtn5.backgroundOpacity = 55;
		elsBtn5.hoverBackgroundColor = 16777215;
		elsBtn5.hoverBackgroundOpacity = 25;
		elsBtn5.borderColor = 16777215;
		elsBtn5.hoverBorderColor = 16777215;
		elsBtn5.borderThickness = 0;
		elsBtn5.textColor = 15263976;
		elsBtn5.hoverTextColor = 16767083;
		elsBtn5.font = "";
		elsBtn5.textScale = 1D;
		elsBtn5.textShadow = true;
		elsBtn5.textAlign = "LEFT";
		elsBtn5.underlineOnHover = false;
		elsBtn5.hoverEffect = "GROW";
		elsBtn5.icon = null;
		elsBtn5.vanillaIcon = "NONE";
		elsBtn5.iconSize = 16;
		elsBtn5.clickSound = null;
		elsBtn5.hoverSound = null;
		def.buttons.add(elsBtn5);
		TitleScreenDef.ButtonDef elsBtn6 = new TitleScreenDef.ButtonDef();
		elsBtn6.menu = "TITLE";
		elsBtn6.order = 12;
		elsBtn6.page = "multiplayermessage";
		elsBtn6.id = "button6";
		elsBtn6.hidden = false;
		elsBtn6.label = "Back To Main Menu";
		elsBtn6.action = "PAGE";
		elsBtn6.actionValue = "main";
		elsBtn6.tooltip = "";
		elsBtn6.anchor = "CENTER";
		elsBtn6.x = 0;
		elsBtn6.y = 29;
		elsBtn6.width = 100;
		elsBtn6.height = 14;
		elsBtn6.style = "FLAT";
		elsBtn6.texture = null;
		elsBtn6.hoverTexture = null;
		elsBtn6.textureTint = 16777215;
		elsBtn6.hoverTextureTint = 16777215;
		elsBtn6.backgroundColor = 0;
		elsBtn6.backgroundOpacity = 55;
		elsBtn6.hoverBackgroundColor = 16777215;
		elsBtn6.hoverBackgroundOpacity = 25;
		elsBtn6.borderColor = 16777215;
		elsBtn6.hoverBorderColor = 16777215;
		elsBtn6.borderThickness = 0;
		elsBtn6.textColor = 15263976;
		elsBtn6.hoverTextColor = 16767083;
		elsBtn6.font = "";
		elsBtn6.textScale = 1D;
		elsBtn6.textShadow = true;
		elsBtn6.textAlign = "LEFT";
		elsBtn6.underlineOnHover = false;
		elsBtn6.hoverEffect = "LIFT";
		elsBtn6.icon = null;
		elsBtn6.vanillaIcon = "NONE";
		elsBtn6.iconSize = 16;
		elsBtn6.clickSound = null;
		elsBtn6.hoverSound = null;
		def.buttons.add(elsBtn6);
		// Placed below the quit button at y 43 and x 28, it opens multiplayervermessage, whose own
		// button8 returns to main.
		TitleScreenDef.ButtonDef elsBtn7 = new TitleScreenDef.ButtonDef();
		elsBtn7.menu = "TITLE";
		elsBtn7.order = 13;
		elsBtn7.page = "main";
		elsBtn7.id = "button7";
		elsBtn7.hidden = false;
		elsBtn7.label = "Get Multiplayer Version";
		elsBtn7.action = "PAGE";
		elsBtn7.actionValue = "multiplayervermessage";
		elsBtn7.tooltip = "";
		elsBtn7.anchor = "CENTER_LEFT";
		elsBtn7.x = 28;
		elsBtn7.y = 43;
		elsBtn7.width = 100;
		elsBtn7.height = 14;
		elsBtn7.style = "FLAT";
		elsBtn7.texture = null;
		elsBtn7.hoverTexture = null;
		elsBtn7.textureTint = 16777215;
		elsBtn7.hoverTextureTint = 16777215;
		elsBtn7.backgroundColor = 0;
		elsBtn7.backgroundOpacity = 55;
		elsBtn7.hoverBackgroundColor = 16777215;
		elsBtn7.hoverBackgroundOpacity = 25;
		elsBtn7.borderColor = 16777215;
		elsBtn7.hoverBorderColor = 16777215;
		elsBtn7.borderThickness = 0;
		elsBtn7.textColor = 15263976;
		elsBtn7.hoverTextColor = 16767083;
		elsBtn7.font = "";
		elsBtn7.textScale = 0.75D;
		elsBtn7.textShadow = true;
		elsBtn7.textAlign = "LEFT";
		elsBtn7.underlineOnHover = false;
		elsBtn7.hoverEffect = "NONE";
		elsBtn7.icon = null;
		elsBtn7.vanillaIcon = "NONE";
		elsBtn7.iconSize = 16;
		elsBtn7.clickSound = null;
		elsBtn7.hoverSound = null;
		def.buttons.add(elsBtn7);
		TitleScreenDef.ButtonDef elsBtn8 = new TitleScreenDef.ButtonDef();
		elsBtn8.menu = "TITLE";
		elsBtn8.order = 18;
		elsBtn8.page = "multiplayervermessage";
		elsBtn8.id = "button8";
		elsBtn8.hidden = false;
		elsBtn8.label = "Back To Main Menu";
		elsBtn8.action = "PAGE";
		elsBtn8.actionValue = "main";
		elsBtn8.tooltip = "";
		elsBtn8.anchor = "CENTER";
		elsBtn8.x = 0;
		elsBtn8.y = 9;
		elsBtn8.width = 100;
		elsBtn8.height = 14;
		elsBtn8.style = "FLAT";
		elsBtn8.texture = null;
		elsBtn8.hoverTexture = null;
		elsBtn8.textureTint = 16777215;
		elsBtn8.hoverTextureTint = 16777215;
		elsBtn8.backgroundColor = 0;
		elsBtn8.backgroundOpacity = 55;
		elsBtn8.hoverBackgroundColor = 16777215;
		elsBtn8.hoverBackgroundOpacity = 25;
		elsBtn8.borderColor = 16777215;
		elsBtn8.hoverBorderColor = 16777215;
		elsBtn8.borderThickness = 0;
		elsBtn8.textColor = 15263976;
		elsBtn8.hoverTextColor = 16767083;
		elsBtn8.font = "";
		elsBtn8.textScale = 1D;
		elsBtn8.textShadow = true;
		elsBtn8.textAlign = "LEFT";
		elsBtn8.underlineOnHover = false;
		elsBtn8.hoverEffect = "LIFT";
		elsBtn8.icon = null;
		elsBtn8.vanillaIcon = "NONE";
		elsBtn8.iconSize = 16;
		elsBtn8.clickSound = null;
		elsBtn8.hoverSound = null;
		def.buttons.add(elsBtn8);
		// Text elements follow the same menu, order, page and id pattern as buttons. text1 is the
		// only text on main, anchored BOTTOM_RIGHT with negative offsets. texts 2 to 4 sit on
		// multiplayermessage and texts 5 to 7 on multiplayervermessage.
		TitleScreenDef.TextDef els1 = new TitleScreenDef.TextDef();
		els1.menu = "TITLE";
		els1.order = 7;
		els1.page = "main";
		els1.id = "text1";
		els1.hidden = false;
		// The & codes and the %modversion% token are stored exactly as written, and this class
		// does not expand them.
		els1.text = "&7World Expansion &8v%modversion%";
		els1.anchor = "BOTTOM_RIGHT";
		els1.x = -4;
		els1.y = -14;
		els1.color = 16777215;
		els1.opacity = 100;
		els1.font = "";
		els1.scale = 0.75D;
		els1.shadow = true;
		els1.url = "";
		els1.hoverColor = 16777215;
		els1.rotation = 0D;
		els1.animation = "NONE";
		els1.animationSpeed = 1D;
		def.texts.add(els1);
		TitleScreenDef.TextDef els2 = new TitleScreenDef.TextDef();
		els2.menu = "TITLE";
		els2.order = 9;
		els2.page = "multiplayermessage";
		els2.id = "text2";
		els2.hidden = false;
		els2.text = "Multiplayer Is Disabled";
		els2.anchor = "CENTER";
		els2.x = 0;
		els2.y = -50;
		els2.color = 16777215;
		els2.opacity = 100;
		els2.font = "";
		els2.scale = 1D;
		els2.shadow = true;
		els2.url = "";
		els2.hoverColor = 16777045;
		els2.rotation = 0D;
		els2.animation = "NONE";
		els2.animationSpeed = 1D;
		def.texts.add(els2);
		TitleScreenDef.TextDef els3 = new TitleScreenDef.TextDef();
		els3.menu = "TITLE";
		els3.order = 10;
		els3.page = "multiplayermessage";
		els3.id = "text3";
		els3.hidden = false;
		els3.text = "Since This Mod Was Only Made For Singleplayer";
		els3.anchor = "CENTER";
		els3.x = 0;
		els3.y = -24;
		els3.color = 16777215;
		els3.opacity = 100;
		els3.font = "";
		els3.scale = 0.75D;
		els3.shadow = true;
		els3.url = "";
		els3.hoverColor = 16777045;
		els3.rotation = 0D;
		els3.animation = "NONE";
		els3.animationSpeed = 1D;
		def.texts.add(els3);
		TitleScreenDef.TextDef els4 = new TitleScreenDef.TextDef();
		els4.menu = "TITLE";
		els4.order = 11;
		els4.page = "multiplayermessage";
		els4.id = "text4";
		els4.hidden = false;
		els4.text = "Multiplayer Has Been Disabled";
		els4.anchor = "CENTER";
		els4.x = 0;
		els4.y = -13;
		els4.color = 16777215;
		els4.opacity = 100;
		els4.font = "";
		els4.scale = 0.75D;
		els4.shadow = true;
		els4.url = "";
		els4.hoverColor = 16777045;
		els4.rotation = 0D;
		els4.animation = "NONE";
		els4.animationSpeed = 1D;
		def.texts.add(els4);
		TitleScreenDef.TextDef els5 = new TitleScreenDef.TextDef();
		els5.menu = "TITLE";
		els5.order = 15;
		els5.page = "multiplayervermessage";
		els5.id = "text5";
		els5.hidden = false;
		els5.text = "Not ready yet!";
		els5.anchor = "CENTER";
		els5.x = 0;
		els5.y = -50;
		els5.color = 16777215;
		els5.opacity = 100;
		els5.font = "";
		els5.scale = 1D;
		els5.shadow = true;
		els5.url = "";
		els5.hoverColor = 16777045;
		els5.rotation = 0D;
		els5.animation = "NONE";
		els5.animationSpeed = 1D;
		def.texts.add(els5);
		TitleScreenDef.TextDef els6 = new TitleScreenDef.TextDef();
		els6.menu = "TITLE";
		els6.order = 16;
		els6.page = "multiplayervermessage";
		els6.id = "text6";
		els6.hidden = false;
		els6.text = "The Multiplayer Version Of This Mod";
		els6.anchor = "CENTER";
		els6.x = 0;
		els6.y = -30;
		els6.color = 16777215;
		els6.opacity = 100;
		els6.font = "";
		els6.scale = 0.75D;
		els6.shadow = true;
		els6.url = "";
		els6.hoverColor = 16777045;
		els6.rotation = 0D;
		els6.animation = "NONE";
		els6.animationSpeed = 1D;
		def.texts.add(els6);
		TitleScreenDef.TextDef els7 = new TitleScreenDef.TextDef();
		els7.menu = "TITLE";
		els7.order = 17;
		els7.page = "multiplayervermessage";
		els7.id = "text7";
		els7.hidden = false;
		els7.text = "Is Still Being Worked On And Is Not Avalible Yet!";
		els7.anchor = "CENTER";
		els7.x = 0;
		els7.y = -19;
		els7.color = 16777215;
		els7.opacity = 100;
		els7.font = "";
		els7.scale = 0.75D;
		els7.shadow = true;
		els7.url = "";
		els7.hoverColor = 16777045;
		els7.rotation = 0D;
		els7.animation = "NONE";
		els7.animationSpeed = 1D;
		def.texts.add(els7);
		// Both images use the same texture, one on each message page. image1 is offset to x -27, y
		// -54, while image2 sits at 0, 0 of its anchor.
		TitleScreenDef.ImageDef els8 = new TitleScreenDef.ImageDef();
		els8.menu = "TITLE";
		els8.order = 8;
		els8.page = "multiplayermessage";
		els8.id = "image1";
		els8.hidden = false;
		els8.texture = TitleScreenDef.rl("world_expansion:textures/screens/disabledscreen.png");
		els8.anchor = "CENTER";
		els8.x = -27;
		els8.y = -54;
		els8.width = 64;
		els8.height = 64;
		els8.opacity = 100;
		els8.animation = "NONE";
		els8.animationSpeed = 1D;
		els8.url = "";
		els8.tint = 16777215;
		els8.stretch = "BOTH";
		els8.rotation = 0D;
		def.images.add(els8);
		TitleScreenDef.ImageDef els9 = new TitleScreenDef.ImageDef();
		els9.menu = "TITLE";
		els9.order = 14;
		els9.page = "multiplayervermessage";
		els9.id = "image2";
		els9.hidden = false;
		els9.texture = TitleScreenDef.rl("world_expansion:textures/screens/disabledscreen.png");
		els9.anchor = "CENTER";
		els9.x = 0;
		els9.y = 0;
		els9.width = 64;
		els9.height = 64;
		els9.opacity = 100;
		els9.animation = "NONE";
		els9.animationSpeed = 1D;
		els9.url = "";
		els9.tint = 16777215;
		els9.stretch = "BOTH";
		els9.rotation = 0D;
		def.images.add(els9);
		// Both WidgetDefs set the full field list, including the skin, model and spin fields,
		// regardless of kind. They differ in kind, id, order, anchor, x, width, height, opacity,
		// colour, gradient, stretch and the effect type, count and size.
		TitleScreenDef.WidgetDef els10 = new TitleScreenDef.WidgetDef();
		els10.kind = "EFFECT";
		els10.id = "effect1";
		els10.hidden = false;
		els10.menu = "TITLE";
		els10.order = 0;
		els10.page = "";
		els10.anchor = "CENTER";
		els10.x = 0;
		els10.y = 0;
		els10.width = 200;
		els10.height = 120;
		els10.opacity = 100;
		els10.rotation = 0D;
		els10.color = 16762987;
		els10.color2 = 0;
		els10.opacity2 = 0;
		els10.gradient = "NONE";
		els10.borderColor = 16777215;
		els10.borderThickness = 0;
		els10.texture = null;
		els10.tint = 16777215;
		els10.stretch = "BOTH";
		els10.skinMode = "BUST";
		els10.model3d = false;
		els10.skinFit = true;
		els10.skinScale = 2D;
		els10.skinOffsetX = 0;
		els10.skinOffsetY = 0;
		els10.skinClip = true;
		els10.followMouse = true;
		els10.modelYaw = 20D;
		els10.modelSpin = 0D;
		els10.texture2 = null;
		els10.spinX = 0D;
		els10.spinY = 30D;
		els10.spinZ = 0D;
		els10.tiltX = 20D;
		els10.tiltY = 30D;
		els10.shading = true;
		els10.glowColor = 16777215;
		els10.glowOpacity = 0;
		els10.glowSize = 250;
		els10.rowHeight = 28;
		els10.textColor = 16777215;
		els10.secondaryColor = 10526880;
		els10.hoverColor = 3815994;
		els10.showMotd = true;
		els10.effectType = "STARS";
		els10.effectCount = 45;
		els10.effectSpeed = 1D;
		els10.effectSize = 3;
		els10.layer = "WIDGETS";
		els10.layerIndex = 0;
		def.widgets.add(els10);
		TitleScreenDef.WidgetDef els11 = new TitleScreenDef.WidgetDef();
		// This PANEL is the second widget, order 1, anchored TOP_LEFT at x -16 with a horizontal
		// gradient at opacity 70.
		els11.kind = "PANEL";
		els11.id = "widget1";
		els11.hidden = false;
		els11.menu = "TITLE";
		els11.order = 1;
		els11.page = "";
		els11.anchor = "TOP_LEFT";
		els11.x = -16;
		els11.y = 0;
		els11.width = 240;
		els11.height = 80;
		els11.opacity = 70;
		els11.rotation = 0D;
		els11.color = 0;
		els11.color2 = 0;
		els11.opacity2 = 0;
		els11.gradient = "HORIZONTAL";
		els11.borderColor = 16777215;
		els11.borderThickness = 0;
		els11.texture = null;
		els11.tint = 16777215;
		els11.stretch = "HEIGHT";
		els11.skinMode = "BUST";
		els11.model3d = false;
		els11.skinFit = true;
		els11.skinScale = 2D;
		els11.skinOffsetX = 0;
		els11.skinOffsetY = 0;
		els11.skinClip = true;
		els11.followMouse = true;
		els11.modelYaw = 20D;
		els11.modelSpin = 0D;
		els11.texture2 = null;
		els11.spinX = 0D;
		els11.spinY = 30D;
		els11.spinZ = 0D;
		els11.tiltX = 20D;
		els11.tiltY = 30D;
		els11.shading = true;
		els11.glowColor = 16777215;
		els11.glowOpacity = 0;
		els11.glowSize = 250;
		els11.rowHeight = 28;
		els11.textColor = 16777215;
		els11.secondaryColor = 10526880;
		els11.hoverColor = 3815994;
		els11.showMotd = true;
		els11.effectType = "SNOW";
		els11.effectCount = 60;
		els11.effectSpeed = 1D;
		els11.effectSize = 2;
		els11.layer = "WIDGETS";
		els11.layerIndex = 0;
		def.widgets.add(els11);
		// Four page names are registered. stats has no buttons, texts or images in this
		// definition, while each of the other three names matches the page field of some element
		// above.
		def.pages.add("main");
		def.pages.add("multiplayermessage");
		def.pages.add("multiplayervermessage");
		def.pages.add("stats");
		def.pageTransitionMs = 250;
		def.confirmLinks = true;
		def.scaleLayout = true;
		// These values set the reference size used together with scaleLayout; the element offsets
		// above are authored as plain ints alongside them.
		def.designWidth = 427;
		def.designHeight = 240;
		def.buttonEntrance = "POP";
		def.buttonEntranceDurationMs = 600;
		def.buttonEntranceStaggerMs = 70;
		def.musicMode = "VANILLA";
		def.music = null;
		// The minimum delay of 20 is set below the maximum of 600.
		def.musicMinDelay = 20;
		def.musicMaxDelay = 600;
		def.musicInSubmenus = true;
		def.stopMusicInWorld = true;
		def.openSound = null;
		def.cursorMode = "VANILLA";
		def.cursorTexture = null;
		def.cursorHoverTexture = null;
		def.cursorSize = 16;
		def.cursorHotspotX = 0;
		def.cursorHotspotY = 0;
		def.trailType = "NONE";
		def.trailColor = 16765567;
		def.trailColor2 = 16728096;
		def.trailSize = 2;
		def.trailDensity = 6;
		def.trailLifetimeMs = 600;
		def.trailGravity = 0D;
		def.trailTexture = null;
		def.clickEffect = "BURST";
		def.clickColor = 3378687;
		def.clickCount = 4;
		def.clickSize = 1;
		def.mouseFxTitle = true;
		def.mouseFxPause = true;
		def.mouseFxOptions = true;
		def.mouseFxMods = true;
		def.mouseFxOther = false;
		// The pause, options and mods menu blocks receive identical values field by field, each
		// with enabled false. Because each block is set separately, changing one block here does
		// not change the others.
		def.pauseMenu.enabled = false;
		def.pauseMenu.mode = "DECORATE";
		def.pauseMenu.background = "KEEP";
		def.pauseMenu.image = null;
		def.pauseMenu.imageScaling = "COVER";
		def.pauseMenu.color = 1052692;
		def.pauseMenu.gradientTopColor = 1976906;
		def.pauseMenu.gradientBottomColor = 526348;
		def.pauseMenu.overlayColor = 0;
		def.pauseMenu.overlayOpacity = 0;
		def.pauseMenu.blur = false;
		def.pauseMenu.vignette = false;
		def.pauseMenu.vignetteStrength = 60;
		def.pauseMenu.particles = false;
		def.optionsMenu.enabled = false;
		def.optionsMenu.mode = "DECORATE";
		def.optionsMenu.background = "KEEP";
		def.optionsMenu.image = null;
		def.optionsMenu.imageScaling = "COVER";
		def.optionsMenu.color = 1052692;
		def.optionsMenu.gradientTopColor = 1976906;
		def.optionsMenu.gradientBottomColor = 526348;
		def.optionsMenu.overlayColor = 0;
		def.optionsMenu.overlayOpacity = 0;
		def.optionsMenu.blur = false;
		def.optionsMenu.vignette = false;
		def.optionsMenu.vignetteStrength = 60;
		def.optionsMenu.particles = false;
		def.modsMenu.enabled = false;
		def.modsMenu.mode = "DECORATE";
		def.modsMenu.background = "KEEP";
		def.modsMenu.image = null;
		def.modsMenu.imageScaling = "COVER";
		def.modsMenu.color = 1052692;
		def.modsMenu.gradientTopColor = 1976906;
		def.modsMenu.gradientBottomColor = 526348;
		def.modsMenu.overlayColor = 0;
		def.modsMenu.overlayOpacity = 0;
		def.modsMenu.blur = false;
		def.modsMenu.vignette = false;
		def.modsMenu.vignetteStrength = 60;
		def.modsMenu.particles = false;
		// The definition is returned, not registered here; build() adds it to ALL.
		return def;
	}

}
