package app.kit;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemFactory {
	// the name is set when given; the lore holds each of the two lines that is given
	public static ItemStack createItem(Material material, String name, String lore, int amount, String lore2) {
		// The amount is passed as given, with no range check here.
		ItemStack item = new ItemStack(material, amount);
		ItemMeta meta = item.getItemMeta();
		if (name != null) {
			meta.setDisplayName(name);
		}
		ArrayList<String> lines = new ArrayList<String>();
		if (lore != null) {
			lines.add(lore);
		}
		if (lore2 != null) {
			lines.add(lore2);
		}
		// Lore is set only when at least one line is given; with both null the item has no lore.
		if (!lines.isEmpty()) {
			meta.setLore(lines);
		}
		item.setItemMeta(meta);
		return item;
	}
}
