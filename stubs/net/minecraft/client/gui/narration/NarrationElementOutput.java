// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.gui.narration;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Collects what a widget would have the narrator say. */
public class NarrationElementOutput {
	public final List<String> said = new ArrayList<>();

	public void add(Component text) {
		said.add(text.getString());
	}
}
