/*
 * Spawns a wool falling block, data value 0 (white), at a location and keeps it in a shared list.
 */
package app.trap2;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.FallingBlock;

public class ParticleEffects {
	static List<FallingBlock> blocks = new ArrayList<FallingBlock>();

	static void spawnAt(Location l) {
		blocks.add(l.getWorld().spawnFallingBlock(l, Material.WOOL, (byte) 0));
	}
}
