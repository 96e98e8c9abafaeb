/*
 * Plays the mod through the client and the integrated server. Each test starts from a deleted and
 * re-entered world. It opens the upgrade chooser with K and clicks buttons at the spot where their
 * label text was drawn. It then checks player variables, chat, sounds, inventory and the open
 * menus on both sides. Every input helper ends with a tick, so the server has answered before any
 * assertion runs. Later tests cover variable saving and syncing, the NBT list codec, and whether
 * each registered menu type opens its screen.
 */
package net.mcreator.worldexpansion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import com.google.gson.JsonParser;

import net.mcreator.worldexpansion.client.gui.BorderUpgradeMenuScreen;
import net.mcreator.worldexpansion.client.gui.ChooseUpgradeScreen;
import net.mcreator.worldexpansion.client.gui.DONTUSETHISGUI2Screen;
import net.mcreator.worldexpansion.client.gui.DONTUSETHISGUIScreen;
import net.mcreator.worldexpansion.client.gui.StatsMenuScreen;
import net.mcreator.worldexpansion.init.WorldExpansionModMenus;
import net.mcreator.worldexpansion.network.NbtArrayLists;
import net.mcreator.worldexpansion.network.WorldExpansionModVariables.MapVariables;
import net.mcreator.worldexpansion.network.WorldExpansionModVariables.PlayerVariables;
import net.mcreator.worldexpansion.procedures.UpgradeAnimProcedure;
import net.mcreator.worldexpansion.world.inventory.ChooseUpgradeMenu;
import net.mcreator.worldexpansion.world.inventory.StatsMenuMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.registries.DeferredHolder;

import static net.mcreator.worldexpansion.network.WorldExpansionModVariables.PLAYER_VARIABLES;

/** The upgrade menus, the stats menu and the variables, driven through the host (keys, clicks, ticks). */
class GameplayTest {
	/**
	 * This one name is used both for the save folder deleted in setup and for the world entered
	 * afterwards.
	 */
	private static final String WORLD = "Gameplay Test";
	private final Minecraft mc = Minecraft.getInstance();

	@BeforeEach
	void freshWorld() throws IOException {
		ModLoader.loadMods();
		// A world left open by an earlier test is closed before its save folder is deleted.
		if (mc.level != null)
			mc.disconnectFromWorld(Component.empty());
		if (Files.exists(worldDir()))
			try (Stream<Path> walk = Files.walk(worldDir())) {
				// Reverse order deletes each directory's contents before the directory itself,
				// because Files.delete fails on a directory that is not empty.
				for (Path p : walk.sorted(Comparator.reverseOrder()).toList())
					Files.delete(p);
			}
		mc.enterWorld(WORLD);
		mc.runTick();
	}

	private Path worldDir() {
		return mc.gameDirectory.toPath().resolve("saves").resolve(WORLD);
	}

	private ServerPlayer server() {
		// Finds the server-side copy of the client's player by UUID. Tests change this copy's
		// variables and inventory, and those changes reach the client only when synced.
		return mc.getSingleplayerServer().getPlayer(mc.player.getUUID());
	}

	private static PlayerVariables vars(Player player) {
		return player.getData(PLAYER_VARIABLES);
	}

	private List<String> texts() {
		// Renders one frame and keeps only the text draws, in the order they were drawn.
		return mc.runFrame().draws.stream().filter(d -> d.text() != null).map(Draw::text).toList();
	}

	private void pressK() {
		// K only takes effect inside a tick, through the server, as kOpensChooseUpgrade shows. So
		// the tick runs straight after the key press.
		mc.pressKey(GLFW.GLFW_KEY_K);
		mc.runTick();
	}

	/** Clicks a button where its label is drawn, then lets the server answer. */
	private void click(String label) {
		// If the label is not in the current frame, this fails with the label's name instead of
		// clicking nothing.
		Draw d = mc.runFrame().draws.stream().filter(x -> label.equals(x.text())).findFirst().orElseThrow(() -> new AssertionError(label + " not drawn"));
		// Clicks at the horizontal middle of the label and 4 below its top, which falls inside the
		// button drawn around it. Button 0 is the left mouse button.
		mc.click(d.x() + d.w() / 2, d.y() + 4, 0);
		mc.runTick();
	}

	private void upgrade(String kind) {
		// Runs a full upgrade: open the chooser, pick the kind, then confirm. Each step ends with
		// a tick.
		pressK();
		click(kind);
		click("Upgrade");
	}

