package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.menu.AquaMenu;
import app.trap.Settings;
import core.ServerTest;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.junit.Test;

public class TrapToolsTest extends ServerTest {
	/**
	 * Falling blocks that are dead are not counted.
	 */
	int falling() {
		int n = 0;
		for (FallingBlock b : entities(FallingBlock.class)) {
			n += b.isDead() ? 0 : 1;
		}
		return n;
	}

	// the spider eye starts the spreading pillar trap, everyone told; a left click stops it
	@Test
	public void pillarTrapSpreadsUntilStopped() {
		Player admin = op("admin"), other = op("other");
		pickTeams(new Player[] { admin, other }, new int[0]);
		world.getBlockAt(0, 60, 0).setType(Material.STONE);
		int told = other.getMessages().size();
		admin.setItemInHand(AquaMenu.spiderEyeItem);
		rightClick(admin);
		assertEquals(told + 1, other.getMessages().size());
		// The trap starts with 8 falling blocks and has more after 40 ticks.
		assertEquals(8, falling());
		server.tick(40);
		assertTrue(falling() > 8);

		told = other.getMessages().size();
		leftClick(admin);
		assertEquals(told + 1, other.getMessages().size());
		int count = falling();
		// After the stop, the count stays the same for 60 ticks.
		server.tick(60);
		assertEquals(count, falling());
	}

	// the string shows every arena player the fake wool and web wall
	@Test
	public void stringSendsFakeWall() {
		Player admin = op("admin"), other = op("other");
		pickTeams(new Player[] { admin, other }, new int[0]);
		admin.setItemInHand(AquaMenu.stringItem);
		rightClick(admin);
		Location at = other.getLocation();
		// The wall is placed relative to each receiver: wool 5 along x, and web 6 along x, 11 up
		// and 1 back in z.
		assertEquals(Material.WOOL, other.getSentBlocks().get(new Location(world, at.getBlockX() + 5, at.getBlockY(), at.getBlockZ())));
		assertEquals(Material.WEB, other.getSentBlocks().get(new Location(world, at.getBlockX() + 6, at.getBlockY() + 11, at.getBlockZ() - 1)));
		// For the admin, the block at x + 6 and the fixed height 65 is checked by material id.
		assertEquals(Material.getMaterial(35), admin.getSentBlocks().get(new Location(world, admin.getLocation().getBlockX() + 6, 65, admin.getLocation().getBlockZ())));

		// with the mode set no wall is sent at all
		other.getSentBlocks().clear();
		// The mode is reset right after, so the following code runs with mode 0.
		Settings.mode = 1;
		rightClick(admin);
		Settings.mode = 0;
		assertTrue(other.getSentBlocks().isEmpty());
	}

	// the bone launches a pushed falling block; a left click removes it
	@Test
	public void boneLaunchesPushedBlocks() {
		Player admin = op("admin");
		aimDown(admin, 30, 0);
		admin.setItemInHand(AquaMenu.boneItem);
		rightClick(admin);
		server.tick(1);
		FallingBlock block = entities(FallingBlock.class).get(0);
		assertEquals(61, block.getLocation().getBlockY());
		// One tick after launch the block is at y 61 and moving 0.5 along z.
		assertEquals(0.5, block.getVelocity().getZ(), 0.0);

		leftClick(admin);
		assertTrue(block.isDead());
	}
}
