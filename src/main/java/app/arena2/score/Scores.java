/*
 * Starts a repeating main-thread task that counts seconds and drops resources at the configured
 * spots, passing over any spot that is not set.
 */
package app.arena2.score;

import app.Spawns;
import app.kit.PluginHolder;
import gui.shop.ItemIds;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

// the resource drops of a round: bricks every second, iron every 10th, gold every 30th
public class Scores {
	public static int counter = 0;
	public static int taskId;

	public static void resetAll() {
		counter = 0;
		// First run after 20 ticks, then every 20 ticks, one second at 20 ticks per second; the id
		// is kept so the task can be cancelled.
		taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(PluginHolder.plugin, new Runnable() {
			public void run() {
				counter++;
				drop(Spawns.redBrick, ItemIds.clayBrick(1));
				drop(Spawns.yellowBrick, ItemIds.clayBrick(1));
				// A counter of 30 passes both tests, so that second drops brick, iron and gold.
				if (counter % 10 == 0) {
					drop(Spawns.redIron, ItemIds.ironIngot(1));
					drop(Spawns.yellowIron, ItemIds.ironIngot(1));
				}
				if (counter % 30 == 0) {
					drop(Spawns.redGold, ItemIds.goldIngot(1));
					drop(Spawns.yellowGold, ItemIds.goldIngot(1));
				}
			}
		}, 20L, 20L);
	}

	static void drop(Location spot, ItemStack item) {
		if (spot != null) {
			spot.getWorld().dropItem(spot, item);
		}
	}
}
