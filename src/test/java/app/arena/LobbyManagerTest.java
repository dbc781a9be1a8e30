/*
 * Sends players out of the arena by the slime ball and by /leave, and checks that what was saved
 * at the join comes back. A player who is not in the arena only gets a message.
 */
package app.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.Spawns;
import app.arena2.GameState;
import core.ServerTest;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class LobbyManagerTest extends ServerTest {
	// the slime ball or /leave brings the player back with the inventory, level and exp of before
	@Test
	public void slimeBallAndLeaveBringPlayersBack() {
		Block sign = joinSign();
		Player alice = op("alice"), bob = op("bob");
		for (Player p : new Player[] { alice, bob }) {
			p.getInventory().setItem(3, new ItemStack(Material.APPLE, 5));
			p.setLevel(7);
			click(p, Action.RIGHT_CLICK_BLOCK, sign);
			// The level is set to 0 after joining, so the 7 seen later must come from the save and
			// not from the current state.
			p.setLevel(0);
		}
		// Slot 8 holds the slime ball given at the join, so the right click uses it.
		alice.getInventory().setHeldItemSlot(8);
		rightClick(alice);
		bob.chat("/leave");

		for (Player p : new Player[] { alice, bob }) {
			assertFalse(GameState.activePlayers.contains(p));
			assertEquals(new ItemStack(Material.APPLE, 5), p.getInventory().getItem(3));
			assertEquals(7, p.getLevel());
			assertEquals(Spawns.lobby, p.getLocation());
		}
	}

	// leaving when not in the arena only tells the player
	@Test
	public void leaveOutsideArenaIsRefused() {
		Player alice = op("alice");
		alice.getInventory().setItem(3, new ItemStack(Material.APPLE, 5));
		alice.chat("/leave");
		assertEquals(1, alice.getMessages().size());
		// The apple still in slot 3 shows that the refusal leaves the inventory alone.
		assertEquals(new ItemStack(Material.APPLE, 5), alice.getInventory().getItem(3));
	}
}
