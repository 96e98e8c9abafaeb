// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** The binary NBT format: a named root compound; files are gzipped. */
public class NbtIo {
	public static void writeCompressed(CompoundTag tag, Path file) throws IOException {
		// Creates missing parent folders, which the host's writeCompressed does not do.
		Files.createDirectories(file.getParent());
		try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(Files.newOutputStream(file))))) {
			write(tag, out);
		}
	}

	public static CompoundTag readCompressed(Path file) throws IOException {
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(Files.newInputStream(file))))) {
			return read(in);
		}
	}

	public static void write(CompoundTag tag, DataOutput out) throws IOException {
		out.writeByte(tag.getId());
		out.writeUTF("");
		tag.write(out);
	}

	public static CompoundTag read(DataInput in) throws IOException {
		if (in.readByte() != Tag.TAG_COMPOUND)
			throw new IOException("Root tag must be a named compound tag");
		in.readUTF();
		return (CompoundTag) readTag(Tag.TAG_COMPOUND, in);
	}

	private static Tag readTag(byte id, DataInput in) throws IOException {
		switch (id) {
			case Tag.TAG_BYTE:
				return new ByteTag(in.readByte());
			case Tag.TAG_INT:
				return new IntTag(in.readInt());
			case Tag.TAG_DOUBLE:
				return new DoubleTag(in.readDouble());
			case Tag.TAG_STRING:
				return new StringTag(in.readUTF());
			case Tag.TAG_LIST: {
				byte type = in.readByte();
				ListTag list = new ListTag();
				for (int i = in.readInt(); i > 0; i--)
					list.add(readTag(type, in));
				return list;
			}
			case Tag.TAG_COMPOUND: {
				CompoundTag tag = new CompoundTag();
				for (byte type; (type = in.readByte()) != 0;) {
					String key = in.readUTF();
					tag.put(key, readTag(type, in));
				}
				return tag;
			}
			// Short, long, float and array tags end up here, unlike the host's reader, which reads
			// every NBT type.
			default:
				throw new IOException("Unknown tag type " + id);
		}
	}
}
