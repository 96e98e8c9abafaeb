/*
 * Registers the upgrade-menu key on the client. After each client tick it turns every queued press
 * into an OpenUpgradeMenuMessage for the server.
 */
package net.mcreator.worldexpansion.init;

import org.lwjgl.glfw.GLFW;

import net.mcreator.worldexpansion.network.OpenUpgradeMenuMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(Dist.CLIENT)
public class WorldExpansionModKeyMappings {
	/** K, as the title screen's tip says, opens the upgrade menu. */
	public static final KeyMapping OPEN_UPGRADE_MENU = new KeyMapping("key.world_expansion.open_upgrade_menu", GLFW.GLFW_KEY_K, "key.categories.world_expansion");

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		// The mapping must be registered here to show up in the controls and to receive presses.
		event.register(OPEN_UPGRADE_MENU);
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		// The loop drains every queued press, so none carry into the next tick. Presses made while
		// there is no player are consumed and dropped.
		while (OPEN_UPGRADE_MENU.consumeClick())
			if (Minecraft.getInstance().player != null)
				PacketDistributor.sendToServer(new OpenUpgradeMenuMessage());
	}
}
