/*
 * Opens a food menu for one player with four entries in fixed order: apple, cooked beef, cake, and
 * a golden apple named in aqua from labels[1]. Each is paired with a stack from ItemIds, and the
 * title is ItemIds.colorFor(player) plus labels[0].
 */
package app.kit2;

import app.kit.ItemFactory;

import nms.reflect.ItemMenu;
import nms.reflect.ItemEntry;

import gui.shop.ItemIds;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class FoodKit
{

    /**
     * Filled by the static block further down. Class initialisation runs that block before
     * sendFoodKit can read either slot.
     */
    private static final String[] labels = new String[2];



    public static void sendFoodKit(Player player)
    {

        ItemMenu menu = new ItemMenu();
        menu.setName(ItemIds.colorFor(player) + labels[0]);
        menu.addItem(new ItemEntry(ItemIds.clayBrick(1), new ItemStack(Material.APPLE)));
        menu.addItem(new ItemEntry(ItemIds.clayBrick(2), new ItemStack(Material.COOKED_BEEF)));
        menu.addItem(new ItemEntry(ItemIds.ironIngot(1), new ItemStack(Material.CAKE)));
        menu.addItem(new ItemEntry(ItemIds.goldIngot(2), ItemFactory.createItem(Material.GOLDEN_APPLE, ChatColor.AQUA + labels[1], null, 1, null)));
        menu.setPlayer(player);
        menu.open(player);

    }



    static {
        labels[0] = decode("");
        labels[1] = decode("");
    }

    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key cycles with index % 5. Index 4 falls to the default key 61, and index 5
            // restarts at key 70.
            switch (index % 5) {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 11;
                    break;
                case 3:
                    key = 16;
                    break;
                default:
                    key = 61;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
