// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft;

public class SharedConstants {
	public record Version(String name) {}

	private static final Version VERSION = new Version(System.getProperty("minecraft.version", "26.1"));

	public static Version getCurrentVersion() {
		return VERSION;
	}
}
