/*
 * Starts a round: clears the world, splits unassigned active players between the red and yellow
 * lists, and marks the game enabled but not running. It then resets every active player, teleports
 * and messages each team, and calls RoundConfig, Scores and Resets. All steps read and write the
 * shared static lists and flags on GameState.
 */
package app.arena.board;

import app.kit.RandomUtil;

import app.arena.match.EnvironmentGuard;
import app.arena2.score.Resets;
import app.arena2.score.Scores;
import app.arena2.GameState;
import app.Messages;
import app.Spawns;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class GameRound {
	/**
	 * Teams must be filled before the spawn steps, because those only loop over the team lists; a
	 * player added by assignTeams is therefore teleported in this same call.
	 */
	public static void startRound() {
		EnvironmentGuard.clearWorld();

		assignTeams();
		enableGame();
		resetPlayers();
		sendRedToSpawn();
		sendYellowToSpawn();
		RoundConfig.setupTeams();
		RoundConfig.setupBoard();
		Scores.resetAll();
		Resets.apply();
	}

	static void enableGame() {
		GameState.enabled = true;
		GameState.running = false;
	}

	static void sendYellowToSpawn() {
		for (Player yellow : GameState.YellowPlayers) {
			yellow.teleport(Spawns.yellowSpawn);
			yellow.sendMessage(Messages.prefix + ChatColor.AQUA + strings[1] + ChatColor.YELLOW + strings[2]);
		}
	}

	static void sendRedToSpawn() {
		for (Player red : GameState.RedPlayers) {
			red.teleport(Spawns.redSpawn);
			red.sendMessage(Messages.prefix + ChatColor.AQUA + strings[0]);
		}
	}

	static void resetPlayers() {
		for (Player player : GameState.activePlayers) {
			// Fifty single-space lines push earlier chat out of the visible window.
			for (int i = 0; i < 50; i++)
				player.sendMessage(" ");

			player.setLevel(0);
			player.setExp(0);
			player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
			player.getInventory().clear();
			player.getInventory().setArmorContents(null);
			player.setGameMode(GameMode.SURVIVAL);
		}
	}

	static void assignTeams() {
		// A player already in either list keeps that team. Any other active player joins the
		// smaller list, so red 3 and yellow 2 puts them on yellow. On a tie the RandomUtil pick
		// decides, with 1 meaning yellow.
		for (Player player : GameState.activePlayers) {
			boolean yellow = GameState.YellowPlayers.contains(player);
			boolean red = GameState.RedPlayers.contains(player);

			if (yellow || red)
				continue;

			int yellowSize = GameState.YellowPlayers.size();
			int redSize = GameState.RedPlayers.size();

			if (redSize > yellowSize) {
				GameState.YellowPlayers.add(player);
			} else if (redSize < yellowSize) {
				GameState.RedPlayers.add(player);
			} else {
				if (RandomUtil.pick(1, 2) == 1) {
					GameState.YellowPlayers.add(player);
				} else {
					GameState.RedPlayers.add(player);
				}
			}
		}
	}

	private static final String [] strings;
	static {
		String[] strs = new String[3];
		strs[0] = decode("");
		strs[1] = decode("");
		strs[2] = decode("");
		strings = strs;
	}

	// Reverses the XOR scrambling of a string literal
	private static String decode(String str) {
		char[] chars = str.toCharArray();
		int i = 0;
		while (i < chars.length) {
			int j;
			// Each char is XORed with a key picked by its index mod 5, so index 7 gives 7 mod 5 =
			// 2 and key 66. XOR is its own inverse, so this same cycle both scrambles and restores
			// a string.
			switch (i % 5) {
			case 0: j = 20; break;
			case 1: j = 44; break;
			case 2: j = 66; break;
			case 3: j = 110; break;
			default: j = 24; break;
			}
			chars[i] = (char) (chars[i] ^ j);
			i += 1;
		}
		return new String(chars).intern();
	}
}
