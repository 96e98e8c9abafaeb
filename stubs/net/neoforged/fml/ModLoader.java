// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.neoforged.fml;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Loads the mods on the classpath as the loader does on a client: finds each classpath folder
 * with a META-INF/neoforge.mods.toml, constructs its @Mod class with a fresh mod bus, wires its
 * @EventBusSubscriber classes to the mod bus and the game bus, then posts the registration events:
 * a RegisterEvent per registry, payload handlers, menu screens, then key mappings.
 */
public class ModLoader {
	private static boolean loaded;

	public static synchronized void loadMods() {
		if (loaded)
			return;
		loaded = true;
		List<Class<?>> classes = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			Path root = Path.of(entry);
			if (!Files.isRegularFile(root.resolve("META-INF/neoforge.mods.toml")))
				continue;
			try (Stream<Path> walk = Files.walk(root)) {
				for (Path file : walk.filter(p -> p.toString().endsWith(".class")).toList()) {
					String name = root.relativize(file).toString().replace(File.separatorChar, '.');
					classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
				}
			} catch (IOException | ClassNotFoundException e) {
				throw new IllegalStateException("Could not scan " + root, e);
			}
		}
		IEventBus modBus = new IEventBus(true);
		for (Class<?> type : classes) {
			if (type.isAnnotationPresent(Mod.class)) {
				try {
					// Only a constructor taking just the mod bus is found here, whereas NeoForge
					// also accepts constructors taking a ModContainer or Dist.
					type.getConstructor(IEventBus.class).newInstance(modBus);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("Could not construct " + type, e);
				}
			}
		}
		for (Class<?> type : classes) {
			EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
			if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
				modBus.register(type);
				NeoForge.EVENT_BUS.register(type);
			}
		}
		for (Registry<?> registry : BuiltInRegistries.all())
			modBus.post(new RegisterEvent(registry));
		modBus.post(new RegisterPayloadHandlersEvent());
		modBus.post(new RegisterMenuScreensEvent());
		modBus.post(new RegisterKeyMappingsEvent());
	}
}
