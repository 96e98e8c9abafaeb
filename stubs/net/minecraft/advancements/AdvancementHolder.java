// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.resources.Identifier;

/** A loaded advancement: its id and its criteria (all of them needed). */
public record AdvancementHolder(Identifier id, List<String> criteria) {
}
