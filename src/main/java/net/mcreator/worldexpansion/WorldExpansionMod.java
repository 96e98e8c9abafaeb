package net.mcreator.worldexpansion;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(WorldExpansionMod.MODID)
public class WorldExpansionMod {
	public static final Logger LOGGER = LoggerFactory.getLogger(WorldExpansionMod.class);
	public static final String MODID = "world_expansion";

	public WorldExpansionMod(IEventBus modEventBus) {
	}
}
