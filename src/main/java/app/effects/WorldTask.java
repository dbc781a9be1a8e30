package app.effects;

import org.bukkit.World;

// moves a world's clock on while its count in WorldTimer lasts
class WorldTask implements Runnable {
	private final World world;

	WorldTask(World world) {
		this.world = world;
	}

	@Override
	public void run() {
		Integer left = (Integer) WorldTimer.worldTimers.get(world);
		// Does nothing once the count is used up or when the world has no entry.
		if (left == null || left.intValue() <= 0) {
			return;
		}
		// Each run moves the clock 100 ticks on and takes timerStep off the count.
		world.setTime(world.getTime() + 100);
		WorldTimer.worldTimers.put(world, Integer.valueOf(left.intValue() - WorldTimer.timerStep));
	}
}
