// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client.gui.navigation;

import javax.annotation.Nullable;

import org.joml.Matrix3x2f;
import org.joml.Vector2f;

public record ScreenRectangle(int left, int top, int width, int height) {
	public int right() {
		return left + width;
	}

	public int bottom() {
		return top + height;
	}

	@Nullable
	public ScreenRectangle intersection(ScreenRectangle o) {
		int l = Math.max(left, o.left), t = Math.max(top, o.top);
		int r = Math.min(right(), o.right()), b = Math.min(bottom(), o.bottom());
		return l < r && t < b ? new ScreenRectangle(l, t, r - l, b - t) : null;
	}

	/** The box around this rectangle's corners mapped through the pose. */
	public ScreenRectangle transformMaxBounds(Matrix3x2f pose) {
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (int[] c : new int[][] { { left, top }, { right(), top }, { left, bottom() }, { right(), bottom() } }) {
			Vector2f p = pose.transformPosition(new Vector2f(c[0], c[1]));
			minX = Math.min(minX, p.x);
			minY = Math.min(minY, p.y);
			maxX = Math.max(maxX, p.x);
			maxY = Math.max(maxY, p.y);
		}
		return new ScreenRectangle((int) Math.floor(minX), (int) Math.floor(minY),
				(int) Math.ceil(maxX - Math.floor(minX)), (int) Math.ceil(maxY - Math.floor(minY)));
	}
}
