/*
 * Screen for the upgrade menu. Its labels are rebuilt on every draw from the player's synced
 * variables. They show the chosen upgrade name and one line per non-empty cost item, and the sync
 * messages change those variables. A sync that changes the cost therefore shows on the next frame.
 * The single button sends MenuButtonMessage 0. The server acts on that id only while a
 * BorderUpgradeMenuMenu is open, and then runs the upgrade procedure.
 */
package net.mcreator.worldexpansion.client.gui;

import net.mcreator.worldexpansion.network.MenuButtonMessage;
import net.mcreator.worldexpansion.network.WorldExpansionModVariables;
import net.mcreator.worldexpansion.world.inventory.BorderUpgradeMenuMenu;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/** The upgrade menu: the chosen upgrade, its cost (the three items and counts) and the Upgrade button. */
public class BorderUpgradeMenuScreen extends AbstractContainerScreen<BorderUpgradeMenuMenu> {
	/**
	 * The menu's player, whose attachment holds the cost to show.
	 */
	private final Player entity;

	public BorderUpgradeMenuScreen(BorderUpgradeMenuMenu container, Inventory inventory, Component text) {
		// 176 by 166 is the size of the GUI image; leftPos and topPos are centred from it.
		super(container, inventory, text, 176, 166);
		this.entity = container.entity;
	}

	@Override
	protected void extractLabels(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY) {
		// The player's synced copy holds the items and their counts.
		var vars = entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES);
		// Items and counts are parallel arrays: index i of one belongs to index i of the other.
		ItemStack[] items = { vars.UpgradeItem1, vars.UpgradeItem2, vars.UpgradeItem3 };
		double[] counts = { vars.UpgradeItem1Num, vars.UpgradeItem2Num, vars.UpgradeItem3Num };
		// The upgrade name is passed as the argument of the translated label.
		guiGraphics.text(font, Component.translatable("gui.world_expansion.border_upgrade_menu.label_upgrade", vars.GoToUpgradeMenu), 8, 6, -1, false);
		guiGraphics.text(font, Component.translatable("gui.world_expansion.border_upgrade_menu.label_cost"), 8, 30, -1, false);
		// line advances only for non-empty items, so the shown lines pack without gaps. With item
		// 1 empty, items 2 and 3 go at y 46 and 60.
		int line = 0;
		// The double count is truncated for display, so 2.7 shows as 2.
		for (int i = 0; i < 3; i++)
			if (!items[i].isEmpty())
				guiGraphics.text(font, (int) counts[i] + " x " + items[i].getHoverName().getString(), 16, 46 + 14 * line++, -13210, false);
		// Empty cost items (a new player's first upgrade) cost nothing.
		if (line == 0)
			guiGraphics.text(font, Component.translatable("gui.world_expansion.border_upgrade_menu.label_free"), 16, 46, -13210, false);
	}

	@Override
	public void init() {
		// super.init sets leftPos and topPos, which the button's bounds below depend on.
		super.init();
		// Id 0 is the only id the server acts on while this menu is open.
		addRenderableWidget(Button.builder(Component.translatable("gui.world_expansion.border_upgrade_menu.button_upgrade"), e -> PacketDistributor.sendToServer(new MenuButtonMessage(0)))
				.bounds(this.leftPos + 48, this.topPos + 120, 80, 20).build());
	}
}
