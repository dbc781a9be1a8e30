// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private String name;
    private File dataFolder;
    private ClassLoader loader;
    private FileConfiguration config;

    /** Called by the server that loads the plug-in. */
    public final void init(Server server, String name, File dataFolder, ClassLoader loader) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        this.loader = loader;
    }

    public void onEnable() { }

    public String getName() { return name; }

    public Server getServer() { return server; }

    public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }

    public InputStream getResource(String file) { return loader.getResourceAsStream(file); }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        File file = new File(dataFolder, "config.yml");
        // Uses the jar's config.yml only when the file is missing and sets no defaults, while
        // Bukkit always loads the file and adds the jar copy as defaults.
        if (file.exists()) config = YamlConfiguration.loadConfiguration(file);
        else config = YamlConfiguration.loadConfiguration(getResource("config.yml"));
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            // Throws where Bukkit logs the failure and returns.
            throw new IllegalStateException(e);
        }
    }

    /** Copies the jar's config.yml into the data folder unless one is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        dataFolder.mkdirs();
        try {
            InputStream in = getResource("config.yml");
            OutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            out.close();
            in.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
