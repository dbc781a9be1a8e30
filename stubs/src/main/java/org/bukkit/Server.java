// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
// The stand-in host: worlds, online players, plug-ins, commands and a scheduler driven by tick().
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, World> worlds = new HashMap<String, World>();
    private final List<Player> players = new ArrayList<Player>();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    /** When set, every chat line a player gets is printed as "[NAME] text". */
    public boolean echoChat;

    public Server() {
        worlds.put("world", new World("world"));
        Bukkit.setServer(this);
    }

    public World getWorld(String name) { return worlds.get(name); }

    /**
     * Returns the live list; the server gives out a view that cannot be modified.
     */
    public List<Player> getOnlinePlayers() { return players; }

    /**
     * Matches the whole name only, ignoring case; the server's getPlayer also matches a name
     * prefix.
     */
    public Player getPlayer(String name) {
        for (Player p : players) if (p.getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    /** A player joins at the default world's spawn. */
    public Player addPlayer(String name) {
        Player p = new Player(this, name, new Location(getWorld("world"), 0.5, 64, 0.5));
        players.add(p);
        return p;
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }

    public ConsoleCommandSender getConsoleSender() { return console; }

    /**
     * The owner is dropped here; the server keeps it as the inventory's holder.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(size, title); }

    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    /** Runs the scheduler for n ticks. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) scheduler.tick();
    }

    /** Loads a plug-in as a server does: reads plugin.yml, creates the main class, registers the commands, enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(ClassLoader loader, File pluginsFolder) throws Exception {
        InputStream in = loader.getResourceAsStream("plugin.yml");
        Map<String, Object> description = (Map<String, Object>) new Yaml().load(in);
        in.close();
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
        String name = (String) description.get("name");
        plugin.init(this, name, new File(pluginsFolder, name), loader);
        Map<String, Object> declared = (Map<String, Object>) description.get("commands");
        if (declared != null) for (String command : declared.keySet()) commands.put(command, new PluginCommand(command));
        plugin.onEnable();
        return plugin;
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        try {
            // The executor's result is returned as is; Bukkit also tests the command's permission
            // first and sends its usage message when the executor returns false.
            return command.getExecutor().onCommand(sender, command, words[0], args);
        } catch (Throwable t) {
            pluginManager.log("Unhandled exception executing command '" + words[0] + "'", t);
            return false;
        }
    }
}
