// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Optional;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

/** Reads assets/&lt;namespace&gt;/&lt;path&gt; from the classpath. */
public class ResourceManager {
	/**
	 * Minecraft's resource manager searches the enabled resource packs in priority order; this
	 * stub looks only on the classpath, under assets/.
	 */
	public Optional<Resource> getResource(Identifier id) {
		String path = "assets/" + id.getNamespace() + "/" + id.getPath();
		return ResourceManager.class.getClassLoader().getResource(path) == null ? Optional.empty() : Optional.of(new Resource(path));
	}

	public InputStream open(Identifier id) throws IOException {
		Optional<Resource> resource = getResource(id);
		if (resource.isEmpty())
			throw new FileNotFoundException(id.toString());
		return resource.get().open();
	}

	public BufferedReader openAsReader(Identifier id) throws IOException {
		return new BufferedReader(new InputStreamReader(open(id), StandardCharsets.UTF_8));
	}

	/** Every classpath file whose name starts with prefix and ends with suffix, from folders and jars. */
	public static List<String> classpathFiles(String prefix, String suffix) {
		TreeSet<String> found = new TreeSet<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			File file = new File(entry);
			try {
				if (file.isDirectory()) {
					Path root = file.toPath();
					try (Stream<Path> walk = Files.walk(root)) {
						walk.map(p -> root.relativize(p).toString().replace(File.separatorChar, '/'))
								.filter(p -> p.startsWith(prefix) && p.endsWith(suffix)).forEach(found::add);
					}
				} else if (file.isFile() && entry.endsWith(".jar")) {
					try (JarFile jar = new JarFile(file)) {
						Enumeration<java.util.jar.JarEntry> entries = jar.entries();
						while (entries.hasMoreElements()) {
							String name = entries.nextElement().getName();
							if (name.startsWith(prefix) && name.endsWith(suffix))
								found.add(name);
						}
					}
				}
			} catch (IOException ignored) {
			}
		}
		return new ArrayList<>(found);
	}
}
