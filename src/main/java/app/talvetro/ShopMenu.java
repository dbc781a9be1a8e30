/*
 * Builds a two-row chest menu with six selector items and turns a player's click on a targeted
 * block into a stored spawn key. handleClick opens the menu through openMenu when the clicked
 * item's display name matches strings[17]. openMenu shows each item as a diamond block once its
 * Spawns location is set. A player holding one of those items is handled by handleInteract, which
 * saves the looked-at block under a fixed key and calls completeSelection to give feedback and
 * take the item back. The methods share the static inventory and the strings table and read
 * FlowState.flag, which gates most checks while it is false.
 */
package app.talvetro;

import app.kit.ItemFactory;
import app.kit.ItemGuard;

import app.Messages;
import app.PermissionChecker;
import app.Spawns;
import gui.shop.ClickMatcher;

import app.arena2.GameState;

import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ShopMenu {
   /**
    * The menu most recently built by openMenu; each call replaces it, so all viewers share
    * whichever instance was created last.
    */
   static Inventory inventory;
   /**
    * Text table with 19 entries at indices 0 to 18, filled once by the static initializer and read
    * by index in every method below.
    */
   private static final String[] strings;

   // Decodes the string table with a repeating five-value XOR key.
   static {
      String[] table = new String[19];
      String[] target = table;
      int index = 0;
      String encoded = "";
      // Starting at -1 sends the first decoded value to the default case, which fills index 0 and
      // moves on to step 0; each later step fills the next index.
      int step = -1;
      decode:
      while(true) {
         // Captured before decoding so the switch below still sees the step this value belongs to,
         // even after step is set for the next entry.
         int currentStep = step;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int position = 0;
         int limit = length;
         char[] buffer = chars;
         int mode;
         // A one-character input is transformed at once; longer input first goes through the
         // bounds check in mode 1, which switches to mode 0 while characters remain.
         if(length == 1) {
            mode = 0;
         } else {
            mode = 1;
         }

         while(true) {
            if(mode == 0) {
               char[] work = buffer;
               int slot = position;

               // Transforms one character per pass; when limit is non-zero, which holds for any
               // non-empty input, the loop exits after that single character and returns to the
               // bounds check.
               while(true) {
                  char current = work[slot];
                  int key;
                  // The key repeats every five positions, so position 7 uses the same key as
                  // position 2.
                  switch(position % 5) {
                     case 0:
                        key = 30;
                        break;
                     case 1:
                        key = 92;
                        break;
                     case 2:
                        key = 28;
                        break;
                     case 3:
                        key = 76;
                        break;
                     default:
                        key = 31;
                        break;
                  }

                  work[slot] = (char)(current ^ key);
                  ++position;
                  if(limit != 0) {
                     break;
                  }

                  work = buffer;
                  slot = limit;
               }

               mode = 1;
               continue;
            }

            // Once every character has been transformed, the buffer becomes the finished entry for
            // the current step.
            if(limit <= position) {
               // Interning makes entries with equal text share one String instance.
               String value = (new String(buffer)).intern();
               switch(currentStep) {
                  case 0:
                     target[index] = value;
                     target = table;
                     index = 2;
                     encoded = "";
                     step = 1;
                     continue decode;
                  case 1:
                     target[index] = value;
                     target = table;
                     index = 3;
                     encoded = "";
                     step = 2;
                     continue decode;
                  case 2:
                     target[index] = value;
                     target = table;
                     index = 4;
                     encoded = "";
                     step = 3;
                     continue decode;
                  case 3:
                     target[index] = value;
                     target = table;
                     index = 5;
                     encoded = "";
                     step = 4;
                     continue decode;
                  case 4:
                     target[index] = value;
                     target = table;
                     index = 6;
                     encoded = "";
                     step = 5;
                     continue decode;
                  case 5:
                     target[index] = value;
                     target = table;
                     index = 7;
                     encoded = "";
                     step = 6;
                     continue decode;
                  case 6:
                     target[index] = value;
                     target = table;
                     index = 8;
                     encoded = "";
                     step = 7;
                     continue decode;
                  case 7:
                     target[index] = value;
                     target = table;
                     index = 9;
                     encoded = "";
                     step = 8;
                     continue decode;
                  case 8:
                     target[index] = value;
                     target = table;
                     index = 10;
                     encoded = "";
                     step = 9;
                     continue decode;
                  case 9:
                     target[index] = value;
                     target = table;
                     index = 11;
                     encoded = "";
                     step = 10;
                     continue decode;
                  case 10:
                     target[index] = value;
                     target = table;
                     index = 12;
                     encoded = "";
                     step = 11;
                     continue decode;
                  case 11:
                     target[index] = value;
                     target = table;
                     index = 13;
                     encoded = "";
                     step = 12;
                     continue decode;
                  case 12:
                     target[index] = value;
                     target = table;
                     index = 14;
                     encoded = "";
                     step = 13;
                     continue decode;
                  case 13:
                     target[index] = value;
                     target = table;
                     index = 15;
                     encoded = "";
                     step = 14;
                     continue decode;
                  case 14:
                     target[index] = value;
                     target = table;
                     index = 16;
                     encoded = "";
                     step = 15;
                     continue decode;
                  case 15:
                     target[index] = value;
                     target = table;
                     index = 17;
                     encoded = "";
                     step = 16;
                     continue decode;
                  case 16:
                     target[index] = value;
                     target = table;
                     index = 18;
                     encoded = "";
                     step = 17;
                     continue decode;
                  case 17:
                     target[index] = value;
                     // The last step fills index 18 and only then publishes the table to strings,
                     // so strings is never seen partly filled.
                     strings = table;
                     inventory = null;
                     break decode;
                  default:
                     target[index] = value;
                     target = table;
                     index = 1;
                     encoded = "";
                     step = 0;
                     continue decode;
               }
            }

            mode = 0;
         }
      }
   }

   /**
    * While FlowState.flag is false the viewer must pass PermissionChecker first; the menu is
    * always opened on the player passed in.
    */
   public static void openMenu(Player player) {
      boolean flag = FlowState.flag;
      Player viewer = player;
      if(!flag) {
         if(!PermissionChecker.isAllowed(viewer)) {
            return;
         }

         viewer = player.getPlayer();
      }

      // A null holder and 18 slots give a two-row inventory titled strings[6].
      inventory = viewer.getServer().createInventory(null, 18, strings[6]);
      Material first = Material.CLAY_BRICK;
      Material second = Material.IRON_INGOT;
      Material third = Material.GOLD_INGOT;
      // spawn is reused for each check in turn; with the flag false, a non-null location swaps
      // that slot's material to DIAMOND_BLOCK, e.g. only redIron set gives brick, diamond block,
      // gold.
      Location spawn = Spawns.redBrick;
      if(!flag) {
         if(spawn != null) {
            first = Material.DIAMOND_BLOCK;
         }

         spawn = Spawns.redIron;
      }

      if(!flag) {
         if(spawn != null) {
            second = Material.DIAMOND_BLOCK;
         }

         spawn = Spawns.redGold;
      }

      // With the flag true the two earlier checks are skipped, so this test still reads
      // Spawns.redBrick and decides only the third item.
      if(spawn != null) {
         third = Material.DIAMOND_BLOCK;
      }

      Material fourth = Material.CLAY_BRICK;
      Material fifth = Material.IRON_INGOT;
      Material sixth = Material.GOLD_INGOT;
      spawn = Spawns.yellowBrick;
      if(!flag) {
         if(spawn != null) {
            fourth = Material.DIAMOND_BLOCK;
         }

         spawn = Spawns.yellowIron;
      }

      if(!flag) {
         if(spawn != null) {
            fifth = Material.DIAMOND_BLOCK;
         }

         spawn = Spawns.yellowGold;
      }

      if(spawn != null) {
         sixth = Material.DIAMOND_BLOCK;
      }

      // The three addItem calls fill the first empty slots, which on the fresh inventory are 0, 1
      // and 2; the display names strings[2], strings[1] and strings[0] are the same ones
      // handleInteract looks for.
      ItemStack item = ItemFactory.createItem(first, strings[2], strings[8], 1, ChatColor.GREEN + strings[4]);
      inventory.addItem(new ItemStack[]{item});
      item = ItemFactory.createItem(second, strings[1], strings[8], 1, ChatColor.GREEN + strings[4]);
      inventory.addItem(new ItemStack[]{item});
      item = ItemFactory.createItem(third, strings[0], strings[8], 1, ChatColor.GREEN + strings[4]);
      inventory.addItem(new ItemStack[]{item});
      // The second group goes in fixed slots 15 to 17, the right end of the second row, using
      // names strings[5], strings[3] and strings[7].
      inventory.setItem(15, ItemFactory.createItem(fourth, strings[5], strings[8], 1, ChatColor.GREEN + strings[4]));
      inventory.setItem(16, ItemFactory.createItem(fifth, strings[3], strings[8], 1, ChatColor.GREEN + strings[4]));
      inventory.setItem(17, ItemFactory.createItem(sixth, strings[7], strings[8], 1, ChatColor.GREEN + strings[4]));
      player.openInventory(inventory);
   }

   /**
    * Reacts only to a click on an item whose display name matches strings[17] and, while the flag
    * is false, by a player who also passes PermissionChecker.
    */
   public static void handleClick(InventoryClickEvent event) {
      boolean flag = FlowState.flag;
      Player whoClicked = (Player)event.getWhoClicked();
      boolean allowed = ClickMatcher.matchesDisplayName(event, strings[17]);
      if(!flag) {
         if(!allowed) {
            return;
         }

         allowed = PermissionChecker.isAllowed(whoClicked);
      }

      if(!allowed) {
         return;
      }

      // Cancelling keeps the clicked item from being moved before the menu replaces the view.
      event.setCancelled(true);
      openMenu(whoClicked);
   }

   /**
    * Handles six selector items in a fixed order; each pairs a display name from openMenu with the
    * key it stores under: strings[2] to strings[16], [1] to [15], [0] to [14], [5] to [11], [3] to
    * [10], and [7] to [9].
    */
   public static void handleInteract(PlayerInteractEvent event) {
      boolean flag = FlowState.flag;
      Player player = event.getPlayer();
      // Players lacking the strings[13] permission are ignored entirely.
      if(player.hasPermission(strings[13])) {
         // A null transparency set means only air is seen through; the block is searched for up to
         // 30 blocks away.
         Location location = player.getTargetBlock((HashSet<Material>) null, 30).getLocation();
         // Each item is matched by its plain material or by DIAMOND_BLOCK with the same name,
         // because openMenu hands out the diamond form once that location is set.
         boolean isMatch = ItemGuard.matchesHeldItem(event, Material.CLAY_BRICK, strings[2]);
         if(!flag) {
            if(!isMatch) {
               isMatch = ItemGuard.matchesHeldItem(event, Material.DIAMOND_BLOCK, strings[2]);
            }

            if(isMatch) {
               // A missing or air target sends strings[12] and returns at once, so none of the
               // later items are tried on this event.
               if(location == null) {
                  player.sendMessage(Messages.prefix + strings[12]);
                  return;
               }

               if(location.getBlock().getType() == Material.AIR) {
                  player.sendMessage(Messages.prefix + strings[12]);
                  return;
               }

               // completeSelection runs before the store, so Spawns.clear happens first and the
               // new key is written after it.
               completeSelection(player);
               Spawns.store(strings[16], Spawns.keyOf(location.getBlock().getLocation()));
            }

            // isMatch is overwritten for the next item after a store, so processing continues
            // through the remaining checks.
            isMatch = ItemGuard.matchesHeldItem(event, Material.IRON_INGOT, strings[1]);
         }

         if(!flag) {
            if(!isMatch) {
               isMatch = ItemGuard.matchesHeldItem(event, Material.DIAMOND_BLOCK, strings[1]);
            }

            if(isMatch) {
               if(location == null) {
                  player.sendMessage(Messages.prefix + strings[12]);
                  return;
               }

               if(location.getBlock().getType() == Material.AIR) {
                  player.sendMessage(Messages.prefix + strings[12]);
                  return;
               }

               completeSelection(player);
               Spawns.store(strings[15], Spawns.keyOf(location.getBlock().getLocation()));
            }

            isMatch = ItemGuard.matchesHeldItem(event, Material.GOLD_INGOT, strings[0]);
         }

         if(!flag) {
            if(!isMatch) {
               isMatch = ItemGuard.matchesHeldItem(event, Material.DIAMOND_BLOCK, strings[0]);
            }

            if(isMatch) {
               if(location == null) {
                  player.sendMessage(Messages.prefix + strings[12]);
                  return;
               }

               if(location.getBlock().getType() == Material.AIR) {
                  player.sendMessage(Messages.prefix + strings[12]);
                  return;
               }

               completeSelection(player);
               Spawns.store(strings[14], Spawns.keyOf(location.getBlock().getLocation()));
            }

            isMatch = ItemGuard.matchesHeldItem(event, Material.CLAY_BRICK, strings[5]);
         }

         if(!flag) {
            if(!isMatch) {
               isMatch = ItemGuard.matchesHeldItem(event, Material.DIAMOND_BLOCK, strings[5]);
            }

            if(isMatch) {
               if(location == null) {
                  player.sendMessage(Messages.prefix + strings[12]);
                  return;
               }

               if(location.getBlock().getType() == Material.AIR) {
                  player.sendMessage(Messages.prefix + strings[12]);
                  return;
               }

               completeSelection(player);
               Spawns.store(strings[11], Spawns.keyOf(location.getBlock().getLocation()));
            }

            isMatch = ItemGuard.matchesHeldItem(event, Material.IRON_INGOT, strings[3]);
         }

         if(!flag) {
            if(!isMatch) {
               isMatch = ItemGuard.matchesHeldItem(event, Material.DIAMOND_BLOCK, strings[3]);
            }

            if(isMatch) {
               if(location == null) {
                  player.sendMessage(Messages.prefix + strings[12]);
                  return;
               }

               if(location.getBlock().getType() == Material.AIR) {
                  player.sendMessage(Messages.prefix + strings[12]);
                  return;
               }

               completeSelection(player);
               Spawns.store(strings[10], Spawns.keyOf(location.getBlock().getLocation()));
            }

            isMatch = ItemGuard.matchesHeldItem(event, Material.GOLD_INGOT, strings[7]);
         }

         if(!flag) {
            if(!isMatch) {
               isMatch = ItemGuard.matchesHeldItem(event, Material.DIAMOND_BLOCK, strings[7]);
            }
         }

         // Reached with the strings[7] result; no match here means nothing more to do for the last
         // item.
         if(!isMatch) {
            return;
         }

         if(!flag) {
            if(location == null) {
               player.sendMessage(Messages.prefix + strings[12]);
               return;
            }
         }

         // This air check runs whatever the flag, unlike the null check above it.
         if(location.getBlock().getType() == Material.AIR) {
            player.sendMessage(Messages.prefix + strings[12]);
            return;
         }

         completeSelection(player);
         // The last item's key is stored under strings[9] after the same feedback as the others.
         Spawns.store(strings[9], Spawns.keyOf(location.getBlock().getLocation()));
      }
   }

   /**
    * Plays a note, sends strings[18] and empties the player's hand, so the selector item is used
    * up by one successful pick.
    */
   public static void completeSelection(Player player) {
      boolean flag = FlowState.flag;
      player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
      player.sendMessage(Messages.prefix + strings[18]);
      // Clearing the main hand removes the selector so the same item cannot store a second
      // location.
      player.setItemInHand((ItemStack)null);
      // Called before every Spawns.store in handleInteract, so whatever it clears is gone before
      // the new key is saved.
      Spawns.clear();
      // Only when GameState.finished is true is FlowState.flag flipped to the opposite of the
      // value read on entry; otherwise it is left unchanged.
      if(!GameState.finished) {
         return;
      }

      FlowState.flag = !flag;
   }
}
