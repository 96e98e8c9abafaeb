package net.mcreator.worldexpansion.advancedtitlescreens.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Util;
import net.neoforged.fml.ModList;

/**
 * Resolves Advanced Title Screens' text placeholders.
 *
 * <p>Two families:</p>
 * <ul>
 *   <li><b>Client / profile</b> (cheap, instant): {@code %player%}, {@code %version%},
 *       {@code %modversion%}, {@code %modname%}, {@code %mods%}, {@code %date%}/{@code %time%},
 *       {@code %var:Key%}, {@code %web:url|path%}.</li>
 *   <li><b>Statistics</b> (heavy disk I/O): {@code %worlds%}, {@code %deaths%}, {@code %mob_kills%},
 *       {@code %player_kills%}, {@code %jumps%}, {@code %damage_dealt%}, {@code %play_time%}
 *       (hours), {@code %distance%} (km), {@code %kd%}, plus
 *       {@code %kills:namespace:mob%} and {@code %stat:category:id%}.</li>
 * </ul>
 *
 * <p>Statistics are aggregated <em>asynchronously</em> from every world</p>
 */
public final class TitlePlaceholders {
	/**
	 * Keys are lowercase letters and underscores; everything after the first colon up to the next
	 * % is the argument, so %kills:minecraft:zombie% gives key "kills", argument
	 * "minecraft:zombie".
	 */
	private static final Pattern TOKEN = Pattern.compile("%([a-z_]+)(?::([^%]*))?%");
	private static final Pattern COLOR = Pattern.compile("&([0-9a-fk-orA-FK-OR])");

	/** Aggregated key/value statistics across every save. */
	private static volatile Map<String, Long> stats = Map.of();
	private static volatile int worldCount;
	private static volatile long statsLoadedAt = -1;
	private static volatile boolean statsLoading;

	private record Web(String value, long fetchedAt, boolean loading) {
	}

	private static final Map<String, Web> WEB = new ConcurrentHashMap<>();

	private TitlePlaceholders() {
	}

	public static String resolve(String text) {
		if (text == null || text.isEmpty()) return "";
		String out = text;
		if (out.indexOf('%') >= 0) {
			Matcher matcher = TOKEN.matcher(out);
			StringBuilder builder = new StringBuilder();
			while (matcher.find()) {
				String value = value(matcher.group(1), matcher.group(2));
				// Tokens that resolve to null are left untouched.
				matcher.appendReplacement(builder, Matcher.quoteReplacement(value == null ? matcher.group() : value));
			}
			matcher.appendTail(builder);
			out = builder.toString();
		}
		// Vanilla-style color codes: &0-9 a-f &k &l &m &n &o &r.
		if (out.indexOf('&') >= 0) out = COLOR.matcher(out).replaceAll("§$1");
		return out;
	}

