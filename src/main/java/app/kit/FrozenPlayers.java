/*
 * Holds a static list of players and cancels move events for listed players; freeze and unfreeze
 * edit the list onPlayerMove reads.
 */
package app.kit;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;

public class FrozenPlayers {

	public static ArrayList frozenPlayers = new ArrayList();

	public static void freeze(Player player)
	{
		// Skipping duplicates lets one unfreeze clear a player.
		if (!frozenPlayers.contains(player)) {
			frozenPlayers.add(player);
		}
	}

	public static void unfreeze(Player player)
	{
		if (frozenPlayers.contains(player)) {
			frozenPlayers.remove(player);
		}
	}

	public static void onPlayerMove(PlayerMoveEvent event)
	{
		if (frozenPlayers.contains(event.getPlayer())) {
			event.setCancelled(true);
		}
	}
}
