package net.mcreator.worldexpansion.advancedtitlescreens.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerStatusPinger;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.server.network.EventLoopGroupHolder;
import net.minecraft.util.Util;

/**
 * Background pings for the server-list widget: vanilla's
 * {@link ServerStatusPinger} (one shared thread pool), keyed by address and
 * cached so every frame only samples current state.
 */
public final class TitleServerStatus {
	private static final ServerStatusPinger PINGER = new ServerStatusPinger();
	private static final Map<String, Entry> ENTRIES = new ConcurrentHashMap<>();
	/**
	 * Two daemon threads cap concurrent ping submissions and keep pending pings from holding the
	 * JVM open at exit.
	 */
	private static final ExecutorService POOL = Executors.newFixedThreadPool(2, r -> {
		Thread thread = new Thread(r, "Advanced Title Screens server pinger");
		thread.setDaemon(true);
		return thread;
	});
	private static final long REFRESH_MS = 30_000;
	private static final long TIMEOUT_MS = 6_000;

	private TitleServerStatus() {
	}

	/** One pingable address. */
	public static final class Entry {
		private final String address;
		/** The vanilla status object; ping/players/motd/icon all live here. */
		private volatile ServerData data;
		private volatile long pingStartedAt = -1;
		private volatile long lastAnswerAt = -1;
		@Nullable private Identifier iconTexture;
		@Nullable private byte[] iconBytes;

		Entry(String address) {
			this.address = address;
		}

		public boolean online() {
			// An answer stays valid for 1.2 × 30 000 = 36 000 ms, so a slightly late refresh does
			// not flicker the entry offline. An answer without player data still counts as
			// offline.
			return this.lastAnswerAt >= 0 && Util.getMillis() - this.lastAnswerAt < REFRESH_MS * 1.2
					&& this.data != null && this.data.players != null;
		}

		/** True while a ping is in flight without an answer for it yet. */
		public boolean pinging() {
			// A ping with no answer after 6 000 ms stops counting as in flight, and motd then
			// reports the server as unreachable.
			return this.lastAnswerAt < this.pingStartedAt
					&& Util.getMillis() - this.pingStartedAt < TIMEOUT_MS;
		}

		public int playersOnline() {
			return this.data != null && this.data.players != null ? this.data.players.online() : 0;
		}

		public int playersMax() {
			return this.data != null && this.data.players != null ? this.data.players.max() : 0;
		}

		public long ping() {
			return this.data == null ? -1 : this.data.ping;
		}

		public String motd() {
			if (this.online() && this.data.motd != null)
				return this.data.motd.getString();
			return this.pinging() ? "Pinging..." : "Can't connect to server";
		}

		/** The server icon as a dynamic texture once decoded; null until then. */
		@Nullable
		public Identifier icon() {
			ServerData d = this.data;
			if (d == null || d.getIconBytes() == null)
				return this.iconTexture;
			// A reference comparison, so the image is decoded only when a new byte array arrives.
			// The texture id comes from the lowercased address hash, so each address always reuses
			// one id.
			if (d.getIconBytes() != this.iconBytes) {
				this.iconBytes = d.getIconBytes();
				try {
					NativeImage image = NativeImage.read(this.iconBytes);
					Identifier id = Identifier.fromNamespaceAndPath("world_expansion",
							"advancedtitlescreens/server_icon/" + Integer.toHexString(this.address.toLowerCase(Locale.ROOT).hashCode()));
					Minecraft.getInstance().getTextureManager()
							.register(id, new DynamicTexture(() -> "ats server icon", image));
					this.iconTexture = id;
				} catch (Exception ignored) {
				}
			}
			return this.iconTexture;
		}

		void refreshIfStale() {
			long now = Util.getMillis();
			// At most one ping starts per 30 000 ms per entry. A value of -1 means no ping has
			// started yet.
			if (this.pingStartedAt >= 0 && now - this.pingStartedAt < REFRESH_MS)
				return;
			this.pingStartedAt = now;
			ServerData fresh = new ServerData(this.address, this.address, ServerData.Type.OTHER);
			if (this.data != null)
				fresh.setIconBytes(this.data.getIconBytes()); // keep icon while re-pinging
			boolean wasOnline = this.online();
			ServerData previous = this.data;
			// Online entries keep showing their previous data until the new answer lands. Other
			// entries switch to fresh data so they read as pinging.
			if (!wasOnline || previous == null)
				this.data = fresh; // show "pinging" for servers that are not online
			POOL.execute(() -> {
				try {
					PINGER.pingServer(fresh, () -> {
					}, () -> {
						// Only this second callback publishes data and records an answer time; the
						// first callback is a no-op.
						this.data = fresh;
						this.lastAnswerAt = Util.getMillis();
					}, EventLoopGroupHolder.remote(Minecraft.getInstance().options.useNativeTransport()));
				} catch (Exception e) {
					// unresolvable address etc.: the entry simply never comes online
				}
			});
		}
	}

	/** The (cached, continuously refreshed) entry for an address. */
	public static Entry get(String address) {
		// Keys are lowercased, so addresses differing only in case share one entry, and the entry
		// stores the lowercased form.
		Entry entry = ENTRIES.computeIfAbsent(address.toLowerCase(Locale.ROOT), Entry::new);
		entry.refreshIfStale();
		return entry;
	}

	/** Drive the vanilla pinger's packet handling; call once per client tick. */
	public static void tick() {
		// Pinger packets are processed only when this is called, so without it no answers arrive.
		PINGER.tick();
	}
}
