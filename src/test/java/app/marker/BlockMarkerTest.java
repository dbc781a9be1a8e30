package app.marker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.arena.match.ExplosionBlocks;
import app.kit.ItemFactory;
import core.ServerTest;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.junit.Test;

public class BlockMarkerTest extends ServerTest {
	// the rescue rod lays team glass under the player on air only, tracked for restore, one rod used, the last leaves the hand empty
	@Test
	public void rescueRodLaysGlassOnAirOnly() {
		Player red = op("red"), yellow = op("yellow");
		startRound(new Player[] { red, yellow }, new int[] { 1, 7 });
		red.teleport(new Location(world, 10.5, 70, 10.5));
		// Stone inside the area the rod covers, which must be neither replaced nor tracked for
		// restore.
		Block kept = world.getBlockAt(11, 69, 10);
		kept.setType(Material.STONE);
		// the rod as the tool shop sells it
		red.setItemInHand(ItemFactory.createItem(Material.BLAZE_ROD, ChatColor.WHITE.toString(), null, 2, null));

		rightClick(red);
		Block under = world.getBlockAt(10, 69, 10);
		assertEquals(95, under.getTypeId());
		// Data 14 is RED in DyeColor, the colour of the team picked with slot 1.
		assertEquals(14, under.getData());
		assertEquals(95, world.getBlockAt(10, 69, 12).getTypeId());
		assertTrue(ExplosionBlocks.blockMap.containsKey(under.getLocation()));
		assertEquals(Material.STONE, kept.getType());
		assertFalse(ExplosionBlocks.blockMap.containsKey(kept.getLocation()));
		// The hand held 2 rods, and one use leaves 1.
		assertEquals(1, red.getItemInHand().getAmount());
		rightClick(red);
		// The last rod empties the hand instead of leaving a stack of 0.
		assertNull(red.getItemInHand());

		red.chat("/reset");
		// The tracked glass goes back to air on reset.
		assertEquals(Material.AIR, under.getType());
	}
}
