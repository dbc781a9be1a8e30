// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.DyeColor;
import org.bukkit.Location;

public class Sheep extends Creature {
    private DyeColor color;
    private boolean adult;

    public Sheep(Location location) { super(location); }

    public EntityType getType() { return EntityType.SHEEP; }

    public DyeColor getColor() { return color; }

    public void setColor(DyeColor color) { this.color = color; }

    public void setAdult() { adult = true; }
}
