// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class TNTPrimed extends Entity {
    private int fuseTicks = 80;

    public TNTPrimed(Location location) { super(location); }

    public EntityType getType() { return EntityType.PRIMED_TNT; }

    public int getFuseTicks() { return fuseTicks; }

    public void setFuseTicks(int ticks) { fuseTicks = ticks; }
}
