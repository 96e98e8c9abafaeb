/*
 * Menu for the registered DONTUSETHISGUI type; it adds no slots, and WorldExpansionMenu reads the
 * player, level and block position from the opening buffer.
 */
package net.mcreator.worldexpansion.world.inventory;

import net.mcreator.worldexpansion.init.WorldExpansionModMenus;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class DONTUSETHISGUIMenu extends WorldExpansionMenu {
	public DONTUSETHISGUIMenu(int id, Inventory inv, RegistryFriendlyByteBuf extraData) {
		super(WorldExpansionModMenus.DONTUSETHISGUI.get(), id, inv, extraData);
	}
}
