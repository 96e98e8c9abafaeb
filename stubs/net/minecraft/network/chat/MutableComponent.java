// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String literal;
	private final String key;
	private final Object[] args;
	private Style style = Style.EMPTY;

	MutableComponent(String literal, String key, Object[] args) {
		this.literal = literal;
		this.key = key;
		this.args = args;
	}

	public MutableComponent withStyle(UnaryOperator<Style> change) {
		this.style = change.apply(this.style);
		return this;
	}

	@Override
	public String getString() {
		String own;
		if (literal != null) {
			own = literal;
		} else {
			String pattern = Language.getInstance().getOrDefault(key);
			Object[] shown = new Object[args.length];
			for (int i = 0; i < args.length; i++)
				shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
			try {
				// Minecraft's own translation formatting accepts only %s and %n$s; this stub uses
				// String.format, which also accepts other specifiers such as %d.
				own = shown.length == 0 ? pattern : String.format(pattern, shown);
			} catch (RuntimeException e) {
				own = pattern;
			}
		}
		return own;
	}

	@Override
	public String toString() {
		return getString();
	}
}
