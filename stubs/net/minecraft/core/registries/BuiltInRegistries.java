// Stand-in for the host (Minecraft/NeoForge), not shipped with the mod: only the members the mod calls.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** The game's registries: vanilla's blocks, items and sounds are in them from the start (those the host knows). */
public class BuiltInRegistries {
	public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
	public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
	public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(Registries.SOUND_EVENT);
	public static final Registry<MenuType<?>> MENU = new Registry<>(Registries.MENU);

	/** What a world's registryAccess() gives. */
	public static final HolderLookup.Provider PROVIDER = new HolderLookup.Provider() {
		@SuppressWarnings("unchecked")
		@Override
		public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
			for (Registry<?> registry : all())
				if (registry.key().equals(key))
					return (HolderLookup.RegistryLookup<T>) registry;
			throw new IllegalStateException("Missing registry: " + key.location());
		}
	};

	static {
		// Only these three sounds are registered; vanilla registers all of its sounds.
		for (String sound : new String[] { "ui.button.click", "block.note_block.bit", "event.mob_effect.trial_omen" })
			SOUND_EVENT.register(Identifier.withDefaultNamespace(sound), SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace(sound)));
		Object bootstrap = Blocks.AIR;
		bootstrap = Items.AIR;
	}

	/** Every registry, in the order the loader fires their RegisterEvent. */
	public static List<Registry<?>> all() {
		return List.of(BLOCK, ITEM, SOUND_EVENT, MENU, NeoForgeRegistries.ATTACHMENT_TYPES);
	}
}
