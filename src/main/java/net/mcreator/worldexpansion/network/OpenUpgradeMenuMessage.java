/*
 * The K-key request. The payload carries no data, and the server opens Choose Upgrade for the
 * sending player.
 */
package net.mcreator.worldexpansion.network;

import net.mcreator.worldexpansion.WorldExpansionMod;
import net.mcreator.worldexpansion.init.WorldExpansionModMenus;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** The K key: the server opens Choose Upgrade for the player. */
public record OpenUpgradeMenuMessage() implements CustomPacketPayload {
	public static final Type<OpenUpgradeMenuMessage> TYPE = new Type<>(Identifier.fromNamespaceAndPath(WorldExpansionMod.MODID, "open_upgrade_menu"));
	/**
	 * A unit codec writes no bytes and always decodes to this one instance.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, OpenUpgradeMenuMessage> STREAM_CODEC = StreamCodec.unit(new OpenUpgradeMenuMessage());

	@Override
	public Type<OpenUpgradeMenuMessage> type() {
		return TYPE;
	}

	public static void handleData(OpenUpgradeMenuMessage message, IPayloadContext context) {
		// Runs for whichever player sent the payload, with no check of what they have open.
		WorldExpansionModMenus.open(context.player(), WorldExpansionModMenus.CHOOSE_UPGRADE);
	}
}
