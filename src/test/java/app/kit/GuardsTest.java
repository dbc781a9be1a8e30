/*
 * Checks the guard on frozen players and the damage guard on protected entities.
 */
package app.kit;

import static org.junit.Assert.assertEquals;

import app.arena2.score.Resets;
import core.ServerTest;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.junit.Test;

public class GuardsTest extends ServerTest {
	// a frozen player's moves are cancelled; protected entities such as the shop villagers take no damage
	@Test
	public void frozenPlayersAndProtectedEntities() {
		Player alice = op("alice"), bob = op("bob");
		FrozenPlayers.freeze(alice);
		Location start = alice.getLocation();
		alice.move(new Location(world, 9, 64, 9));
		// The frozen player's move is undone and the location stays at start, while bob moves to
		// x=9.
		assertEquals(start, alice.getLocation());
		bob.move(new Location(world, 9, 64, 9));
		assertEquals(9, bob.getLocation().getBlockX());

		startRound(alice, bob);
		LivingEntity villager = (LivingEntity) Resets.yellowShopEntity;
		villager.damage(5);
		// The yellow shop villager keeps 20 health after 5 damage, while a fresh sheep drops to
		// 15, so only protected entities are spared.
		assertEquals(20, villager.getHealth(), 0.0);
		LivingEntity sheep = (LivingEntity) world.spawnEntity(start, EntityType.SHEEP);
		sheep.damage(5);
		assertEquals(15, sheep.getHealth(), 0.0);
	}
}
