/*
 * Loads the arena's named positions from the plug-in config once, when the class is first used,
 * and lets callers save new ones. read parses each key into a Location, keyOf builds the same
 * comma form from a location, and store writes a value and saves the file. The static fields do
 * not follow store: clear must run afterwards to reload them from the config.
 */
package app;

import app.kit.PluginHolder;

import org.bukkit.Bukkit;
import org.bukkit.Location;

// the arena's locations, kept in config.yml as world,x,y,z
public class Spawns {
	public static Location lobby;
	public static Location redSpawn;
	public static Location yellowSpawn;
	public static Location yellowBed;
	public static Location redBed;
	public static Location redBrick;
	public static Location redIron;
	public static Location redGold;
	public static Location yellowBrick;
	public static Location yellowIron;
	public static Location yellowGold;

	static {
		// Runs when the class is first touched, so PluginHolder.plugin must be set by then or the
		// config read fails.
		load();
	}

	static void load() {
		lobby = read("lobby");
		redSpawn = read("redSpawn");
		yellowSpawn = read("yellowSpawn");
		yellowBed = read("yellowBed");
		redBed = read("redBed");
		redBrick = read("redBrick");
		redIron = read("redIron");
		redGold = read("redGold");
		yellowBrick = read("yellowBrick");
		yellowIron = read("yellowIron");
		yellowGold = read("yellowGold");
	}

	/**
	 * A missing key gives null; otherwise "world,10,64,-5" gives world "world" at 10.0, 64.0,
	 * -5.0. Fewer than four parts throws, and an unknown world name leaves the location's world
	 * null.
	 */
	static Location read(String key) {
		String value = PluginHolder.plugin.getConfig().getString(key);
		if (value == null) {
			return null;
		}
		String[] parts = value.split(",");
		return new Location(Bukkit.getWorld(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]),
				Double.parseDouble(parts[3]));
	}

	/**
	 * Uses block coordinates, so fractions drop: x 10.7 is written as 10, and -0.5 as -1.
	 */
	public static String keyOf(Location l) {
		return l.getWorld().getName() + "," + l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ();
	}

	/**
	 * The fields keep their old values until clear reloads them.
	 */
	public static void store(String key, String value) {
		PluginHolder.plugin.getConfig().set(key, value);
		PluginHolder.plugin.saveConfig();
	}

	/**
	 * Nulls every field, then reloads all of them from the config, picking up values written by
	 * store.
	 */
	public static void clear() {
		lobby = redSpawn = yellowSpawn = yellowBed = redBed = null;
		redBrick = redIron = redGold = yellowBrick = yellowIron = yellowGold = null;
		load();
	}
}
