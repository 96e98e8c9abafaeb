/*
 * Client screen for DONTUSETHISGUIMenu at the standard 176 by 166 size, adding no widgets or
 * labels of its own.
 */
package net.mcreator.worldexpansion.client.gui;

import net.mcreator.worldexpansion.world.inventory.DONTUSETHISGUIMenu;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/** An empty screen; nothing opens its menu. */
public class DONTUSETHISGUIScreen extends AbstractContainerScreen<DONTUSETHISGUIMenu> {
	public DONTUSETHISGUIScreen(DONTUSETHISGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text, 176, 166);
	}
}
