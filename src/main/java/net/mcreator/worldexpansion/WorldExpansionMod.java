/*
 * Mod entry point. The constructor hands the menu-type and attachment-type registers to the mod
 * event bus. It also adds a listener that, when payload registration runs, registers two
 * client-to-server messages and the two variable-sync messages.
 */
package net.mcreator.worldexpansion;

import net.mcreator.worldexpansion.init.WorldExpansionModMenus;
import net.mcreator.worldexpansion.network.MenuButtonMessage;
import net.mcreator.worldexpansion.network.OpenUpgradeMenuMessage;
import net.mcreator.worldexpansion.network.WorldExpansionModVariables;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod(WorldExpansionMod.MODID)
public class WorldExpansionMod {
	/**
	 * Namespace of the mod's registry entries and payload ids.
	 */
	public static final String MODID = "world_expansion";

	public WorldExpansionMod(IEventBus modEventBus) {
		WorldExpansionModMenus.REGISTRY.register(modEventBus);
		WorldExpansionModVariables.ATTACHMENT_TYPES.register(modEventBus);
		modEventBus.addListener(RegisterPayloadHandlersEvent.class, WorldExpansionMod::registerNetworking);
	}

	private static void registerNetworking(RegisterPayloadHandlersEvent event) {
		// "1" is the protocol version under which all four payloads are registered.
		PayloadRegistrar registrar = event.registrar("1");
		registrar.playToServer(OpenUpgradeMenuMessage.TYPE, OpenUpgradeMenuMessage.STREAM_CODEC, OpenUpgradeMenuMessage::handleData);
		registrar.playToServer(MenuButtonMessage.TYPE, MenuButtonMessage.STREAM_CODEC, MenuButtonMessage::handleData);
		// Adds the two server-to-client sync payloads from the variables class.
		WorldExpansionModVariables.registerNetworking(registrar);
	}
}
