/*
 * Checks whether the entity's item handler holds enough of each of three upgrade items stored per
 * player. Only when all three are met does it hand off to UpgradeAnimProcedure; otherwise it
 * closes the open menu and sends a red failure message. Each requirement must be met by a single
 * stack on its own, because counts are never summed across stacks. The player data is read again
 * for every comparison, and this procedure itself removes no items.
 */
package net.mcreator.worldexpansion.procedures;

import net.mcreator.worldexpansion.network.WorldExpansionModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemUtil;

public class UpgradeButtonClickProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Each flag starts false and only ever turns true, so a missing requirement counts as not
		// met.
		boolean upgradeitem1done = false;
		boolean upgradeitem2done = false;
		boolean upgradeitem3done = false;
		// If the entity exposes no item capability, the loop is skipped, every flag stays false,
		// and the failure branch runs.
		if (entity.getCapability(Capabilities.Item.ENTITY, null) instanceof ResourceHandler<ItemResource> _resourceHandlerIter) {
			for (int _idx = 0; _idx < _resourceHandlerIter.size(); _idx++) {
				ItemStack itemstackiterator = ItemUtil.getStack(_resourceHandlerIter, _idx);
				// The item to look for and the required count are both per player.
				if (itemstackiterator.getItem() == entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).UpgradeItem1.getItem()) {
					// Once a requirement is met, later stacks of that item are ignored. If 10 are
					// needed and the player has two stacks of 6, neither stack reaches 10, so the
					// check fails even though the total is 12.
					if (!upgradeitem1done) {
						if (itemstackiterator.getCount() >= entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).UpgradeItem1Num) {
							upgradeitem1done = true;
						}
					}
				}
				// The three checks are independent ifs, so one stack can satisfy two requirements
				// when two upgrade items are the same item.
				if (itemstackiterator.getItem() == entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).UpgradeItem2.getItem()) {
					if (!upgradeitem2done) {
						if (itemstackiterator.getCount() >= entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).UpgradeItem2Num) {
							upgradeitem2done = true;
						}
					}
				}
				if (itemstackiterator.getItem() == entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).UpgradeItem3.getItem()) {
					if (!upgradeitem3done) {
						if (itemstackiterator.getCount() >= entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).UpgradeItem3Num) {
							upgradeitem3done = true;
						}
					}
				}
			}
		}
		// The three else branches are identical, so missing any one requirement leads to the same
		// close-and-message result.
		if (upgradeitem1done) {
			if (upgradeitem2done) {
				if (upgradeitem3done) {
					// This is reached only when all three flags are true.
					UpgradeAnimProcedure.execute(world, x, y, z, entity);
				} else {
					// Any Player has its menu closed, but only a ServerPlayer gets the chat
					// message.
					if (entity instanceof Player _player)
						_player.closeContainer();
					if (entity instanceof ServerPlayer _player)
						_player.sendSystemMessage(Component.literal("§cYou do not have the items needed to upgrade!"), false);
				}
			} else {
				if (entity instanceof Player _player)
					_player.closeContainer();
				if (entity instanceof ServerPlayer _player)
					_player.sendSystemMessage(Component.literal("§cYou do not have the items needed to upgrade!"), false);
			}
		} else {
			if (entity instanceof Player _player)
				_player.closeContainer();
			if (entity instanceof ServerPlayer _player)
				_player.sendSystemMessage(Component.literal("§cYou do not have the items needed to upgrade!"), false);
		}
	}
}
