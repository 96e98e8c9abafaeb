// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.neoforged.fml.loading;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;

public enum FMLPaths {
	GAMEDIR, CONFIGDIR;

	/** The game directory (setting minecraft.gameDir, default run/) and its config folder. */
	public Path get() {
		Path game = Minecraft.getInstance().gameDirectory.toPath();
		return this == GAMEDIR ? game : game.resolve("config");
	}
}
