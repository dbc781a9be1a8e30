/*
 * Resets a running match. resetRound checks the sender's permission and refuses when no players
 * are active. Otherwise it stops the countdown, messages every active player, calls resetArena and
 * reports back to the sender. resetArena sends each active player back to the lobby before
 * clearing the team and player sets. It then marks the arena as not running and open, and clears
 * match state held in static fields of other classes.
 */
package app.arena;

import app.Messages;
import app.PermissionChecker;
import app.arena2.GameState;
import app.arena.board.CountdownTask;
import app.arena.match.BedProtector;
import app.arena.match.Config;
import app.arena.match.EnvironmentGuard;
import app.arena.match.ExplosionBlocks;
import app.arena.match.ShopRecords;
import app.marker.ShopCache;
import app.marker.ShopSession;
import app.arena2.score.Resets;
import app.arena2.score.Scores;

import config.Settings;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ShopResetCommand {
  private static final String[] strings;

  public static void resetRound(Player sender) {
    if (!PermissionChecker.has(strings[2], sender)) {
      return;
    }
    // With no active players there is nothing to reset, so the sender gets a message and the
    // countdown is left running.
    if (GameState.activePlayers.size() == 0) {
      sender.sendMessage(Messages.prefix + strings[1]);
      return;
    }
    CountdownTask.stop();

    Iterator itr = GameState.activePlayers.iterator();
    while (itr.hasNext()) {
      Player p = (Player)itr.next();
      // Players are messaged here because resetArena empties activePlayers afterwards.
      p.sendMessage(Messages.prefix + strings[0]);
    }
    resetArena();

    sender.sendMessage(Messages.prefix + ChatColor.GOLD + strings[3]);
  }

  public static void resetArena() {
    GameState.YellowPlayers.clear();
    GameState.RedPlayers.clear();
    // Cancels the scheduled score task by the id kept in Scores.taskId.
    Bukkit.getScheduler().cancelTask(Scores.taskId);
    Iterator itr = GameState.activePlayers.iterator();
    while (itr.hasNext()) {
      Player p = (Player)itr.next();
      LobbyManager.returnToLobby(p);
    }
    // The set is cleared only after the loop, since clearing it first would leave nobody to send
    // back to the lobby.
    GameState.activePlayers.clear();
    GameState.enabled = false;
    // ShopStatusCommand.forceStart only proceeds while open is true, so this makes the arena
    // startable again.
    GameState.open = true;

    BedProtector.enable();
    Resets.resetAll();
    ShopSession.close();
    ExplosionBlocks.clear();
    ShopCache.clearTnts();
    EnvironmentGuard.removeEntities();
    ShopRecords.pending.clear();
    ShopRecords.history.clear();
    Config.removedRed.clear();
    Config.removedYellow.clear();
    Scores.counter = 0;
    // SignGuard.giveSignItem refuses while signUpdateTick is non-zero, so a reset with
    // Settings.active set stops further sign items from being handed out.
    if (Settings.active) {
      LobbyManager.signUpdateTick += 1;
    }
  }

  // Each character is XORed with a repeating five-value key.
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int i = 0;
    while (i < chars.length) {
      int key;
      switch (i % 5) {
      case 0:
        key = 121;
        break;
      case 1:
        key = 82;
        break;
      case 2:
        key = 18;
        break;
      case 3:
        key = 117;
        break;
      default:
        key = 124;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
      i++;
    }
    // Interning makes equal decoded texts share one instance.
    return new String(chars).intern();
  }

  static
  {
    // Decoded once at class load: index 2 is the permission name and the other three are message
    // texts.
    strings = new String[] {
      decode(""), decode(""), decode(""), decode("")
    };
  }
}