	private static String value(String key, String arg) {
		Minecraft mc = Minecraft.getInstance();
		switch (key) {
			case "player":
				return mc.getUser().getName();
			case "version":
				return SharedConstants.getCurrentVersion().name();
			case "modversion":
				return ModList.get().getModContainerById("world_expansion")
					.map(container -> container.getModInfo().getVersion().toString()).orElse("?");
			case "modname":
				return ModList.get().getModContainerById("world_expansion")
					.map(container -> container.getModInfo().getDisplayName()).orElse("world_expansion");
			case "mods":
				return Integer.toString(ModList.get().size());
			case "date":
				return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
			case "time":
				return LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
			default:
				break;
		}
		// `%server_*:address%`: a multiplayer server's MOTD / player counts / status / ping.
		if (key.startsWith("server_")) return server(key, arg);
		// `%web:url|jsonPath%`: fetch a value from a web endpoint.
		if ("web".equals(key)) return web(arg);
		// `%var:Name%`: a variable from TitleScreenApi; missing vars resolve to empty text.
		if ("var".equals(key)) {
			String value = arg == null ? null : TitleScreenApi.getVariable(arg.trim());
			return value == null ? "" : value;
		}
		// Everything below is statistics, which are only collected once such a placeholder is used.
		ensureStats();
		switch (key) {
			case "worlds":
				return Integer.toString(worldCount);
			case "deaths":
				return fmt(stat("minecraft:custom/minecraft:deaths"));
			case "mob_kills":
				return fmt(stat("minecraft:custom/minecraft:mob_kills"));
			case "player_kills":
				return fmt(stat("minecraft:custom/minecraft:player_kills"));
			case "jumps":
				return fmt(stat("minecraft:custom/minecraft:jump"));
			case "damage_dealt":
				// The stat is stored in tenths of a heart-point; 250 becomes 25.
				return fmt(stat("minecraft:custom/minecraft:damage_dealt") / 10);
			case "play_time":
				// Play time is in ticks; 72000 ticks is one hour at 20 ticks per second, so 144000
				// shows "2.0".
				return String.format(Locale.ROOT, "%.1f", stat("minecraft:custom/minecraft:play_time") / 72000.0);
			case "distance": {
				// Sum every *_one_cm travel stat (walk, sprint, swim, fly, boat, fall, ...).
				long cm = 0;
				for (Map.Entry<String, Long> entry : stats.entrySet()) {
					if (entry.getKey().startsWith("minecraft:custom/") && entry.getKey().endsWith("_one_cm")) cm += entry.getValue();
				}
				// 100000 cm is one km; 250000 cm shows "2.5".
				return String.format(Locale.ROOT, "%.1f", cm / 100000.0);
			}
			case "kd": {
				long kills = stat("minecraft:custom/minecraft:player_kills");
				long deaths = stat("minecraft:custom/minecraft:deaths");
				// With zero deaths the ratio is the kill count itself, avoiding division by zero.
				return String.format(Locale.ROOT, "%.2f", deaths == 0 ? kills : kills / (double) deaths);
			}
			case "kills":
				// `%kills:namespace:entity%` -> your kill count for a specific mob/entity (e.g.
				// `%kills:minecraft:zombie%`).
				return arg == null ? null : fmt(stat("minecraft:killed/" + arg));
			case "stat":
				return arg == null ? null : fmt(stat(arg));
			default:
				return null;
		}
	}

	private static String fmt(long v) {
		return String.format(Locale.ROOT, "%,d", v);
	}

	private static long stat(String key) {
		return stats.getOrDefault(key, 0L);
	}


	private static void ensureStats() {
		long now = Util.getMillis();
		// Loading is single-flight: a scan in progress or one finished under 30 s ago suppresses
		// another. Until the first scan finishes, statistics read as zero.
		if (statsLoading || (statsLoadedAt >= 0 && now - statsLoadedAt < 30_000)) return;
		statsLoading = true;
		File saves = new File(Minecraft.getInstance().gameDirectory, "saves");
		String uuid = Minecraft.getInstance().getUser().getProfileId().toString();
		Util.backgroundExecutor().execute(() -> {
			Map<String, Long> totals = new HashMap<>();
			int worlds = 0;
			try {
				File[] dirs = saves.listFiles(File::isDirectory);
				if (dirs != null) {
					for (File dir : dirs) {
						// Only directories holding level.dat count as worlds; a world without this
						// player's stats file still counts toward %worlds%.
						if (!new File(dir, "level.dat").isFile()) continue;
						worlds++;
						File statsFile = new File(dir, "stats/" + uuid + ".json");
						if (!statsFile.isFile()) continue;
						try (Reader reader = Files.newBufferedReader(statsFile.toPath(), StandardCharsets.UTF_8)) {
							JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
							JsonObject categories = root.getAsJsonObject("stats");
							if (categories == null) continue;
							for (Map.Entry<String, JsonElement> category : categories.entrySet()) {
								for (Map.Entry<String, JsonElement> entry : category.getValue().getAsJsonObject().entrySet()) {
									// Keys become "category/stat", e.g.
									// "minecraft:custom/minecraft:deaths", summed across worlds
									// with Long::sum.
									totals.merge(category.getKey() + "/" + entry.getKey(), entry.getValue().getAsLong(), Long::sum);
								}
							}
						} catch (Exception ignored) {
							// One corrupt/half-written stats file must not void the whole aggregation.
						}
					}
				}
			} finally {
				// Published in finally so a failure mid-scan still clears statsLoading; otherwise
				// no later scan could ever start. Readers see the old map until this single
				// reference swap.
				stats = totals;
				worldCount = worlds;
				statsLoadedAt = Util.getMillis();
				statsLoading = false;
			}
		});
	}

