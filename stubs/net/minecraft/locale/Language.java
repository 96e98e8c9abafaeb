// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.locale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.server.packs.resources.ResourceManager;

/** en_us, merged from every assets/&lt;namespace&gt;/lang/en_us.json on the classpath. */
public class Language {
	private static Language instance;
	private final Map<String, String> entries = new HashMap<>();

	public static synchronized Language getInstance() {
		if (instance == null) {
			instance = new Language();
			// Always en_us, unlike vanilla, which follows the chosen language.
			for (String file : ResourceManager.classpathFiles("assets/", "/lang/en_us.json")) {
				try (InputStream in = Language.class.getClassLoader().getResourceAsStream(file)) {
					if (in == null)
						continue;
					for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet())
						instance.entries.put(e.getKey(), e.getValue().getAsString());
				} catch (Exception ignored) {
				}
			}
		}
		return instance;
	}

	public String getOrDefault(String key) {
		return entries.getOrDefault(key, key);
	}
}
