// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The host's clock, worker pools and platform. */
public class Util {
	/** Milliseconds the host has moved its clock ahead of real time. */
	private static volatile long offsetMs;
	private static final ExecutorService BACKGROUND = Executors.newFixedThreadPool(2, Util::daemon);
	private static final ExecutorService IO = Executors.newCachedThreadPool(Util::daemon);
	private static final OS PLATFORM = new OS();

	private static Thread daemon(Runnable r) {
		Thread t = new Thread(r, "Worker");
		t.setDaemon(true);
		return t;
	}

	public static long getMillis() {
		return System.nanoTime() / 1_000_000L + offsetMs;
	}

	/** Host side: moves the clock forward. */
	public static void advanceMillis(long ms) {
		offsetMs += ms;
	}

	public static ExecutorService backgroundExecutor() {
		return BACKGROUND;
	}

	public static ExecutorService nonCriticalIoPool() {
		return IO;
	}

	public static OS getPlatform() {
		return PLATFORM;
	}

	/** The desktop: keeps the addresses it was asked to open. */
	public static class OS {
		public final List<String> openedUris = new ArrayList<>();

		public void openUri(String uri) {
			// Only records the address; the game opens it.
			openedUris.add(uri);
		}
	}
}
