/*
 * Follows a round from its start to /reset and checks GameState, the teams, the spawns, the shop
 * villagers and the timed item drops. startRound and the other helpers come from ServerTest, and
 * each test builds its own round.
 */
package app.arena.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.Spawns;
import app.arena2.GameState;
import core.ServerTest;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.block.Action;
import org.junit.Test;

public class GameRoundTest extends ServerTest {
	// /forcestart shortens the countdown; at zero the round starts with teams, spawns, shops and drops
	@Test
	public void forcedCountdownStartsRound() {
		Player alice = op("alice"), bob = op("bob");
		startRound(alice, bob);

		assertTrue(GameState.enabled);
		assertEquals(1, GameState.RedPlayers.size());
		assertEquals(1, GameState.YellowPlayers.size());
		Player red = GameState.RedPlayers.get(0), yellow = GameState.YellowPlayers.get(0);
		assertEquals(Spawns.redSpawn, red.getLocation());
		assertEquals(Spawns.yellowSpawn, yellow.getLocation());
		// Slot 0 held the lobby bed, so an empty slot shows the lobby items are gone once the
		// round starts.
		assertNull(red.getInventory().getItem(0));
		assertTrue(red.getScoreboard().getTeam("red").hasEntry(red.getName()));
		assertEquals(2, entities(Villager.class).size());

		// After 20 ticks both brick spawns have dropped and the red iron spawn has not. Iron first
		// shows at 200 ticks in all, later than brick.
		server.tick(20);
		assertEquals(Material.CLAY_BRICK, dropAt(Spawns.redBrick).getType());
		assertEquals(Material.CLAY_BRICK, dropAt(Spawns.yellowBrick).getType());
		assertNull(dropAt(Spawns.redIron));
		server.tick(180);
		assertEquals(Material.IRON_INGOT, dropAt(Spawns.yellowIron).getType());
	}

	// /forcestart with one player in leaves the countdown as it is
	@Test
	public void forceStartNeedsTwo() {
		Block sign = joinSign();
		Player alice = op("alice");
		click(alice, Action.RIGHT_CLICK_BLOCK, sign);
		alice.chat("/forcestart");
		server.tick(200);
		assertFalse(GameState.enabled);
		// Even after 200 ticks the countdown still reads 60 and no round is on.
		assertEquals(60, CountdownTask.seconds);
	}

	// /reset ends the round: players back, villagers gone, beds restored, drops stopped
	@Test
	public void resetEndsRound() {
		// Both blocks get the raw id 26 with different data. The block at x=46 is checked after
		// /reset for its data 11, so the restore must bring back the data and not just the type.
		world.getBlockAt(45, 64, 0).setTypeIdAndData(26, (byte) 3, false);
		world.getBlockAt(46, 64, 0).setTypeIdAndData(26, (byte) 11, false);
		Player alice = op("alice"), bob = op("bob");
		startRound(alice, bob);
		Player yellow = GameState.YellowPlayers.get(0);
		// Breaking the half at x=45 also clears x=46, so both halves go together.
		fire(new org.bukkit.event.block.BlockBreakEvent(world.getBlockAt(45, 64, 0), yellow));
		assertEquals(Material.AIR, world.getBlockAt(46, 64, 0).getType());

		alice.chat("/reset");
		assertFalse(GameState.enabled);
		assertEquals(Spawns.lobby, bob.getLocation());
		assertEquals(0, entities(Villager.class).size());
		assertEquals(Material.BED_BLOCK, world.getBlockAt(46, 64, 0).getType());
		assertEquals(11, world.getBlockAt(46, 64, 0).getData());
		server.tick(100);
		// No item entities after 100 more ticks shows that the drop timers stopped with the round.
		assertEquals(0, entities(Item.class).size());
	}
}
