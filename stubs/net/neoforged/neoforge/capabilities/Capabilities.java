// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;

public final class Capabilities {
	public static final class Item {
		/** An entity's items; for a player, its whole inventory. */
		public static final EntityCapability<ResourceHandler<ItemResource>, Direction> ENTITY = new EntityCapability<>();
	}
}
