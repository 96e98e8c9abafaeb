// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.Minecraft;

public class WorldOpenFlows {
	private final Minecraft minecraft;

	public WorldOpenFlows(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void openWorld(String levelId, Runnable onCancel) {
		minecraft.enterWorld(levelId);
	}
}
