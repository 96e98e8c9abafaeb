/*
 * Checks placeholder substitution in title-screen texts. A bracketed string is written into the
 * first text of the active definition, and the test reads back what the next frame draws between
 * the brackets. Player, game and mod values come straight from the running client, while web
 * values and save statistics load in the background and are cached, so waitShown polls until the
 * expected string appears. The clock decides when cached values are fetched again, after a minute
 * for web values and after 30 seconds for the saves scan. Real sleeps give the background work
 * time to finish.
 */
package net.mcreator.worldexpansion.advancedtitlescreens.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.util.Util;
import net.neoforged.fml.ModLoader;

/** The placeholders in a title screen text, as the open screen draws them. */
class TitlePlaceholdersTest {
	static {
		// a game dir of its own, so only the saves written here count
		System.setProperty("minecraft.gameDir", System.getProperty("minecraft.gameDir", "run") + "/placeholders");
	}

	/**
	 * The static block has already set the game directory by the time this field is first
	 * initialised.
	 */
	private final Minecraft mc = Minecraft.getInstance();

	@BeforeEach
	void openTitle() {
		ModLoader.loadMods();
		mc.setScreen(new TitleScreen());
		Util.advanceMillis(5000);
	}

	/** What the screen draws for a text holding the given placeholders. */
	private String shown(String text) {
		TitleScreenDefinitions.active().texts.get(0).text = "[" + text + "]";
		// Brackets single out the test text among all drawn texts; orElseThrow fails if none is
		// drawn.
		String drawn = mc.runFrame().draws.stream().map(Draw::text).filter(t -> t != null && t.startsWith("[")).findFirst().orElseThrow();
		// Strips the two brackets again.
		return drawn.substring(1, drawn.length() - 1);
	}

	private String waitShown(String text, String expected) throws InterruptedException {
		// About 250 × 20 ms = 5 s at most; the final value is returned even without a match, so
		// the assertion reports what was actually drawn.
		for (int i = 0; i < 250 && !shown(text).equals(expected); i++)
			Thread.sleep(20);
		return shown(text);
	}

	@Test
	void playerGameAndMods() {
		assertEquals("Dev 26.1 1.0.0 World Expansion 3", shown("%player% %version% %modversion% %modname% %mods%"));
		// unknown keys and a stat key without its argument stay as written
		assertEquals("%nope% %kills% 50%", shown("%nope% %kills% 50%"));
	}

	@Test
	void dateAndTime() {
		LocalDateTime before = LocalDateTime.now();
		String shown = shown("%date% %time%");
		LocalDateTime after = LocalDateTime.now();
		DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
		// Either minute is accepted, in case the clock turns over between the two readings.
		assertTrue(shown.equals(before.format(format)) || shown.equals(after.format(format)), shown);
	}

	@Test
	void variables() {
		TitleScreenApi.setVariable("Coins", "12");
		// Variable names ignore case ("Coins" set, "coins" read), and a missing variable becomes
		// an empty string.
		assertEquals("12 coins, ", shown("%var:coins% coins, %var:missing%"));
		// Variables outlive the screen, so they are cleared for the later tests.
		TitleScreenApi.reset();
	}

	@Test
	void colourCodes() {
		// & becomes § before a colour or format code, upper case included; "&z" and a lone "&"
		// stay as written.
		assertEquals("§7grey §Lbold &z & §r", shown("&7grey &Lbold &z & &r"));
	}

