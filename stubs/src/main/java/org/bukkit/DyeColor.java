// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit;

public enum DyeColor {
    YELLOW(4), RED(14), BLACK(15);

    private final byte data;

    DyeColor(int data) { this.data = (byte) data; }

    /** The wool data value of the colour. */
    public byte getData() { return data; }
}