	private static List<String> chat(ServerPlayer player) {
		return player.getSystemMessages().stream().map(Component::getString).toList();
	}

	private static int count(Inventory inventory, ItemLike item) {
		// A maximum of 0 makes clearOrCountMatchingItems only count, not remove. The player's
		// crafting grid is counted too.
		return inventory.clearOrCountMatchingItems(s -> s.getItem() == item.asItem(), 0, inventory.player.inventoryMenu.getCraftSlots());
	}

	private static void give(Inventory inventory, ItemLike item, int count) {
		inventory.add(new ItemStack(item, count));
	}

	@Test
	void kOpensChooseUpgrade() {
		mc.pressKey(GLFW.GLFW_KEY_K);
		assertNull(mc.screen, "the key acts through the server, in the tick");
		mc.runTick();
		assertInstanceOf(ChooseUpgradeScreen.class, mc.screen);
		ChooseUpgradeMenu menu = assertInstanceOf(ChooseUpgradeMenu.class, mc.player.containerMenu);
		// The menu has to be open on the server as well, not only as a screen on the client.
		assertInstanceOf(ChooseUpgradeMenu.class, server().containerMenu);
		assertTrue(texts().containsAll(List.of("Choose Upgrade", "Border Size", "Gain Per Minute", "Gain Per Upgrade", "Stats")));
	}

	@Test
	void chooseUpgradeKindShowsCost() {
		pressK();
		click("Border Size");
		assertInstanceOf(BorderUpgradeMenuScreen.class, mc.screen);
		// The chosen kind is kept as a player variable and synced, so the upgrade screen on the
		// client can show its name.
		assertEquals("Border Size", vars(server()).GoToUpgradeMenu);
		assertEquals("Border Size", vars(mc.player).GoToUpgradeMenu);
		// The cost reads "Free" because this player has never upgraded.
		assertTrue(texts().containsAll(List.of("Upgrade: Border Size", "Cost:", "Free")));
	}

	@Test
	void upgradeButton() {
		ServerPlayer sp = server();
		PlayerVariables v = vars(sp);
		// a new player's first upgrade costs nothing
		upgrade("Border Size");
		assertNull(mc.screen);
		assertSame(sp.inventoryMenu, sp.containerMenu);
		// The border goes from the starting 50 to 60, which is 10 per border upgrade, matching the
		// "50.0 > 60.0" chat line.
		assertEquals(60, v.BorderSize);
		assertEquals(1, v.Upgrades);
		// The § pairs are Minecraft formatting codes; the second line gives the old and new size.
		assertEquals(List.of("§3 ◇ §b Border Expanded", "§750.0§a > §e60.0"), chat(sp));
		assertEquals(List.of("minecraft:event.mob_effect.trial_omen", "minecraft:block.note_block.bit"),
				sp.level().playedSounds.stream().map(s -> s.sound().location().toString()).toList());
		var advancement = sp.level().getServer().getAdvancements().get(Identifier.parse("world_expansion:first_upgrade"));
		assertTrue(sp.getAdvancements().getOrStartProgress(advancement).isDone());
		// Once the free upgrade is done, the next cost is stored: 10 coal, 20 cobblestone and 10
		// smooth stone.
		assertEquals(List.of(Items.COAL, Blocks.COBBLESTONE.asItem(), Blocks.SMOOTH_STONE.asItem()), List.of(v.UpgradeItem1.getItem(), v.UpgradeItem2.getItem(), v.UpgradeItem3.getItem()));
		assertEquals(List.of(10.0, 20.0, 10.0), List.of(v.UpgradeItem1Num, v.UpgradeItem2Num, v.UpgradeItem3Num));

		// too few smooth stone: closed, warned, nothing taken or raised
		Inventory inv = sp.getInventory();
		give(inv, Items.COAL, 10);
		give(inv, Blocks.COBBLESTONE, 20);
		// Nine smooth stone is one short of the 10 needed.
		give(inv, Blocks.SMOOTH_STONE, 9);
		pressK();
		click("Border Size");
		assertTrue(texts().containsAll(List.of("10 x Coal", "20 x Cobblestone", "10 x Smooth Stone")));
		click("Upgrade");
		String warning = "§cYou do not have the items needed to upgrade!";
		assertNull(mc.screen);
		assertSame(sp.inventoryMenu, sp.containerMenu);
		assertEquals(warning, chat(sp).getLast());
		// A failed check leaves every count exactly as it was.
		assertEquals(List.of(10, 20, 9), List.of(count(inv, Items.COAL), count(inv, Blocks.COBBLESTONE), count(inv, Blocks.SMOOTH_STONE)));
		assertEquals(60, v.BorderSize);
		// enough in all, but the cobblestone in two stacks of 10: one stack must reach the count
		give(inv, Blocks.SMOOTH_STONE, 1);
		inv.setItem(1, new ItemStack(Blocks.COBBLESTONE, 10));
		inv.setItem(3, new ItemStack(Blocks.COBBLESTONE, 10));
		upgrade("Border Size");
		assertEquals(warning, chat(sp).getLast());
		assertEquals(1, v.Upgrades);
		// a stack of 20 as well: exactly the counts are taken
		give(inv, Items.COAL, 5);
		inv.setItem(4, new ItemStack(Blocks.COBBLESTONE, 20));
		upgrade("Border Size");
		assertEquals(70, v.BorderSize);
		assertEquals(2, v.Upgrades);
		// Worked through: coal 15 − 10 = 5, cobblestone 40 − 20 = 20, smooth stone 10 − 10 = 0.
		assertEquals(List.of(5, 20, 0), List.of(count(inv, Items.COAL), count(inv, Blocks.COBBLESTONE), count(inv, Blocks.SMOOTH_STONE)));
		// The second upgrade moves the cost to the next tier.
		assertEquals(List.of(Blocks.RAW_COPPER_BLOCK.asItem(), Blocks.COAL_BLOCK.asItem(), Items.COPPER_NUGGET), List.of(v.UpgradeItem1.getItem(), v.UpgradeItem2.getItem(), v.UpgradeItem3.getItem()));
		assertEquals(List.of(1.0, 1.0, 15.0), List.of(v.UpgradeItem1Num, v.UpgradeItem2Num, v.UpgradeItem3Num));
		// Each successful upgrade plays two sounds, and the two failed attempts played none.
		assertEquals(4, sp.level().playedSounds.size());
	}

