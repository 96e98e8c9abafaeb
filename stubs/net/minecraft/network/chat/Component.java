// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.network.chat;

/** Chat text: a literal or a translation key resolved through the lang files. */
public interface Component {
	static MutableComponent literal(String text) {
		return new MutableComponent(text, null, new Object[0]);
	}

	static MutableComponent translatable(String key) {
		return new MutableComponent(null, key, new Object[0]);
	}

	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(null, key, args);
	}

	static Component empty() {
		return literal("");
	}

	/** The displayed text, translated and with arguments filled in. */
	String getString();
}
