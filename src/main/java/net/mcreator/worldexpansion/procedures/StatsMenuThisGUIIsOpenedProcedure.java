/*
 * When the entity is a player whose open menu exposes its slots, puts a clock, a structure void,
 * an emerald and a diamond in slots 1 to 4 and broadcasts the change so the client sees them. Slot
 * 0, other entities and other menus are left untouched.
 */
package net.mcreator.worldexpansion.procedures;

import net.mcreator.worldexpansion.init.WorldExpansionModMenus;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class StatsMenuThisGUIIsOpenedProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player _player && _player.containerMenu instanceof WorldExpansionModMenus.MenuAccessor _menu) {
			_menu.getSlots().get(1).set(new ItemStack(Items.CLOCK));
			_menu.getSlots().get(2).set(new ItemStack(Blocks.STRUCTURE_VOID));
			_menu.getSlots().get(3).set(new ItemStack(Items.EMERALD));
			_menu.getSlots().get(4).set(new ItemStack(Items.DIAMOND));
			// Without this broadcast, the slot changes would stay on this side and not be sent on.
			_player.containerMenu.broadcastChanges();
		}
	}
}
