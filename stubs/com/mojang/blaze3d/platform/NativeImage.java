// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/** An ARGB pixel buffer, decoded from PNG with ImageIO. */
public class NativeImage implements AutoCloseable {
	private final int width;
	private final int height;
	private final int[] pixels;

	/**
	 * The clear flag is ignored; the new Java array starts zeroed either way.
	 */
	public NativeImage(int width, int height, boolean clear) {
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
	}

	public static NativeImage read(InputStream in) throws IOException {
		BufferedImage image = ImageIO.read(in);
		if (image == null)
			throw new IOException("Not an image");
		NativeImage out = new NativeImage(image.getWidth(), image.getHeight(), false);
		image.getRGB(0, 0, out.width, out.height, out.pixels, 0, out.width);
		return out;
	}

	public static NativeImage read(byte[] bytes) throws IOException {
		return read(new ByteArrayInputStream(bytes));
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getPixel(int x, int y) {
		return pixels[y * width + x];
	}

	public void setPixel(int x, int y, int argb) {
		pixels[y * width + x] = argb;
	}

	/**
	 * close frees nothing here, unlike the real class, which releases its native pixel memory.
	 */
	@Override
	public void close() {
	}
}
