// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;

public class FallingBlock extends Entity {
    private final Material material;
    private final byte data;

    public FallingBlock(Location location, Material material, byte data) {
        super(location);
        this.material = material;
        this.data = data;
    }

    public EntityType getType() { return EntityType.FALLING_BLOCK; }

    public Material getMaterial() { return material; }
}
