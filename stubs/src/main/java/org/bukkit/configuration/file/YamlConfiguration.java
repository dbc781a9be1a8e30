// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(InputStream in) {
        YamlConfiguration c = new YamlConfiguration();
        Map<String, Object> map = (Map<String, Object>) new Yaml().load(in);
        if (map != null) c.values.putAll(map);
        return c;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        try {
            InputStream in = new FileInputStream(file);
            try {
                return loadConfiguration(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A missing or unreadable file throws here, whereas Bukkit's own loadConfiguration
            // logs the error and returns an empty configuration.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Writer out = new FileWriter(file);
        try {
            new Yaml(options).dump(values, out);
        } finally {
            out.close();
        }
    }
}
