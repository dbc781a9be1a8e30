/*
 * Checks that chat from team players stays among arena players, while chat from outside still
 * reaches them.
 */
package app.arena.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import core.ServerTest;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.junit.Test;

public class ChatHandlerTest extends ServerTest {
	// arena chat reaches arena players only, the name in team colour
	@Test
	public void arenaChatStaysInArena() {
		// outsider comes from server.addPlayer and is left out of pickTeams, so it stands outside
		// the arena.
		Player red = op("red"), yellow = op("yellow"), outsider = server.addPlayer("outsider");
		pickTeams(new Player[] { red, yellow }, new int[] { 1, 7 });
		int seen = outsider.getMessages().size();

		red.chat("hi");
		// The name comes in red, then white text, with no separator between them.
		assertEquals(ChatColor.RED + "red" + ChatColor.WHITE + "hi", last(yellow));
		assertEquals(seen, outsider.getMessages().size());

		outsider.chat("yo");
		assertTrue(last(red).endsWith("yo"));
	}

	String last(Player p) {
		return p.getMessages().get(p.getMessages().size() - 1);
	}
}
