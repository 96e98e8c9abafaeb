// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record IntTag(int value) implements Tag {
	public byte getId() {
		return TAG_INT;
	}

	public void write(DataOutput out) throws IOException {
		out.writeInt(value);
	}

	public Tag copy() {
		return this;
	}
}
