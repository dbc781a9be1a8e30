/*
 * Keeps one snapshot per player of armour, inventory contents, level and experience in four static
 * maps keyed by the Player object, and puts it back later. save overwrites any earlier snapshot
 * for that player and restore reads without removing, so a second restore applies the same
 * snapshot again. The two methods also share the GameState.toggled and BungeeListener.frozen
 * flags: save may invert toggled, and restore reads toggled to choose which parts to apply and may
 * then invert frozen.
 */
package app.arena2;

import app.Messages;
import app.config.BungeeListener;
import app.kit.GuardException;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class InventorySaver
{
    /**
     * Values are ItemStack arrays in the two item maps, a boxed int for levels and a boxed float
     * for experience, matching the casts in restore.
     */
    private static Map armorSaves;
    private static Map contentsSaves;
    private static Map levelSaves;
    private static Map expSaves;
    private static final String suffix;

    static {
        suffix = decode("");
        InventorySaver.armorSaves = new HashMap();
        InventorySaver.contentsSaves = new HashMap();
        InventorySaver.levelSaves = new HashMap();
        InventorySaver.expSaves = new HashMap();
    }

    // strings are stored XOR-encoded with a five-step key
    private static String decode(final String encoded) {
        // Same five-key XOR pass as the other decode helpers, with its own key values picked by
        // index mod 5.
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 112;
                    break;
                case 1:
                    key = 6;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 62;
                    break;
                default:
                    key = 94;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public static void save(final Player player) {
        // Captured before the saves so the inversion at the end uses the value seen on entry.
        final boolean toggled = GameState.toggled;
        try {
            InventorySaver.armorSaves.put(player, player.getInventory().getArmorContents());
            InventorySaver.contentsSaves.put(player, player.getInventory().getContents());
            InventorySaver.levelSaves.put(player, player.getLevel());
            InventorySaver.expSaves.put(player, player.getExp());
            // With frozen clear the method ends here and toggled is left as it was; only with
            // frozen set does control reach the inversion.
            if (!BungeeListener.frozen) {
                return;
            }
        }
        catch (GuardException ex2) {
            try {
                throw ex2;
            }
            catch (GuardException ex) {
                throw ex;
            }
        }
        GameState.toggled = !toggled;
    }
    
    public static void restore(final Player player) {
        final boolean toggled = GameState.toggled;
        final PlayerInventory inventory = player.getInventory();
        boolean b = false;
        // Each labelled block applies one part unless toggled is set; breaking out also skips the
        // containsKey update at its end, so with toggled set b keeps the armour result through all
        // three blocks.
        Label_0048: {
            try {
                b = InventorySaver.armorSaves.containsKey(player);
                if (toggled) {
                    break Label_0048;
                }
                if (b) {
                    inventory.setArmorContents((ItemStack[])InventorySaver.armorSaves.get(player));
                }
            }
            catch (GuardException ex) {
                try {
                    throw ex;
                }
                catch (GuardException ex2) {
                    throw ex2;
                }
            }
            b = InventorySaver.contentsSaves.containsKey(player);
        }
        Label_0092: {
            try {
                if (toggled) {
                    break Label_0092;
                }
                if (b) {
                    inventory.setContents((ItemStack[])InventorySaver.contentsSaves.get(player));
                }
            }
            catch (GuardException ex3) {
                try {
                    throw ex3;
                }
                catch (GuardException ex4) {
                    throw ex4;
                }
            }
            b = InventorySaver.levelSaves.containsKey(player);
        }
        Label_0136: {
            try {
                if (toggled) {
                    break Label_0136;
                }
                if (b) {
                    // The cast unboxes the stored Integer; the key check guards this read.
                    player.setLevel((int)InventorySaver.levelSaves.get(player));
                }
            }
            catch (GuardException ex5) {
                try {
                    throw ex5;
                }
                catch (GuardException ex6) {
                    throw ex6;
                }
            }
            b = InventorySaver.expSaves.containsKey(player);
        }
        try {
            // Experience is applied whenever b is true, including when toggled is set and b is the
            // armour check carried from the first block.
            if (b) {
                player.setExp((float)InventorySaver.expSaves.get(player));
            }
            player.sendMessage("");
            player.sendMessage(Messages.prefix + InventorySaver.suffix);
            // With toggled set, frozen is inverted after the notice lines are sent.
            if (toggled) {
                BungeeListener.frozen = !BungeeListener.frozen;
            }
        }
        catch (GuardException ex7) {
            throw ex7;
        }
        
    }
}
