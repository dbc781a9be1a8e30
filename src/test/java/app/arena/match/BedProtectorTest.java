/*
 * Fires block breaks during a round and checks which beds fall, what GameState and the board show,
 * and where players end up. bed(x) is a ServerTest helper, and the assertions here treat the
 * blocks at x and x+1 as its two halves.
 */
package app.arena.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.Messages;
import app.Spawns;
import app.arena2.GameState;
import core.ServerTest;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.Test;

public class BedProtectorTest extends ServerTest {
	// the enemy bed broken: removed, everyone told, board updated, that team's dead players sent out
	@Test
	public void enemyBedBreakSendsDeadPlayersOut() {
		bed(45);
		Player red1 = op("red1"), yellow = op("yellow"), red2 = op("red2");
		startRound(new Player[] { red1, yellow, red2 }, new int[] { 1, 7, 1 });
		// red2 dies before the bed falls, so red2 is one of the team's dead players when the break
		// comes.
		red2.damage(100);

		// The event is cancelled, yet both halves are air afterwards, so the handler removes the
		// bed itself instead of letting the break go through.
		assertTrue(fire(new BlockBreakEvent(world.getBlockAt(46, 64, 0), yellow)).isCancelled());
		assertEquals(Material.AIR, world.getBlockAt(45, 64, 0).getType());
		assertEquals(Material.AIR, world.getBlockAt(46, 64, 0).getType());
		// The expected message is the prefix, then blue, red, blue and yellow colour codes around
		// the breaker's name.
		assertTrue(red1.getMessages().contains(Messages.prefix + ChatColor.BLUE + ChatColor.RED + ChatColor.BLUE
				+ ChatColor.YELLOW + "yellow" + ChatColor.BLUE));
		assertEquals(0, red1.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getScore(ChatColor.RED + "Red bed").getScore());
		assertFalse(GameState.activePlayers.contains(red2));
		assertEquals(Spawns.lobby, red2.getLocation());
		// red1 was alive, so only the team's dead players are sent out.
		assertTrue(GameState.activePlayers.contains(red1));
	}

	// a player's own bed, and blocks away from any bed, stay
	@Test
	public void ownBedAndOtherBlocksStay() {
		bed(-45);
		world.getBlockAt(0, 63, 0).setType(Material.STONE);
		Player red = op("red"), yellow = op("yellow");
		startRound(new Player[] { red, yellow }, new int[] { 1, 7 });

		// x=-45 holds yellow's own bed here, as yellowBedStands stays true. The break is refused
		// and the bed stays.
		assertTrue(fire(new BlockBreakEvent(world.getBlockAt(-45, 64, 0), yellow)).isCancelled());
		// A block away from any bed is refused too.
		assertTrue(fire(new BlockBreakEvent(world.getBlockAt(0, 63, 0), yellow)).isCancelled());
		assertEquals(Material.BED_BLOCK, world.getBlockAt(-45, 64, 0).getType());
		assertTrue(BedProtector.yellowBedStands);
		// Red breaking the other half at x=-44 is also cancelled but clears x=-45, the same
		// removal as in the first test.
		assertTrue(fire(new BlockBreakEvent(world.getBlockAt(-44, 64, 0), red)).isCancelled());
		assertEquals(Material.AIR, world.getBlockAt(-45, 64, 0).getType());
	}
}