	private static void answer(HttpExchange exchange, int code, String body) throws java.io.IOException {
		byte[] bytes = body.getBytes();
		// The body length is sent as the content length before the body is written.
		exchange.sendResponseHeaders(code, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	@Test
	void webValues() throws Exception {
		// Port 0 lets the system pick a free loopback port.
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		AtomicReference<String> name = new AtomicReference<>("Alex");
		http.createContext("/json", ex -> answer(ex, 200, "{\"server\":{\"players\":[{\"name\":\"" + name.get() + "\"}]}}"));
		http.createContext("/plain", ex -> answer(ex, 200, "\n  First line\nsecond line\n"));
		http.createContext("/broken", ex -> answer(ex, 500, "oops"));
		http.start();
		String base = "%web:http://127.0.0.1:" + http.getAddress().getPort();
		String text = base + "/json|server.players.0.name% " + base + "/plain% " + base + "/json|server.motd% " + base + "/broken%";
		// The JSON path gives "Alex" and the plain text gives its first non-blank line, trimmed. A
		// missing JSON key and a 500 answer both show "...".
		assertEquals("Alex First line ... ...", waitShown(text, "Alex First line ... ..."));
		// a minute later the value is fetched again; when that fails the last value stays
		name.set("Steve");
		Util.advanceMillis(61_000);
		assertEquals("Steve First line ... ...", waitShown(text, "Steve First line ... ..."));
		http.stop(0);
		// With the server stopped, the fetch after this next minute fails.
		Util.advanceMillis(61_000);
		shown(text);
		// Gives the failing fetch time to finish before the check.
		Thread.sleep(300);
		assertEquals("Steve First line ... ...", shown(text));
	}

	private static void world(String name, String statsJson) throws Exception {
		Path dir = Minecraft.getInstance().gameDirectory.toPath().resolve("saves").resolve(name);
		Files.createDirectories(dir.resolve("stats"));
		// Writes a gzipped level.dat holding just an empty root compound.
		try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(dir.resolve("level.dat"))))) {
			out.writeByte(10); // an empty root compound
			out.writeUTF("");
			out.writeByte(0);
		}
		if (statsJson != null)
			Files.writeString(dir.resolve("stats/" + Minecraft.getInstance().getUser().getProfileId() + ".json"), statsJson);
	}

	@Test
	void saveStatistics() throws Exception {
		Util.advanceMillis(30_001); // past a scan an earlier test started
		Path saves = mc.gameDirectory.toPath().resolve("saves");
		if (Files.exists(saves))
			try (var old = Files.walk(saves)) {
				// Reverse order deletes files before the directories that hold them.
				old.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		world("A", """
				{"stats": {"minecraft:custom": {"minecraft:deaths": 3, "minecraft:player_kills": 5, "minecraft:mob_kills": 7,
				"minecraft:jump": 1200, "minecraft:damage_dealt": 250, "minecraft:play_time": 144000,
				"minecraft:walk_one_cm": 150000, "minecraft:fly_one_cm": 100000},
				"minecraft:killed": {"minecraft:zombie": 4}, "minecraft:mined": {"minecraft:stone": 9}}}""");
		world("B", """
				{"stats": {"minecraft:custom": {"minecraft:deaths": 1}, "minecraft:killed": {"minecraft:zombie": 3}}}""");
		world("C", "{ not json"); // counts as a world, its stats are skipped
		world("D", null);
		// A folder without level.dat is not a world, so its 50 deaths are never counted.
		Files.createDirectories(saves.resolve("not a world/stats"));
		Files.writeString(saves.resolve("not a world/stats/"
				+ mc.getUser().getProfileId() + ".json"), "{\"stats\": {\"minecraft:custom\": {\"minecraft:deaths\": 50}}}");

		String text = "%worlds% %deaths% %player_kills% %mob_kills% %jumps% %damage_dealt% %play_time% %distance% %kd% "
				+ "%kills:minecraft:zombie% %stat:minecraft:mined/minecraft:stone%";
		// 4 worlds (A to D) and 3 + 1 = 4 deaths. Jumps show grouped as 1,200, 250 damage shows as
		// 25, and 144000 play-time ticks as 2.0 hours. 150000 + 100000 cm shows as 2.5 km, kd is 5
		// / 4 = 1.25, and zombie kills are 4 + 3 = 7.
		String expected = "4 4 5 7 1,200 25 2.0 2.5 1.25 7 9";
		assertEquals(expected, waitShown(text, expected));
		// scanned again only after 30 seconds
		world("E", "{\"stats\": {\"minecraft:custom\": {\"minecraft:deaths\": 6}}}");
		Thread.sleep(200);
		// World E is not seen yet, because the last scan is less than 30 seconds old.
		assertEquals("4 4", shown("%worlds% %deaths%"));
		Util.advanceMillis(30_001);
		// After the next scan: 5 worlds and 4 + 6 = 10 deaths.
		assertEquals("5 10", waitShown("%worlds% %deaths%", "5 10"));
	}
}
