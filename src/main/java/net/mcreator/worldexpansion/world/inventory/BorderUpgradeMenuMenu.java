/*
 * Menu for the registered BORDER_UPGRADE_MENU type; it adds no slots and leaves the player, level
 * and opening block position to WorldExpansionMenu.
 */
package net.mcreator.worldexpansion.world.inventory;

import net.mcreator.worldexpansion.init.WorldExpansionModMenus;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class BorderUpgradeMenuMenu extends WorldExpansionMenu {
	public BorderUpgradeMenuMenu(int id, Inventory inv, RegistryFriendlyByteBuf extraData) {
		super(WorldExpansionModMenus.BORDER_UPGRADE_MENU.get(), id, inv, extraData);
	}
}
