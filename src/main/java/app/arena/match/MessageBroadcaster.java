/*
 * Announces to every active player that the yellow or red team is out, then resets the arena. A
 * static initializer fills a ten-entry text table once, when the class loads. The two send methods
 * frame chosen table entries between gold lines and play a level-up sound. The two announce
 * methods work out a team's remaining count from GameState, BedProtector and Config, and when it
 * reaches zero they call the matching send method for each active player. The send methods share
 * Config.state.active and Config.debugMode, and each may flip one of them.
 */
package app.arena.match;

import java.util.Iterator;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

import app.Messages;
import app.arena2.GameState;
import app.arena.ShopResetCommand;

/**
 * Sends the framed announcement blocks to every active player once the
 * relevant team count reaches zero.
 */
public class MessageBroadcaster {

    /**
     * Holds ten entries, indexed 0 to 9 by the send methods; it is assigned only once, after the
     * static block has filled all ten slots.
     */
    private static final String[] messages;


    // Decodes the message table when the class is loaded
    static {
        String[] decoded = new String[10];
        String[] target = decoded;
        int index = 0;
        String chunk = "";
        // The state starts at -1, so the first decoded chunk takes the default branch and lands in
        // slot 0; each later state moves one slot along.
        int state = -1;
        l1: while (true) {
            int prevState = state;
            char[] chars = chunk.toCharArray();
            int len = chars.length;
            int pos = 0;
            int end = len;
            char[] buf = chars;
            int phase;
            // A one-character chunk starts in phase 0, which transforms a character; a longer
            // chunk starts in phase 1, which finishes the chunk once pos has reached end.
            if (len == 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    char[] buf2 = buf;
                    int k = pos;
                    while (true) {
                        char ch = buf2[k];
                        int key;
                        // The key cycles through five values by position, so positions 0 and 5
                        // share a key, as do positions 1 and 6.
                        switch (pos % 5) {
                            case 0:
                                key = 81;
                                break;
                            case 1:
                                key = 109;
                                break;
                            case 2:
                                key = 110;
                                break;
                            case 3:
                                key = 90;
                                break;
                            default:
                                key = 105;
                                break;
                        }
                        // XORs the character in place in the char copy, so the chunk string itself
                        // is never changed.
                        buf2[k] = (char) (ch ^ key);
                        pos++;
                        if ((end = end) != 0) {
                            break;
                        }
                        buf2 = buf;
                        k = end;
                    }
                    phase = 1;
                    continue;
                }
                if ((end = end) <= pos) {
                    String str = new String(buf).intern();
                    int k = end;
                    // prevState holds the state from when this chunk began, and it picks the next
                    // slot. Each case stores the string at the current index, then sets the next
                    // index, chunk and state. Case 8 stores slot 9, publishes the table and leaves
                    // the outer loop.
                    switch (prevState) {
                        case 0:
                            target[index] = str;
                            target = decoded;
                            index = 2;
                            chunk = "";
                            state = 1;
                            continue l1;
                        case 1:
                            target[index] = str;
                            target = decoded;
                            index = 3;
                            chunk = "";
                            state = 2;
                            continue l1;
                        case 2:
                            target[index] = str;
                            target = decoded;
                            index = 4;
                            chunk = "";
                            state = 3;
                            continue l1;
                        case 3:
                            target[index] = str;
                            target = decoded;
                            index = 5;
                            chunk = "";
                            state = 4;
                            continue l1;
                        case 4:
                            target[index] = str;
                            target = decoded;
                            index = 6;
                            chunk = "";
                            state = 5;
                            continue l1;
                        case 5:
                            target[index] = str;
                            target = decoded;
                            index = 7;
                            chunk = "";
                            state = 6;
                            continue l1;
                        case 6:
                            target[index] = str;
                            target = decoded;
                            index = 8;
                            chunk = "";
                            state = 7;
                            continue l1;
                        case 7:
                            target[index] = str;
                            target = decoded;
                            index = 9;
                            chunk = "";
                            state = 8;
                            continue l1;
                        case 8:
                            target[index] = str;
                            messages = decoded;
                            break l1;
                        default:
                            target[index] = str;
                            target = decoded;
                            index = 1;
                            chunk = "";
                            state = 0;
                            continue l1;
                    }
                }
                phase = 0;
            }
        }
    }


    static void sendYellowOut(Player player) {

        // In debug mode, each yellow announcement flips Config.state.active, and sendRedOut reads
        // that flag before it flips debugMode.
        if (Config.debugMode) {
            Config.state.active = !Config.state.active;
        }

        // Push older chat lines out of view before the announcement
        for (int i = 0; i < 10; i++) {
            // Sends ten blank lines, enough to scroll the older chat out of a default-height chat
            // window.
            player.sendMessage("");
        }

        // Entry 0 in gold opens the frame, and the same line closes it further down.
        player.sendMessage(ChatColor.GOLD + messages[0]);
        player.sendMessage("");

        // Builds one line from the shared prefix, entry 3, and entry 4 in yellow followed by entry
        // 2, so the yellow colour carries into entry 2.
        player.sendMessage(Messages.prefix + messages[3]
                + ChatColor.YELLOW + messages[4]
                + messages[2]);

        player.sendMessage(Messages.prefix + messages[1]);

        player.sendMessage("");
        player.sendMessage(ChatColor.GOLD + messages[0]);
        // Plays the sound at the player's own location, with volume and pitch both 1.
        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1f, 1f);
    }

    static void sendRedOut(Player player) {
        player.sendMessage(ChatColor.GOLD + messages[0]);
        player.sendMessage("");

        player.sendMessage(Messages.prefix + messages[9]
                + ChatColor.RED + messages[7]
                + messages[8]);

        player.sendMessage(Messages.prefix
                + messages[6]
                + ChatColor.YELLOW + messages[5]);

        player.sendMessage("");

        player.sendMessage(ChatColor.GOLD + messages[0]);

        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1f, 1f);

        // Flipping debugMode here changes how the next announce call counts, switching between
        // counting only the bed and counting player lists.
        if (Config.state.active)
            Config.debugMode = !Config.debugMode;
    }


    public static void announceIfYellowOut() {
        int effectiveYellowCount;

        // In debug mode, player lists are ignored: the count is 1 while the yellow bed stands and
        // 0 otherwise.
        if (Config.debugMode) {
            effectiveYellowCount = BedProtector.yellowBedStands ? 1 : 0;
        } else if (BedProtector.yellowBedStands) {
            // While the bed stands, removed players are not subtracted, so any listed player keeps
            // the team in.
            effectiveYellowCount = GameState.YellowPlayers.size();
        } else {
            // For example, 4 listed and 4 removed gives 0 and triggers the announcement, while 4
            // listed and 3 removed gives 1 and does nothing.
            effectiveYellowCount = GameState.YellowPlayers.size() - Config.removedYellow.size();
        }


        // Announce only when the count has dropped to zero
        if (effectiveYellowCount == 0) {
            // Every active player gets the full block before the reset runs.
            for (Player eachPlayer : GameState.activePlayers) {
                sendYellowOut(eachPlayer);
            }

            // Resets only after every message has been sent, and only on the zero-count path.
            ShopResetCommand.resetArena();
        }
    }


    public static void announceIfRedOut() {
        int effectiveRedCount;

        // Uses the same three-way count as the yellow check, but with the red bed flag, the red
        // list and the red removed set.
        if (Config.debugMode) {
            effectiveRedCount = BedProtector.redBedStands ? 1 : 0;
        } else if (BedProtector.redBedStands) {
            effectiveRedCount = GameState.RedPlayers.size();
        } else {
            effectiveRedCount = GameState.RedPlayers.size() - Config.removedRed.size();
        }


        // Announce only when the count has dropped to zero
        if (effectiveRedCount == 0) {
            for (Player eachPlayer : GameState.activePlayers) {
                sendRedOut(eachPlayer);
            }

            // The reset follows the red announcement exactly as it follows the yellow one.
            ShopResetCommand.resetArena();
        }
    }
}
