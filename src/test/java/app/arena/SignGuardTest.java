/*
 * Checks the item that /joinsign gives and the sign it turns into once placed.
 */
package app.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import core.ServerTest;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.junit.Test;

public class SignGuardTest extends ServerTest {
	// the join-sign item, placed, becomes the protected join sign
	@Test
	public void joinSignItemBecomesProtectedSign() {
		Player admin = op("admin");
		admin.chat("/joinsign");
		assertEquals(Material.SIGN, admin.getItemInHand().getType());
		// The item's display name is only the gold colour code.
		assertEquals(ChatColor.GOLD.toString(), admin.getItemInHand().getItemMeta().getDisplayName());

		Block block = world.getBlockAt(3, 64, 3);
		// The block is made a sign post before the place event fires, so the handler finds a sign
		// to write on.
		block.setType(Material.SIGN_POST);
		fire(new BlockPlaceEvent(block, admin));
		// Line index 2 is the sign's third line.
		assertEquals(ChatColor.DARK_GREEN.toString(), ((Sign) block.getState()).getLine(2));
		assertEquals(1, admin.getMessages().size());

		// A cancelled sign change means the placed sign can't be rewritten.
		assertTrue(fire(new SignChangeEvent(block, admin)).isCancelled());
	}
}
