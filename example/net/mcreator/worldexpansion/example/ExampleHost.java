/*
 * Starts the mod and the title screen, then runs one text command per input line until input ends
 * or the game stops. Each line is trimmed, split on whitespace and dispatched on its first word,
 * case-insensitively. The rest of the words are its arguments. After every non-blank command a
 * status line from describe shows the open screen, and for the title screen its menu and page.
 * Failures from any command are printed and the loop goes on. give works on the integrated
 * server's copy of the player.
 */
package net.mcreator.worldexpansion.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.lwjgl.glfw.GLFW;

import net.mcreator.worldexpansion.advancedtitlescreens.client.TitleMenus;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Util;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;

/**
 * Plays the host's part for the mod (not shipped in the mod jar): loads the mod as NeoForge would,
 * opens vanilla's title screen, then reads one command a line from standard input and prints
 * what comes back.
 */
public class ExampleHost {
	public static void main(String[] args) throws Exception {
		ModLoader.loadMods();
		Minecraft minecraft = Minecraft.getInstance();
		minecraft.setScreen(new TitleScreen());
		// The first status line uses the same describe text as the "> " line printed after each
		// command.
		System.out.println("ready: " + describe(minecraft));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		// isRunning is checked before each read, so after "quit" no further line is read. End of
		// input (readLine returning null) also ends the loop.
		while (minecraft.isRunning() && (line = in.readLine()) != null) {
			// After trim, a blank line splits to a single empty word, which the "" case handles.
			String[] words = line.trim().split("\\s+");
			try {
				switch (words[0].toLowerCase()) {
					case "" -> {
						// Continues the while loop, so a blank line prints no status line.
						continue;
					}
					case "render" -> {
						// Runs one frame and prints each recorded draw on its own line.
						GuiGraphicsExtractor g = minecraft.runFrame();
						g.draws.forEach(System.out::println);
					}
					// Clicks with button 0 at x, y. A missing or non-numeric coordinate throws,
					// and the catch below reports it.
					case "click" -> minecraft.click(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
					case "move" -> minecraft.moveMouse(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
					// The key name is looked up by reflection as a GLFW constant, so "key escape"
					// reads GLFW_KEY_ESCAPE. An unknown name throws NoSuchFieldException, which is
					// printed as an error.
					case "key" -> minecraft.pressKey(GLFW.class.getField("GLFW_KEY_" + words[1].toUpperCase()).getInt(null));
					// Moves the clock forward by the given milliseconds without running any tick.
					case "wait" -> Util.advanceMillis(Long.parseLong(words[1]));
					case "tick" -> {
						// The count defaults to 1: "tick 20" runs 20 ticks, and zero or a negative
						// count runs none.
						for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--)
							minecraft.runTick();
					}
					// Does nothing by itself; the status line printed after the switch is the
					// answer.
					case "screen" -> {
					}
					case "world" -> minecraft.enterWorld("New World");
					// The count defaults to 1, so "give minecraft:stone" adds one item.
					case "give" -> give(minecraft, words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
					case "quit" -> minecraft.stop();
					default -> System.out.println("unknown command: " + words[0]);
				}
			} catch (Exception e) {
				// The exception's toString gives its class and message. The loop then prints the
				// status line and reads on.
				System.out.println("error: " + e);
			}
			System.out.println("> " + describe(minecraft));
		}
		// Printed only when the game was stopped, not when input simply ran out.
		if (!minecraft.isRunning())
			System.out.println("game stopped");
		System.exit(0);
	}

	/** Like /give on the integrated server: adds the items, then tells how many the player holds. */
	private static void give(Minecraft minecraft, String id, int count) {
		// A malformed id makes Identifier.parse throw. main's catch reports that as an error.
		Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
		// Both the item and a running integrated server are needed. The message names the item
		// first when both are missing.
		if (item == null || minecraft.getSingleplayerServer() == null)
			throw new IllegalArgumentException(item == null ? "unknown item " + id : "not in a world");
		// The server-side player is found by the client player's UUID, so the inventory changed is
		// the server's one.
		ServerPlayer player = minecraft.getSingleplayerServer().getPlayer(minecraft.player.getUUID());
		player.getInventory().add(new ItemStack(item, count));
		// A limit of 0 makes the call count matching items without removing any, crafting grid
		// included. With 3 already held, giving 5 prints 8.
		int held = player.getInventory().clearOrCountMatchingItems(stack -> stack.getItem() == item, 0, player.inventoryMenu.getCraftSlots());
		System.out.println(id + ": " + held + " in the inventory");
	}

	/** The open screen's class, its menu and page (for the title screen and decorated menus). */
	private static String describe(Minecraft minecraft) {
		Screen screen = minecraft.screen;
		if (screen == null)
			return "no screen" + (minecraft.level != null ? " (in world)" : "");
		String text = screen.getClass().getSimpleName();
		TitleMenus.Host host = TitleMenus.host();
		// Menu and page are appended only while TitleMenus reports a host.
		if (host != null)
			text += " menu=" + host.menu() + " page=" + host.getCurrentPage();
		return text;
	}
}
