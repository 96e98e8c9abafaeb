// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.capabilities.EntityCapability;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Holds a level, a UUID, a fixed position and NeoForge data attachments, which getData makes on
 * first use and saveWithoutId and load carry through NBT.
 */
public abstract class Entity {
	private final Level level;
	private final UUID uuid;
	/**
	 * The position is fixed in this stub, while a real entity's position changes as it moves.
	 */
	private final double x = 0.5, y = 64, z = 0.5;
	/** NeoForge's data attachments, made from their type's default on first use. */
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

	protected Entity(Level level, UUID uuid) {
		this.level = level;
		this.uuid = uuid;
	}

	public Level level() {
		return level;
	}

	public UUID getUUID() {
		return uuid;
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(x, y, z);
	}

	/** No capability unless a subclass provides it. */
	@Nullable
	public <T, C> T getCapability(EntityCapability<T, C> capability, @Nullable C context) {
		return null;
	}

	@SuppressWarnings("unchecked")
	public <T> T getData(Supplier<AttachmentType<T>> type) {
		return (T) attachments.computeIfAbsent(type.get(), AttachmentType::create);
	}

	/** The entity's saved form: position and the serializable attachments under neoforge:attachments. */
	@SuppressWarnings("unchecked")
	public CompoundTag saveWithoutId(CompoundTag tag) {
		CompoundTag saved = new CompoundTag();
		attachments.forEach((type, value) -> {
			if (value instanceof INBTSerializable<?> serializable)
				saved.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), ((INBTSerializable<CompoundTag>) serializable).serializeNBT(BuiltInRegistries.PROVIDER));
		});
		tag.put("neoforge:attachments", saved);
		return tag;
	}

	@SuppressWarnings("unchecked")
	public void load(CompoundTag tag) {
		CompoundTag saved = tag.getCompoundOrEmpty("neoforge:attachments");
		for (String key : saved.keySet()) {
			AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.getValue(Identifier.parse(key));
			if (type != null && type.create() instanceof INBTSerializable<?> value) {
				((INBTSerializable<CompoundTag>) value).deserializeNBT(BuiltInRegistries.PROVIDER, saved.getCompoundOrEmpty(key));
				attachments.put(type, value);
			}
		}
	}
}
