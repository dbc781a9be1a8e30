/*
 * A right click spawns the block effect one block above the player's target location and starts
 * the countdown. A left click resets the countdown and removes the blocks.
 */
package app.trap2;

import app.kit.ItemGuard;
import app.kit.PlayerHelper;

import org.bukkit.Location;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;

public class InteractTrap {
	static void launchBlock(Player p) {
		Location l = PlayerHelper.getTargetLocation(p);
		l.add(0, 1, 0);
		ParticleEffects.spawnAt(l);
		CountdownRunnable.start();
	}
	
	static void removeFallingBlocks() {
		CountdownRunnable.reset();
		for (FallingBlock b : ParticleEffects.blocks) {
			if (b == null || b.isDead())
				continue;
			b.remove();
		}
		// The list is cleared after removal so that null or dead entries are dropped too, which
		// leaves ParticleEffects.blocks empty for the next launch.
		ParticleEffects.blocks.clear();
	}
	
	
	public static void onInteract(PlayerInteractEvent e) {
		if (ItemGuard.isRightClick(e))
			launchBlock(e.getPlayer());
		else if (ItemGuard.isLeftClick(e))
			removeFallingBlocks();
	}
}
