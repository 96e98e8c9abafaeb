// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.network.codec;

/** Writes a value to a buffer and reads it back. */
public interface StreamCodec<B, V> {
	V decode(B buffer);

	void encode(B buffer, V value);

	static <B, V> StreamCodec<B, V> of(StreamEncoder<B, V> encoder, StreamDecoder<B, V> decoder) {
		return new StreamCodec<>() {
			public V decode(B buffer) {
				return decoder.decode(buffer);
			}

			public void encode(B buffer, V value) {
				encoder.encode(buffer, value);
			}
		};
	}

	static <B, V> StreamCodec<B, V> unit(V instance) {
		return of((buffer, value) -> {
			if (!value.equals(instance))
				throw new IllegalStateException("Can't encode '" + value + "', expected '" + instance + "'");
		}, buffer -> instance);
	}

	interface StreamEncoder<O, T> {
		void encode(O buffer, T value);
	}

	interface StreamDecoder<I, T> {
		T decode(I buffer);
	}
}
