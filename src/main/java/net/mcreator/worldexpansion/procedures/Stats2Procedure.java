/*
 * Returns the world-wide DaysPlayed map variable wrapped in brackets for display, and it needs no
 * entity at all.
 */
package net.mcreator.worldexpansion.procedures;

import net.mcreator.worldexpansion.network.WorldExpansionModVariables;
import net.minecraft.world.level.LevelAccessor;

public class Stats2Procedure {

	public static String execute(LevelAccessor world) {
		return ("[ " + WorldExpansionModVariables.MapVariables.get(world).DaysPlayed + " ]");
	}
}
