// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.renderer;

public class GameRenderer {
	private final Panorama panorama = new Panorama();

	public Panorama getPanorama() {
		return panorama;
	}
}
