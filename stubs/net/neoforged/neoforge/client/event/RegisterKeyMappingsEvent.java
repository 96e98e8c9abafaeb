// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Adds a mod's key mappings to the game's (the controls list). */
public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
	public void register(KeyMapping mapping) {
		KeyMapping.register(mapping);
	}
}
