package app.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.menu.AquaMenu;
import core.ServerTest;

import org.bukkit.entity.Player;
import org.junit.Test;

public class WorldTimerTest extends ServerTest {
	// the watch starts the world timer (count shown, clock moving); a left click stops it
	@Test
	public void watchMovesClockUntilStopped() {
		Player admin = op("admin");
		admin.setItemInHand(AquaMenu.watchItem);
		world.setTime(1000);
		rightClick(admin);
		assertTrue(admin.getMessages().get(0).endsWith("world60"));
		server.tick(5);
		// From 1000 to 1500 in five ticks, so the running timer adds 100 to the world time each
		// tick.
		assertEquals(1500, world.getTime());

		leftClick(admin);
		// The left click sends a second message after the start message.
		assertEquals(2, admin.getMessages().size());
		server.tick(5);
		assertEquals(1500, world.getTime());
	}
}