	@Test
	void nextCostByTierAndPlayer() {
		ServerPlayer sp = server();
		PlayerVariables v = vars(sp);
		// Seven earlier upgrades put this player's next cost at a later tier.
		v.Upgrades = 7;
		upgrade("Border Size");
		assertEquals(List.of(Items.IRON_HOE, Items.DIAMOND, Blocks.REDSTONE_BLOCK.asItem()), List.of(v.UpgradeItem1.getItem(), v.UpgradeItem2.getItem(), v.UpgradeItem3.getItem()));
		// a second player, at another tier, upgrades (the stand-in's client has one player, so the server runs it directly)
		ServerPlayer other = new ServerPlayer(mc.getSingleplayerServer(), sp.level(), UUID.randomUUID());
		vars(other).GoToUpgradeMenu = "Border Size";
		UpgradeAnimProcedure.execute(sp.level(), 0, 0, 0, other);
		mc.runTick();
		pressK();
		click("Border Size");
		// The screen still shows sp's own tier, so the other player's upgrade did not overwrite
		// it.
		assertTrue(texts().containsAll(List.of("1 x Iron Hoe", "5 x Diamond", "1 x Block of Redstone")));
	}

	@Test
	void gainPerMinuteAndGainPerUpgrade() {
		ServerPlayer sp = server();
		PlayerVariables v = vars(sp);
		upgrade("Gain Per Minute");
		// Gain per minute goes from 2 to 4, which is the "Other Upgrade Amt" of 2 seen in the
		// later chat line. The border is unchanged.
		assertEquals(4, v.GainPerMinute);
		assertEquals(50, v.BorderSize);
		assertEquals(List.of("§3 ◇ §b Upgraded Gain Per Minute", "§72.0§a > §e4.0"), chat(sp));
		Inventory inv = sp.getInventory();
		give(inv, Items.COAL, 10);
		give(inv, Blocks.COBBLESTONE, 20);
		give(inv, Blocks.SMOOTH_STONE, 10);
		upgrade("Gain Per Upgrade");
		// Gain Per Upgrade raises both step sizes: other upgrades from 2 to 3 and border upgrades
		// from 10 to 11. The gain per minute stays at 4.
		assertEquals(List.of(3.0, 11.0, 4.0), List.of(v.GainPerUpgrade, v.GainPerBorderUpgrade, v.GainPerMinute));
		assertEquals(2, v.Upgrades);
		// Messages 0 and 1 came from the first upgrade.
		assertEquals(List.of("§3 ◇ §b Upgraded Gain Per Upgrade", "§eBorder Upgrade Amt: §710.0§a > §e11.0\n §eOther Upgrade Amt: §72.0§a > §e3.0"), chat(sp).subList(2, 4));
	}

