// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Villager extends Creature {
    public Villager(Location location) { super(location); }

    public EntityType getType() { return EntityType.VILLAGER; }
}
