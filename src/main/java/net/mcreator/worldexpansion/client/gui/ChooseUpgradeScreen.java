/*
 * Screen for the Choose Upgrade menu: a column of four buttons. Each button sends its index to the
 * server in a MenuButtonMessage, and the server maps that index to an upgrade kind or to the stats
 * menu.
 */
package net.mcreator.worldexpansion.client.gui;

import net.mcreator.worldexpansion.network.MenuButtonMessage;
import net.mcreator.worldexpansion.world.inventory.ChooseUpgradeMenu;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

/** The upgrade hub: one button per upgrade kind, then Stats. */
public class ChooseUpgradeScreen extends AbstractContainerScreen<ChooseUpgradeMenu> {
	/**
	 * Order is the protocol. Indexes 0 to 2 must line up with MenuButtonMessage.UPGRADES, and
	 * index 3, equal to UPGRADES.length, opens Stats.
	 */
	private static final String[] BUTTONS = { "border_size", "gain_per_minute", "gain_per_upgrade", "stats" };

	public ChooseUpgradeScreen(ChooseUpgradeMenu container, Inventory inventory, Component text) {
		super(container, inventory, text, 176, 166);
	}

	@Override
	public void init() {
		super.init();
		// The button's index is what the server reads: MenuButtonMessage.UPGRADES, then Stats.
		for (int i = 0; i < BUTTONS.length; i++) {
			// An effectively final copy of i for the lambda.
			int buttonID = i;
			// Buttons sit 30 pixels apart, from topPos + 26 for button 0 down to topPos + 116 for
			// button 3.
			addRenderableWidget(Button.builder(Component.translatable("gui.world_expansion.choose_upgrade.button_" + BUTTONS[i]), e -> PacketDistributor.sendToServer(new MenuButtonMessage(buttonID)))
					.bounds(this.leftPos + 28, this.topPos + 26 + 30 * i, 120, 20).build());
		}
	}
}
