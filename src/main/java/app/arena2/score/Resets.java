package app.arena2.score;

import app.Spawns;
import app.kit.InvulnerableEntities;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

// the two shop villagers of a round
public class Resets {
	public static Entity firstShopEntity;
	public static Entity secondShopEntity;

	public static void apply() {
		firstShopEntity = Spawns.yellowSpawn.getWorld().spawnEntity(Spawns.yellowSpawn, EntityType.VILLAGER);
		secondShopEntity = Spawns.redSpawn.getWorld().spawnEntity(Spawns.redSpawn, EntityType.VILLAGER);
		InvulnerableEntities.protect(firstShopEntity);
		InvulnerableEntities.protect(secondShopEntity);
	}

	public static void resetAll() {
		if (firstShopEntity != null) {
			InvulnerableEntities.unprotect(firstShopEntity);
			firstShopEntity.remove();
			firstShopEntity = null;
		}
		if (secondShopEntity != null) {
			InvulnerableEntities.unprotect(secondShopEntity);
			secondShopEntity.remove();
			secondShopEntity = null;
		}
	}
}
