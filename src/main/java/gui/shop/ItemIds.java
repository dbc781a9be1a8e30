/*
 * Builds shop item stacks from three labels fixed once at class load, and picks a chat color
 * prefix for a player from the team sets in GameState. Each builder passes one label,
 * Messages.prefix and the requested amount to ItemFactory.createItem with no extra data. colorFor
 * also changes the shared toggled flag as a side effect.
 */
package gui.shop;

import app.config.Config;
import app.kit.ItemFactory;
import app.Messages;
import app.arena2.GameState;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Builds the shop's item stacks and the chat color of a player.
 */
public class ItemIds {
    /**
     * Public mutable state; it starts false and alternates with each colorFor call that reaches
     * the Config.enabled check.
     */
    public static boolean toggled = false;
    private static final String labels[];

    static {
        // The labels are set before any builder can run; index 0 goes to iron, 1 to clay brick and
        // 2 to gold.
        String[] values = new String[3];
        values[0] = decode("");
        values[1] = decode("");
        values[2] = decode("");
        labels = values;
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(String encoded) {
        // Each char is XORed with a key chosen by its position modulo 5, so the keys repeat every
        // five characters; for example, position 7 gives 7 % 5 = 2 and key 60.
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 112;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 60;
                    break;
                case 3:
                    key = 116;
                    break;
                default:
                    key = 50;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        // Interning makes equal results share one String instance.
        return new String(chars).intern();
    }

    public static ItemStack clayBrick(int amount) {
        return ItemFactory.createItem(Material.CLAY_BRICK, labels[1], Messages.prefix, amount, null);
    }

    public static ItemStack ironIngot(int amount) {
        return ItemFactory.createItem(Material.IRON_INGOT, labels[0], Messages.prefix, amount, null);
    }

    public static ItemStack goldIngot(int amount) {
        return ItemFactory.createItem(Material.GOLD_INGOT, labels[2], Messages.prefix, amount, null);
    }

    public static String colorFor(Player target) {
        // Yellow membership is checked first, so a player in both sets gets yellow.
        if (GameState.YellowPlayers.contains(target))
            return ChatColor.YELLOW.toString();
        if (GameState.RedPlayers.contains(target))
            return ChatColor.RED.toString();
        // flips the shared flag while the config flag is set
        if (Config.enabled) {
            toggled = !toggled;
        }
        // Players on neither team get an empty prefix, so prepending it leaves the text unchanged.
        return "";
    }

}
