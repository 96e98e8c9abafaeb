/*
 * Binds each of the five menu types to the constructor of its client screen when
 * RegisterMenuScreensEvent is posted, so opening a menu of that type on the client builds the
 * matching screen. Also declares ScreenAccessor, which screens implement to receive element state
 * updates keyed by element type and name.
 */
package net.mcreator.worldexpansion.init;

import net.mcreator.worldexpansion.client.gui.BorderUpgradeMenuScreen;
import net.mcreator.worldexpansion.client.gui.ChooseUpgradeScreen;
import net.mcreator.worldexpansion.client.gui.DONTUSETHISGUI2Screen;
import net.mcreator.worldexpansion.client.gui.DONTUSETHISGUIScreen;
import net.mcreator.worldexpansion.client.gui.StatsMenuScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(Dist.CLIENT)
public class WorldExpansionModScreens {
	@SubscribeEvent
	public static void clientLoad(RegisterMenuScreensEvent event) {
		event.register(WorldExpansionModMenus.BORDER_UPGRADE_MENU.get(), BorderUpgradeMenuScreen::new);
		event.register(WorldExpansionModMenus.DONTUSETHISGUI.get(), DONTUSETHISGUIScreen::new);
		event.register(WorldExpansionModMenus.DONTUSETHISGUI_2.get(), DONTUSETHISGUI2Screen::new);
		event.register(WorldExpansionModMenus.CHOOSE_UPGRADE.get(), ChooseUpgradeScreen::new);
		event.register(WorldExpansionModMenus.STATS_MENU.get(), StatsMenuScreen::new);
	}

	/**
	 * StatsMenuScreen implements this.
	 */
	public interface ScreenAccessor {
		void updateMenuState(int elementType, String name, Object elementState);

	}
}
