// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event {
    private final World world;

    public WeatherChangeEvent(World world) {
        this.world = world;
    }

    public World getWorld() { return world; }
}
