// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerDropItemEvent extends Event {
    private final Player player;
    private final Item itemDrop;

    public PlayerDropItemEvent(Player player, Item itemDrop) {
        this.player = player;
        this.itemDrop = itemDrop;
    }

    public Player getPlayer() { return player; }

    public Item getItemDrop() { return itemDrop; }
}
