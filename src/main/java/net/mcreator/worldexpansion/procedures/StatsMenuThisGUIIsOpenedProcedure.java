package net.mcreator.worldexpansion.procedures;

import net.mcreator.worldexpansion.init.WorldExpansionModMenus;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class StatsMenuThisGUIIsOpenedProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Only a player with this mod's menu open has slots to fill; other entities are ignored.
		if (entity instanceof Player _player && _player.containerMenu instanceof WorldExpansionModMenus.MenuAccessor _menu) {
			// Slots 1 to 4 each get one display item; the slot indices must match the menu layout.
			ItemStack _setstack0 = new ItemStack(Items.CLOCK).copy();
			_setstack0.setCount(1);
			((Slot) _menu.getSlots().get(1)).set(_setstack0);
			ItemStack _setstack1 = new ItemStack(Blocks.STRUCTURE_VOID).copy();
			_setstack1.setCount(1);
			((Slot) _menu.getSlots().get(2)).set(_setstack1);
			ItemStack _setstack2 = new ItemStack(Items.EMERALD).copy();
			_setstack2.setCount(1);
			((Slot) _menu.getSlots().get(3)).set(_setstack2);
			ItemStack _setstack3 = new ItemStack(Items.DIAMOND).copy();
			_setstack3.setCount(1);
			((Slot) _menu.getSlots().get(4)).set(_setstack3);
			// Sends the new slot contents to the client so the icons appear.
			_player.containerMenu.broadcastChanges();
		}
	}
}
