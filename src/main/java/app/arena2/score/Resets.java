/*
 * Spawns a villager at each team spawn and registers it with InvulnerableEntities; resetAll
 * unregisters and removes each one still held and clears its field.
 */
package app.arena2.score;

import app.Spawns;
import app.kit.InvulnerableEntities;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

// the two shop villagers of a round
public class Resets {
	public static Entity yellowShopEntity;
	public static Entity redShopEntity;

	/**
	 * Both spawns must be loaded, or this throws. Call resetAll before calling it again, since the
	 * fields are overwritten and resetAll removes only the entities they hold.
	 */
	public static void apply() {
		yellowShopEntity = Spawns.yellowSpawn.getWorld().spawnEntity(Spawns.yellowSpawn, EntityType.VILLAGER);
		redShopEntity = Spawns.redSpawn.getWorld().spawnEntity(Spawns.redSpawn, EntityType.VILLAGER);
		InvulnerableEntities.protect(yellowShopEntity);
		InvulnerableEntities.protect(redShopEntity);
	}

	public static void resetAll() {
		if (yellowShopEntity != null) {
			InvulnerableEntities.unprotect(yellowShopEntity);
			yellowShopEntity.remove();
			yellowShopEntity = null;
		}
		if (redShopEntity != null) {
			InvulnerableEntities.unprotect(redShopEntity);
			redShopEntity.remove();
			redShopEntity = null;
		}
	}
}
