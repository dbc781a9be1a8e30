// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit;

public final class Color {
    /**
     * Carries no RGB value, unlike Bukkit's Color.
     */
    public static final Color RED = new Color();
    public static final Color YELLOW = new Color();

    private Color() { }
}
