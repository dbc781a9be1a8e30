/*
 * Starts a pillar trap at a player: construction sets TrapPlugin.enabled, makes a falling-block
 * pillar at the player, and schedules a PillarTicker on this instance each second.
 */
package app.cache;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PillarTrap {
	public static boolean running = false;
	public static ArrayList pillars = new ArrayList();
	public static ArrayList pendingPillars = new ArrayList();
	public static int taskId;

	// a first pillar at the player, then more spreading each second
	public PillarTrap(Player player) {
		TrapPlugin.enabled = true;
		new FallingBlockPillar(player.getLocation(), false);
		taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(TrapPlugin.plugin, new PillarTicker(this), 20L, 20L);
	}
}
