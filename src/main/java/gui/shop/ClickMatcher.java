/*
 * Tells whether the clicked slot holds an item whose display name equals the given name, ignoring
 * case.
 */
package gui.shop;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class ClickMatcher {

    public static boolean matchesDisplayName(InventoryClickEvent event, String name) {
        ItemStack itemStack;

        itemStack = event.getCurrentItem();

        // Short-circuit order matters: an empty slot, an item without meta, or meta without a
        // display name each yields false before equalsIgnoreCase is reached.
        if (
                itemStack != null
                        && event.getCurrentItem().hasItemMeta()
                        && event.getCurrentItem().getItemMeta().getDisplayName() != null
                        && event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(name)
                ) return true;
        else return false;

    }
}
