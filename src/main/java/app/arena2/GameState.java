/*
 * Shared mutable arena state: players who joined, the two team lists, and a set of flags.
 * ArenaJoin refuses players while enabled is true, and BedManager and RoundConfig tell a player's
 * team by membership in RedPlayers or YellowPlayers.
 */
package app.arena2;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class GameState {
	public static ArrayList<Player> activePlayers = new ArrayList<Player>();
	public static ArrayList<Player> RedPlayers = new ArrayList<Player>();
	public static ArrayList<Player> YellowPlayers = new ArrayList<Player>();

	public static boolean enabled = false;
	public static boolean running = false;
	public static boolean open = true;
	public static boolean dropProtection = false;
	public static boolean showHints = false;

	public static boolean toggled = false;
	public static boolean active = false;
	public static boolean finished = false;

	// lore line of the kit menu items
	public static String itemTag = ChatColor.GRAY + "Kit";
}
