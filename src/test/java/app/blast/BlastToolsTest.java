package app.blast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.menu.AquaMenu;
import app.menu.ToolMenu;
import core.ServerTest;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.junit.Test;

public class BlastToolsTest extends ServerTest {
	// redstone primes TNT on the target block
	@Test
	public void redstoneSpawnsTnt() {
		Player admin = op("admin");
		aimDown(admin, 0, 0);
		admin.setItemInHand(AquaMenu.redstoneItem);
		rightClick(admin);
		TNTPrimed tnt = entities(TNTPrimed.class).get(0);
		assertEquals(61, tnt.getLocation().getBlockY());
		// The fuse is 300 ticks, which is 15 seconds at 20 ticks a second.
		assertEquals(300, tnt.getFuseTicks());
	}

	// the arrow helix: arrows whose hits explode; a left click clears them and stops the rest
	@Test
	public void arrowHelixExplodesAndLeftClickClears() {
		Player admin = op("admin");
		aimDown(admin, 20, 0);
		admin.setItemInHand(AquaMenu.arrowItem);
		rightClick(admin);
		// After 201 ticks the whole helix is out: 3 * 400 gives 1200 arrows.
		server.tick(201);
		List<Arrow> arrows = entities(Arrow.class);
		assertEquals(3 * 400, arrows.size());

		Block hit = arrows.get(0).getLocation().getBlock();
		hit.setType(Material.STONE);
		// An arrow hit clears the block the arrow is in and kills the arrow.
		fire(new ProjectileHitEvent(arrows.get(0)));
		assertEquals(Material.AIR, hit.getType());
		assertTrue(arrows.get(0).isDead());

		leftClick(admin);
		assertEquals(0, entities(Arrow.class).size());

		// one second into a new helix, a left click also stops the arrows still to come
		rightClick(admin);
		server.tick(20);
		leftClick(admin);
		// After the stop one second in, 200 more ticks add no arrows.
		server.tick(200);
		assertEquals(0, entities(Arrow.class).size());
	}

	// the stone pickaxe throws the listed block kinds around the target up, and leaves others
	@Test
	public void pickaxeThrowsListedBlocks() {
		Player admin = op("admin");
		aimDown(admin, -20, 0);
		// Glass and wool near the target are thrown, while the stone at the target stays.
		Block glass = world.getBlockAt(-18, 60, 0), wool = world.getBlockAt(-20, 62, 3);
		glass.setType(Material.GLASS);
		wool.setType(Material.WOOL);
		admin.setItemInHand(ToolMenu.stonePickaxeItem);
		rightClick(admin);
		assertEquals(Material.AIR, glass.getType());
		assertEquals(Material.AIR, wool.getType());
		assertEquals(Material.STONE, world.getBlockAt(-20, 60, 0).getType());
		assertEquals(2, entities(FallingBlock.class).size());
		// Thrown blocks start with an upward speed of exactly 1.0.
		assertTrue(entities(FallingBlock.class).get(0).getVelocity().getY() == 1.0);
	}
}
