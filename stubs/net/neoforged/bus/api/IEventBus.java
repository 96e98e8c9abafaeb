// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.neoforged.bus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.neoforged.fml.event.IModBusEvent;

/** An event bus: listeners by event type and priority; cancelled events skip the rest. */
public class IEventBus {
	private record Listener(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {}

	private final List<Listener> listeners = new ArrayList<>();
	/** A mod bus takes only mod-bus events; the game bus takes the rest. */
	private final boolean modBus;

	public IEventBus(boolean modBus) {
		this.modBus = modBus;
	}

	/** Wires the static {@link SubscribeEvent} methods of a class. */
	public void register(Class<?> subscriber) {
		for (Method method : subscriber.getDeclaredMethods()) {
			SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
			// Non-static methods are skipped; the real bus throws on them.
			if (annotation == null || !Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1
					|| IModBusEvent.class.isAssignableFrom(method.getParameterTypes()[0]) != modBus)
				continue;
			method.setAccessible(true);
			add(method.getParameterTypes()[0], annotation.priority(), annotation.receiveCanceled(), event -> {
				try {
					method.invoke(null, event);
				} catch (ReflectiveOperationException e) {
					// Wrapped in a RuntimeException; the real bus rethrows the listener's own
					// exception.
					throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
				}
			});
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
		add(type, EventPriority.NORMAL, false, event -> listener.accept((T) event));
	}

	private synchronized void add(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {
		listeners.add(new Listener(type, priority, receiveCanceled, call));
		listeners.sort(Comparator.comparing(Listener::priority));
	}

	public <T extends Event> T post(T event) {
		List<Listener> snapshot;
		synchronized (this) {
			snapshot = new ArrayList<>(listeners);
		}
		for (Listener listener : snapshot) {
			if (listener.type().isInstance(event) && (!event.isCanceled() || listener.receiveCanceled()))
				listener.call().accept(event);
		}
		return event;
	}
}
