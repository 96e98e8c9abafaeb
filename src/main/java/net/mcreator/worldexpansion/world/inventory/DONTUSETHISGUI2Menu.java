/*
 * Menu for the registered DONTUSETHISGUI_2 type; it adds no slots and leaves the player, level and
 * opening block position to WorldExpansionMenu.
 */
package net.mcreator.worldexpansion.world.inventory;

import net.mcreator.worldexpansion.init.WorldExpansionModMenus;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class DONTUSETHISGUI2Menu extends WorldExpansionMenu {
	public DONTUSETHISGUI2Menu(int id, Inventory inv, RegistryFriendlyByteBuf extraData) {
		super(WorldExpansionModMenus.DONTUSETHISGUI_2.get(), id, inv, extraData);
	}
}
