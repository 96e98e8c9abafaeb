// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.neoforged.fml;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The loaded mods, read from each META-INF/neoforge.mods.toml on the classpath. */
public class ModList {
	private static ModList instance;
	private final List<ModContainer> mods = new ArrayList<>();

	public static synchronized ModList get() {
		if (instance == null) {
			instance = new ModList();
			// the game and the loader are listed as mods too
			instance.mods.add(new ModContainer(new ModContainer.ModInfo("minecraft", net.minecraft.SharedConstants.getCurrentVersion().name(), "Minecraft")));
			// A fixed version; the real list gives the installed NeoForge's.
			instance.mods.add(new ModContainer(new ModContainer.ModInfo("neoforge", "21.0.0", "NeoForge")));
			try {
				var urls = ModList.class.getClassLoader().getResources("META-INF/neoforge.mods.toml");
				while (urls.hasMoreElements()) {
					try (InputStream in = urls.nextElement().openStream()) {
						instance.read(new String(in.readAllBytes(), StandardCharsets.UTF_8));
					}
				}
			} catch (Exception ignored) {
			}
		}
		return instance;
	}

	/** Each [[mods]] table gives one mod: modId, version and displayName. */
	private void read(String toml) {
		for (String table : toml.split("\\[\\[mods\\]\\]")) {
			String id = value(table, "modId");
			if (id != null)
				mods.add(new ModContainer(new ModContainer.ModInfo(id, String.valueOf(value(table, "version")), String.valueOf(value(table, "displayName")))));
		}
	}

	private static String value(String table, String key) {
		Matcher m = Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(table.split("\\n\\[")[0]);
		return m.find() ? m.group(1) : null;
	}

	public Optional<? extends ModContainer> getModContainerById(String modId) {
		return mods.stream().filter(m -> m.getModId().equals(modId)).findFirst();
	}

	public int size() {
		return mods.size();
	}
}
