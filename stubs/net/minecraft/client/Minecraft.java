// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.annotation.Nullable;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.chat.report.ReportingContext;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.Musics;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.event.SelectMusicEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The game client. One JVM holds it and the integrated server; the host (the example, or a
 * test) drives it through {@link #runFrame}, {@link #click}, {@link #pressKey} and {@link #runTick}.
 * Settings: minecraft.gameDir (default run/), minecraft.user (default Dev).
 */
public class Minecraft {
	private static Minecraft instance;

	@Nullable
	public Screen screen;
	@Nullable
	public ClientLevel level;
	@Nullable
	public LocalPlayer player;
	public final Options options = new Options();
	public final Font font = new Font();
	public final File gameDirectory;
	public final GameRenderer gameRenderer = new GameRenderer();
	public final MouseHandler mouseHandler = new MouseHandler();
	/**
	 * The window here is a fixed 854 by 480 at GUI scale 2, unlike the game, whose size and scale
	 * come from the real window and the options.
	 */
	private final Window window = new Window(854, 480, 2);
	private final ResourceManager resourceManager = new ResourceManager();
	private final TextureManager textureManager = new TextureManager();
	private final SoundManager soundManager = new SoundManager();
	private final MusicManager musicManager = new MusicManager();
	private final LanguageManager languageManager = new LanguageManager();
	private final ReportingContext reportingContext = new ReportingContext();
	private final User user;
	@Nullable
	private IntegratedServer singleplayerServer;
	private final Deque<Runnable> tasks = new ArrayDeque<>();
	private volatile boolean running = true;

	private Minecraft() {
		// The game directory comes from a system property in this stub; the game takes it from its
		// launch configuration.
		this.gameDirectory = new File(System.getProperty("minecraft.gameDir", "run"));
		this.user = new User(System.getProperty("minecraft.user", "Dev"));
	}

	public static synchronized Minecraft getInstance() {
		if (instance == null)
			instance = new Minecraft();
		return instance;
	}

	public void setScreen(@Nullable Screen newScreen) {
		if (newScreen == null && level == null)
			newScreen = new TitleScreen();
		if (newScreen != null) {
			ScreenEvent.Opening opening = NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(newScreen));
			if (opening.isCanceled())
				return;
			newScreen = opening.getNewScreen();
		}
		Screen old = screen;
		if (old != null && old != newScreen)
			old.removed();
		screen = newScreen;
		if (newScreen != null) {
			newScreen.added();
			newScreen.init(window.getGuiScaledWidth(), window.getGuiScaledHeight());
		}
	}

	// --- what the host drives ---

	/** One frame: background, screen, their events, the tooltip, then RenderFrameEvent.Post. */
	public GuiGraphicsExtractor runFrame() {
		runTasks();
		GuiGraphicsExtractor g = new GuiGraphicsExtractor(window.getGuiScaledWidth(), window.getGuiScaledHeight());
		Screen current = screen;
		if (current != null) {
			int mx = (int) guiMouseX(), my = (int) guiMouseY();
			// Partial tick is always 0 in this stub, and no world is drawn beneath the screen as
			// in the game.
			current.extractBackground(g, mx, my, 0f);
			NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Background(current, g, mx, my, 0f));
			current.extractRenderState(g, mx, my, 0f);
			NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Post(current, g, mx, my, 0f));
			g.renderDeferredElements(font);
		}
		NeoForge.EVENT_BUS.post(new RenderFrameEvent.Post());
		return g;
	}

	public double guiMouseX() {
		return mouseHandler.xpos() / window.getGuiScale();
	}

	public double guiMouseY() {
		return mouseHandler.ypos() / window.getGuiScale();
	}

	/** Moves the pointer to a GUI position. */
	public void moveMouse(double x, double y) {
		mouseHandler.setPosition(x * window.getGuiScale(), y * window.getGuiScale());
		if (screen != null)
			screen.mouseMoved(x, y);
	}

	/** Presses and releases a mouse button at a GUI position. */
	public void click(double x, double y, int button) {
		moveMouse(x, y);
		Screen current = screen;
		if (current == null)
			return;
		MouseButtonEvent event = new MouseButtonEvent(x, y, new MouseButtonInfo(button));
		if (!NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(current, event)).isCanceled())
			current.mouseClicked(event, false);
		if (screen != null)
			screen.mouseReleased(event);
	}

	/** Presses a key (a GLFW key code). Without a screen, keys reach the game's key mappings. */
	public void pressKey(int key) {
		Screen current = screen;
		if (current != null) {
			KeyEvent event = new KeyEvent(key);
			if (!NeoForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(current, event)).isCanceled())
				current.keyPressed(event);
		} else if (key == 256 && level != null) {
			setScreen(new PauseScreen(true));
		} else {
			KeyMapping.click(key);
		}
	}

	/**
	 * One client tick: the screen, the music, ClientTickEvent.Post, then the integrated server
	 * (which handles what the client sent); what it sends back is handled at the end.
	 */
	public void runTick() {
		runTasks();
		if (screen != null)
			screen.tick();
		musicManager.tick();
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		// The integrated server ticks here on the client thread inside the client tick, unlike the
		// game, where it runs on its own server thread.
		if (singleplayerServer != null)
			singleplayerServer.tickServer();
		runTasks();
	}

	public void execute(Runnable task) {
		synchronized (tasks) {
			tasks.add(task);
		}
	}

	private void runTasks() {
		while (true) {
			Runnable task;
			synchronized (tasks) {
				task = tasks.poll();
			}
			if (task == null)
				return;
			task.run();
		}
	}

	/** The music for where the player is, as SelectMusicEvent leaves it. */
	@Nullable
	public Music getSituationalMusic() {
		// Only menu or game music is chosen here; the game also picks by dimension, biome, boss
		// fight, creative mode and credits.
		Music music = player != null ? Musics.GAME : Musics.MENU;
		return NeoForge.EVENT_BUS.post(new SelectMusicEvent(music, musicManager.getCurrentMusic())).getMusic();
	}

	public boolean isRunning() {
		return running;
	}

	public void stop() {
		running = false;
	}

	// --- worlds ---

	/** Opens (creating if needed) a singleplayer world with the integrated server and the player in it. */
	public void enterWorld(String name) {
		if (singleplayerServer != null)
			singleplayerServer.halt();
		singleplayerServer = new IntegratedServer(this, name);
		singleplayerServer.startServer();
		level = new ClientLevel(singleplayerServer);
		player = new LocalPlayer(this, level, user);
		singleplayerServer.placeNewPlayer(user);
		setScreen(null);
	}

	public void disconnectFromWorld(Component reason) {
		if (singleplayerServer != null)
			singleplayerServer.halt();
		singleplayerServer = null;
		level = null;
		player = null;
		setScreen(new TitleScreen());
	}

	public boolean allowsMultiplayer() {
		// Always true in this stub, whereas the game can refuse multiplayer from account or launch
		// settings.
		return true;
	}

	public boolean hasSingleplayerServer() {
		return singleplayerServer != null;
	}

	@Nullable
	public IntegratedServer getSingleplayerServer() {
		return singleplayerServer;
	}

	public boolean isLocalServer() {
		return singleplayerServer != null;
	}

	public LevelStorageSource getLevelSource() {
		// A new storage source is built on each call here, while the game returns one instance it
		// holds.
		return new LevelStorageSource(new File(gameDirectory, "saves").toPath());
	}

	public WorldOpenFlows createWorldOpenFlows() {
		return new WorldOpenFlows(this);
	}

	// --- managers ---

	public Window getWindow() {
		return window;
	}

	public ResourceManager getResourceManager() {
		return resourceManager;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public MusicManager getMusicManager() {
		return musicManager;
	}

	public LanguageManager getLanguageManager() {
		return languageManager;
	}

	public ReportingContext getReportingContext() {
		return reportingContext;
	}

	public User getUser() {
		return user;
	}
}
