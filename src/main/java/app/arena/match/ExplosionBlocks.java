package app.arena.match;

import java.util.HashMap;
import java.util.Iterator;

import org.bukkit.Location;
import org.bukkit.block.BlockState;

// blocks placed during a round, with the state they had before
public class ExplosionBlocks {
	public static HashMap<Location, BlockState> blockMap = new HashMap<Location, BlockState>();

	/**
	 * Forces each saved state back into the world, then empties the map, so a repeat call does
	 * nothing.
	 */
	public static void clear() {
		Iterator<BlockState> iterator = blockMap.values().iterator();
		while (iterator.hasNext()) {
			iterator.next().update(true);
		}
		blockMap.clear();
	}
}
