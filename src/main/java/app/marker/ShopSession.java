package app.marker;

import org.bukkit.Bukkit;

public class ShopSession {
	// removes the TNT sheep and ends any warp countdown
	public static void close() {
		ShopCache.clearSheep();
		// The task is cancelled only while it is marked running, and the flag is cleared together
		// with it.
		if (PortalHandler.running) {
			Bukkit.getScheduler().cancelTask(PortalHandler.taskId);
			PortalHandler.running = false;
		}
		PortalHandler.countdowns.clear();
		PortalHandler.savedLocations.clear();
	}
}
