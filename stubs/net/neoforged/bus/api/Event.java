// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.neoforged.bus.api;

public abstract class Event {
	private boolean canceled;

	/** Only for events that are {@link ICancellableEvent}. */
	public void setCanceled(boolean canceled) {
		if (!(this instanceof ICancellableEvent))
			throw new UnsupportedOperationException(getClass() + " is not cancellable");
		this.canceled = canceled;
	}

	public boolean isCanceled() {
		return canceled;
	}
}
