package app.marker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.Spawns;
import app.kit.ItemFactory;
import core.ServerTest;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.junit.Test;

public class PortalHandlerTest extends ServerTest {
	/**
	 * Set by holdPowder at the start of each test.
	 */
	Player red;

	void holdPowder() {
		red = op("red");
		Player yellow = op("yellow");
		startRound(new Player[] { red, yellow }, new int[] { 1, 7 });
		red.teleport(new Location(world, 10.5, 64, 10.5));
		// the warp powder as the tool shop sells it
		red.setItemInHand(ItemFactory.createItem(Material.SULPHUR, ChatColor.WHITE.toString(), " ", 1, ""));
	}

	// a 7-second countdown shown in level and exp, then the team spawn; dropping the powder is refused
	@Test
	public void warpPowderCountsDownToTeamSpawn() {
		holdPowder();
		rightClick(red);
		// While the warp runs, the held powder shows as glowstone dust.
		assertEquals(Material.GLOWSTONE_DUST, red.getItemInHand().getType());
		server.tick(1);
		// After one tick the level already shows 6 of the 7 seconds.
		assertEquals(6, red.getLevel());
		assertTrue(fire(new PlayerDropItemEvent(red, new Item(red.getLocation(), red.getItemInHand()))).isCancelled());
		// With the first tick, 121 ticks in all bring the countdown to the spawn.
		server.tick(120);
		assertEquals(Spawns.redSpawn, red.getLocation());
		assertNull(red.getItemInHand());
	}

	// moving off the block cancels the warp and gives the powder back
	@Test
	public void movingOffBlockCancelsWarp() {
		holdPowder();
		rightClick(red);
		server.tick(21);
		// This move stays on block 10,10, so the warp goes on; the next move leaves the block and
		// cancels it.
		red.move(new Location(world, 10.9, 64, 10.2));
		red.move(new Location(world, 12.5, 64, 10.5));
		assertEquals(0, red.getLevel());
		assertEquals(Material.SULPHUR, red.getItemInHand().getType());
		server.tick(200);
		// The player stays where it moved long after the countdown would have ended, because the
		// warp stays cancelled.
		assertEquals(12, red.getLocation().getBlockX());
	}
}
