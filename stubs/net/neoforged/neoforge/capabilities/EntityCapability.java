// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.neoforged.neoforge.capabilities;

/** A capability an entity may offer, asked for with a context of type C. */
public final class EntityCapability<T, C> {
}
