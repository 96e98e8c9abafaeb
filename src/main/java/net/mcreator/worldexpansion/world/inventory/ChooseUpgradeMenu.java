/*
 * Menu for the registered CHOOSE_UPGRADE type; it adds no slots, and WorldExpansionMenu reads the
 * player, level and block position from the opening buffer.
 */
package net.mcreator.worldexpansion.world.inventory;

import net.mcreator.worldexpansion.init.WorldExpansionModMenus;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class ChooseUpgradeMenu extends WorldExpansionMenu {
	public ChooseUpgradeMenu(int id, Inventory inv, RegistryFriendlyByteBuf extraData) {
		super(WorldExpansionModMenus.CHOOSE_UPGRADE.get(), id, inv, extraData);
	}
}
