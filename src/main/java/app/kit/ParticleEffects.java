/*
 * Wraps two Bukkit effects so callers show them through Spigot's playEffect with offsets, speed,
 * count and view radius.
 */
package app.kit;

import org.bukkit.Effect;
import org.bukkit.Location;

public enum ParticleEffects {
	CLOUD(Effect.CLOUD), PORTAL(Effect.PORTAL);

	private final Effect effect;

	ParticleEffects(Effect effect) {
		this.effect = effect;
	}

	public void display(float offX, float offY, float offZ, float speed, int amount, Location center, double range) {
		// range is cut to an int radius, so 64.9 becomes 64.
		center.getWorld().spigot().playEffect(center, effect, 0, 0, offX, offY, offZ, speed, amount, (int) range);
	}
}
