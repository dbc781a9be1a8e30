/*
 * Works the team menu opened by the lobby bed and checks team membership in GameState and the
 * sidebar counts. pick selects the bed slot, opens the menu and clicks a team slot, so each call
 * is one choice.
 */
package app.arena.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.arena2.GameState;
import core.ServerTest;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.Test;

public class TeamSelectMenuTest extends ServerTest {
	/**
	 * Menu slots of the two team items: the redstone block for red and the sponge for yellow.
	 */
	static final int RED = 1, YELLOW = 7;

	void pick(Player p, int slot) {
		// Slot 0 is where the join puts the bed, and selecting it makes the right click open the
		// menu.
		p.getInventory().setHeldItemSlot(0);
		rightClick(p);
		clickSlot(p, slot);
	}

	int sidebar(Player p, String entry) {
		return p.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getScore(entry).getScore();
	}

	// the bed opens the team menu; a team is joined by a click; the board shows the counts
	@Test
	public void bedOpensMenuAndClickJoinsTeam() {
		Block sign = joinSign();
		Player alice = op("alice");
		click(alice, Action.RIGHT_CLICK_BLOCK, sign);
		rightClick(alice);
		Inventory menu = alice.getOpenInventory();
		assertEquals(Material.REDSTONE_BLOCK, menu.getItem(RED).getType());
		assertEquals(Material.SPONGE, menu.getItem(YELLOW).getType());

		clickSlot(alice, RED);
		assertTrue(GameState.RedPlayers.contains(alice));
		assertEquals(1, sidebar(alice, ChatColor.RED + "Red"));
		rightClick(alice);
		// Lore index 1 is the member line, with alice shown in red.
		assertEquals(ChatColor.RED + "alice", alice.getOpenInventory().getItem(RED).getItemMeta().getLore().get(1));
	}

	// a team that is ahead is refused; a switch that evens the teams is allowed
	@Test
	public void teamBalanceRules() {
		Block sign = joinSign();
		Player a = op("a"), b = op("b"), c = op("c");
		for (Player p : new Player[] { a, b, c }) {
			click(p, Action.RIGHT_CLICK_BLOCK, sign);
		}
		// Team sizes as red–yellow: a picks red, 1–0. b picks red and is refused, still 1–0. b
		// picks yellow, 1–1. c picks red, 2–1. c picks yellow, 1–2. a picking yellow would make
		// 0–3 and is refused, so a stays red and yellow keeps 2.
		pick(a, RED);
		pick(b, RED);
		assertEquals(1, GameState.RedPlayers.size());
		pick(b, YELLOW);
		pick(c, RED);
		assertEquals(2, GameState.RedPlayers.size());
		pick(c, YELLOW);
		assertTrue(GameState.YellowPlayers.contains(c));
		pick(a, YELLOW);
		assertTrue(GameState.RedPlayers.contains(a));
		assertEquals(2, GameState.YellowPlayers.size());
	}
}
