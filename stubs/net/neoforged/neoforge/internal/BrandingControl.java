// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.neoforged.neoforge.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.SharedConstants;
import net.neoforged.fml.ModList;

/** The branding lines in the title screen's corners. */
public class BrandingControl {
	private static List<String> brandings() {
		List<String> lines = new ArrayList<>();
		lines.add("Minecraft " + SharedConstants.getCurrentVersion().name());
		lines.add("NeoForge");
		lines.add(ModList.get().size() + " mods loaded");
		return lines;
	}

	public static void forEachLine(boolean includeMC, boolean reverse, BiConsumer<Integer, String> lineConsumer) {
		List<String> lines = brandings();
		if (!includeMC)
			lines.remove(0);
		for (int i = 0; i < lines.size(); i++)
			lineConsumer.accept(i, lines.get(reverse ? lines.size() - 1 - i : i));
	}

	public static void forEachAboveCopyrightLine(BiConsumer<Integer, String> lineConsumer) {
	}
}
