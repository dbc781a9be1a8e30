/*
 * Decides what a death means by team and bed. A death while the team's bed stands puts the player
 * on the waiting list and schedules a respawn; a death after it fell removes them and may announce
 * the team is out. On respawn they go to their team's spawn and leave the waiting list. The
 * bed-destroyed hooks redraw the round sidebar.
 */
package app.arena.match;

import app.Spawns;
import app.arena.board.RoundConfig;
import app.arena2.GameState;
import app.kit.PluginHolder;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class BedManager {
	public static void onRedBedDestroyed() {
		RoundConfig.setupBoard();
	}

	public static void onYellowBedDestroyed() {
		RoundConfig.setupBoard();
	}

	public static void onPlayerDeath(PlayerDeathEvent event) {
		Player p = event.getEntity();
		if (GameState.RedPlayers.contains(p)) {
			if (BedProtector.redBedStands) {
				ShopRecords.redSpectators.add(p);
				scheduleRespawn(p);
			} else {
				Config.removedRed.add(p);
				MessageBroadcaster.announceIfRedOut();
			}
		} else if (GameState.YellowPlayers.contains(p)) {
			if (BedProtector.yellowBedStands) {
				ShopRecords.yellowSpectators.add(p);
				scheduleRespawn(p);
			} else {
				Config.removedYellow.add(p);
				MessageBroadcaster.announceIfYellowOut();
			}
		}
	}

	/**
	 * RespawnTask runs on the main thread one tick (1L) later, after the death event has finished.
	 */
	static void scheduleRespawn(Player p) {
		Bukkit.getScheduler().scheduleSyncDelayedTask(PluginHolder.plugin, new RespawnTask(p), 1L);
	}

	/**
	 * Players on neither team keep the server's usual respawn location.
	 */
	public static void onPlayerRespawn(PlayerRespawnEvent event) {
		Player p = event.getPlayer();
		if (GameState.RedPlayers.contains(p)) {
			event.setRespawnLocation(Spawns.redSpawn);
			ShopRecords.redSpectators.remove(p);
		} else if (GameState.YellowPlayers.contains(p)) {
			event.setRespawnLocation(Spawns.yellowSpawn);
			ShopRecords.yellowSpectators.remove(p);
		}
	}
}
