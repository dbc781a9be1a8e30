// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event {
    private final Entity entity;
    private final Location location;
    private final List<Block> blockList;

    public EntityExplodeEvent(Entity entity, Location location, List<Block> blockList) {
        this.entity = entity;
        this.location = location;
        this.blockList = blockList;
    }

    public Entity getEntity() { return entity; }

    public Location getLocation() { return location; }

    public List<Block> blockList() { return blockList; }
}
