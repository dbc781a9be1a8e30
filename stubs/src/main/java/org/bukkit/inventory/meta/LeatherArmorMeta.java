// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
    private Color color;

    /**
     * Null until set, unlike Bukkit.
     */
    public Color getColor() { return color; }

    public void setColor(Color color) { this.color = color; }

    @Override
    public LeatherArmorMeta clone() { return (LeatherArmorMeta) super.clone(); }

    @Override
    public boolean equals(Object o) { return super.equals(o) && eq(color, ((LeatherArmorMeta) o).color); }

    @Override
    public int hashCode() { return super.hashCode(); }
}
