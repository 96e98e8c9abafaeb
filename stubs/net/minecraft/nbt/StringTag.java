// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record StringTag(String value) implements Tag {
	public byte getId() {
		return TAG_STRING;
	}

	public void write(DataOutput out) throws IOException {
		out.writeUTF(value);
	}

	public Tag copy() {
		return this;
	}
}
