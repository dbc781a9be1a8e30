// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, SHEEP, VILLAGER, PRIMED_TNT, FALLING_BLOCK, ARROW, DROPPED_ITEM
}
