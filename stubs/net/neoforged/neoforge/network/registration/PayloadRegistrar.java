// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Registers payload types with their codec and handler per direction; the connections use it
 * to turn a payload into bytes on the sending side and back into a new payload, handled, on the
 * receiving side.
 */
public class PayloadRegistrar {
	private record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {}

	private static final Map<Identifier, Registration<?>> TO_SERVER = new HashMap<>(), TO_CLIENT = new HashMap<>();

	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		// A second registration of an id replaces the first here; NeoForge rejects duplicates.
		TO_SERVER.put(type.id(), new Registration<>(codec, handler));
		return this;
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		TO_CLIENT.put(type.id(), new Registration<>(codec, handler));
		return this;
	}

	private static Registration<?> registration(boolean toServer, Identifier id) {
		Registration<?> registration = (toServer ? TO_SERVER : TO_CLIENT).get(id);
		if (registration == null)
			throw new IllegalStateException("Payload " + id + " is not registered to be sent to the " + (toServer ? "server" : "client"));
		return registration;
	}

	@SuppressWarnings("unchecked")
	public static byte[] encode(boolean toServer, CustomPacketPayload payload) {
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		((Registration<CustomPacketPayload>) registration(toServer, payload.type().id())).codec().encode(buffer, payload);
		return buffer.readableBytes();
	}

	@SuppressWarnings("unchecked")
	public static void handle(boolean toServer, Identifier id, byte[] data, Player receiver) {
		Registration<CustomPacketPayload> registration = (Registration<CustomPacketPayload>) registration(toServer, id);
		registration.handler().handle(registration.codec().decode(new RegistryFriendlyByteBuf(data)), () -> receiver);
	}
}
