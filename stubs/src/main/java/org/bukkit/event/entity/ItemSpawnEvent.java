// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;
import org.bukkit.event.Event;

public class ItemSpawnEvent extends Event {
    private final Item entity;

    public ItemSpawnEvent(Item entity) {
        this.entity = entity;
    }

    public Item getEntity() { return entity; }
}
