// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;

public abstract class Creature extends LivingEntity {
    private LivingEntity target;

    protected Creature(Location location) { super(location); }

    public void setTarget(LivingEntity target) { this.target = target; }

    public LivingEntity getTarget() { return target; }
}
