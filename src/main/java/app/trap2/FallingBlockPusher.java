/*
 * Each run pushes every live block in ParticleEffects.blocks slightly upward and toward positive
 * Z, and plays CountdownRunnable's effect at each one.
 */
package app.trap2;

import org.bukkit.entity.FallingBlock;
import org.bukkit.util.Vector;

class FallingBlockPusher implements Runnable {

	@Override
	public void run() {
		for (FallingBlock b : ParticleEffects.blocks) {
			if (b == null || b.isDead())
				continue;
			b.setVelocity(new Vector(0.0, 0.12, 0.5));
			CountdownRunnable.playEffect(b.getLocation());
		}
	}

}
