/*
 * Uses the spawn egg from ToolKit during a round and follows the sheep it sends out: its colour,
 * target and place, the TNT it carries, what it leaves on explosion and death, and its removal by
 * /reset.
 */
package app.marker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.kit2.ToolKit;
import core.ServerTest;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class ShopCacheTest extends ServerTest {
	// the egg sends a sheep in team colour with primed TNT at the nearest enemy; it breaks and drops nothing
	@Test
	public void tntSheepGoesAtEnemy() {
		Player red = op("red"), yellow = op("yellow");
		startRound(new Player[] { red, yellow }, new int[] { 1, 7 });
		Block ground = world.getBlockAt(-40, 63, 0);
		ground.setType(Material.STONE);
		// Yellow uses the egg, so the sheep takes the yellow colour and goes after red.
		yellow.setItemInHand(ToolKit.createSpawnEgg());

		click(yellow, Action.RIGHT_CLICK_BLOCK, ground);
		Sheep sheep = entities(Sheep.class).get(0);
		assertEquals(DyeColor.YELLOW, sheep.getColor());
		assertEquals(red, sheep.getTarget());
		// Clicking the ground block at y=63 spawns the sheep on the block above it, at y=64.
		assertEquals(new Location(world, -40, 64, 0), sheep.getLocation());
		TNTPrimed tnt = (TNTPrimed) sheep.getPassenger();

		List<Block> blocks = new ArrayList<Block>();
		blocks.add(ground);
		// The explosion of the carried TNT is cancelled, so the ground block is not broken.
		assertTrue(fire(new EntityExplodeEvent(tnt, tnt.getLocation(), blocks)).isCancelled());
		List<ItemStack> drops = new ArrayList<ItemStack>();
		drops.add(new ItemStack(Material.WOOL));
		EntityDeathEvent death = fire(new EntityDeathEvent(sheep, drops, 3));
		// The handler empties the event's drop list and sets the dropped exp from the given 3 to
		// 0.
		assertTrue(drops.isEmpty());
		assertEquals(0, death.getDroppedExp());

		red.chat("/reset");
		// /reset removes both the sheep and its TNT.
		assertTrue(sheep.isDead() && tnt.isDead());
	}

	// an enemy in another world is passed over, and the last egg leaves the hand empty
	@Test
	public void enemyInAnotherWorldPassedOver() {
		Player red = op("red"), yellow = op("yellow"), away = op("away");
		startRound(new Player[] { red, yellow, away }, new int[] { 1, 7, 1 });
		// away is on red but in another world, so red in the arena world is the only enemy there.
		away.teleport(new Location(new World("other"), 0, 64, 0));
		Block ground = world.getBlockAt(-40, 63, 0);
		ground.setType(Material.STONE);
		yellow.setItemInHand(ToolKit.createSpawnEgg());

		click(yellow, Action.RIGHT_CLICK_BLOCK, ground);
		assertEquals(red, entities(Sheep.class).get(0).getTarget());
		// The egg stack held one, so using it leaves the hand empty.
		assertNull(yellow.getItemInHand());
	}
}
