// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.neoforged.fml;

public class ModContainer {
	public record ModInfo(String getModId, String getVersionString, String getDisplayName) {
		public String getVersion() {
			return getVersionString;
		}
	}

	private final ModInfo info;

	public ModContainer(ModInfo info) {
		this.info = info;
	}

	public String getModId() {
		return info.getModId();
	}

	public ModInfo getModInfo() {
		return info;
	}
}
