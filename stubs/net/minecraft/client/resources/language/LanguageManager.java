// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.resources.language;

public class LanguageManager {
	public String getSelected() {
		return "en_us";
	}
}
