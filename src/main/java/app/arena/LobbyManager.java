/*
 * Moves a player out of an arena match and back to the lobby. leaveArena checks the permission,
 * checks that the player is in the match, calls returnToLobby, and only then removes the player
 * from GameState.activePlayers. The announcements at the end can therefore see the updated teams.
 * returnToLobby clears the player from the team and shop sets, restores their inventory, teleports
 * them and tells the other players. The text for permissions and messages comes from a six-slot
 * table that the static initializer builds.
 */
package app.arena;

import app.Messages;
import app.PermissionChecker;
import app.Spawns;
import app.arena.board.MenuState;
import app.arena.match.MessageBroadcaster;
import app.arena.match.ShopRecords;
import app.arena2.GameState;
import app.arena2.InventorySaver;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.ScoreboardManager;

public class LobbyManager {
	/**
	 * Supplies the fresh, empty scoreboard that a player gets on leaving, which drops the match
	 * display.
	 */
	static ScoreboardManager scoreboardManager = Bukkit.getScoreboardManager();
	public static int signUpdateTick = 0;

	/**
	 * Returns early, with no message, if the permission check fails, and sends messages[2] if the
	 * player is not in the match.
	 */
	public static void leaveArena(final Player p) {
		if (!PermissionChecker.has(LobbyManager.messages[0], p)) return;
		if (!GameState.activePlayers.contains(p)) {
			p.sendMessage(Messages.prefix + LobbyManager.messages[2]);
			return;
		}
		if (GameState.activePlayers.contains(p)
				&& GameState.running) {
			if (!PermissionChecker.has(LobbyManager.messages[0], p)) {
				p.sendMessage(Messages.prefix
						+ LobbyManager.messages[1]);
				return;
			}
		}
		// returnToLobby must run before the removal below, because its broadcast loop counts the
		// leaving player among the active players.
		if (GameState.activePlayers.contains(p)) {
			returnToLobby(p);
			GameState.activePlayers.remove(p);
		}
		// Runs after the removal, so any check that a team is now empty sees the player gone.
		MessageBroadcaster.announceIfRedOut();
		MessageBroadcaster.announceIfYellowOut();
	}

	/**
	 * Any set that does not hold the player is skipped. Teammates are only told of the departure,
	 * so callers must update activePlayers themselves.
	 */
	public static void returnToLobby(final Player p) {
		if (GameState.RedPlayers.contains(p)) {
			GameState.RedPlayers.remove(p);
		}
		if (GameState.YellowPlayers.contains(p)) {
			GameState.YellowPlayers.remove(p);
		}
		if (ShopRecords.redSpectators.contains(p)) {
			ShopRecords.redSpectators.remove(p);
		}
		if (ShopRecords.shoppers.contains(p)) {
			ShopRecords.shoppers.remove(p);
		}
		InventorySaver.restore(p);
		p.teleport(Spawns.lobby);
		// Uses the team sizes after this player's removal. If no one is left on either team, only
		// this player's menu is reset; otherwise every menu is refreshed.
		final int players = GameState.YellowPlayers.size() + GameState.RedPlayers.size();
		if (players != 0) {
			MenuState.refreshAll();
		} else {
			MenuState.reset(p);
		}
		p.setScoreboard(scoreboardManager.getNewScoreboard());
		p.updateInventory();
		p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1.0f, 1.0f);
		for (final Player temp : GameState.activePlayers) {
			if (GameState.running) {
				// The leaving player is still in activePlayers, so subtracting 1 gives the count
				// that remains: with 5 active players, the others are told 4.
				final int max = GameState.activePlayers.size() - 1;
				if (!temp.equals(p)) {
					temp.sendMessage(" ");
					temp.sendMessage(Messages.prefix
							+ LobbyManager.messages[3] + ChatColor.AQUA + max + LobbyManager.messages[5]);
				}
			}
			// Goes to every active player, the leaving one included, whether or not a match is
			// running.
			temp.sendMessage(Messages.prefix + ChatColor.RED
					+ p.getName() + ChatColor.GOLD + LobbyManager.messages[4]);
		}
	}

    /**
     * Holds six entries. Index 0 is a permission name; indexes 1 to 5 are message parts used
     * above.
     */
    private static final String[] messages;
    
    // Decodes the XOR-obfuscated message table.
    static {
        final String[] clists = new String[6];
        int clist_index = 0;
        String currentString = "";
        String key = "";
        int counter = -1;
        // Each pass decodes currentString and stores the result in the next slot of clists. After
        // six passes it stops.
        decode:
        while (true) {
            final char[] arrayOfChar = currentString.toCharArray();
            int b = 0;
            final int i = arrayOfChar.length;
            boolean in_next = i > 1;
            while (i > b) {
                final char c = arrayOfChar[b];
                // Each character is XORed with one of five key characters, chosen by its position
                // modulo 5, so the key repeats every five characters.
                switch(b % 5) {
                    case 0: {
                        arrayOfChar[b] = (char) (c ^ '\u001d');
                        break;
                    }
                    case 1: {
                        arrayOfChar[b] = (char) (c ^ 'W');
                        break;
                    }
                    case 2: {
                        arrayOfChar[b] = (char) (c ^ '\u0019');
                        break;
                    }
                    case 3: {
                        arrayOfChar[b] = (char) (c ^ ' ');
                        break;
                    }
                    default: {
                        arrayOfChar[b] = (char) (c ^ '2');
                    }
                }
                b++;
                in_next = true;
            }
            key = new String(arrayOfChar).intern();
            // counter starts at -1, so the first pass fills slot 0. Each later case fills the
            // current slot and moves to the next; case 4 fills slot 5 and leaves the loop.
            switch (counter) {
                case 0: {
                    clists[clist_index] = key;
                    clist_index = 2;
                    key = new String();
                    counter = 1;
                    break;
                }
                case 1: {
                    clists[clist_index] = key;
                    clist_index = 3;
                    key = new String();
                    counter = 2;
                    break;
                }
                case 2: {
                    clists[clist_index] = key;
                    clist_index = 4;
                    key = new String();
                    counter = 3;
                    break;
                }
                case 3: {
                    clists[clist_index] = key;
                    clist_index = 5;
                    key = new String();
                    counter = 4;
                    break;
                }
                case 4: {
                    clists[clist_index] = key;
                    break decode;
                }
                default: {
                    clists[clist_index] = key;
                    clist_index = 1;
                    key = new String();
                    counter = 0;
                    break;
                }
            }
            currentString = new String(key);
            key = new String();
        }
        messages = clists;
    }
}
