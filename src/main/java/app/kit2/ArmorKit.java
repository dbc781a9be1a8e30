/*
 * Builds a tool shop menu for one player and opens it. giveTools fills an ItemMenu with ten
 * entries, each pairing a stack from ItemIds with an item made by ItemFactory or createSpawnEgg.
 * Names and extra text come from the strings table, which decodeStrings fills once when the class
 * loads. Every later read of the table happens after that point, and each call builds fresh
 * ItemStacks.
 */
package app.kit2;

import app.arena2.GameState;
import gui.shop.ItemIds;
import nms.reflect.ItemEntry;
import nms.reflect.ItemMenu;
import app.kit.ItemFactory;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ArmorKit {
    
    /**
     * Filled during class initialization. Indexes 0 to 4 are read below, matching the five slots
     * decodeStrings writes.
     */
    private static final String strings[] = decodeStrings();
    
    public static void giveArmor(Player player) {
        ItemMenu menu = new ItemMenu();
        // The menu title is the player-specific prefix from ItemIds.colorFor followed by
        // strings[0].
        menu.setName(ItemIds.colorFor(player) + strings[0]);
        menu.addItem(new ItemEntry(ItemIds.clayBrick(1), createLeatherPiece(ChatColor.AQUA + strings[3], Material.LEATHER_HELMET, player)));
        menu.addItem(new ItemEntry(ItemIds.clayBrick(1), createLeatherPiece(ChatColor.AQUA + strings[1], Material.LEATHER_LEGGINGS, player)));
        menu.addItem(new ItemEntry(ItemIds.clayBrick(1), createLeatherPiece(ChatColor.AQUA + strings[2], Material.LEATHER_BOOTS, player)));
        // The chestplate level sets both its name suffix and its protection level. The three are
        // listed against ItemIds.ironIngot stacks of 1, 3 and 7.
        menu.addItem(new ItemEntry(ItemIds.ironIngot(1), createChainmailChestplate(1)));
        menu.addItem(new ItemEntry(ItemIds.ironIngot(3), createChainmailChestplate(2)));
        menu.addItem(new ItemEntry(ItemIds.ironIngot(7), createChainmailChestplate(3)));
        // The menu is bound to the player first and then opened for that same player.
        menu.setPlayer(player);
        menu.open(player);
    }
    
    /**
     * The material must be a leather armor type, because the item meta is cast to LeatherArmorMeta
     * below.
     */
    static ItemStack createLeatherPiece(String name, Material material, Player player) {
        ItemStack piece = new ItemStack(material, 1);
        LeatherArmorMeta meta = (LeatherArmorMeta) piece.getItemMeta();
        meta.setDisplayName(name);
        // Yellow is checked first, so a player in both sets gets yellow. A player in neither set
        // keeps the default leather colour.
        if (GameState.YellowPlayers.contains(player)) {
            meta.setColor(Color.YELLOW);
        } else if (GameState.RedPlayers.contains(player)) {
            meta.setColor(Color.RED);
        }
        // Passing true lets addEnchant ignore the enchantment's usual maximum level.
        meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 1, true);
        meta.addEnchant(Enchantment.DURABILITY, 1, true);
        piece.setItemMeta(meta);
        return piece;
    }
    
    static ItemStack createChainmailChestplate(int level) {
        // For level 2 the name is AQUA plus strings[4] plus "2", and the enchant below gives
        // Protection 2.
        ItemStack piece = ItemFactory.createItem(Material.CHAINMAIL_CHESTPLATE, ChatColor.AQUA + strings[4] + level, null, 1, null);
        ItemMeta meta = piece.getItemMeta();
        meta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, level, true);
        meta.addEnchant(Enchantment.DURABILITY, 1, true);
        piece.setItemMeta(meta);
        return piece;
    }
    

    private static final String[] decodeStrings() {
        // The loop runs as a small state machine. depth starts at -1, so the default branch runs
        // first and writes slot 0. Each case then writes slot i and moves depth and i on by one,
        // until case 3 writes slot 4 and returns.
        String[] strings = new String[5];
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
                    key = 40;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 28;
                    break;
                case 3:
                    key = 57;
                    break;
                default:
                    key = 59;
                    break;
                }
                // XOR undoes itself, so applying the same five-value key sequence again restores
                // the original char.
                chars[index] = (char) (chars[index] ^ key);
                ++index;
            }

            // intern hands back the pooled instance of each result, so equal strings share one
            // object.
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

            // Final state: slot 4 is written and the method returns the whole array.
            case 3:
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
