// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit;

public enum Sound {
    CLICK, DIG_WOOD, ENDERDRAGON_GROWL, ENDERMAN_TELEPORT, EXPLODE, IRONGOLEM_DEATH, LAVA_POP, LEVEL_UP,
    NOTE_BASS_DRUM, NOTE_PLING, NOTE_STICKS, PISTON_RETRACT, SLIME_WALK
}
