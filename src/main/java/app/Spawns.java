package app;

import app.kit.PluginHolder;

import org.bukkit.Bukkit;
import org.bukkit.Location;

// the arena's locations, kept in config.yml as world,x,y,z
public class Spawns {
	public static Location lobby;
	public static Location ArenaHolder;
	public static Location yellowSpawn;
	public static Location firstSpawn;
	public static Location secondSpawn;
	public static Location spawnA;
	public static Location spawnB;
	public static Location spawnC;
	public static Location spawnD;
	public static Location spawnE;
	public static Location spawnF;

	static {
		load();
	}

	static void load() {
		lobby = read("lobby");
		ArenaHolder = read("redSpawn");
		yellowSpawn = read("yellowSpawn");
		firstSpawn = read("yellowBed");
		secondSpawn = read("redBed");
		spawnA = read("redBrick");
		spawnB = read("redIron");
		spawnC = read("redGold");
		spawnD = read("yellowBrick");
		spawnE = read("yellowIron");
		spawnF = read("yellowGold");
	}

	static Location read(String key) {
		String value = PluginHolder.plugin.getConfig().getString(key);
		if (value == null) {
			return null;
		}
		String[] parts = value.split(",");
		return new Location(Bukkit.getWorld(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]),
				Double.parseDouble(parts[3]));
	}

	public static String keyOf(Location l) {
		return l.getWorld().getName() + "," + l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ();
	}

	public static void store(String key, String value) {
		PluginHolder.plugin.getConfig().set(key, value);
		PluginHolder.plugin.saveConfig();
	}

	public static void clear() {
		lobby = ArenaHolder = yellowSpawn = firstSpawn = secondSpawn = null;
		spawnA = spawnB = spawnC = spawnD = spawnE = spawnF = null;
		load();
	}
}
