package app.blocks;

import app.kit.PlayerHelper;

import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockHelper {
	public static boolean bypass = false;

	// sets a sphere at the player's target to the material, keeping the old states for undo
	public static void fillAround(Player p, int radius, Material material) {
		// Each old state is taken before setType, so the list holds the blocks as they were, in
		// visiting order.
		ArrayList states = new ArrayList();
		Iterator iterator = PlayerHelper.getLocationsInSphere(PlayerHelper.getTargetLocation(p), radius, false).iterator();
		while (iterator.hasNext()) {
			Block block = ((Location) iterator.next()).getBlock();
			states.add(block.getState());
			block.setType(material);
		}
		BlockStateHistory.recordBlocks(p, states);
	}
}