	@Test
	void statsMenu() {
		PlayerVariables v = vars(server());
		v.Upgrades = 3;
		v.BorderSize = 80;
		v.GainPerMinute = 6;
		// Direct field writes reach the client only after markSyncDirty, as
		// variablesSavedAndSynced shows.
		v.markSyncDirty();
		MapVariables.get(server().level()).DaysPlayed = 5;
		MapVariables.get(server().level()).markSyncDirty();
		pressK();
		click("Stats");
		assertInstanceOf(StatsMenuScreen.class, mc.screen);
		List<Item> icons = List.of(Items.CLOCK, Blocks.STRUCTURE_VOID.asItem(), Items.EMERALD, Items.DIAMOND);
		// The icons must be the same in the server's menu and in the client's copy.
		for (Player player : List.of(server(), mc.player)) {
			StatsMenuMenu menu = assertInstanceOf(StatsMenuMenu.class, player.containerMenu);
			assertEquals(icons, IntStream.rangeClosed(1, 4).mapToObj(i -> menu.getSlots().get(i).getItem().getItem()).toList());
		}
		GuiGraphicsExtractor g = mc.runFrame();
		List<String> texts = g.draws.stream().filter(d -> d.text() != null).map(Draw::text).toList();
		// Labels are drawn before values. The upgrade count prints as an integer, while the other
		// values print as doubles.
		assertEquals(List.of("Days Played:", "Border Size:", "Upgrades:", "Gain Per Minute:", "[ 5.0 ]", "[ 3 ]", "[ 80.0 ]", "[ 6.0 ]"), texts);
		// each value on its label's line, each icon just above its label's line
		Draw days = g.texts("Days Played:").getFirst();
		assertEquals(days.y(), g.texts("[ 5.0 ]").getFirst().y());
		Draw clock = g.draws.stream().filter(d -> "minecraft:clock".equals(d.texture())).findFirst().orElseThrow();
		// This matches StatsMenuMenu: slot 1 sits at y 1 + 27 = 28 and the first label at 32.
		assertEquals(days.y() - 4, clock.y());
		// The slot x of −176 plus a 16-wide icon ends at −160, which is left of the labels at
		// −154.
		assertTrue(clock.x() + clock.w() < days.x());
		mc.pressKey(GLFW.GLFW_KEY_ESCAPE);
		// Escape closes the client screen at once; the server's menu closes only after the next
		// tick.
		assertNull(mc.screen);
		mc.runTick();
		assertSame(server().inventoryMenu, server().containerMenu);
	}

	@Test
	void variablesSavedAndSynced() {
		ServerPlayer sp = server();
		PlayerVariables v = vars(sp);
		v.BorderSize = 77;
		v.Upgrades = 4;
		v.UpgradeItem2 = new ItemStack(Items.DIAMOND);
		v.UpgradeItem2Num = 7;
		v.GoToUpgradeMenu = "Gain Per Minute";
		v.UpgradedBefore = true;
		mc.runTick();
		// The client still holds the default border of 50.
		assertEquals(50, vars(mc.player).BorderSize, "unmarked changes stay on the server");
		v.markSyncDirty();
		MapVariables map = MapVariables.get(sp.level());
		map.DaysPlayed = 3;
		map.markSyncDirty();
		mc.runTick();
		PlayerVariables client = vars(mc.player);
		// BorderSize and the item counts are doubles, while Upgrades is an int.
		assertEquals(List.of(77.0, 4, Items.DIAMOND, 7.0, "Gain Per Minute", true), List.of(client.BorderSize, client.Upgrades, client.UpgradeItem2.getItem(), client.UpgradeItem2Num, client.GoToUpgradeMenu, client.UpgradedBefore));
		assertEquals(3, MapVariables.get(mc.level).DaysPlayed);

		// saved with the world, read back into new objects, sent to the client on joining
		mc.disconnectFromWorld(Component.empty());
		// This is cleared so that a 3 read later can only have come from the save.
		MapVariables.get(mc.level).DaysPlayed = 0;
		mc.enterWorld(WORLD);
		ServerPlayer again = server();
		PlayerVariables loaded = vars(again);
		assertEquals(List.of(77.0, 4, Items.DIAMOND, 7.0, "Gain Per Minute", true), List.of(loaded.BorderSize, loaded.Upgrades, loaded.UpgradeItem2.getItem(), loaded.UpgradeItem2Num, loaded.GoToUpgradeMenu, loaded.UpgradedBefore));
		assertEquals(3, MapVariables.get(again.level()).DaysPlayed);
		// Right after joining, the client still has defaults; the stored values arrive on the
		// first tick.
		assertEquals(50, vars(mc.player).BorderSize);
		mc.runTick();
		assertEquals(77, vars(mc.player).BorderSize);
		assertEquals(3, MapVariables.get(mc.level).DaysPlayed);
	}

