/*
 * Guards the two team beds during a match. Every block break by a yellow or red team player is
 * cancelled. Breaking a block at or beside the enemy bed clears that team's stands flag, announces
 * it to all active players, removes the bed blocks while saving their data, notifies BedManager
 * and sends that team's spectators to the lobby. Any other break by a team player only sends a
 * message. The stand flags and savedBedData are shared static state: enable resets the flags and
 * calls restoreBeds, which writes the saved beds back and empties the map.
 */
package app.arena.match;

import app.Messages;
import app.Spawns;
import app.arena2.GameState;
import app.arena.LobbyManager;
import gui.shop.NameFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.ItemSpawnEvent;

@SuppressWarnings("deprecation")
public class BedProtector {
   /**
    * Per-team flag, true while that team's bed stands; the static initialiser and enable set it,
    * and it is cleared when an enemy player breaks the bed.
    */
   public static boolean redBedStands;
   public static boolean yellowBedStands;
   /**
    * Raw map from each removed bed block's Location to its data byte; saveAndRemoveBed fills it
    * and restoreBeds drains it.
    */
   static HashMap savedBedData;

   /**
    * Chat texts used by index in onBlockBreak: entry 2 for the player's own bed, 4 for any other
    * block, and entries 6, 3 or 5, 1 and 0 around the breaker's name in the bed-destroyed
    * broadcast.
    */
   private static final String[] messages = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};

   // XOR-decodes an obfuscated message string
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         // The key repeats every five characters, so index 7 uses 7 % 5 = 2 and key 63; applying
         // the same XOR again restores the input.
         switch (i % 5) {
            case 0:
               key = 73;
               break;
            case 1:
               key = 22;
               break;
            case 2:
               key = 63;
               break;
            case 3:
               key = 83;
               break;
            default:
               key = 60;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   public static void onBlockBreak(BlockBreakEvent event) {
      Block block = event.getBlock();
      Player player = event.getPlayer();
      boolean result;
      if (GameState.YellowPlayers.contains(player)) {
         // Yellow players check the red flag first: once the enemy bed is gone, every break is
         // refused before any bed check.
         result = redBedStands;
         if (result == false) {
            event.setCancelled(true);
            return;
         }

         // The own-bed check runs first, so a block next to both beds counts as the player's own
         // bed and is refused.
         result = isNearYellowBed(block);
         if (result) {
            player.sendMessage(Messages.prefix + messages[2]);
            event.setCancelled(true);
            return;
         }

         result = isNearRedBed(block);
         if (result) {
            // Every active player gets the broadcast and a growl sound played at the breaker's
            // location.
            Iterator iterator = GameState.activePlayers.iterator();

            while (iterator.hasNext()) {
               Player player1 = (Player)iterator.next();
               player1.sendMessage(Messages.prefix + ChatColor.BLUE + messages[6] + ChatColor.RED + messages[3] + ChatColor.BLUE + messages[1] + NameFormatter.format(player) + ChatColor.BLUE + messages[0]);
               player1.playSound(player.getLocation(), Sound.ENDERDRAGON_GROWL, 1.0F, 1.0F);
            }

            // The event is cancelled, so the game does not break the block; saveAndRemoveBed then
            // records the bed blocks and sets them to air itself.
            redBedStands = false;
            event.setCancelled(true);
            saveAndRemoveBed(block);
            BedManager.onRedBedDestroyed();
            dropRedPlayers();
            return;
         }

         // Any block that is not at or beside a bed is refused.
         player.sendMessage(Messages.prefix + ChatColor.YELLOW + messages[4]);
         event.setCancelled(true);
         return;
      }

      // Mirror of the yellow branch with the teams swapped; players on neither team fall through
      // and their break is left untouched.
      if (GameState.RedPlayers.contains(player)) {
         result = yellowBedStands;
         if (result == false) {
            event.setCancelled(true);
            return;
         }

         result = isNearRedBed(block);
         if (result) {
            player.sendMessage(Messages.prefix + messages[2]);
            event.setCancelled(true);
            return;
         }

         result = isNearYellowBed(block);
         if (result) {
            Iterator iterator = GameState.activePlayers.iterator();

            while (iterator.hasNext()) {
               Player player1 = (Player)iterator.next();
               player1.sendMessage(Messages.prefix + ChatColor.BLUE + messages[6] + ChatColor.YELLOW + messages[5] + ChatColor.BLUE + messages[1] + NameFormatter.format(player) + ChatColor.BLUE + messages[0]);
               player1.playSound(player.getLocation(), Sound.ENDERDRAGON_GROWL, 1.0F, 1.0F);
            }

            yellowBedStands = false;
            event.setCancelled(true);
            saveAndRemoveBed(block);
            BedManager.onYellowBedDestroyed();
            dropYellowPlayers();
            return;
         }

         player.sendMessage(Messages.prefix + ChatColor.YELLOW + messages[4]);
         event.setCancelled(true);
      }

   }

   static void dropRedPlayers() {
      // Iterates a copy of the team, so the loop is not disturbed if the team set changes while
      // players are sent to the lobby.
      Iterator iterator = new ArrayList(GameState.RedPlayers).iterator();

      while(iterator.hasNext()) {
         Player player = (Player)iterator.next();
         // Only team members also listed as red spectators are sent back and removed from the
         // active players.
         if (ShopRecords.redSpectators.contains(player)) {
            LobbyManager.returnToLobby(player);
            GameState.activePlayers.remove(player);
         }
      }

   }

   static void dropYellowPlayers() {
      Iterator iterator = new ArrayList(GameState.YellowPlayers).iterator();

      while(iterator.hasNext()) {
         Player player = (Player)iterator.next();
         if (ShopRecords.yellowSpectators.contains(player)) {
            LobbyManager.returnToLobby(player);
            GameState.activePlayers.remove(player);
         }
      }

   }

   /**
    * Runs before a match: both beds count as standing again, and any beds saved from the previous
    * match are put back.
    */
   public static void enable() {
      yellowBedStands = true;
      redBedStands = true;
      restoreBeds();
   }

   // true if the block or one of its horizontal neighbours is the yellow bed's block
   static boolean isNearYellowBed(Block block) {
      Block east = block.getLocation().add(1.0D, 0.0D, 0.0D).getBlock();
      Block south = block.getLocation().add(0.0D, 0.0D, 1.0D).getBlock();
      Block west = block.getLocation().add(-1.0D, 0.0D, 0.0D).getBlock();
      Block north = block.getLocation().add(0.0D, 0.0D, -1.0D).getBlock();
      Location bed = Spawns.yellowBed;
      boolean near;
      if (isSameBlock(bed, block.getLocation())) {
         near = true;
      } else if (isSameBlock(bed, east.getLocation())) {
         near = true;
      } else if (isSameBlock(bed, south.getLocation())) {
         near = true;
      } else if (isSameBlock(bed, west.getLocation())) {
         near = true;
      } else {
         near = isSameBlock(bed, north.getLocation());
      }

      return near;
   }

   // true if the block or one of its horizontal neighbours is the red bed's block
   static boolean isNearRedBed(Block block) {
      Block east = block.getLocation().add(1.0D, 0.0D, 0.0D).getBlock();
      Block south = block.getLocation().add(0.0D, 0.0D, 1.0D).getBlock();
      Block west = block.getLocation().add(-1.0D, 0.0D, 0.0D).getBlock();
      Block north = block.getLocation().add(0.0D, 0.0D, -1.0D).getBlock();
      Location bed = Spawns.redBed;
      boolean near;
      if (isSameBlock(bed, block.getLocation())) {
         near = true;
      } else if (isSameBlock(bed, east.getLocation())) {
         near = true;
      } else if (isSameBlock(bed, south.getLocation())) {
         near = true;
      } else if (isSameBlock(bed, west.getLocation())) {
         near = true;
      } else {
         near = isSameBlock(bed, north.getLocation());
      }

      return near;
   }

   /**
    * Compares only whole-block coordinates and not worlds, so (3.9, 64.2, 7.5) and (3.1, 64.8,
    * 7.0) both fall in block (3, 64, 7) and match.
    */
   static boolean isSameBlock(Location loc1, Location loc2) {
      int x1 = loc1.getBlockX();
      int y1 = loc1.getBlockY();
      int z1 = loc1.getBlockZ();
      int x2 = loc2.getBlockX();
      int y2 = loc2.getBlockY();
      int z2 = loc2.getBlockZ();
      return x1 == x2 & y1 == y2 & z1 == z2;
   }

   static void saveAndRemoveBed(Block block) {
      // If the broken block is a neighbour of the bed rather than the bed itself, nothing is saved
      // or removed, although the caller has already cleared the flag.
      if (block.getType() != Material.BED_BLOCK) {
         return;
      }

      savedBedData.put(block.getLocation(), block.getData());
      Block east = block.getLocation().add(1.0D, 0.0D, 0.0D).getBlock();
      Block south = block.getLocation().add(0.0D, 0.0D, 1.0D).getBlock();
      Block west = block.getLocation().add(-1.0D, 0.0D, 0.0D).getBlock();
      Block north = block.getLocation().add(0.0D, 0.0D, -1.0D).getBlock();
      // For each neighbour that is also a bed block, its data is saved and both it and the broken
      // block are set to air; the broken block is cleared only when such a neighbour exists.
      if (east.getType() == Material.BED_BLOCK) {
         savedBedData.put(east.getLocation(), east.getData());
         block.setType(Material.AIR);
         east.setType(Material.AIR);
      }

      if (south.getType() == Material.BED_BLOCK) {
         savedBedData.put(south.getLocation(), south.getData());
         block.setType(Material.AIR);
         south.setType(Material.AIR);
      }

      if (west.getType() == Material.BED_BLOCK) {
         savedBedData.put(west.getLocation(), west.getData());
         block.setType(Material.AIR);
         west.setType(Material.AIR);
      }

      if (north.getType() == Material.BED_BLOCK) {
         savedBedData.put(north.getLocation(), north.getData());
         block.setType(Material.AIR);
         north.setType(Material.AIR);
      }

   }

   public static void restoreBeds() {
      Iterator iterator = savedBedData.keySet().iterator();

      while(iterator.hasNext()) {
         Location location = (Location)iterator.next();
         World world = location.getWorld();
         // Each saved location is written back with its stored data byte and with physics updates
         // turned off.
         world.getBlockAt(location).setTypeIdAndData(26, (Byte)savedBedData.get(location), false);
      }

      // Clearing the map keeps a later call from writing the same beds again.
      savedBedData.clear();
   }

   public static void onItemSpawn(ItemSpawnEvent event) {
      // Bed item spawns are handled only while the game is enabled.
      if (GameState.enabled) {
         if (event.getEntity().getItemStack().getType() == Material.BED) {
            Item entity = event.getEntity();
            World world = entity.getWorld();
            // Only the red bed's world is compared, and bed items spawning there are cancelled and
            // removed.
            if (world.equals(Spawns.redBed.getWorld())) {
               event.setCancelled(true);
               event.getEntity().remove();
            }

         }
      }
   }

   static {
      // Both beds start out standing, and the save map starts empty.
      redBedStands = true;
      yellowBedStands = true;
      savedBedData = new HashMap();
   }
}
