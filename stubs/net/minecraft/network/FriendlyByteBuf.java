// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

/** A growable byte buffer with a read and a write position (big-endian). */
public class FriendlyByteBuf {
	private byte[] bytes;
	private int readerIndex, writerIndex;

	public FriendlyByteBuf() {
		this(new byte[0]);
	}

	/** A buffer to read the given bytes from. */
	public FriendlyByteBuf(byte[] data) {
		this.bytes = data.clone();
		this.writerIndex = data.length;
	}

	/** What was written and not yet read. */
	public byte[] readableBytes() {
		// Gives a copy of the unread bytes, whereas Netty's readableBytes gives their count.
		return Arrays.copyOfRange(bytes, readerIndex, writerIndex);
	}

	public FriendlyByteBuf writeByte(int value) {
		if (writerIndex == bytes.length)
			bytes = Arrays.copyOf(bytes, Math.max(32, bytes.length * 2));
		bytes[writerIndex++] = (byte) value;
		return this;
	}

	public byte readByte() {
		if (readerIndex >= writerIndex)
			throw new IndexOutOfBoundsException("Read past the end of the buffer (" + writerIndex + " bytes)");
		return bytes[readerIndex++];
	}

	public FriendlyByteBuf writeInt(int value) {
		for (int shift = 24; shift >= 0; shift -= 8)
			writeByte(value >>> shift);
		return this;
	}

	public int readInt() {
		int value = 0;
		for (int i = 0; i < 4; i++)
			value = value << 8 | readByte() & 0xFF;
		return value;
	}

	public FriendlyByteBuf writeByteArray(byte[] data) {
		// A 4-byte length prefix, where the host writes a VarInt.
		writeInt(data.length);
		for (byte b : data)
			writeByte(b);
		return this;
	}

	public byte[] readByteArray() {
		byte[] data = new byte[readInt()];
		for (int i = 0; i < data.length; i++)
			data[i] = readByte();
		return data;
	}

	public FriendlyByteBuf writeBlockPos(BlockPos pos) {
		// Three ints (12 bytes), where the host packs the position into one long.
		return writeInt(pos.getX()).writeInt(pos.getY()).writeInt(pos.getZ());
	}

	public BlockPos readBlockPos() {
		return new BlockPos(readInt(), readInt(), readInt());
	}

	public FriendlyByteBuf writeNbt(CompoundTag tag) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			NbtIo.write(tag, new DataOutputStream(out));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return writeByteArray(out.toByteArray());
	}

	public CompoundTag readNbt() {
		try {
			return NbtIo.read(new DataInputStream(new ByteArrayInputStream(readByteArray())));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
