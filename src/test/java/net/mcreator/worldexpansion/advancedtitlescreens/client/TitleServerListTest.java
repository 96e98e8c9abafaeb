/*
 * Runs a local StatusServer with a 64×64 PNG icon and lists it in a SERVERS widget, next to a port
 * where nothing listens. It also fills the first text line with server placeholders and polls real
 * frames until the ping answer is drawn. The pings run in real time, while timeouts and refreshes
 * follow Util's clock, so the test mixes Thread.sleep with advanceMillis. It then checks the row
 * text, the placeholders, the icon, the timeout for the silent address and the connection made by
 * a click. Last, it closes the server and checks that the next refresh shows both rows as
 * unreachable.
 */
package net.mcreator.worldexpansion.advancedtitlescreens.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.server.network.StatusServer;
import net.minecraft.util.Util;
import net.neoforged.fml.ModLoader;

/** The server list: a SERVERS widget pings each row's address with the Server List Ping, shows the answer and connects on a click. */
class TitleServerListTest {
	private final Minecraft mc = Minecraft.getInstance();

	private List<String> texts() {
		return mc.runFrame().draws.stream().filter(d -> d.text() != null).map(Draw::text).toList();
	}

	/**
	 * Polls up to 250 times at 20 ms, about 5 s of real time, and returns the last frame's text
	 * whether or not any line matched.
	 */
	private List<String> waitFor(String start) throws InterruptedException {
		List<String> texts = texts();
		for (int i = 0; i < 250 && texts.stream().noneMatch(t -> t.startsWith(start)); i++) {
			Thread.sleep(20);
			texts = texts();
		}
		return texts;
	}

	@Test
	void rowsAnswerConnectAndGoOffline() throws Exception {
		ModLoader.loadMods();
		ByteArrayOutputStream icon = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB), "png", icon);
		int nothing;
		// Port 0 lets the system choose a free port, which closes again at once, so the "Nobody"
		// row points at a port where nothing listens.
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			nothing = free.getLocalPort();
		}
		// The server reports 3 players online out of 20, which later appears as "3/20".
		try (StatusServer server = new StatusServer("A stand-in server", 3, 20, icon.toByteArray())) {
			String address = "127.0.0.1:" + server.port();
			TitleScreenDef def = TitleScreenDefinitions.active();
			TitleScreenDef.WidgetDef list = new TitleScreenDef.WidgetDef();
			list.kind = "SERVERS";
			list.anchor = "TOP_LEFT";
			list.x = 240;
			list.y = 10;
			list.width = 180;
			list.height = 90;
			list.servers.addAll(List.of(new TitleScreenDef.ServerDef("Stand-in", address, null),
					new TitleScreenDef.ServerDef("Nobody", "127.0.0.1:" + nothing, null)));
			def.widgets.add(list);
			def.texts.get(0).text = "%server_status:A% %server_players:A% %server_online:A% %server_max:A% %server_ping:A% %server_motd:A%"
					.replace("A%", address + "%");
			mc.setScreen(new TitleScreen());
			Util.advanceMillis(5000);

			List<String> texts = texts();
			assertTrue(texts.containsAll(List.of("Stand-in", "Nobody", "Pinging...")), texts.toString());
			waitFor("Online");
			texts = texts(); // a whole frame after the answer: rows are drawn before that text
			assertTrue(texts.contains("A stand-in server"), texts.toString());
			// The fields follow the placeholder order: status, players, online, max, ping in ms
			// and the MOTD.
			assertTrue(texts.stream().anyMatch(t -> t.matches("Online 3/20 3 20 \\d+ A stand-in server")), texts.toString());
			assertTrue(texts.stream().anyMatch(t -> t.matches("3/20  \\d+ms")), texts.toString());
			assertTrue(mc.runFrame().draws.stream().anyMatch(d -> d.kind().equals("blit")
					&& d.texture().startsWith("world_expansion:advancedtitlescreens/server_icon/")), "server icon");
			// Moving just past 6000 ms on the clock fails the ping that got no answer.
			Util.advanceMillis(6001); // no answer in time from Nobody
			assertTrue(texts().contains("Can't connect to server"));

			Draw name = mc.runFrame().texts("Stand-in").get(0);
			// Clicking the row's name text connects to that row's address and uses the row name
			// for the server data.
			mc.click(name.x(), name.y(), 0);
			ConnectScreen connect = assertInstanceOf(ConnectScreen.class, mc.screen);
			assertEquals(server.port(), connect.address.port());
			assertEquals("Stand-in", connect.data.name);

			mc.setScreen(new TitleScreen());
			// Closing the server means the refresh reached after 31 s finds nothing listening.
			server.close();
			Util.advanceMillis(31_000); // the next refresh finds nothing listening
			// This frame starts the refresh, the 300 ms sleep gives the ping thread real time to
			// fail, and the 7000 ms then pass the timeout.
			texts();
			Thread.sleep(300);
			Util.advanceMillis(7000);
			texts = texts();
			assertEquals(2, texts.stream().filter("Can't connect to server"::equals).count(), texts.toString());
			// Once offline, the player and ping placeholders read "-" and the online and max
			// counts read 0.
			assertTrue(texts.contains("Offline - 0 0 - Can't connect to server"), texts.toString());
			assertFalse(texts.stream().anyMatch(t -> t.startsWith("3/20")), texts.toString());
		}
	}
}
