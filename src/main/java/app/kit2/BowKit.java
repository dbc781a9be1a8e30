/*
 * Builds a bow menu for one player: three bow tiers from createBow and one arrow, each in an
 * ItemEntry beside a stack from ItemIds.goldIngot. The title joins ItemIds.colorFor(player) with
 * labels[0], and setPlayer runs before open. The static block fills labels through decode when the
 * class initialises, before sendBowKit can read them.
 */
package app.kit2;

import nms.reflect.ItemMenu;
import nms.reflect.ItemEntry;

import gui.shop.ItemIds;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BowKit
{
    public static void sendBowKit(Player player)
    {
        ItemMenu menu = new ItemMenu();

        menu.setName(ItemIds.colorFor(player) + labels[0]);

        // Amounts 3, 7 and 13 go with tiers 1, 2 and 3, and only the tier number picks the
        // branches in createBow.
        menu.addItem(new ItemEntry(ItemIds.goldIngot(3), createBow(1)));
        menu.addItem(new ItemEntry(ItemIds.goldIngot(7), createBow(2)));
        menu.addItem(new ItemEntry(ItemIds.goldIngot(13), createBow(3)));

        menu.addItem(new ItemEntry(ItemIds.goldIngot(1), new org.bukkit.inventory.ItemStack(Material.ARROW, 1)));

        menu.setPlayer(player);
        menu.open(player);
    }

    static ItemStack createBow(int augment)
    {
        // Read once so all three branches agree. With false, tier 1 gets labels[3], tier 2 gets
        // labels[1] plus id 48, and tier 3 gets labels[2] plus ids 48 and 49. With true, tier 1
        // gets the labels[2] set, while tiers 2 and 3 keep only infinity and no name.
        boolean disabled = Config.disabled;

        ItemStack bow = new ItemStack(Material.BOW, 1);

        ItemMeta im = bow.getItemMeta();
        im.addEnchant(Enchantment.ARROW_INFINITE, 1, true);

        if (!disabled) if (augment == 1) {im.setDisplayName(ChatColor.AQUA + labels[3]);}

        if (!disabled) if (augment == 2) {im.setDisplayName(ChatColor.AQUA + labels[1]);
            im.addEnchant(Enchantment.getById(48), 1, true);}

        if (disabled ? augment == 1 : augment == 3) {im.setDisplayName(ChatColor.AQUA + labels[2]);
            im.addEnchant(Enchantment.getById(48), 1, true);
            im.addEnchant(Enchantment.getById(49), 1, true);}

        bow.setItemMeta(im);
        return bow;
    }

    private static final String[] labels = new String[4];

    static {
        labels[0] = decode("");
        labels[1] = decode("");
        labels[2] = decode("");
        labels[3] = decode("");
    }

    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // Each char is XORed with a key that cycles by index % 5, so index 7 uses key 113.
            switch (index % 5) {
                case 0:
                    key = 122;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 113;
                    break;
                case 3:
                    key = 122;
                    break;
                default:
                    key = 119;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

}
