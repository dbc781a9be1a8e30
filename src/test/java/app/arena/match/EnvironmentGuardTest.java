/*
 * Starts a round and fires world events at the arena world to check which ones the guards cancel:
 * weather, natural spawns, ice fading and forming, flint use, explosion block lists and dropped
 * beds. Each check reads the outcome from the cancelled flag or from the event's changed data.
 */
package app.arena.match;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.Spawns;
import core.ServerTest;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockFormEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class EnvironmentGuardTest extends ServerTest {
	// no weather, no natural mobs, no fading or forming ice and snow in the arena world
	@Test
	public void arenaWorldKeepsStill() {
		startRound(op("a"), op("b"));
		world.setStorm(true);
		// setStorm(true) leaves no storm, so the weather change is refused.
		assertFalse(world.hasStorm());
		LivingEntity sheep = (LivingEntity) world.spawnEntity(Spawns.lobby, EntityType.SHEEP);
		assertTrue(fire(new CreatureSpawnEvent(sheep, SpawnReason.NATURAL)).isCancelled());
		// Only the natural spawn is cancelled; the same sheep with a custom reason is let through.
		assertFalse(fire(new CreatureSpawnEvent(sheep, SpawnReason.CUSTOM)).isCancelled());
		Block ice = world.getBlockAt(1, 60, 1);
		ice.setType(Material.ICE);
		assertTrue(fire(new BlockFadeEvent(ice)).isCancelled());
		assertTrue(fire(new BlockFormEvent(ice)).isCancelled());
	}

	// flint and steel lights TNT only, TNT breaks tracked blocks only, dropped beds vanish
	@Test
	public void flintExplosionsAndBedDrops() {
		Player a = op("a");
		startRound(a, op("b"));
		Block stone = world.getBlockAt(2, 60, 2), tnt = world.getBlockAt(3, 60, 3);
		stone.setType(Material.STONE);
		tnt.setType(Material.TNT);
		a.setItemInHand(new ItemStack(Material.FLINT_AND_STEEL));
		assertTrue(click(a, Action.RIGHT_CLICK_BLOCK, stone).isCancelled());
		// Flint and steel on stone is cancelled, and on TNT it is not.
		assertFalse(click(a, Action.RIGHT_CLICK_BLOCK, tnt).isCancelled());

		// Putting the TNT location into blockMap marks it as a tracked block, while the stone is
		// left out.
		ExplosionBlocks.blockMap.put(tnt.getLocation(), tnt.getState());
		List<Block> blocks = new ArrayList<Block>();
		blocks.add(stone);
		blocks.add(tnt);
		TNTPrimed primed = (TNTPrimed) world.spawnEntity(tnt.getLocation(), EntityType.PRIMED_TNT);
		fire(new EntityExplodeEvent(primed, tnt.getLocation(), blocks));
		// The handler edits the event's block list in place: it takes out the untracked stone and
		// keeps the tracked TNT, so only tracked blocks break.
		assertFalse(blocks.contains(stone));
		assertTrue(blocks.contains(tnt));

		world.dropItem(Spawns.lobby, new ItemStack(Material.BED));
		// No item at the lobby after a bed is dropped means the drop was removed.
		assertNull(dropAt(Spawns.lobby));
	}
}
