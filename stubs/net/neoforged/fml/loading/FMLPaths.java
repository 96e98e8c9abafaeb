// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;

public enum FMLPaths {
	GAMEDIR, CONFIGDIR;

	/** The game directory (setting minecraft.gameDir, default run/) and its config folder, made at first use as the loader does. */
	public Path get() {
		Path path = Minecraft.getInstance().gameDirectory.toPath();
		if (this == CONFIGDIR)
			path = path.resolve("config");
		try {
			return Files.createDirectories(path);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
