/*
 * Builds a tool shop menu for one player and opens it. giveTools lists ten items in an ItemMenu,
 * each as an ItemEntry pairing an ItemIds stack with an ItemFactory item or the egg from
 * createSpawnEgg. Display names and extra text are taken from the strings table, which
 * decodeStrings fills once when the class loads. Both public methods read the table only after
 * that point.
 */
package app.kit2;

import gui.shop.ItemIds;
import nms.reflect.ItemEntry;
import nms.reflect.ItemMenu;
import app.kit.ItemFactory;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ToolKit {
    
    /**
     * Seven slots are used: 0 to 4 as names or the title, and 5 and 6 as the final ItemFactory
     * argument for the string and sulphur items.
     */
    private static final String strings[] = decodeStrings();
    
    public static void giveTools(final Player player) {
        ItemMenu menu = new ItemMenu();
        // The menu title comes from strings[4], not slot 0.
        menu.setName(ItemIds.colorFor(player) + strings[4]);
        // Items passed null for the name and text get no custom display name here, unlike the
        // string, sulphur and blaze rod entries.
        menu.addItem(new ItemEntry(ItemIds.clayBrick(1), ItemFactory.createItem(Material.LADDER, null, null, 1, null)));
        menu.addItem(new ItemEntry(ItemIds.clayBrick(16), ItemFactory.createItem(Material.WEB, null, null, 1, null)));
        menu.addItem(new ItemEntry(ItemIds.ironIngot(5), ItemFactory.createItem(Material.STRING, ChatColor.WHITE + strings[3], " ", 1, strings[5])));
        menu.addItem(new ItemEntry(ItemIds.ironIngot(3), ItemFactory.createItem(Material.SULPHUR, ChatColor.WHITE + strings[2], " ", 1, strings[6])));
        menu.addItem(new ItemEntry(ItemIds.ironIngot(5), ItemFactory.createItem(Material.FISHING_ROD, null, null, 1, null)));
        menu.addItem(new ItemEntry(ItemIds.ironIngot(7), ItemFactory.createItem(Material.FLINT_AND_STEEL, null, null, 1, null)));
        menu.addItem(new ItemEntry(ItemIds.goldIngot(3), ItemFactory.createItem(Material.TNT, null, null, 1, null)));
        menu.addItem(new ItemEntry(ItemIds.goldIngot(13), ItemFactory.createItem(Material.ENDER_PEARL, null, null, 1, null)));
        // The egg is listed against a clayBrick stack of 64, the largest single count in this
        // menu.
        menu.addItem(new ItemEntry(ItemIds.clayBrick(64), createSpawnEgg()));
        menu.addItem(new ItemEntry(ItemIds.goldIngot(3), ItemFactory.createItem(Material.BLAZE_ROD, ChatColor.WHITE + strings[1], null, 1, null)));
        // The menu is tied to the player before it is opened for that same player.
        menu.setPlayer(player);
        menu.open(player);
    }
    
    public static ItemStack createSpawnEgg() {
        // The egg is made from a numeric item id and a data value rather than a Material constant.
        // Only its display name is changed afterwards.
        ItemStack spawnegg = new ItemStack(383, 1, (short) 91);
        ItemMeta spawneggMeta = spawnegg.getItemMeta();
        spawneggMeta.setDisplayName(ChatColor.WHITE + strings[0]);
        spawnegg.setItemMeta(spawneggMeta);
        return spawnegg;
    }
    

    private static final String[] decodeStrings() {
        // Same state machine as the other kits, but longer. The default branch writes slot 0, each
        // numbered case writes the next slot, and case 5 writes slot 6 and returns.
        String[] strings = new String[7];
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
                    key = 60;
                    break;
                case 1:
                    key = 77;
                    break;
                case 2:
                    key = 106;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 93;
                    break;
                }
                // Each char is XORed with the key for its position mod 5. Running the pass twice
                // returns the input.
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

            case 2:
                strings[i] = decrypted;
                encrypted = "";
                depth = 3;
                i = 4;
                break;

            // This case and case 4 extend the chain past the ArmorKit version to reach the two
            // extra slots.
            case 3:
                strings[i] = decrypted;
                encrypted = "";
                depth = 4;
                i = 5;
                break;

            case 4:
                strings[i] = decrypted;
                encrypted = "";
                depth = 5;
                i = 6;
                break;

            // Final state: slot 6 is written and the method returns the array.
            case 5:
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
