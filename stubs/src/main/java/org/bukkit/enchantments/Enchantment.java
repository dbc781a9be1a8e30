// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public class Enchantment {
    private static final Map<Integer, Enchantment> byId = new HashMap<Integer, Enchantment>();

    public static final Enchantment PROTECTION_ENVIRONMENTAL = getById(0);
    public static final Enchantment KNOCKBACK = getById(19);
    public static final Enchantment DURABILITY = getById(34);
    public static final Enchantment ARROW_INFINITE = getById(51);

    private final int id;

    private Enchantment(int id) { this.id = id; }

    /**
     * An unknown id gets a new instance here, whereas Bukkit returns null for an id that is not
     * registered.
     */
    public static Enchantment getById(int id) {
        Enchantment e = byId.get(id);
        if (e == null) byId.put(id, e = new Enchantment(id));
        return e;
    }

    @Override
    public String toString() { return "Enchantment" + id; }
}
