/*
 * Holds a shared chat prefix: a gold "[Arena] " tag, then gray text.
 */
package app;

import org.bukkit.ChatColor;

public class Messages {
	public static String prefix = ChatColor.GOLD + "[Arena] " + ChatColor.GRAY;
}
