// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.potion;

public class PotionEffectType {
    public static final PotionEffectType SPEED = new PotionEffectType(1);

    private final int id;

    private PotionEffectType(int id) { this.id = id; }

    public int getId() { return id; }
}
