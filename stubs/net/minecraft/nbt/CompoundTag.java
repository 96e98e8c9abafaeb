// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Named tags; the typed getters give the fallback when the key is missing or of another type. */
public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public Tag put(String key, Tag tag) {
		return tags.put(key, tag);
	}

	public void putString(String key, String value) {
		put(key, new StringTag(value));
	}

	public void putInt(String key, int value) {
		put(key, new IntTag(value));
	}

	public void putDouble(String key, double value) {
		put(key, new DoubleTag(value));
	}

	public void putBoolean(String key, boolean value) {
		put(key, new ByteTag((byte) (value ? 1 : 0)));
	}

	public Set<String> keySet() {
		return tags.keySet();
	}

	public boolean isEmpty() {
		return tags.isEmpty();
	}

	public String getStringOr(String key, String fallback) {
		return tags.get(key) instanceof StringTag t ? t.value() : fallback;
	}

	/**
	 * Only an IntTag matches here, and below only a DoubleTag or ByteTag; the host's typed getters
	 * also convert any other numeric tag.
	 */
	public int getIntOr(String key, int fallback) {
		return tags.get(key) instanceof IntTag t ? t.value() : fallback;
	}

	public double getDoubleOr(String key, double fallback) {
		return tags.get(key) instanceof DoubleTag t ? t.value() : fallback;
	}

	public boolean getBooleanOr(String key, boolean fallback) {
		return tags.get(key) instanceof ByteTag t ? t.value() != 0 : fallback;
	}

	public CompoundTag getCompoundOrEmpty(String key) {
		return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag();
	}

	public ListTag getListOrEmpty(String key) {
		return tags.get(key) instanceof ListTag t ? t : new ListTag();
	}

	public byte getId() {
		return TAG_COMPOUND;
	}

	public void write(DataOutput out) throws IOException {
		for (Map.Entry<String, Tag> e : tags.entrySet()) {
			out.writeByte(e.getValue().getId());
			out.writeUTF(e.getKey());
			e.getValue().write(out);
		}
		out.writeByte(0);
	}

	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((k, v) -> copy.put(k, v.copy()));
		return copy;
	}
}
