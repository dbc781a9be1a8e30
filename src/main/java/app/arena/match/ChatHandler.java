/*
 * Routes an asynchronous chat message among the player sets in GameState: team lines for the
 * yellow and red sets, prefixed messages that relayMessage sends to every active player, and a
 * fallback broadcast to all active players. onChat reads ShopRecords.locked once and takes one of
 * two paths from it, and relayMessage reads the same flag again. On the unlocked path the event is
 * cancelled before any custom delivery, and senders outside activePlayers are left untouched.
 */
package app.arena.match;

import app.arena2.GameState;
import app.config.BungeeListener;
import app.kit.GuardException;
import gui.shop.NameFormatter;

import java.util.Iterator;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatHandler
{
    /**
     * Built once at class load: indices 2 and 3 are relay prefixes, 1 and 0 form the team tag, and
     * 4 goes between the name and the message body.
     */
    private static final String[] texts = new String[5];

    static {
        texts[0] = decode("");
        texts[1] = decode("");
        texts[2] = decode("");
        texts[3] = decode("");
        texts[4] = decode("");
    }

    // strings are stored XOR-encoded with a five-step key
    private static String decode(final String encoded) {
        // Each character is XORed with one of five fixed keys chosen by its index mod 5, so index
        // 7 takes the third key; running the pass twice gives back the input.
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 9;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 18;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 122;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public static void onChat(final AsyncPlayerChatEvent event) {
        final boolean globaldisabled = ShopRecords.locked;
        final Player sender = event.getPlayer();
        // b is reused: first active membership, then spectator status, then whether a spectator's
        // message has the prefix.
        boolean b;
        try {
            b = GameState.activePlayers.contains(sender);
            if (!globaldisabled) {
                if (!b) {
                    return;
                }
                event.setCancelled(true);
                b = BungeeListener.spectators.contains(sender);
                if (b) {
                    b = event.getMessage().startsWith("");
                }
            }
            // With the flag set, b still means the sender is active, so an active sender's message
            // is cancelled and dropped here.
            if (b) {
                event.setCancelled(true);
                return;
            }
            boolean startsWith = event.getMessage().startsWith(ChatHandler.texts[2]);
            if (!globaldisabled) {
                // Prefix checks come before team checks, so a prefixed message goes to every
                // active player even from a team member; replaceFirst treats the prefix as a
                // regular expression.
                if (startsWith) {
                    relayMessage(event.getMessage().replaceFirst(ChatHandler.texts[2], ""), event.getPlayer());
                    return;
                }
                if (event.getMessage().startsWith(ChatHandler.texts[3])) {
                    relayMessage(event.getMessage().replaceFirst(ChatHandler.texts[3], ""), event.getPlayer());
                    return;
                }
                if (event.getMessage().startsWith("")) {
                    relayMessage(event.getMessage().replaceFirst("", ""), event.getPlayer());
                    return;
                }
                // Yellow is tested before red, so a player in both sets only reaches yellow.
                if (GameState.YellowPlayers.contains(sender)) {
                    final Iterator iterator = GameState.YellowPlayers.iterator();
                    while (iterator.hasNext()) {
                        final Player receiver = (Player) iterator.next();
                        receiver.sendMessage(ChatColor.GRAY + "" + ChatColor.YELLOW + ChatHandler.texts[1] + ChatColor.GRAY + ChatHandler.texts[0] + NameFormatter.format(sender) + ChatColor.WHITE + ChatHandler.texts[4] + event.getMessage());
                    }
                    return;
                }
                startsWith = GameState.RedPlayers.contains(sender);
            }
            // On the locked path startsWith still means the message begins with texts[2], so it
            // reaches the red team and then the broadcast below.
            if (startsWith) {
                final Iterator iterator = GameState.RedPlayers.iterator();
                while (iterator.hasNext()) {
                    final Player receiver = (Player) iterator.next();
                    receiver.sendMessage(ChatColor.GRAY + "" + ChatColor.RED + ChatHandler.texts[1] + ChatColor.GRAY + ChatHandler.texts[0] + NameFormatter.format(sender) + ChatColor.WHITE + ChatHandler.texts[4] + event.getMessage());
                }
                if (!globaldisabled) {
                    return;
                }
            }
            final Iterator iterator = GameState.activePlayers.iterator();
            while (iterator.hasNext()) {
                final Player receiver = (Player) iterator.next();
                receiver.sendMessage(ChatColor.GRAY + sender.getName() + ChatColor.WHITE + ChatHandler.texts[4] + event.getMessage());
            }
        } catch (GuardException ex) {
            throw ex;
        }

    }

    /**
     * With the lock clear and GameState.enabled set, sends with the plain name and returns early;
     * otherwise drops one space and uses the formatted name.
     */
    static void relayMessage(String message, final Player p) {
        final boolean b = ShopRecords.locked;
        try {
            boolean strip = GameState.enabled;
            if (!b) {
                if (strip) {
                    final Iterator iterator = GameState.activePlayers.iterator();
                    while (iterator.hasNext()) {
                        final Player receiver = (Player) iterator.next();
                        receiver.sendMessage("" + ChatColor.GRAY + p.getName() + ChatColor.WHITE + ChatHandler.texts[4] + message);
                    }
                    return;
                }
                // For " hi" the check passes and replaceFirst yields "hi"; on the locked path
                // strip is the enabled flag and the first space anywhere is removed.
                strip = message.startsWith(" ");
            }
            if (strip) {
                message = message.replaceFirst(" ", "");
            }
            final Iterator iterator = GameState.activePlayers.iterator();
            while (iterator.hasNext()) {
                final Player receiver = (Player) iterator.next();
                receiver.sendMessage(NameFormatter.format(p) + ChatColor.WHITE + ChatHandler.texts[4] + message);
            }
        } catch (GuardException ex) {
            throw ex;
        }

    }
}
