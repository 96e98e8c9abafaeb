// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

/** A named key binding; presses of a registered one are counted until the game consumes them. */
public class KeyMapping {
	private static final List<KeyMapping> ALL = new ArrayList<>();
	private final int key;
	private int clickCount;

	public KeyMapping(String name, int key, String category) {
		// Unlike Minecraft, this stub drops the name and category.
		this.key = key;
	}

	/** The game's controls take the mapping (RegisterKeyMappingsEvent). */
	public static void register(KeyMapping mapping) {
		ALL.add(mapping);
	}

	/** Host side: a key pressed while no screen is open. */
	public static void click(int key) {
		for (KeyMapping mapping : ALL)
			if (mapping.key == key)
				mapping.clickCount++;
	}

	public boolean consumeClick() {
		if (clickCount == 0)
			return false;
		clickCount--;
		return true;
	}
}
