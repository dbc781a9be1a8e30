/*
 * Small checks on a player's click: its kind of action, whether the held item has a given type and
 * display name, and whether the player is whitelisted.
 */
package app.kit;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ItemGuard {
	/**
	 * PHYSICAL actions, such as stepping on a pressure plate, count as neither click.
	 */
	public static boolean isRightClick(PlayerInteractEvent e) {
		return e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK;
	}

	public static boolean isLeftClick(PlayerInteractEvent e) {
		return e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK;
	}

	/**
	 * Names compare ignoring case but with colour codes kept, so a coloured name must be passed
	 * with its codes; an item with no meta or no custom name does not match.
	 */
	public static boolean matchesHeldItem(PlayerInteractEvent e, Material type, String name) {
		ItemStack held = e.getPlayer().getItemInHand();
		return held != null && held.getType() == type && held.hasItemMeta()
				&& held.getItemMeta().getDisplayName() != null
				&& held.getItemMeta().getDisplayName().equalsIgnoreCase(name);
	}

	public static boolean isWhitelisted(Player p) {
		return p.isWhitelisted();
	}
}
