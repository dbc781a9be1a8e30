/*
 * Thin wrappers asking Bukkit whether a player holds a permission node or is an operator.
 */
package app;

import org.bukkit.entity.Player;

public class PermissionChecker {
	public static boolean has(String node, Player p) {
		return p.hasPermission(node);
	}

	public static boolean isAllowed(Player p) {
		return p.isOp();
	}
}
