// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

/** A classpath resource. */
public class Resource {
	private final String path;

	public Resource(String path) {
		this.path = path;
	}

	public InputStream open() throws IOException {
		InputStream in = Resource.class.getClassLoader().getResourceAsStream(path);
		if (in == null)
			throw new IOException("missing " + path);
		return in;
	}
}
