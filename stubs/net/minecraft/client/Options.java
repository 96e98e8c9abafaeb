// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.client;

public class Options {
	private final OptionInstance<Boolean> hideSplashTexts = new OptionInstance<>(false);
	public boolean skipMultiplayerWarning;
	private boolean useNativeTransport = true;

	public OptionInstance<Boolean> hideSplashTexts() {
		return hideSplashTexts;
	}

	public boolean useNativeTransport() {
		return useNativeTransport;
	}
}
