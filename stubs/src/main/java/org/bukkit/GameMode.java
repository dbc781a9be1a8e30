// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
