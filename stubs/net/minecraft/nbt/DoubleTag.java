// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record DoubleTag(double value) implements Tag {
	public static DoubleTag valueOf(double value) {
		return new DoubleTag(value);
	}

	public byte getId() {
		return TAG_DOUBLE;
	}

	public void write(DataOutput out) throws IOException {
		out.writeDouble(value);
	}

	public Tag copy() {
		return this;
	}
}