	/**
	 * `%server_*%` placeholders: a multiplayer server's MOTD / player counts / status / ping,
	 * from {@link TitleServerStatus}. {@code address} is the server address; missing = no value.
	 */
	private static String server(String key, String address) {
		// A blank address returns null, leaving the token unreplaced in the text.
		if (address == null || address.isBlank()) return null;
		TitleServerStatus.Entry e = TitleServerStatus.get(address.trim());
		return switch (key) {
			case "server_online" -> e.online() ? Integer.toString(e.playersOnline()) : "0";
			case "server_max" -> e.online() ? Integer.toString(e.playersMax()) : "0";
			case "server_players" -> e.online() ? e.playersOnline() + "/" + e.playersMax() : "-";
			case "server_status" -> e.online() ? "Online" : (e.pinging() ? "..." : "Offline");
			case "server_motd" -> e.motd();
			case "server_ping" -> e.online() ? Long.toString(e.ping()) : "-";
			default -> null;
		};
	}

	// --- `%web:url|jsonPath%` -----------------------------------------------------------------------------------

	/**
	 * Non-blocking fetch of a value from a web endpoint. Shows the last fetched value (or a
	 * placeholder while the first fetch runs) and refetches in the background once the
	 * value is older than 60 seconds.
	 */
	private static String web(String arg) {
		if (arg == null || arg.isBlank()) return null;
		String url = arg;
		String path = null;
		// Splits on the last bar so the URL itself may contain bars; a bar at index 0 leaves the
		// whole argument as the URL with no path.
		int bar = arg.lastIndexOf('|');
		if (bar > 0) {
			url = arg.substring(0, bar).trim();
			path = arg.substring(bar + 1).trim();
		}
		// The cache is keyed by the raw argument, so the same URL with different paths or spacing
		// is fetched separately.
		Web cached = WEB.get(arg);
		long now = Util.getMillis();
		// A missing entry triggers a fetch at once; an existing one refetches only when idle and
		// older than 60 s. Marking it loading before submitting keeps concurrent resolves from
		// queueing duplicate fetches.
		if (cached == null || (!cached.loading() && now - cached.fetchedAt() > 60_000)) {
			// The previous value doubles as the fallback, so a failed refetch keeps showing the
			// last good text instead of going blank.
			String value = cached == null ? "..." : cached.value();
			WEB.put(arg, new Web(value, now, true));
			final String finalUrl = url;
			final String finalPath = path;
			Util.nonCriticalIoPool().execute(() -> WEB.put(arg, new Web(fetch(finalUrl, finalPath, value), Util.getMillis(), false)));
		}
		return WEB.get(arg).value();
	}

	/** Blocking-in-background HTTP GET; a dotted {@code jsonPath} indexes into a JSON response. */
	private static String fetch(String url, String path, String fallback) {
		try {
			HttpURLConnection connection = (HttpURLConnection) URI.create(url).toURL().openConnection();
			connection.setConnectTimeout(5_000);
			connection.setReadTimeout(5_000);
			connection.setRequestProperty("User-Agent", "Minecraft-AdvancedTitleScreens");
			try (InputStream in = connection.getInputStream()) {
				// At most 64 KiB is read; a longer JSON body is truncated and will usually fail to
				// parse, yielding the fallback.
				String body = new String(in.readNBytes(65_536), StandardCharsets.UTF_8);
				if (path == null || path.isEmpty()) {
					// Without a path only the first non-blank line is shown, capped at 200
					// characters.
					String line = body.strip().lines().findFirst().orElse("");
					return line.length() > 200 ? line.substring(0, 200) : line;
				}
				JsonElement node = JsonParser.parseString(body);
				for (String part : path.split("\\.")) {
					if (node == null || node.isJsonNull()) return fallback;
					// Array steps need a numeric part; a non-number or out-of-range index throws
					// and falls through to the fallback.
					if (node.isJsonArray()) node = node.getAsJsonArray().get(Integer.parseInt(part));
					else node = node.getAsJsonObject().get(part);
				}
				// Primitives render as plain text, objects and arrays as their JSON text.
				return node == null || node.isJsonNull() ? fallback : (node.isJsonPrimitive() ? node.getAsString() : node.toString());
			}
		} catch (Exception e) {
			return fallback;
		}
	}
}
