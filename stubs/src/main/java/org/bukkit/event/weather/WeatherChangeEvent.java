// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event {
    private final World world;
    private final boolean toWeatherState;

    public WeatherChangeEvent(World world, boolean toWeatherState) {
        this.world = world;
        this.toWeatherState = toWeatherState;
    }

    public World getWorld() { return world; }

    public boolean toWeatherState() { return toWeatherState; }
}
