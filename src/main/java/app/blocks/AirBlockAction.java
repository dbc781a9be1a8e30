/*
 * Clears the blocks around the player by handing the player, the value 7 and Material.AIR to
 * BlockHelper.fillAround. This only happens when ItemGuard.isRightClick accepts the event or when
 * BlockHelper.bypass is set.
 */
package app.blocks;

import app.kit.GuardException;
import app.kit.ItemGuard;

import org.bukkit.Material;
import org.bukkit.event.player.PlayerInteractEvent;

public class AirBlockAction {
   public static void handleAirInteract(PlayerInteractEvent event) {
      try {
         boolean whilePaused = BlockHelper.bypass;
         if(whilePaused || ItemGuard.isRightClick(event)) {
            BlockHelper.fillAround(event.getPlayer(), 7, Material.AIR);
         }
      } catch (GuardException e) {
         throw e;
      }
   }
}
