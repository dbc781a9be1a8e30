/*
 * Rebuilds the waiting sidebar; refreshAll also shows it to every active player, reset does not.
 */
package app.arena.board;

import org.bukkit.entity.Player;

public class MenuState {
	public static void refreshAll() {
		RoundConfig.refresh();
		RoundConfig.apply();
	}

	public static void reset(Player p) {
		RoundConfig.refresh();
	}
}
