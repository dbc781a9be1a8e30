/*
 * Handles an undo interaction by asking BlockStateHistory.undo to restore the player's latest
 * recorded batch. When undo reports false, the player gets a message made of Messages.prefix and
 * undoMessage. The static initializer builds that message text once, when the class loads.
 */
package app.blocks;

import app.Messages;
import app.kit.GuardException;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;

public class UndoHandler {
   private static final String undoMessage;

   public static void handleUndoInteract(PlayerInteractEvent event) {
      try {
         Player player = event.getPlayer();
         boolean undone = BlockStateHistory.undo(player);
         if(!undone) {
            player.sendMessage(Messages.prefix + undoMessage);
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
         // The key repeats every five characters, so position 7 uses the same key as position 2
         // because 7 % 5 = 2.
         switch(position % 5) {
         case 0:
            key = 75;
            break;
         case 1:
            key = 21;
            break;
         case 2:
            key = 56;
            break;
         case 3:
            key = 23;
            break;
         default:
            key = 101;
         }

         // XOR is its own inverse, so applying the same key to a stored character restores it.
         chars[position] = (char)(chars[position] ^ key);
         ++position;
      }

      // Interning lets equal strings share one instance.
      undoMessage = (new String(chars)).intern();
   }
}
