/*
 * Finishes one upgrade purchase for a player. It takes the three stored cost items out of the
 * inventory, closes the open container, raises the stat named by GoToUpgradeMenu and bumps the
 * Upgrades counter, plays two sounds, completes the first-upgrade advancement once, and then
 * writes the cost of the next upgrade from the new counter. All state is read from and written to
 * the entity's PLAYER_VARIABLES attachment, with markSyncDirty after each write. The order
 * matters: items are removed at the current cost before the cost fields are overwritten, and the
 * counter is raised before the cost tables read it.
 */
package net.mcreator.worldexpansion.procedures;

import net.mcreator.worldexpansion.network.WorldExpansionModVariables;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

public class UpgradeAnimProcedure {
	/**
	 * The x, y, z position is used only for the two sounds. A null entity returns before anything
	 * is removed or changed. A world that is not a Level skips only the sounds.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// These hold values from before the change, so the chat message can show old > new.
		// oldnum2 is used only by the Gain Per Upgrade branch.
		double oldnum = 0;
		double oldnum2 = 0;
		if (entity instanceof Player _player) {
			// The stack is copied into a local so the predicate lambda below can capture it.
			ItemStack stackToRemove = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).UpgradeItem1;
			// Removes up to UpgradeItem1Num matching items from the inventory and from the
			// crafting grid passed as the last argument. The match compares item type only, so the
			// stored stack's own count and components play no part, and the amount comes from the
			// Num field alone. The cast truncates the double, so 10.9 removes at most 10. The
			// method returns how many it removed, but that value is not used here.
			_player.getInventory().clearOrCountMatchingItems(p -> stackToRemove.getItem() == p.getItem(),
					(int) (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).UpgradeItem1Num), _player.inventoryMenu.getCraftSlots());
		}
		if (entity instanceof Player _player) {
			ItemStack stackToRemove = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).UpgradeItem2;
			// Same removal for the second cost item. Each removal runs on its own, so a missing
			// first item does not stop this one.
			_player.getInventory().clearOrCountMatchingItems(p -> stackToRemove.getItem() == p.getItem(),
					(int) (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).UpgradeItem2Num), _player.inventoryMenu.getCraftSlots());
		}
		if (entity instanceof Player _player) {
			ItemStack stackToRemove = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).UpgradeItem3;
			// Third cost item. All three removals must run before the cost fields are rewritten at
			// the end; otherwise the next tier's items would be taken instead.
			_player.getInventory().clearOrCountMatchingItems(p -> stackToRemove.getItem() == p.getItem(),
					(int) (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).UpgradeItem3Num), _player.inventoryMenu.getCraftSlots());
		}
		// Closes whatever container the player has open once the cost has been taken.
		if (entity instanceof Player _player)
			_player.closeContainer();
		// At most one branch applies, chosen by exact, case-sensitive string match. If
		// GoToUpgradeMenu holds none of the three labels, no stat is raised and Upgrades stays the
		// same. The items above have still been removed, and the sound, advancement and cost steps
		// below still run.
		if (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).GoToUpgradeMenu.equals("Border Size")) {
			// Saved before the write so the second message can show it. For example, BorderSize 10
			// with GainPerBorderUpgrade 5 becomes 15, and oldnum prints as 10.0 because it is a
			// double.
			oldnum = (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).BorderSize);
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.BorderSize = (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).BorderSize) + (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).GainPerBorderUpgrade);
				// Flags the attachment so its changed values get synced. Every write in this
				// method is followed by the same call.
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				// Counts this purchase. The cost tables at the end of the method key off the new
				// value.
				_vars.Upgrades = (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).Upgrades) + 1;
				_vars.markSyncDirty();
			}
			// Chat messages go only to a ServerPlayer, so a call on the client side changes the
			// values without any message.
			if (entity instanceof ServerPlayer _player)
				_player.sendSystemMessage(Component.literal("\u00A73 \u25C7 \u00A7b Border Expanded"), false);
			// BorderSize is read again after the write, so the right side of the message shows the
			// new size.
			if (entity instanceof ServerPlayer _player)
				_player.sendSystemMessage(Component.literal(("\u00A77" + oldnum + "\u00A7a > \u00A7e" + (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).BorderSize))),
						false);
		} else if (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).GoToUpgradeMenu.equals("Gain Per Minute")) {
			oldnum = (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).GainPerMinute);
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				// Same pattern as the border branch, using GainPerUpgrade as the step.
				// GainPerMinute 3 with GainPerUpgrade 2 becomes 5.
				_vars.GainPerMinute = (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).GainPerMinute) + (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).GainPerUpgrade);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.Upgrades = (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).Upgrades) + 1;
				_vars.markSyncDirty();
			}
			if (entity instanceof ServerPlayer _player)
				_player.sendSystemMessage(Component.literal(("\u00A73 \u25C7 \u00A7b Upgraded Gain Per Minute")), false);
			if (entity instanceof ServerPlayer _player)
				_player.sendSystemMessage(Component.literal(("\u00A77" + oldnum + "\u00A7a > \u00A7e" + (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).GainPerMinute))),
						false);
		} else if (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).GoToUpgradeMenu.equals("Gain Per Upgrade")) {
			// Both gains are captured because this branch raises both and reports both.
			oldnum = (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).GainPerBorderUpgrade);
			oldnum2 = (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).GainPerUpgrade);
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				// Each gain rises by a fixed 1, not by a stored step. GainPerUpgrade 2 and
				// GainPerBorderUpgrade 5 become 3 and 6, so later Gain Per Minute and Border Size
				// purchases each add one more than before.
				_vars.GainPerUpgrade = (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).GainPerUpgrade) + 1;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.GainPerBorderUpgrade = (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).GainPerBorderUpgrade) + 1;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				// The counter rises in every branch, so any of the three upgrades moves the player
				// along the same cost ladder.
				_vars.Upgrades = (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).Upgrades) + 1;
				_vars.markSyncDirty();
			}
			if (entity instanceof ServerPlayer _player)
				_player.sendSystemMessage(Component.literal(("\u00A73 \u25C7 \u00A7b Upgraded Gain Per Upgrade")), false);
			// Two lines in one message. The newline separates the border step from the other step,
			// and each is shown as old > new.
			if (entity instanceof ServerPlayer _player)
				_player.sendSystemMessage(Component.literal(("\u00A7eBorder Upgrade Amt: \u00A77" + oldnum + "\u00A7a > \u00A7e" + (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).GainPerBorderUpgrade)
						+ "\n \u00A7eOther Upgrade Amt: \u00A77" + oldnum2 + "\u00A7a > \u00A7e" + (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).GainPerUpgrade))),
						false);
		}
		// Plays the sound on whichever side runs this. On the server, the null player argument
		// means nearby players all hear it. On a client, playLocalSound plays it for that client
		// alone, and false skips the distance delay.
		if (world instanceof Level _level) {
			if (!_level.isClientSide()) {
				// The identifier has no namespace, so it resolves under minecraft. Both sounds
				// share volume 0.3 and pitch 0.8.
				_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("event.mob_effect.trial_omen")), SoundSource.NEUTRAL,
						0.3f, 0.8f);
			} else {
				_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("event.mob_effect.trial_omen")), SoundSource.NEUTRAL, 0.3f, 0.8f, false);
			}
		}
		// A second sound layered on the first, with the same client and server handling.
		if (world instanceof Level _level) {
			if (!_level.isClientSide()) {
				_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("block.note_block.bit")), SoundSource.NEUTRAL,
						0.3f, 0.8f);
			} else {
				_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("block.note_block.bit")), SoundSource.NEUTRAL, 0.3f, 0.8f, false);
			}
		}
		// Grants the first-upgrade reward once per player's data. The flag is set before the
		// advancement step and is never cleared in this method.
		if (!entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).UpgradedBefore) {
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradedBefore = true;
				_vars.markSyncDirty();
			}
			// Advancements are tracked on the server, so this needs a ServerPlayer in a
			// ServerLevel. The flag above is still set when that check fails.
			if (entity instanceof ServerPlayer _player && _player.level() instanceof ServerLevel _serverLevel) {
				AdvancementHolder _adv = _serverLevel.getServer().getAdvancements().get(Identifier.parse("world_expansion:first_upgrade"));
				// An advancement id not loaded on the server yields null, and the award is
				// skipped.
				if (_adv != null) {
					AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
					// Awarding every remaining criterion completes the advancement. The isDone
					// check skips the loop when it is already granted.
					if (!_ap.isDone()) {
						for (String criteria : _ap.getRemainingCriteria())
							_player.getAdvancements().award(_adv, criteria);
					}
				}
			}
		}
		// These checks run after the increment, so Upgrades == 1 sets the cost of the second
		// upgrade. The items and their counts are both stored on the player.
		if (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).Upgrades == 1) {
			{
				// Each tier writes an item and then its count. The new stacks hold one item each,
				// but only their item type matters, because removal matches by type and takes the
				// amount from the Num fields.
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1 = new ItemStack(Items.COAL);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1Num = 10;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2 = new ItemStack(Blocks.COBBLESTONE);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2Num = 20;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3 = new ItemStack(Blocks.SMOOTH_STONE);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3Num = 10;
				_vars.markSyncDirty();
			}
		}
		// After the second purchase, this sets the third purchase's cost. The tier checks are
		// separate ifs, but Upgrades holds one value per call, so at most one tier block runs. A
		// value that no block matches, such as 0, leaves the stored cost unchanged.
		if (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).Upgrades == 2) {
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1 = new ItemStack(Blocks.RAW_COPPER_BLOCK);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1Num = 1;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2 = new ItemStack(Blocks.COAL_BLOCK);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2Num = 1;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3 = new ItemStack(Items.COPPER_NUGGET);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3Num = 15;
				_vars.markSyncDirty();
			}
		}
		// With Upgrades at 3, the next purchase costs 20 raw copper, 10 copper ingots and 2 coal
		// blocks.
		if (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).Upgrades == 3) {
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1 = new ItemStack(Items.RAW_COPPER);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1Num = 20;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2 = new ItemStack(Items.COPPER_INGOT);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2Num = 10;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3 = new ItemStack(Blocks.COAL_BLOCK);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3Num = 2;
				_vars.markSyncDirty();
			}
		}
		// Item and count are separate fields. Changing an item here without its Num line would
		// pair the new item with this tier's old number.
		if (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).Upgrades == 4) {
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1 = new ItemStack(Items.COPPER_INGOT);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1Num = 20;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2 = new ItemStack(Items.IRON_NUGGET);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2Num = 10;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3 = new ItemStack(Blocks.RAW_COPPER_BLOCK);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3Num = 5;
				_vars.markSyncDirty();
			}
		}
		if (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).Upgrades == 5) {
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1 = new ItemStack(Items.RAW_IRON);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1Num = 10;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2 = new ItemStack(Blocks.RAW_IRON_BLOCK);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2Num = 1;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3 = new ItemStack(Blocks.COPPER_BLOCK);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3Num = 5;
				_vars.markSyncDirty();
			}
		}
		// Tiers 6 and 7 both ask for one iron block as the first item; only the second and third
		// items differ.
		if (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).Upgrades == 6) {
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1 = new ItemStack(Blocks.IRON_BLOCK);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1Num = 1;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2 = new ItemStack(Items.IRON_INGOT);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2Num = 5;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3 = new ItemStack(Blocks.COBBLED_DEEPSLATE);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3Num = 10;
				_vars.markSyncDirty();
			}
		}
		if (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).Upgrades == 7) {
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1 = new ItemStack(Blocks.IRON_BLOCK);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1Num = 1;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2 = new ItemStack(Items.DIAMOND);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2Num = 1;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3 = new ItemStack(Items.REDSTONE);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3Num = 10;
				_vars.markSyncDirty();
			}
		}
		if (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).Upgrades == 8) {
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1 = new ItemStack(Items.IRON_HOE);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1Num = 1;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2 = new ItemStack(Items.DIAMOND);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2Num = 5;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3 = new ItemStack(Blocks.REDSTONE_BLOCK);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3Num = 1;
				_vars.markSyncDirty();
			}
		}
		// This tier asks for single tools. Because matching ignores components, damaged or
		// enchanted tools of these types are taken too.
		if (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).Upgrades == 9) {
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1 = new ItemStack(Items.IRON_AXE);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1Num = 1;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2 = new ItemStack(Items.COPPER_PICKAXE);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2Num = 1;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3 = new ItemStack(Items.IRON_SWORD);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3Num = 1;
				_vars.markSyncDirty();
			}
		}
		// Tier 10 wants 10 raw gold, 5 golden apples and one golden hoe.
		if (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).Upgrades == 10) {
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1 = new ItemStack(Items.RAW_GOLD);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1Num = 10;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2 = new ItemStack(Items.GOLDEN_APPLE);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2Num = 5;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3 = new ItemStack(Items.GOLDEN_HOE);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3Num = 1;
				_vars.markSyncDirty();
			}
		}
		// This is the last exact match. The next check uses >= 12, so it cannot overlap with this
		// one.
		if (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).Upgrades == 11) {
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1 = new ItemStack(Items.DIAMOND);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1Num = 10;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2 = new ItemStack(Items.IRON_PICKAXE);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2Num = 5;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3 = new ItemStack(Items.IRON_AXE);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3Num = 1;
				_vars.markSyncDirty();
			}
		}
		// Every upgrade from the thirteenth on keeps this same fixed cost.
		if (entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).Upgrades >= 12) {
			{
				// The >= check catches every count from 12 upward. With Upgrades at 12, 13 or 50,
				// the next purchase costs 10 diamonds, 10 golden apples and 5 redstone blocks.
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1 = new ItemStack(Items.DIAMOND);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem1Num = 10;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2 = new ItemStack(Items.GOLDEN_APPLE);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem2Num = 10;
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3 = new ItemStack(Blocks.REDSTONE_BLOCK);
				_vars.markSyncDirty();
			}
			{
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.UpgradeItem3Num = 5;
				_vars.markSyncDirty();
			}
		}
	}
}
