// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	static RandomSource create() {
		Random random = new Random();
		return new RandomSource() {
			public int nextInt(int bound) { return random.nextInt(bound); }
			public long nextLong() { return random.nextLong(); }
			public float nextFloat() { return random.nextFloat(); }
		};
	}

	int nextInt(int bound);

	long nextLong();

	float nextFloat();
}
