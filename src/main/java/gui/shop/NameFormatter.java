/*
 * Returns the player's name prefixed with the colour ItemIds.colorFor picks for them.
 */
package gui.shop;

import org.bukkit.entity.Player;

public class NameFormatter {
	public static String format(Player p) {
		return ItemIds.colorFor(p) + p.getName();
	}
}
