package app.blast;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.util.Vector;

// one arrow of the helix, shot straight down; its hit explodes
class ExplosionTask implements Runnable {
	private final Location location;

	ExplosionTask(Location location) {
		this.location = location;
	}

	@Override
	public void run() {
		// Speed 1 and spread 0, so the arrow goes straight down from the location; kept in the
		// list for the hit handler.
		Arrow arrow = location.getWorld().spawnArrow(location, new Vector(0, -1, 0), 1.0f, 0.0f);
		ArrowSpell.arrows.add(arrow);
	}
}
