// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.multiplayer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.EventLoopGroupHolder;
import net.minecraft.util.Util;

/**
 * Asks a server for its status with the Server List Ping protocol (handshake, status request,
 * JSON status response, ping and pong) and fills the ServerData with the answer.
 */
public class ServerStatusPinger {
	public static final int PROTOCOL_VERSION = 774;
	private static final int TIMEOUT_MS = 5000;

	/** Pings on the calling thread; throws when the server cannot be reached or answers wrong. */
	public void pingServer(ServerData data, Runnable onPersistentDataChange, Runnable onPingResponse, EventLoopGroupHolder transport)
			throws IOException {
		ServerAddress address = ServerAddress.parseString(data.ip);
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(address.host(), address.port()), TIMEOUT_MS);
			socket.setSoTimeout(TIMEOUT_MS);
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			DataInputStream in = new DataInputStream(socket.getInputStream());

			ByteArrayOutputStream handshake = new ByteArrayOutputStream();
			DataOutputStream h = new DataOutputStream(handshake);
			writeVarInt(h, 0x00);
			writeVarInt(h, PROTOCOL_VERSION);
			writeString(h, address.host());
			h.writeShort(address.port());
			writeVarInt(h, 1);
			writePacket(out, handshake.toByteArray());
			writePacket(out, new byte[] { 0x00 });

			DataInputStream status = readPacket(in);
			if (readVarInt(status) != 0x00)
				throw new IOException("Expected a status response");
			JsonObject json = JsonParser.parseString(readString(status)).getAsJsonObject();
			if (json.has("description"))
				data.motd = Component.literal(text(json.get("description")));
			if (json.has("players")) {
				JsonObject players = json.getAsJsonObject("players");
				data.players = new ServerData.Players(players.get("max").getAsInt(), players.get("online").getAsInt());
			}
			if (json.has("version"))
				data.status = Component.literal(json.getAsJsonObject("version").get("name").getAsString());
			if (json.has("favicon")) {
				String favicon = json.get("favicon").getAsString();
				// Everything after the first comma is Base64-decoded without checking the prefix.
				// Vanilla accepts only a PNG data URI as the favicon.
				byte[] icon = Base64.getDecoder().decode(favicon.substring(favicon.indexOf(',') + 1));
				if (data.getIconBytes() == null || !java.util.Arrays.equals(icon, data.getIconBytes())) {
					data.setIconBytes(icon);
					onPersistentDataChange.run();
				}
			}

			long sent = Util.getMillis();
			ByteArrayOutputStream ping = new ByteArrayOutputStream();
			DataOutputStream p = new DataOutputStream(ping);
			writeVarInt(p, 0x01);
			p.writeLong(sent);
			writePacket(out, ping.toByteArray());
			DataInputStream pong = readPacket(in);
			if (readVarInt(pong) != 0x01 || pong.readLong() != sent)
				throw new IOException("Bad pong");
			data.ping = Util.getMillis() - sent;
			onPingResponse.run();
		}
	}

	/** Pings run to completion on their own thread; nothing is left to drive. */
	public void tick() {
	}

	/**
	 * Flattens the description to plain text from its text and extra fields only, dropping styles
	 * and any translatable parts. Vanilla decodes the whole chat component instead.
	 */
	private static String text(JsonElement description) {
		if (description.isJsonPrimitive())
			return description.getAsString();
		StringBuilder out = new StringBuilder();
		JsonObject object = description.getAsJsonObject();
		if (object.has("text"))
			out.append(object.get("text").getAsString());
		if (object.has("extra"))
			for (JsonElement extra : object.getAsJsonArray("extra"))
				out.append(text(extra));
		return out.toString();
	}

	public static void writePacket(DataOutputStream out, byte[] body) throws IOException {
		writeVarInt(out, body.length);
		out.write(body);
		out.flush();
	}

	public static DataInputStream readPacket(DataInputStream in) throws IOException {
		byte[] body = new byte[readVarInt(in)];
		in.readFully(body);
		return new DataInputStream(new java.io.ByteArrayInputStream(body));
	}

	public static void writeVarInt(DataOutputStream out, int value) throws IOException {
		while ((value & ~0x7F) != 0) {
			out.writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		out.writeByte(value);
	}

	public static int readVarInt(DataInputStream in) throws IOException {
		int value = 0;
		for (int shift = 0; shift < 35; shift += 7) {
			int b = in.readUnsignedByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0)
				return value;
		}
		throw new IOException("VarInt too big");
	}

	public static void writeString(DataOutputStream out, String s) throws IOException {
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		writeVarInt(out, bytes.length);
		out.write(bytes);
	}

	public static String readString(DataInputStream in) throws IOException {
		byte[] bytes = new byte[readVarInt(in)];
		in.readFully(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
