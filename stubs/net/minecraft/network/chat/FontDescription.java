// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.network.chat;

import net.minecraft.resources.Identifier;

public interface FontDescription {
	record Resource(Identifier id) implements FontDescription {}
}