	@Test
	void nbtArrayListsRoundTrip() {
		var json = JsonParser.parseString("{\"a\":[1,\"b\"]}").getAsJsonObject();
		ArrayList<Object> list = new ArrayList<>(List.of(Blocks.COBBLESTONE.defaultBlockState(), Direction.WEST, new ItemStack(Items.DIAMOND, 3), ItemStack.EMPTY, true, 2.5, "text",
				new Vec3(1, 2, 3), new File("saves/x"), json, json.getAsJsonArray("a"), 7));
		// Output of saveGlobalWorld is read by loadGlobalMap, and later saveGlobalMap output by
		// loadGlobalWorld, so both pairs share one format.
		ArrayList<Object> back = NbtArrayLists.loadGlobalMap(NbtArrayLists.saveGlobalWorld(list, mc.level.registryAccess()), mc.level.registryAccess());
		// A block state comes back as the same instance, not as an equal copy.
		assertSame(list.get(0), back.get(0));
		assertEquals(Direction.WEST, back.get(1));
		ItemStack stack = (ItemStack) back.get(2);
		assertEquals(List.of(Items.DIAMOND, 3), List.of(stack.getItem(), stack.getCount()));
		assertTrue(((ItemStack) back.get(3)).isEmpty());
		// Booleans, doubles, text, Vec3, File and JSON objects and arrays come back equal to the
		// originals.
		assertEquals(list.subList(4, 11), back.subList(4, 11));
		// a type without its own case comes back as its text
		assertEquals("7", back.get(11));
		// an item whose components name entries of the world's registries (an enchanted sword), loaded, saved and loaded again
		CompoundTag sword = new CompoundTag(), components = new CompoundTag(), enchantments = new CompoundTag(), entry = new CompoundTag();
		// This builds by hand a one-entry saved list, in the Type and Value shape the codec
		// writes.
		sword.putString("id", "minecraft:iron_sword");
		enchantments.putInt("minecraft:sharpness", 3);
		components.put("minecraft:enchantments", enchantments);
		sword.put("components", components);
		entry.putString("Type", "ItemStack");
		entry.put("Value", sword);
		ListTag saved = new ListTag();
		saved.add(entry);
		// The enchantment id can only be resolved through the world's registries, which is why
		// registryAccess is passed in.
		ArrayList<Object> swords = NbtArrayLists.loadGlobalWorld(saved, mc.level.registryAccess());
		assertEquals(Items.IRON_SWORD, ((ItemStack) swords.getFirst()).getItem());
		swords = NbtArrayLists.loadGlobalWorld(NbtArrayLists.saveGlobalMap(swords, mc.level.registryAccess()), mc.level.registryAccess());
		assertEquals(Items.IRON_SWORD, ((ItemStack) swords.getFirst()).getItem());
	}

	@Test
	void everyMenuTypeOpensItsScreen() {
		Map<DeferredHolder<MenuType<?>, ? extends MenuType<?>>, Class<?>> screens = Map.of(WorldExpansionModMenus.BORDER_UPGRADE_MENU, BorderUpgradeMenuScreen.class,
				WorldExpansionModMenus.DONTUSETHISGUI, DONTUSETHISGUIScreen.class, WorldExpansionModMenus.DONTUSETHISGUI_2, DONTUSETHISGUI2Screen.class,
				WorldExpansionModMenus.CHOOSE_UPGRADE, ChooseUpgradeScreen.class, WorldExpansionModMenus.STATS_MENU, StatsMenuScreen.class);
		screens.forEach((type, screen) -> {
			// The menu opens on the server, and the client screen appears only after the tick.
			WorldExpansionModMenus.open(server(), type);
			mc.runTick();
			assertInstanceOf(screen, mc.screen, type.getId().toString());
			// The client's menu must use the very registered type, not just a menu of the same
			// class.
			assertSame(type.get(), mc.player.containerMenu.getType());
		});
	}
}
