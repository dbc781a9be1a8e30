/*
 * Keeps at most one FallingBlockPusher task: start schedules it only while no id is held, reset
 * cancels it and marks the slot free with -1, and playEffect shows one cloud particle.
 */
package app.trap2;

import app.kit.PluginHolder;

import org.bukkit.Bukkit;
import org.bukkit.Location;

// runs FallingBlockPusher every tick while blocks are out
class CountdownRunnable {
	static int taskId = -1;

	static void start() {
		if (taskId == -1) {
			taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(PluginHolder.plugin, new FallingBlockPusher(), 0L, 1L);
		}
	}

	static void reset() {
		Bukkit.getScheduler().cancelTask(taskId);
		taskId = -1;
	}

	static void playEffect(Location l) {
		app.kit.ParticleEffects.CLOUD.display(0.1f, 0.1f, 0.1f, 0.0f, 1, l, 64.0);
	}
}
