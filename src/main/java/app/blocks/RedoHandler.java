/*
 * Handles a redo interaction by asking BlockStateHistory.redo to reapply the player's latest
 * undone batch. When redo reports false, the player gets a message made of Messages.prefix and
 * redoMessage. The static initializer builds that message text once, when the class loads.
 */
package app.blocks;

import app.Messages;
import app.kit.GuardException;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;

public class RedoHandler {
   private static final String redoMessage;

   public static void handleRedoInteract(PlayerInteractEvent event) {
      try {
         Player player = event.getPlayer();
         boolean redone = BlockStateHistory.redo(player);
         if(!redone) {
            player.sendMessage(Messages.prefix + redoMessage);
         }

      } catch (GuardException e) {
         throw e;
      }
   }

   static {
      char[] chars = "".toCharArray();
      int position = 0;

      // the message is stored XOR-encoded with a five-value key
      while (position < chars.length) {
         int key;
         // The key repeats every five characters, so position 6 uses the same key as position 1
         // because 6 % 5 = 1.
         switch(position % 5) {
         case 0:
            key = 9;
            break;
         case 1:
            key = 98;
            break;
         case 2:
            key = 13;
            break;
         case 3:
            key = 104;
            break;
         default:
            key = 40;
         }

         // XOR is its own inverse, so applying the same key to a stored character restores it.
         chars[position] = (char)(chars[position] ^ key);
         ++position;
      }

      // Interning lets equal strings share one instance.
      redoMessage = (new String(chars)).intern();
   }
}
