// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.server;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

/** The advancements of the data packs: every data/<namespace>/advancement/<path>.json on the classpath. */
public class ServerAdvancementManager {
	private final Map<Identifier, AdvancementHolder> advancements = new HashMap<>();

	/**
	 * Minecraft loads advancements from the enabled data packs on each reload and parses them in
	 * full; this stub reads classpath JSON once, when constructed, and keeps only each
	 * advancement's criterion names.
	 */
	public ServerAdvancementManager() {
		for (String file : ResourceManager.classpathFiles("data/", ".json")) {
			String[] parts = file.split("/", 4);
			if (parts.length < 4 || !parts[2].equals("advancement"))
				continue;
			Identifier id = Identifier.fromNamespaceAndPath(parts[1], parts[3].substring(0, parts[3].length() - 5));
			try (InputStream in = ServerAdvancementManager.class.getClassLoader().getResourceAsStream(file)) {
				JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
				advancements.put(id, new AdvancementHolder(id, new ArrayList<>(json.getAsJsonObject("criteria").keySet())));
			} catch (Exception e) {
				throw new IllegalStateException("Couldn't load advancement " + id, e);
			}
		}
	}

	@Nullable
	public AdvancementHolder get(Identifier id) {
		return advancements.get(id);
	}
}
