// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.server.network;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Base64;

import javax.annotation.Nullable;

import com.google.gson.JsonObject;

import net.minecraft.SharedConstants;
import net.minecraft.client.multiplayer.ServerStatusPinger;

/**
 * The status side of a server and nothing else: answers the Server List Ping (handshake, status
 * request, JSON status response, ping and pong) on 127.0.0.1 with the players, MOTD and icon it
 * is given. No game is served; any other handshake is closed.
 */
public class StatusServer implements AutoCloseable {
	private final ServerSocket socket;
	private final Thread acceptor;
	private final String motd;
	private final int online, max;
	@Nullable
	private final byte[] icon;

	/** Starts listening on a free loopback port. */
	public StatusServer(String motd, int online, int max, @Nullable byte[] icon) throws IOException {
		this.motd = motd;
		this.online = online;
		this.max = max;
		this.icon = icon;
		this.socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		acceptor = Thread.ofPlatform().daemon().name("Status server").start(this::accept);
	}

	public int port() {
		return socket.getLocalPort();
	}

	/** Stops listening; later pings find nothing there. */
	@Override
	public void close() throws IOException {
		socket.close();
		try {
			acceptor.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void accept() {
		while (!socket.isClosed()) {
			try {
				Socket client = socket.accept();
				Thread.ofVirtual().start(() -> answer(client));
			} catch (IOException e) {
				return;
			}
		}
	}

	private void answer(Socket client) {
		try (client) {
			client.setSoTimeout(5000);
			DataInputStream in = new DataInputStream(client.getInputStream());
			DataOutputStream out = new DataOutputStream(client.getOutputStream());
			DataInputStream handshake = ServerStatusPinger.readPacket(in);
			if (ServerStatusPinger.readVarInt(handshake) != 0x00)
				return;
			ServerStatusPinger.readVarInt(handshake); // protocol
			ServerStatusPinger.readString(handshake); // host
			handshake.readUnsignedShort(); // port
			if (ServerStatusPinger.readVarInt(handshake) != 1) // only the status state
				return;
			while (true) {
				DataInputStream packet = ServerStatusPinger.readPacket(in);
				int id = ServerStatusPinger.readVarInt(packet);
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				DataOutputStream b = new DataOutputStream(body);
				ServerStatusPinger.writeVarInt(b, id);
				// Answers every status request; a vanilla server disconnects on a second one.
				if (id == 0x00) {
					ServerStatusPinger.writeString(b, status());
					ServerStatusPinger.writePacket(out, body.toByteArray());
				} else if (id == 0x01) {
					b.writeLong(packet.readLong());
					ServerStatusPinger.writePacket(out, body.toByteArray());
					return;
				} else
					return;
			}
		} catch (IOException ignored) {
		}
	}

	private String status() {
		JsonObject json = new JsonObject();
		JsonObject version = new JsonObject();
		version.addProperty("name", SharedConstants.getCurrentVersion().name());
		version.addProperty("protocol", ServerStatusPinger.PROTOCOL_VERSION);
		json.add("version", version);
		JsonObject players = new JsonObject();
		players.addProperty("max", max);
		players.addProperty("online", online);
		json.add("players", players);
		JsonObject description = new JsonObject();
		description.addProperty("text", motd);
		json.add("description", description);
		if (icon != null)
			json.addProperty("favicon", "data:image/png;base64," + Base64.getEncoder().encodeToString(icon));
		return json.toString();
	}
}
