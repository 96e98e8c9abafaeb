package net.mcreator.worldexpansion.network;

import net.mcreator.worldexpansion.WorldExpansionMod;
import net.mcreator.worldexpansion.init.WorldExpansionModMenus;
import net.mcreator.worldexpansion.procedures.UpgradeButtonClickProcedure;
import net.mcreator.worldexpansion.world.inventory.BorderUpgradeMenuMenu;
import net.mcreator.worldexpansion.world.inventory.ChooseUpgradeMenu;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** A button pressed on one of the mod's screens; the server acts on the menu the player has open. */
public record MenuButtonMessage(int buttonID) implements CustomPacketPayload {
	public static final Type<MenuButtonMessage> TYPE = new Type<>(Identifier.fromNamespaceAndPath(WorldExpansionMod.MODID, "menu_button"));
	/**
	 * The id is sent as a plain 4-byte int.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, MenuButtonMessage> STREAM_CODEC = StreamCodec.of((buffer, message) -> buffer.writeInt(message.buttonID),
			buffer -> new MenuButtonMessage(buffer.readInt()));
	/** Choose Upgrade's first three buttons; UpgradeAnimProcedure compares GoToUpgradeMenu with exactly these. */
	public static final String[] UPGRADES = { "Border Size", "Gain Per Minute", "Gain Per Upgrade" };

	@Override
	public Type<MenuButtonMessage> type() {
		return TYPE;
	}

	public static void handleData(MenuButtonMessage message, IPayloadContext context) {
		Player entity = context.player();
		// Button ids mean different things per menu, so the open menu decides; a press arriving
		// while another menu is open does nothing.
		if (entity.containerMenu instanceof ChooseUpgradeMenu) {
			// The three upgrade kinds lead to the upgrade menu, the button after them to the stats.
			if (message.buttonID >= 0 && message.buttonID < UPGRADES.length) {
				var _vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
				_vars.GoToUpgradeMenu = UPGRADES[message.buttonID];
				// The upgrade screen reads this field every frame, so its heading updates once the
				// sync arrives.
				_vars.markSyncDirty();
				WorldExpansionModMenus.open(entity, WorldExpansionModMenus.BORDER_UPGRADE_MENU);
			} else if (message.buttonID == UPGRADES.length) {
				WorldExpansionModMenus.open(entity, WorldExpansionModMenus.STATS_MENU);
			}
		} else if (entity.containerMenu instanceof BorderUpgradeMenuMenu menu && message.buttonID == 0) {
			UpgradeButtonClickProcedure.execute(menu.world, menu.x, menu.y, menu.z, entity);
		}
	}
}
