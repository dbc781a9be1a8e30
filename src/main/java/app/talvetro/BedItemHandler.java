/*
 * Hands a player a bed item with a block of chat text and a sound, and keeps a shared player list
 * plus an active flag. giveBedReward checks a permission only while active is clear, and active
 * also decides how many filler lines come first. onInventoryClose drops a closing player from the
 * list only while active is clear.
 */
package app.talvetro;

import app.Messages;
import app.PermissionChecker;
import app.kit.GuardException;
import app.kit.ItemFactory;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class BedItemHandler
{
    /**
     * Raw list of Player objects; the shown code only removes from it.
     */
    public static ArrayList players = new ArrayList();
    public static boolean active = false;
    private static final String[] messages = new String[8];

    static {
        messages[0] = decode("");
        messages[1] = decode("");
        messages[2] = decode("");
        messages[3] = decode("");
        messages[4] = decode("");
        messages[5] = decode("");
        messages[6] = decode("");
        messages[7] = decode("");
    }

    // strings are stored XOR-encoded with a five-step key
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 33;
                    break;
                case 1:
                    key = 23;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 13;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    public static void onInventoryClose(final InventoryCloseEvent event) {
        final Player player = (Player)event.getPlayer();
        try {
            // remove(Object) deletes the first matching entry.
            if (players.contains(player) && !BedItemHandler.active) {
                players.remove(player);
            }
        }
        catch (GuardException ex) {
            throw ex;
        }
    }
    
    public static void giveBedReward(final Player player) {
        final boolean active = BedItemHandler.active;
        int i;
        try {
            // i starts as the permission result, 1 or 0, and then serves as the filler-line
            // counter.
            i = PermissionChecker.has(BedItemHandler.messages[2], player) ? 1 : 0;
            // With active clear, a player without the permission gets nothing, and one with it has
            // i reset to 0 so the loop sends 15 lines.
            if (!active) {
                if (i == 0) {
                    return;
                }
                i = 0;
            }
        }
        catch (GuardException ex) {
            throw ex;
        }
        // With active set, i becomes 1 or 2 here; with this one line, the filler totals 14 with
        // the permission or 15 without.
        if (active) {
            player.sendMessage("");
            ++i;
        }
        // clear the chat before showing the reward text
        for (; i < 15; ++i) {
            player.sendMessage("");
        }
        player.sendMessage(Messages.prefix + BedItemHandler.messages[7]);
        player.sendMessage("");
        player.sendMessage(Messages.prefix + BedItemHandler.messages[0] + BedItemHandler.messages[5]);
        player.sendMessage("");
        player.sendMessage(Messages.prefix + BedItemHandler.messages[1]);
        player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0f, 1.0f);
        // Replaces whatever the player holds with a single bed.
        player.setItemInHand(ItemFactory.createItem(Material.BED, BedItemHandler.messages[6], BedItemHandler.messages[4], 1, BedItemHandler.messages[3]));
    }
}
