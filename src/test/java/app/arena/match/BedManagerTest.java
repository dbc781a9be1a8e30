package app.arena.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.Spawns;
import app.arena2.GameState;
import core.ServerTest;

import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.Test;

public class BedManagerTest extends ServerTest {
	// with its bed standing a dead player waits, then respawns at the team spawn
	@Test
	public void deathWithBedStandingRespawnsAtTeamSpawn() {
		Player red = op("red"), yellow = op("yellow");
		// Slots 1 and 7 pick red and yellow.
		startRound(new Player[] { red, yellow }, new int[] { 1, 7 });
		// The player is moved away from the team spawn so the respawn position can be seen.
		red.teleport(Spawns.lobby);

		red.damage(100);
		assertTrue(ShopRecords.redSpectators.contains(red));
		// While the bed stands, the dead player is a spectator until the next tick and then
		// appears at the red spawn.
		server.tick(1);
		assertEquals(Spawns.redSpawn, red.getLocation());
		assertFalse(ShopRecords.redSpectators.contains(red));
		assertTrue(GameState.enabled);
	}

	// after the bed fell the last dead player of the team ends the round
	@Test
	public void lastDeathAfterBedFellEndsRound() {
		bed(45);
		Player red = op("red"), yellow = op("yellow");
		startRound(new Player[] { red, yellow }, new int[] { 1, 7 });
		fire(new BlockBreakEvent(world.getBlockAt(45, 64, 0), yellow));

		// With the red bed gone, the death of the only red player ends the round for everyone.
		red.damage(100);
		assertFalse(GameState.enabled);
		assertTrue(GameState.activePlayers.isEmpty());
		assertEquals(Spawns.lobby, yellow.getLocation());
	}
}
