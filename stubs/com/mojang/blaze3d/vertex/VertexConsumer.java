// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3x2f;

public interface VertexConsumer {
	VertexConsumer addVertexWith2DPose(Matrix3x2f pose, float x, float y);

	VertexConsumer setUv(float u, float v);

	VertexConsumer setColor(int argb);
}
