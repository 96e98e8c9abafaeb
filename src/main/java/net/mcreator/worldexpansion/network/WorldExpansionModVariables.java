/*
 * Per-player variables live in an attachment, saved through serializeNBT and deserializeNBT.
 * Per-world variables live in SavedData. Server code changes fields and sets the _syncDirty flag.
 * After each tick a listener sends the full state as a tag and clears the flag. On the client,
 * handlers overwrite the local copy from that tag. Player login sets both flags, so a joining
 * client gets everything. Sync always sends a complete snapshot, never a difference, so a lost
 * field is restored by the next sync.
 */
package net.mcreator.worldexpansion.network;

import net.mcreator.worldexpansion.WorldExpansionMod;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * The player's variables (an attachment saved with the player) and the world's (saved data).
 * The server's copies count; a change marked with markSyncDirty is sent to the client at the
 * end of the server tick: the player's to that player, the world's to every player.
 */
@EventBusSubscriber
public class WorldExpansionModVariables {
	/**
	 * Registered on the mod bus by the mod constructor; PLAYER_VARIABLES resolves only after that.
	 */
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, WorldExpansionMod.MODID);
	/**
	 * Players without saved data get a fresh PlayerVariables with the field defaults.
	 */
	public static final DeferredHolder<AttachmentType<?>, AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES.register("player_variables",
			() -> AttachmentType.serializable(() -> new PlayerVariables()).build());

	public static void registerNetworking(PayloadRegistrar registrar) {
		// Both sync payloads travel server to client only.
		registrar.playToClient(PlayerVariablesSyncMessage.TYPE, PlayerVariablesSyncMessage.STREAM_CODEC, PlayerVariablesSyncMessage::handleData);
		registrar.playToClient(MapVariablesSyncMessage.TYPE, MapVariablesSyncMessage.STREAM_CODEC, MapVariablesSyncMessage::handleData);
	}

	// A joining player's client gets the saved values of the player and the world.
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// Only the server copy is flagged; the client gets it through the sync messages.
		if (event.getEntity() instanceof ServerPlayer player) {
			player.getData(PLAYER_VARIABLES).markSyncDirty();
			// The flag is set directly rather than through markSyncDirty, so the world data is not
			// marked for saving. The level tick then resends it to every player in that level.
			MapVariables.get(player.level())._syncDirty = true;
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		// Sends only when flagged, and then the whole serialized state.
		if (event.getEntity() instanceof ServerPlayer player && player.getData(PLAYER_VARIABLES)._syncDirty) {
			PacketDistributor.sendToPlayer(player, new PlayerVariablesSyncMessage(player.getData(PLAYER_VARIABLES).serializeNBT(player.level().registryAccess())));
			// Cleared after sending, so one message covers every change marked before this point.
			player.getData(PLAYER_VARIABLES)._syncDirty = false;
		}
	}

	@SubscribeEvent
	public static void onLevelTick(LevelTickEvent.Post event) {
		// Each ServerLevel keeps its own data storage, so each level has its own copy.
		if (event.getLevel() instanceof ServerLevel level && MapVariables.get(level)._syncDirty) {
			// The tag is built once and the same one goes to every player.
			CompoundTag data = MapVariables.get(level).save(new CompoundTag(), level.registryAccess());
			// players() holds only this level's players.
			for (ServerPlayer player : level.players())
				PacketDistributor.sendToPlayer(player, new MapVariablesSyncMessage(data));
			MapVariables.get(level)._syncDirty = false;
		}
	}

	public static class MapVariables extends SavedData {
		public static final String DATA_NAME = "world_expansion_mapvars";
		/**
		 * The first function creates empty data when none is stored; the second reads a saved tag.
		 */
		private static final SavedData.Factory<MapVariables> FACTORY = new SavedData.Factory<>(MapVariables::new, (tag, lookupProvider) -> {
			MapVariables data = new MapVariables();
			data.read(tag);
			return data;
		});
		// The client's copy, as last synced from the server.
		private static MapVariables clientSide = new MapVariables();
		/**
		 * Kept in memory only; save does not write it.
		 */
		boolean _syncDirty = false;
		public double DaysPlayed = 0;

		/** The server world's variables, or on the client the synced copy. */
		public static MapVariables get(LevelAccessor world) {
			// On the server the stored data comes back, created on first request. Any other
			// accessor gets the client copy.
			if (world instanceof ServerLevel level)
				return level.getDataStorage().computeIfAbsent(FACTORY, DATA_NAME);
			return clientSide;
		}

		public void read(CompoundTag nbt) {
			// A missing key gives 0, matching the field default.
			DaysPlayed = nbt.getDoubleOr("DaysPlayed", 0);
		}

		@Override
		public CompoundTag save(CompoundTag nbt, HolderLookup.Provider lookupProvider) {
			nbt.putDouble("DaysPlayed", DaysPlayed);
			return nbt;
		}

		public void markSyncDirty() {
			// setDirty gets the data saved with the world; _syncDirty gets it sent to clients.
			setDirty();
			_syncDirty = true;
		}
	}

	public static class PlayerVariables implements INBTSerializable<CompoundTag> {
		/**
		 * Not written by serializeNBT, so it never survives a save or a sync.
		 */
		boolean _syncDirty = false;
		public int Upgrades = 0;
		/**
		 * These defaults also appear as fallbacks in deserializeNBT, and the two must stay equal.
		 * A BorderSize of 50 is the value whether the player is new or the key is missing.
		 */
		public double BorderSize = 50;
		public double GainPerMinute = 2;
		public double GainPerBorderUpgrade = 10;
		public double GainPerUpgrade = 2;
		/**
		 * ItemStack.EMPTY means no cost item; the upgrade screen skips these and shows the upgrade
		 * as free when all three are empty.
		 */
		public ItemStack UpgradeItem1 = ItemStack.EMPTY;
		public ItemStack UpgradeItem2 = ItemStack.EMPTY;
		public ItemStack UpgradeItem3 = ItemStack.EMPTY;
		public double UpgradeItem1Num = 0;
		public double UpgradeItem2Num = 0;
		public double UpgradeItem3Num = 0;
		/**
		 * Holds one of MenuButtonMessage.UPGRADES, set when a Choose Upgrade button is pressed;
		 * empty until then.
		 */
		public String GoToUpgradeMenu = "";
		public boolean UpgradedBefore = false;

		@Override
		public CompoundTag serializeNBT(HolderLookup.Provider lookupProvider) {
			CompoundTag nbt = new CompoundTag();
			nbt.putInt("Upgrades", Upgrades);
			nbt.putDouble("BorderSize", BorderSize);
			nbt.putDouble("GainPerMinute", GainPerMinute);
			nbt.putDouble("GainPerBorderUpgrade", GainPerBorderUpgrade);
			nbt.putDouble("GainPerUpgrade", GainPerUpgrade);
			// If encoding fails, an empty compound is stored. deserializeNBT then falls back to
			// ItemStack.EMPTY when that fails to parse.
			nbt.put("UpgradeItem1", ItemStack.OPTIONAL_CODEC.encode(UpgradeItem1, NbtOps.INSTANCE, new CompoundTag()).result().orElse(new CompoundTag()));
			nbt.put("UpgradeItem2", ItemStack.OPTIONAL_CODEC.encode(UpgradeItem2, NbtOps.INSTANCE, new CompoundTag()).result().orElse(new CompoundTag()));
			nbt.put("UpgradeItem3", ItemStack.OPTIONAL_CODEC.encode(UpgradeItem3, NbtOps.INSTANCE, new CompoundTag()).result().orElse(new CompoundTag()));
			nbt.putDouble("UpgradeItem1Num", UpgradeItem1Num);
			nbt.putDouble("UpgradeItem2Num", UpgradeItem2Num);
			nbt.putDouble("UpgradeItem3Num", UpgradeItem3Num);
			nbt.putString("GoToUpgradeMenu", GoToUpgradeMenu);
			nbt.putBoolean("UpgradedBefore", UpgradedBefore);
			return nbt;
		}

		@Override
		public void deserializeNBT(HolderLookup.Provider lookupProvider, CompoundTag nbt) {
			// A missing key takes the same default as the field initializer, so older data without
			// a key reads as a new player's value.
			Upgrades = nbt.getIntOr("Upgrades", 0);
			BorderSize = nbt.getDoubleOr("BorderSize", 50);
			GainPerMinute = nbt.getDoubleOr("GainPerMinute", 2);
			GainPerBorderUpgrade = nbt.getDoubleOr("GainPerBorderUpgrade", 10);
			GainPerUpgrade = nbt.getDoubleOr("GainPerUpgrade", 2);
			// A missing tag reads as an empty compound, and any parse failure gives
			// ItemStack.EMPTY.
			UpgradeItem1 = ItemStack.OPTIONAL_CODEC.parse(NbtOps.INSTANCE, nbt.getCompoundOrEmpty("UpgradeItem1")).result().orElse(ItemStack.EMPTY);
			UpgradeItem2 = ItemStack.OPTIONAL_CODEC.parse(NbtOps.INSTANCE, nbt.getCompoundOrEmpty("UpgradeItem2")).result().orElse(ItemStack.EMPTY);
			UpgradeItem3 = ItemStack.OPTIONAL_CODEC.parse(NbtOps.INSTANCE, nbt.getCompoundOrEmpty("UpgradeItem3")).result().orElse(ItemStack.EMPTY);
			UpgradeItem1Num = nbt.getDoubleOr("UpgradeItem1Num", 0);
			UpgradeItem2Num = nbt.getDoubleOr("UpgradeItem2Num", 0);
			UpgradeItem3Num = nbt.getDoubleOr("UpgradeItem3Num", 0);
			GoToUpgradeMenu = nbt.getStringOr("GoToUpgradeMenu", "");
			UpgradedBefore = nbt.getBooleanOr("UpgradedBefore", false);
		}

		public void markSyncDirty() {
			// Only flags a sync; the attachment is saved with the player anyway.
			_syncDirty = true;
		}
	}

	/**
	 * Carries the player's complete serialized state.
	 */
	public record PlayerVariablesSyncMessage(CompoundTag data) implements CustomPacketPayload {
		public static final Type<PlayerVariablesSyncMessage> TYPE = new Type<>(Identifier.fromNamespaceAndPath(WorldExpansionMod.MODID, "player_variables_sync"));
		/**
		 * The tag is written and read whole with the buffer's NBT methods.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, PlayerVariablesSyncMessage> STREAM_CODEC = StreamCodec.of((buffer, message) -> buffer.writeNbt(message.data),
				buffer -> new PlayerVariablesSyncMessage(buffer.readNbt()));

		@Override
		public Type<PlayerVariablesSyncMessage> type() {
			return TYPE;
		}

		public static void handleData(PlayerVariablesSyncMessage message, IPayloadContext context) {
			// Overwrites every field of the client copy, using the client level's registries to
			// decode the item stacks.
			context.player().getData(PLAYER_VARIABLES).deserializeNBT(context.player().level().registryAccess(), message.data);
		}
	}

	public record MapVariablesSyncMessage(CompoundTag data) implements CustomPacketPayload {
		public static final Type<MapVariablesSyncMessage> TYPE = new Type<>(Identifier.fromNamespaceAndPath(WorldExpansionMod.MODID, "map_variables_sync"));
		public static final StreamCodec<RegistryFriendlyByteBuf, MapVariablesSyncMessage> STREAM_CODEC = StreamCodec.of((buffer, message) -> buffer.writeNbt(message.data),
				buffer -> new MapVariablesSyncMessage(buffer.readNbt()));

		@Override
		public Type<MapVariablesSyncMessage> type() {
			return TYPE;
		}

		public static void handleData(MapVariablesSyncMessage message, IPayloadContext context) {
			// read sets only DaysPlayed, falling back to 0 when the key is missing.
			MapVariables.clientSide.read(message.data);
		}
	}
}
