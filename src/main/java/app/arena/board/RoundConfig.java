/*
 * Keeps one shared Scoreboard that setupTeams and refresh each replace with a new one and that
 * setupBoard fills in. Players only see a board after apply hands it to each active player. Since
 * refresh starts a fresh board, calling it after setupTeams drops the teams; setupBoard writes
 * into the current board and keeps them.
 */
package app.arena.board;

import app.arena.match.BedProtector;
import app.arena2.GameState;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

// the arena scoreboard: teams and a sidebar with their counts
public class RoundConfig {
	/**
	 * Players who were given an older board keep it until apply runs again.
	 */
	static Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();

	public static void setupTeams() {
		// A fresh board is needed because registerNewTeam throws when a team of that name already
		// exists.
		board = Bukkit.getScoreboardManager().getNewScoreboard();
		board.registerNewTeam("red").setPrefix(ChatColor.RED.toString());
		board.registerNewTeam("yellow").setPrefix(ChatColor.YELLOW.toString());
		for (Player p : GameState.RedPlayers) {
			// Entries are player names, so the team colour prefix follows the name.
			board.getTeam("red").addEntry(p.getName());
		}
		for (Player p : GameState.YellowPlayers) {
			board.getTeam("yellow").addEntry(p.getName());
		}
	}

	// sidebar of the round: team sizes, and 1 for a bed that stands
	public static void setupBoard() {
		Objective side = sidebar();
		side.getScore(ChatColor.RED + "Red").setScore(GameState.RedPlayers.size());
		side.getScore(ChatColor.YELLOW + "Yellow").setScore(GameState.YellowPlayers.size());
		side.getScore(ChatColor.RED + "Red bed").setScore(BedProtector.redBedStands ? 1 : 0);
		side.getScore(ChatColor.YELLOW + "Yellow bed").setScore(BedProtector.yellowBedStands ? 1 : 0);
		apply();
	}

	// waiting-room sidebar with the team counts
	public static void refresh() {
		board = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective side = sidebar();
		side.getScore(ChatColor.RED + "Red").setScore(GameState.RedPlayers.size());
		side.getScore(ChatColor.YELLOW + "Yellow").setScore(GameState.YellowPlayers.size());
	}

	/**
	 * Only active players get the board; anyone else keeps whatever board they had.
	 */
	public static void apply() {
		for (Player p : GameState.activePlayers) {
			p.setScoreboard(board);
		}
	}

	/**
	 * Creates the "arena" objective on the first call for the current board and reuses it after,
	 * so setScore overwrites earlier values; a replaced board gets a new sidebar on its next call.
	 */
	static Objective sidebar() {
		Objective side = board.getObjective("arena");
		if (side == null) {
			// The "dummy" criterion means scores change only when code sets them.
			side = board.registerNewObjective("arena", "dummy");
			side.setDisplaySlot(DisplaySlot.SIDEBAR);
		}
		return side;
	}
}
