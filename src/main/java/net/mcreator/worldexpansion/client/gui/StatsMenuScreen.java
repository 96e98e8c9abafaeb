/*
 * Client screen for the stats container. The constructor copies the world, block position and
 * player out of the container. The background pass draws the panel texture and two wide separator
 * strips, and the label pass writes four translated captions, each beside a value text computed by
 * a procedure from the world or the player. Escape is handled before the default key logic so it
 * always closes the container.
 */
package net.mcreator.worldexpansion.client.gui;

import com.mojang.blaze3d.platform.InputConstants;

import net.mcreator.worldexpansion.init.WorldExpansionModScreens;
import net.mcreator.worldexpansion.procedures.Stats1Procedure;
import net.mcreator.worldexpansion.procedures.Stats2Procedure;
import net.mcreator.worldexpansion.procedures.Stats3Procedure;
import net.mcreator.worldexpansion.procedures.Stats4Procedure;
import net.mcreator.worldexpansion.world.inventory.StatsMenuMenu;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.lwjgl.glfw.GLFW;

public class StatsMenuScreen extends AbstractContainerScreen<StatsMenuMenu> implements WorldExpansionModScreens.ScreenAccessor {

	/**
	 * Kept from the container so the label procedures can read world data each frame.
	 */
	private final Level world;

	private final int x, y, z;
	private final Player entity;

	private boolean menuStateUpdateActive = false;

	private static final Identifier BACKGROUND = Identifier.parse("world_expansion:textures/screens/stats_menu.png");
	private static final Identifier FOOTER_SEPARATOR = Identifier.parse("world_expansion:textures/screens/footer_separator.png");
	private static final Identifier HEADER_SEPARATOR = Identifier.parse("world_expansion:textures/screens/header_separator.png");

	public StatsMenuScreen(StatsMenuMenu container, Inventory inventory, Component text) {
		super(container, inventory, text, 0, 166);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
	}

	/**
	 * ScreenAccessor hook; this screen has no widgets whose state could change, so the flag is
	 * only raised and lowered within the call.
	 */
	@Override

	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.extractRenderState(guiGraphics, mouseX, mouseY, partialTicks);
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.extractBackground(guiGraphics, mouseX, mouseY, partialTicks);
		// The source region and the texture size are both imageWidth by imageHeight, so the whole
		// texture is drawn once, unscaled, at the panel origin.
		guiGraphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		// A 1200 by 2 strip drawn whole, starting far left of leftPos so it spans the screen; 196
		// below topPos puts it under the 166-high panel.
		guiGraphics.blit(RenderPipelines.GUI_TEXTURED, FOOTER_SEPARATOR, this.leftPos - 613, this.topPos + 196, 0F, 0F, 1200, 2, 1200, 2);
		guiGraphics.blit(RenderPipelines.GUI_TEXTURED, HEADER_SEPARATOR, this.leftPos - 604, this.topPos - 29, 0F, 0F, 1200, 2, 1200, 2);
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		// Converts the event to a GLFW key code so it can be compared with the GLFW constants.
		int key = InputConstants.getKey(event).getValue();
		// Escape closes the container through the player so the server side closes too.
		if (key == GLFW.GLFW_KEY_ESCAPE) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(event);
	}

	@Override
	protected void extractLabels(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY) {
		// Coordinates are relative to leftPos/topPos, so negative x places text left of that
		// origin; -1 is opaque white.
		guiGraphics.text(font, Component.translatable("gui.world_expansion.stats_menu.label_days_played"), -152, 32, -1, false);
		guiGraphics.text(font, Component.translatable("gui.world_expansion.stats_menu.label_border_size"), -152, 59, -1, false);
		guiGraphics.text(font, Component.translatable("gui.world_expansion.stats_menu.label_upgrades"), -154, 86, -1, false);
		guiGraphics.text(font, Component.translatable("gui.world_expansion.stats_menu.label_gain_per_minute"), -154, 113, -1, false);
		// Values pair with captions by y position, not procedure number: Stats2 (y 32) shows days
		// played, Stats3 (y 59) border size, Stats1 (y 86) upgrades, Stats4 (y 113) gain per
		// minute. Only Stats2 reads the world; the rest read the player.
		guiGraphics.text(font, Stats2Procedure.execute(world), -86, 32, -13210, false);
		guiGraphics.text(font, Stats1Procedure.execute(entity), -103, 86, -13210, false);
		guiGraphics.text(font, Stats3Procedure.execute(entity), -86, 59, -13210, false);
		guiGraphics.text(font, Stats4Procedure.execute(entity), -66, 113, -13210, false);
	}

	@Override
	public void init() {
		super.init();
	}
}
