// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

/** A world's saved data, one <name>.dat each in its data folder. */
public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final Path dataFolder;
	private final HolderLookup.Provider registries;

	public DimensionDataStorage(Path dataFolder, HolderLookup.Provider registries) {
		this.dataFolder = dataFolder;
		this.registries = registries;
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
		return (T) cache.computeIfAbsent(name, n -> {
			Path file = dataFolder.resolve(n + ".dat");
			if (!Files.isRegularFile(file))
				return factory.constructor().get();
			try {
				return factory.deserializer().apply(NbtIo.readCompressed(file).getCompoundOrEmpty("data"), registries);
			} catch (IOException e) {
				// This stub throws when a file can't be read, while vanilla logs the error and
				// starts the data anew.
				throw new UncheckedIOException("Could not read " + file, e);
			}
		});
	}

	public void saveAndJoin() throws IOException {
		for (Map.Entry<String, SavedData> e : cache.entrySet()) {
			if (!e.getValue().isDirty())
				continue;
			// Unlike vanilla, this stub writes no DataVersion beside the data.
			CompoundTag tag = new CompoundTag();
			tag.put("data", e.getValue().save(new CompoundTag(), registries));
			NbtIo.writeCompressed(tag, dataFolder.resolve(e.getKey() + ".dat"));
			e.getValue().setDirty(false);
		}
	}
}
