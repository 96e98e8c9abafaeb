/*
 * Registers the mod's five menu types and opens them for players. open runs on the server. It
 * captures the player's block position and writes it into the opening packet. It also builds a
 * local buffer with the same position for the server's menu, so each menu constructor reads the
 * position the same way on both sides. MenuAccessor gives procedures slot access by id.
 */
package net.mcreator.worldexpansion.init;

import java.util.Map;

import net.mcreator.worldexpansion.WorldExpansionMod;
import net.mcreator.worldexpansion.world.inventory.BorderUpgradeMenuMenu;
import net.mcreator.worldexpansion.world.inventory.ChooseUpgradeMenu;
import net.mcreator.worldexpansion.world.inventory.DONTUSETHISGUI2Menu;
import net.mcreator.worldexpansion.world.inventory.DONTUSETHISGUIMenu;
import net.mcreator.worldexpansion.world.inventory.StatsMenuMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class WorldExpansionModMenus {
	/**
	 * Entries resolve only after this register is attached to the mod event bus, which the mod
	 * constructor does.
	 */
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, WorldExpansionMod.MODID);
	/**
	 * IMenuTypeExtension.create makes a type whose factory also receives the extra-data buffer,
	 * which here holds the position written by open.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<BorderUpgradeMenuMenu>> BORDER_UPGRADE_MENU = REGISTRY.register("border_upgrade_menu", () -> IMenuTypeExtension.create(BorderUpgradeMenuMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<DONTUSETHISGUIMenu>> DONTUSETHISGUI = REGISTRY.register("dontusethisgui", () -> IMenuTypeExtension.create(DONTUSETHISGUIMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<DONTUSETHISGUI2Menu>> DONTUSETHISGUI_2 = REGISTRY.register("dontusethisgui_2", () -> IMenuTypeExtension.create(DONTUSETHISGUI2Menu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<ChooseUpgradeMenu>> CHOOSE_UPGRADE = REGISTRY.register("choose_upgrade", () -> IMenuTypeExtension.create(ChooseUpgradeMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<StatsMenuMenu>> STATS_MENU = REGISTRY.register("stats_menu", () -> IMenuTypeExtension.create(StatsMenuMenu::new));

	/**
	 * Server side: opens the menu at the player's position; the client builds its copy from the
	 * same position and opens the screen registered for the type.
	 */
	public static void open(Player player, DeferredHolder<MenuType<?>, ? extends MenuType<?>> type) {
		// Read once, so the server menu and the client's copy get the same position.
		BlockPos pos = player.blockPosition();
		// The title key comes from the registry path, so stats_menu reads
		// "container.world_expansion.stats_menu". The last lambda writes the position for the
		// client.
		player.openMenu(new SimpleMenuProvider((id, inventory, p) -> {
			RegistryFriendlyByteBuf extraData = new RegistryFriendlyByteBuf();
			extraData.writeBlockPos(pos);
			// type.get() resolves the holder, which needs the menu types to be registered already.
			return type.get().create(id, inventory, extraData);
		}, Component.translatable("container.world_expansion." + type.getId().getPath())), extraData -> extraData.writeBlockPos(pos));
	}

	/** Implemented by the mod's menus: their slots by slot id, for procedures that fill them. */
	public interface MenuAccessor {
		/**
		 * Keyed by slot id.
		 */
		Map<Integer, Slot> getSlots();
	}
}
