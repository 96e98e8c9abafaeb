// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list of tags of one type. */
public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();

	@Override
	public Tag get(int index) {
		return list.get(index);
	}

	@Override
	public int size() {
		return list.size();
	}

	@Override
	public void add(int index, Tag tag) {
		if (!list.isEmpty() && list.get(0).getId() != tag.getId())
			throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + list.get(0).getId());
		list.add(index, tag);
	}

	public double getDoubleOr(int index, double fallback) {
		// A negative index throws here, since list.get is reached; the host's getter checks both
		// bounds and gives the fallback.
		return index < list.size() && list.get(index) instanceof DoubleTag d ? d.value() : fallback;
	}

	public byte getId() {
		return TAG_LIST;
	}

	public void write(DataOutput out) throws IOException {
		out.writeByte(list.isEmpty() ? 0 : list.get(0).getId());
		out.writeInt(list.size());
		for (Tag tag : list)
			tag.write(out);
	}

	public ListTag copy() {
		ListTag copy = new ListTag();
		for (Tag tag : list)
			copy.add(tag.copy());
		return copy;
	}
}
