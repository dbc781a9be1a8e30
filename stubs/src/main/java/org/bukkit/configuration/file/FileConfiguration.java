// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** Flat keys to values. */
public abstract class FileConfiguration {
    protected final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public Object get(String path) { return values.get(path); }

    public String getString(String path) {
        Object v = values.get(path);
        return v == null ? null : v.toString();
    }

    public void set(String path, Object value) {
        if (value == null) values.remove(path);
        else values.put(path, value);
    }

    public boolean contains(String path) { return values.containsKey(path); }

    public abstract void save(File file) throws IOException;
}
