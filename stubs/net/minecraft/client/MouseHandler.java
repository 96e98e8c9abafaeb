// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client;

/** Where the pointer is, in window pixels. */
public class MouseHandler {
	private double xpos;
	private double ypos;

	public double xpos() {
		return xpos;
	}

	public double ypos() {
		return ypos;
	}

	public void setPosition(double x, double y) {
		this.xpos = x;
		this.ypos = y;
	}
}
