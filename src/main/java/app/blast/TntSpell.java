/*
 * Drops a primed TNT block where the player looks and sends a fixed chat message. It acts when
 * BlastController.paused is set or when the click is a right click. The message text is built once
 * at class load and reused for every call.
 */
package app.blast;

import app.Messages;
import app.kit.ItemGuard;

import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.player.PlayerInteractEvent;

public class TntSpell {
    private static final String message;

    static {
        // XOR-decodes the message text with a five-step key
        final char[] array = "".toCharArray();
        for (int i = 0; i < array.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 110;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 72;
                    break;
                default:
                    key = 121;
                    break;
            }
            array[i] = (char) (array[i] ^ key);
        }
        message = new String(array).intern();
    }

    public static void spawnTnt(final PlayerInteractEvent event) {
        if (BlastController.paused || ItemGuard.isRightClick(event)) {
            // The TNT goes one block above the targeted block, found within 999 blocks; the null
            // set means only air is looked through. Its 300-tick fuse lasts about 15 seconds at 20
            // ticks per second.
            final Player localPlayer = event.getPlayer();
            ((TNTPrimed)localPlayer.getWorld().spawnEntity(localPlayer.getTargetBlock((Set)null, 999).getLocation().add(0.0, 1.0, 0.0), EntityType.PRIMED_TNT)).setFuseTicks(300);
            localPlayer.sendMessage(Messages.prefix + ChatColor.GOLD + TntSpell.message);
        }
    }
}
