/*
 * Builds a weapon shop menu for one player and opens it. giveWeapons adds four entries, each
 * pairing an ItemIds stack with a weapon from createWeapon, which picks the base item and
 * enchantments from a type number 0 to 3. Names come from the strings table, which decodeStrings
 * fills once when the class loads.
 */
package app.kit2;

import gui.shop.ItemIds;
import nms.reflect.ItemEntry;
import nms.reflect.ItemMenu;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WeaponKit {

    /**
     * Four slots: 0 to 2 are weapon names and 3 is the menu title.
     */
    private static final String strings[] = decodeStrings();

    public static void giveWeapons(Player player) {
        ItemMenu menu = new ItemMenu();
        menu.setName(ItemIds.colorFor(player) + strings[3]);
        // The entries are listed against rising prices: 8 clay bricks, then 1 and 3 iron ingots,
        // then 5 gold ingots.
        menu.addItem(new ItemEntry(ItemIds.clayBrick(8), createWeapon(0)));
        menu.addItem(new ItemEntry(ItemIds.ironIngot(1), createWeapon(1)));
        menu.addItem(new ItemEntry(ItemIds.ironIngot(3), createWeapon(2)));
        menu.addItem(new ItemEntry(ItemIds.goldIngot(5), createWeapon(3)));
        // The menu is bound to the player before it is opened for them.
        menu.setPlayer(player);
        menu.open(player);
    }

    /**
     * Callers pass only 0 to 3, the values for which the switch assigns a stack. Types 1 and 2
     * share the gold sword, and 3 uses iron.
     */
    static ItemStack createWeapon(int type) {
        ItemStack stack = null;

        switch (type) {
        case 0:
            stack = new ItemStack(Material.STICK, 1);
            break;

        case 1:
        case 2:
            stack = new ItemStack(Material.GOLD_SWORD, 1);
            break;

        case 3:
            stack = new ItemStack(Material.IRON_SWORD, 1);
        }

        ItemMeta meta = stack.getItemMeta();

        // The enchants depend on type. Type 1 gets enchantment 16 at level 1. Types 2 and 3 get it
        // at level 2, and type 3 also adds Knockback 1.
        if (type == 0) {
            meta.setDisplayName(ChatColor.AQUA + strings[0]);
            meta.addEnchant(Enchantment.KNOCKBACK, 1, true);
        } else if (type == 1) {
            meta.setDisplayName(ChatColor.AQUA + strings[2]);
            meta.addEnchant(Enchantment.getById(16), 1, true);
            meta.addEnchant(Enchantment.DURABILITY, 1, true);
        } else if (type == 2) {
            meta.setDisplayName(ChatColor.AQUA + strings[1]);
            meta.addEnchant(Enchantment.getById(16), 2, true);
            meta.addEnchant(Enchantment.DURABILITY, 1, true);
        } else if (type == 3) {
            // Types 2 and 3 share the name in strings[1], so only the base item and the knockback
            // enchant tell them apart.
            meta.setDisplayName(ChatColor.AQUA + strings[1]);
            meta.addEnchant(Enchantment.getById(16), 2, true);
            meta.addEnchant(Enchantment.DURABILITY, 1, true);
            meta.addEnchant(Enchantment.KNOCKBACK, 1, true);
        }

        // The edited meta only takes effect on the stack once it is written back here.
        stack.setItemMeta(meta);
        return stack;
    }

    private static final String[] decodeStrings() {
        // depth starts at -1, so the default branch writes slot 0 first. Cases 0 and 1 then write
        // slots 1 and 2, and case 2 writes slot 3 and returns.
        String[] strings = new String[4];
        int i = 0;
        String encrypted = "";
        int depth = -1;

        while (true) {
            int depth_ = depth;
            char[] chars = encrypted.toCharArray();
            int count = chars.length;
            int index = 0;

            // each char is xored with a key that repeats every five chars
            while (index < count) {
                int key;
                switch (index % 5) {
                case 0:
                    key = 21;
                    break;
                case 1:
                    key = 110;
                    break;
                case 2:
                    key = 94;
                    break;
                case 3:
                    key = 50;
                    break;
                default:
                    key = 79;
                    break;
                }
                // The position mod 5 picks one of five keys, and the same XOR pass both encodes
                // and decodes.
                chars[index] = (char) (chars[index] ^ key);
                ++index;
            }

            // Interned so that equal results share one pooled instance.
            String decrypted = new String(chars).intern();

            switch (depth_) {
            case 0:
                strings[i] = decrypted;
                encrypted = "";
                depth = 1;
                i = 2;
                break;

            case 1:
                strings[i] = decrypted;
                encrypted = "";
                depth = 2;
                i = 3;
                break;

            // Final state: slot 3 is written and the four-slot array is returned.
            case 2:
                strings[i] = decrypted;
                return strings;

            default:
                strings[i] = decrypted;
                encrypted = "";
                depth = 0;
                i = 1;
            }
        }
    }
}
