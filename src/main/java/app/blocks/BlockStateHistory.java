/*
 * Keeps per-player undo and redo stacks of BlockState batches in two static maps keyed by Player.
 * recordBlocks pushes a batch onto the undo stack and drops that player's redo history. undo and
 * redo mirror each other. Each takes the top batch from one stack, records the blocks' current
 * states at the same locations onto the other stack, then writes the saved batch back into the
 * world. Both return false instead of throwing when there is nothing to apply.
 */
package app.blocks;

import app.kit.GuardException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;

public class BlockStateHistory {
   /**
    * Raw map from Player to a list of batches, where each batch is an ArrayList of BlockState and
    * the last batch is the next one undo restores.
    */
   private static HashMap undoStacks = new HashMap();
   private static HashMap redoStacks = new HashMap();

   public static void recordBlocks(Player player, ArrayList blocks) {
      try {
         boolean whilePaused = BlockHelper.bypass;
         // A new edit makes any earlier redo history meaningless, so it is discarded before the
         // batch is stored.
         redoStacks.remove(player);
         if(!whilePaused && undoStacks.containsKey(player)) {
            ((ArrayList)undoStacks.get(player)).add(blocks);
            if(whilePaused) {
               ArrayList undoStack = new ArrayList();
               undoStack.add(blocks);
               undoStacks.put(player, undoStack);
            }
         } else {
            // When a player has no stack yet, or bypass is set, a fresh one-element stack replaces
            // whatever was there.
            ArrayList undoStack = new ArrayList();
            undoStack.add(blocks);
            undoStacks.put(player, undoStack);
         }

      } catch (GuardException e) {
         throw e;
      }
   }

   public static boolean undo(Player player) {
      boolean whilePaused = BlockHelper.bypass;

      try {
         // If the player has no stack, get returns null and this call throws, and the catch below
         // turns that into false. An emptied stack gives -1.
         int index = ((ArrayList)undoStacks.get(player)).size() - 1;
         if(whilePaused) {
            return (index & 1) != 0;
         }

         if(index != -1) {
            ArrayList recoveryStates = new ArrayList();
            ArrayList blocks = (ArrayList)undoStacks.get(player);
            Iterator storedState = ((ArrayList)blocks.get(index)).iterator();

            while(storedState.hasNext()) {
               BlockState recoveryState = (BlockState)storedState.next();
               // Reads the block as it is now at each saved location, before anything is
               // overwritten, so redo can bring it back.
               recoveryStates.add(recoveryState.getLocation().getBlock().getState());
            }

            if(!redoStacks.containsKey(player)) {
               ArrayList redoStack = new ArrayList();
               redoStack.add(recoveryStates);
               redoStacks.put(player, redoStack);
            } else {
               ((ArrayList)redoStacks.get(player)).add(recoveryStates);
            }

            // Walks the same top batch a second time to write it back. The batch leaves the stack
            // only after every state has been applied.
            Iterator savedStates = ((ArrayList)((ArrayList)undoStacks.get(player)).get(index)).iterator();

            while(savedStates.hasNext()) {
               BlockState states = (BlockState)savedStates.next();
               // update(true) forces the saved state onto the block even if the block's type has
               // changed since it was recorded.
               states.update(true);
            }

            ((ArrayList)undoStacks.get(player)).remove(index);
            return true;
         } else {
            return false;
         }
      } catch (Exception e) {
         // Any failure, such as a missing stack or a failed cast, is reported to the caller as
         // nothing undone.
         return false;
      }
   }

   public static boolean redo(Player player) {
      boolean whilePaused = BlockHelper.bypass;

      try {
         // As in undo, a player who has never undone anything has no redo stack, so this throws
         // and the method returns false.
         int index = ((ArrayList)redoStacks.get(player)).size() - 1;
         if(whilePaused) {
            return (index & 1) != 0;
         }

         if(index != -1) {
            ArrayList undoState = new ArrayList();
            ArrayList blocks = (ArrayList)redoStacks.get(player);
            Iterator storedState = ((ArrayList)blocks.get(index)).iterator();

            while(storedState.hasNext()) {
               BlockState recoveryState = (BlockState)storedState.next();
               // Captures the present states so that this redo can itself be undone later.
               undoState.add(recoveryState.getLocation().getBlock().getState());
            }

            if(!redoStacks.containsKey(player)) {
               ArrayList undoStack = new ArrayList();
               undoStack.add(undoState);
               undoStacks.put(player, undoStack);
            } else {
               ((ArrayList)undoStacks.get(player)).add(undoState);
            }

            Iterator savedStates = ((ArrayList)((ArrayList)redoStacks.get(player)).get(index)).iterator();

            while(savedStates.hasNext()) {
               BlockState states = (BlockState)savedStates.next();
               // update(true, true) forces the change and also applies physics, so neighbouring
               // blocks react to it.
               states.update(true, true);
            }

            ((ArrayList)redoStacks.get(player)).remove(index);
            return true;
         } else {
            return false;
         }
      } catch (Exception e) {
         return false;
      }
   }
}
