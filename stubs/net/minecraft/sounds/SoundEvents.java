// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class SoundEvents {
	/**
	 * Direct holders; the game's are registry references.
	 */
	public static final Holder<SoundEvent> UI_BUTTON_CLICK = of("ui.button.click");
	public static final Holder<SoundEvent> MUSIC_MENU = of("music.menu");
	public static final Holder<SoundEvent> MUSIC_GAME = of("music.game");

	private static Holder<SoundEvent> of(String name) {
		return Holder.direct(SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace(name)));
	}
}
