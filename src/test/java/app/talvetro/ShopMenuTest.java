package app.talvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import core.ServerTest;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class ShopMenuTest extends ServerTest {
	String config() throws Exception {
		// BedArena is the plug-in name from plugin.yml, which loadPlugin uses as the data folder
		// under plugins.
		return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/BedArena/config.yml").toPath()), "UTF-8");
	}

	// /setup gives the setup item; clicking it opens the spawner menu; a spot item on a block stores that spot
	@Test
	public void setupItemStoresSpot() throws Exception {
		Player admin = op("admin");
		admin.chat("/setup");
		ItemStack setup = admin.getItemInHand();
		assertEquals(Material.BED, setup.getType());
		// The click carries the setup item over the player's own inventory, not over a menu.
		fire(new InventoryClickEvent(admin, admin.getInventory(), setup));
		// the first three spots have the same (hidden) name, so they stack in slot 0
		for (int slot : new int[] { 0, 15, 16, 17 }) {
			assertEquals(Material.DIAMOND_BLOCK, admin.getOpenInventory().getItem(slot).getType());
		}

		admin.setItemInHand(admin.getOpenInventory().getItem(0));
		// Pitch 90 looks straight down from the centre of block 5,5.
		admin.teleport(new Location(world, 5.5, 64, 5.5, 0, 90));
		rightClick(admin);
		// With only air below, no spot is stored.
		assertFalse(config().contains("world,5,"));
		world.getBlockAt(5, 60, 5).setType(Material.STONE);
		rightClick(admin);
		// The stored spot is the aimed block, at y 60, not the player's own position.
		assertTrue(config().contains("world,5,60,5"));
		// The spot item is used up once its spot is stored.
		assertNull(admin.getItemInHand());
	}

	// while the handler is active /setup still gives the item once and returns
	@Test(timeout = 10000)
	public void setupReturnsWhileActive() {
		Player admin = op("admin");
		// The flag is static, so it is cleared right after the command to keep it out of later
		// tests; the timeout fails a /setup that keeps waiting.
		BedItemHandler.active = true;
		admin.chat("/setup");
		BedItemHandler.active = false;
		assertEquals(Material.BED, admin.getItemInHand().getType());
	}

	// a spot aimed at air is refused and the item kept
	@Test
	public void spotOnAirIsRefused() throws Exception {
		Player admin = op("admin");
		admin.chat("/setup");
		fire(new InventoryClickEvent(admin, admin.getInventory(), admin.getItemInHand()));
		admin.setItemInHand(admin.getOpenInventory().getItem(15));
		// No block is set below this spot, so the aim finds only air.
		admin.teleport(new Location(world, -20.5, 64, 5.5, 0, 90));
		int told = admin.getMessages().size();
		rightClick(admin);
		// Exactly one message tells the player the spot was refused.
		assertEquals(told + 1, admin.getMessages().size());
		assertFalse(config().contains("world,-21,"));
		assertEquals(Material.DIAMOND_BLOCK, admin.getItemInHand().getType());
	}
}
