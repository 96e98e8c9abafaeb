/*
 * Returns the entity's stored BorderSize value wrapped in brackets for display, or an empty string
 * when the entity is null.
 */
package net.mcreator.worldexpansion.procedures;

import net.mcreator.worldexpansion.network.WorldExpansionModVariables;
import net.minecraft.world.entity.Entity;

public class Stats3Procedure {

	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return ("[ " + entity.getData(WorldExpansionModVariables.PLAYER_VARIABLES).BorderSize + " ]");
	}
}
