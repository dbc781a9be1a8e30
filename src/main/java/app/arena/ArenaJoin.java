/*
 * Adds a player to the waiting room unless they are already in or GameState.enabled is set, saving
 * then clearing their inventory, refreshing the shared sidebar, and starting the countdown from
 * two players.
 */
package app.arena;

import app.arena.board.CountdownTask;
import app.arena.board.RoundConfig;
import app.arena.board.TeamSelectMenu;
import app.arena2.GameState;
import app.arena2.InventorySaver;

import org.bukkit.entity.Player;

public class ArenaJoin {
	public static void join(Player p) {
		if (GameState.activePlayers.contains(p) || GameState.enabled) {
			return;
		}
		InventorySaver.save(p);
		p.getInventory().clear();
		p.getInventory().setArmorContents(null);
		GameState.activePlayers.add(p);
		TeamSelectMenu.giveItems(p);
		RoundConfig.refresh();
		RoundConfig.apply();
		if (GameState.activePlayers.size() >= 2) {
			CountdownTask.start();
		}
	}
}
