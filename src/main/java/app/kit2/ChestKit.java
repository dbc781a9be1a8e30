/*
 * Opens a chest menu for one player with a chest and an ender chest, each built by
 * ItemFactory.createItem with a white name from labels and paired with a stack from ItemIds. The
 * title is ItemIds.colorFor(player) plus labels[1]. The static block fills labels through decode
 * before sendChestKit can read them.
 */
package app.kit2;

import app.kit.ItemFactory;

import nms.reflect.ItemMenu;
import nms.reflect.ItemEntry;

import gui.shop.ItemIds;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class ChestKit
{


    public static void sendChestKit(Player player)
    {
        ItemMenu menu = new ItemMenu();
        menu.setName(ItemIds.colorFor(player) + labels[1]);
        // The chest pairs with ironIngot(1), and the ender chest below pairs with goldIngot(1).
        menu.addItem(new ItemEntry(ItemIds.ironIngot(1), ItemFactory.createItem(Material.CHEST, ChatColor.WHITE + labels[0], null, 1, null)));
        menu.addItem(new ItemEntry(ItemIds.goldIngot(1), ItemFactory.createItem(Material.ENDER_CHEST, ChatColor.WHITE + labels[2], null, 1, null)));
        menu.setPlayer(player);
        menu.open(player);

    }

    private static final String[] labels = new String[3];

    static {
        labels[0] = decode("");
        labels[1] = decode("");
        labels[2] = decode("");
    }

    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // Keys cycle by index % 5, so index 6 gives 6 % 5 = 1 and key 81. Each char is XORed
            // with its key and the result is interned.
            switch (index % 5) {
                case 0:
                    key = 34;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 52;
                    break;
                case 3:
                    key = 80;
                    break;
                default:
                    key = 24;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
