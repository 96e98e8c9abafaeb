package net.mcreator.worldexpansion.world.inventory;

import net.mcreator.worldexpansion.init.WorldExpansionModMenus;
import net.mcreator.worldexpansion.procedures.StatsMenuThisGUIIsOpenedProcedure;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;

/** The stats menu: display slots 1 to 4, each left of one of the screen's four labels. */
@EventBusSubscriber
public class StatsMenuMenu extends WorldExpansionMenu {
	/**
	 * Five entries, so that indices 1 to 4 can be used as they are; no slot is added for index 0.
	 */
	private final SimpleContainer display = new SimpleContainer(5);

	/**
	 * Slot y is 1 + 27 * i, so 28, 55, 82 and 109 for i = 1 to 4.
	 */
	public StatsMenuMenu(int id, Inventory inv, RegistryFriendlyByteBuf extraData) {
		super(WorldExpansionModMenus.STATS_MENU.get(), id, inv, extraData);
		// The labels are at y 32, 59, 86 and 113 from x -154; each icon sits 4 higher, left of its label.
		for (int i = 1; i <= 4; i++)
			customSlots.put(i, addSlot(new Slot(display, i, -176, 1 + 27 * i)));
	}

	/**
	 * Runs the opening procedure only when a StatsMenuMenu opens; the event is ignored for every
	 * other menu.
	 */
	@SubscribeEvent
	public static void onOpen(PlayerContainerEvent.Open event) {
		if (event.getContainer() instanceof StatsMenuMenu)
			StatsMenuThisGUIIsOpenedProcedure.execute(event.getEntity());
	}
}
