// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new HashMap<Enchantment, Integer>();

    public boolean hasDisplayName() { return displayName != null && !displayName.isEmpty(); }

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String name) { displayName = name; }

    public List<String> getLore() { return lore == null ? null : new ArrayList<String>(lore); }

    public void setLore(List<String> lines) { lore = lines == null ? null : new ArrayList<String>(lines); }

    /**
     * Stores any level and always returns true, ignoring ignoreLimit, while Bukkit rejects a level
     * outside the enchantment's range unless ignoreLimit is set.
     */
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLimit) {
        enchants.put(ench, level);
        return true;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.enchants = new HashMap<Enchantment, Integer>(enchants);
            copy.lore = getLore();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) return false;
        ItemMeta m = (ItemMeta) o;
        return eq(displayName, m.displayName) && eq(lore, m.lore) && enchants.equals(m.enchants);
    }

    protected static boolean eq(Object a, Object b) { return a == null ? b == null : a.equals(b); }

    @Override
    public int hashCode() { return displayName == null ? 0 : displayName.hashCode(); }

    @Override
    public String toString() { return "meta{" + displayName + ", " + lore + ", " + enchants + "}"; }
}
