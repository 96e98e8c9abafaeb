// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.platform.cursor.CursorType;

/**
 * The game window: a pixel size and a GUI scale. Where a display exists, a real (hidden) GLFW
 * window stands behind it, so cursors can be set on it; elsewhere its handle is 0.
 */
public class Window {
	private final int screenWidth;
	private final int screenHeight;
	private final int guiScale;
	private final long handle;
	public CursorType selectedCursor = CursorType.DEFAULT;

	public Window(int screenWidth, int screenHeight, int guiScale) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.guiScale = guiScale;
		// like the game, the window (and GLFW with it) is up before anything draws
		String display = System.getenv("DISPLAY");
		long window = 0L;
		if (display != null && !display.isEmpty()) {
			GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_X11); // DISPLAY names an X server
			if (GLFW.glfwInit()) {
				GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
				GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
				window = GLFW.glfwCreateWindow(screenWidth, screenHeight, "Minecraft", 0L, 0L);
			}
		}
		this.handle = window;
	}

	public long handle() {
		return handle;
	}

	/**
	 * This stub only records the type; the game's Window also sets the cursor on its GLFW window.
	 */
	public void selectCursor(CursorType type) {
		this.selectedCursor = type;
	}

	public double getGuiScale() {
		return guiScale;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public int getGuiScaledWidth() {
		return (int) Math.ceil((double) screenWidth / guiScale);
	}

	public int getGuiScaledHeight() {
		return (int) Math.ceil((double) screenHeight / guiScale);
	}
}
