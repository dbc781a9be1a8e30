/*
 * Drives the join sign through the shared test server and checks the state held in GameState and
 * CountdownTask after each click. The first test follows two joins and the countdown they set off.
 * The second joins one player twice and then leaves, so the restored inventory shows which save
 * counted.
 */
package app.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.arena.board.CountdownTask;
import app.arena2.GameState;
import core.ServerTest;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class ArenaJoinTest extends ServerTest {
	// the join sign saves and empties the inventory, gives the bed and slime ball; two start the countdown
	@Test
	public void signJoinsArenaAndSecondStartsCountdown() {
		Block sign = joinSign();
		Player alice = op("alice");
		Player bob = op("bob");
		// The apple stack in slot 3 marks the saved inventory: it must be gone after joining and
		// back after leaving.
		alice.getInventory().setItem(3, new ItemStack(Material.APPLE, 5));

		click(alice, Action.RIGHT_CLICK_BLOCK, sign);
		assertTrue(GameState.activePlayers.contains(alice));
		assertNull(alice.getInventory().getItem(3));
		assertEquals(Material.BED, alice.getInventory().getItem(0).getType());
		assertEquals(Material.SLIME_BALL, alice.getInventory().getItem(8).getType());
		// Forty ticks with one player leave the countdown at 60, so one player alone does not move
		// it.
		server.tick(40);
		assertEquals(60, CountdownTask.seconds);

		click(bob, Action.RIGHT_CLICK_BLOCK, sign);
		server.tick(1);
		// One tick after the second join the countdown reads 59.
		assertEquals(59, CountdownTask.seconds);
		assertEquals(1, alice.getMessages().size());
	}

	// joining again keeps the inventory saved at the first join
	@Test
	public void joiningTwiceKeepsFirstSave() {
		Block sign = joinSign();
		Player carol = op("carol");
		carol.getInventory().setItem(3, new ItemStack(Material.APPLE, 5));
		click(carol, Action.RIGHT_CLICK_BLOCK, sign);
		click(carol, Action.RIGHT_CLICK_BLOCK, sign);
		// Equal first and last index means carol is listed at most once.
		assertEquals(GameState.activePlayers.indexOf(carol), GameState.activePlayers.lastIndexOf(carol));

		carol.chat("/leave");
		// Had the second join saved again, it would have saved the emptied inventory, and slot 3
		// would come back empty.
		assertEquals(new ItemStack(Material.APPLE, 5), carol.getInventory().getItem(3));
	}
}
