// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.resources.language;

/** The game's languages; only en_us is loaded. */
public class LanguageManager {
}
