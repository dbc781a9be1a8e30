/*
 * Stateless helpers for sight-line targets, block spheres, argument joining and online player
 * lookup.
 */
package app.kit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerHelper {

	public static Location getTargetLocation(final Player p)
	{
		// Looks up to 999 blocks along the player's sight line.
		return p.getTargetBlock(null, 999).getLocation();
	}

	// When hollow is set, only the outer shell of the sphere is collected
	public static List getLocationsInSphere(Location centerPoint, int radius, boolean hollow)
	{
		List results = new ArrayList();
		int cx = centerPoint.getBlockX();
		int cy = centerPoint.getBlockY();
		int cz = centerPoint.getBlockZ();
		for (int x = cx - radius; x <= cx + radius; x++) {
			for (int y = cy - radius; y <= cy + radius; y++) {
				for (int z = cz - radius; z <= cz + radius; z++) {
					// This holds the squared distance, so radius 2 keeps offsets with squared
					// distance 1 to 3 when hollow, dropping the centre; radius 0 yields an empty
					// list.
					double distance = (cx - x) * (cx - x) + (cz - z) * (cz - z) + (cy - y) * (cy - y);
					if (distance < radius * radius && (!hollow || distance >= (radius - 1) * (radius - 1))) {
						results.add(new Location(centerPoint.getWorld(), x, y, z));
					}
				}
			}
		}

		return results;
	}

	public static String joinArgs(String[] args, int start)
	{
		// Returns null when start is past the last index; otherwise every word gets a trailing
		// space, e.g. {"a","b","c"} from 1 gives "b c ".
		if (start <= args.length - 1) {
			String argsBuilder = "";
			for (int i = start; i < args.length; i++) {
				argsBuilder = argsBuilder + args[i] + " ";
			}
			return argsBuilder;
		}
		return null;
	}

	public static Player getOnlinePlayer(String playerName)
	{
		Player matchedPlayer = Bukkit.getPlayer(playerName);
		if (matchedPlayer != null) {
			if (matchedPlayer.isOnline()) {
				return matchedPlayer;
			}
		}
		return null;
	}
}
