/*
 * Opens a building-block menu for one player with sandstone, end stone, an iron block, glowstone
 * and glass, each paired with a stack from ItemIds.clayBrick or ItemIds.ironIngot. The title is
 * ItemIds.colorFor(player) plus the single decoded label.
 */
package app.kit2;

import nms.reflect.ItemMenu;
import nms.reflect.ItemEntry;

import gui.shop.ItemIds;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MaterialKit
{

    public static void sendMaterialKit(Player player)
    {

        ItemMenu menu = new ItemMenu();

        menu.setName(ItemIds.colorFor(player) + label);

        // Stack counts differ from the ItemIds amounts: sandstone comes as 2 for clayBrick(1), and
        // glowstone as 4 for clayBrick(15).
        menu.addItem(new ItemEntry(ItemIds.clayBrick(1), new ItemStack(Material.SANDSTONE, 2)));
        menu.addItem(new ItemEntry(ItemIds.clayBrick(7), new ItemStack(Material.ENDER_STONE, 1)));

        menu.addItem(new ItemEntry(ItemIds.ironIngot(3), new ItemStack(Material.IRON_BLOCK, 1)));

        menu.addItem(new ItemEntry(ItemIds.clayBrick(15), new ItemStack(Material.GLOWSTONE, 4)));
        menu.addItem(new ItemEntry(ItemIds.clayBrick(4), new ItemStack(Material.GLASS, 1)));

        menu.setPlayer(player);
        menu.open(player);
    }

    /**
     * Final with no initialiser, so the static block below must assign it exactly once.
     */
    private static final String label;

    static
    {
        label = decode("");
    }

    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // index % 5 picks the key, so index 3 gives key 68. The char is then XORed and the
            // string interned.
            switch (index % 5) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 116;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 68;
                    break;
                default:
                    key = 35;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
