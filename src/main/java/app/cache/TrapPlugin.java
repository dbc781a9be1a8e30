/*
 * Handles the item clicks that start or stop the pillar trap, broadcasting a message built around
 * the player's name. It also plays a sound when a tracked falling block lands. The message texts
 * are decoded once in the static initializer. trackedBlocks is filled by
 * FallingBlockPillar.spawnPillar and emptied by onBlockChange.
 */
package app.cache;

import app.kit.ItemGuard;
import app.kit.Messenger;
import app.kit.PluginHolder;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;

public class TrapPlugin {
	public static boolean enabled = false;
	static Plugin plugin;
	
	public static ArrayList<Entity> trackedBlocks;
	private static final String[] STRINGS;
	/**
	 * A right click is checked first. A left click both clears enabled and cancels the scheduled
	 * task whose id is in PillarTrap.taskId.
	 */
	public static void handleInteract(PlayerInteractEvent e) {
		if (ItemGuard.isRightClick(e)) {
			startTrap(e.getPlayer());
			return;
		} 
		if (ItemGuard.isLeftClick(e)) {
			stopTrap(e.getPlayer());
			Bukkit.getScheduler().cancelTask(PillarTrap.taskId);
		} 
	}
	
	static void stopTrap(Player player) {
		// Clearing enabled makes PillarTicker.run skip all its work, even before its task is
		// cancelled.
		enabled = false;
		Messenger.broadcast(STRINGS[0] + player.getName() + STRINGS[1]);
	}
	
	static {
		// Entries are used by index: entry 0 comes before the player's name in both messages,
		// entry 1 follows it when stopping and entry 2 when starting.
		String[] encoded = { "", "", "" };
		STRINGS = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++)
			STRINGS[n] = decode(encoded[n]);
		enabled = false;
		plugin = PluginHolder.plugin;
		trackedBlocks = new ArrayList<Entity>();
	}
	
	// message texts are stored XOR-encoded with a repeating 5-value key
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int k = 0; k < chars.length; k++) {
			int key;
			switch (k % 5) {
				case 0:
					key = 32;
					break;
				case 1:
					key = 58;
					break;
				case 2:
					key = 32;
					break;
				case 3:
					key = 99;
					break;
				default:
					key = 38;
					break;
			}
			chars[k] = (char) (chars[k] ^ key);
		}
		// Interning means equal decoded texts share one String instance.
		return new String(chars).intern();
	}
	
	static void startTrap(Player player) {
		new PillarTrap(player);
		Messenger.broadcast(STRINGS[0] + player.getName() + STRINGS[2]);
	}
	
	public static void onBlockChange(EntityChangeBlockEvent event) {
		// Because the entity is removed after the sound, each tracked block plays it at most once,
		// for every online player, at the block's position.
		if (trackedBlocks.contains(event.getEntity())) {
			Collection<? extends Player> b = Bukkit.getOnlinePlayers();
			for (Player p : b)
				p.playSound(event.getEntity().getLocation(), Sound.SLIME_WALK, 10.0F, 0.0F);
			trackedBlocks.remove(event.getEntity());
		} 
	}
}
