/*
 * Creates and handles join signs. giveSignItem hands a permitted player a named sign item.
 * onBlockPlace recognizes that item, writes the marker lines onto the placed sign and records the
 * sign in protectedSigns. onSignChange cancels the first edit of a recorded sign and drops it from
 * the list. onPlayerInteract lets a permitted player who right-clicks any sign bearing the marker
 * lines join the arena.
 */
package app.arena;

import app.Messages;
import app.PermissionChecker;

import java.util.ArrayList;

import app.kit.ItemFactory;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class SignGuard {
  private static final String[] strings;

  /**
   * Raw list of Sign states, matched with contains and remove, so lookups depend on how Sign
   * states compare with equals.
   */
  public static ArrayList protectedSigns = new ArrayList();

  public static void giveSignItem(Player p) {
    // Once resetArena has raised signUpdateTick, no sign item is handed out.
    if (LobbyManager.signUpdateTick != 0) {
      return;
    }
    if (!PermissionChecker.has(strings[5], p)) {
      return;
    }
    ItemStack signItem = ItemFactory.createItem(Material.SIGN, ChatColor.GOLD + strings[3], Messages.prefix, 1, null);
    p.setItemInHand(signItem);
  }

  public static void onBlockPlace(BlockPlaceEvent e) {
    Player p = e.getPlayer();

    ItemStack hand = p.getItemInHand();
    if (hand == null) {
      return;
    }
    // The item is rebuilt with the same arguments as in giveSignItem, so equals accepts only that
    // item; any other name, lore or amount fails.
    ItemStack signItem = ItemFactory.createItem(Material.SIGN, ChatColor.GOLD + strings[3], Messages.prefix, 1, null);
    if (!hand.equals(signItem)) {
      return;
    }
    if (!PermissionChecker.has(strings[5], p)) {
      return;
    }
    p.closeInventory();

    Block placed = e.getBlock();
    // The cast relies on the placed block being a sign, which follows from the held item being the
    // sign item.
    Sign sign = (Sign)placed.getState();

    sign.setLine(0, strings[0]);

    sign.setLine(2, ChatColor.DARK_GREEN + strings[2]);
    // update(true) forces the written lines onto the block.
    sign.update(true);

    protectedSigns.add(sign);

    p.sendMessage(Messages.prefix + strings[4]);
  }

  public static void onSignChange(SignChangeEvent e) {
    BlockState state = e.getBlock().getState();

    if (!(state instanceof Sign)) {
      return;
    }
    Sign placed = (Sign)state;
    if (!protectedSigns.contains(placed)) {
      return;
    }
    // The edit that follows placement is cancelled, so the marker lines are kept. Removing the
    // sign means any later edit goes through.
    e.setCancelled(true);
    protectedSigns.remove(placed);
  }

  public static void onPlayerInteract(PlayerInteractEvent e) {
    Player p = e.getPlayer();

    if (e.getAction() != Action.RIGHT_CLICK_BLOCK) {
      return;
    }
    BlockState state = e.getClickedBlock().getState();
    if (!(state instanceof Sign)) {
      return;
    }
    Sign sign = (Sign)state;

    // Any sign with these two lines counts, whether or not it is in protectedSigns.
    boolean isProtected = (sign.getLine(0).equals(strings[0])) && 
      (sign.getLine(2).equals(ChatColor.DARK_GREEN + strings[2]));
    if (!isProtected) {
      return;
    }
    if (!PermissionChecker.has(strings[1], p)) {
      return;
    }
    // The click is cancelled before joining, so the default interaction with the sign does not
    // run.
    e.setCancelled(true);
    ArenaJoin.join(p);
  }

  // Each character is XORed with a repeating five-value key.
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int i = 0;
    while (i < chars.length) {
      int key;
      switch (i % 5) {
      case 0:
        key = 91;
        break;
      case 1:
        key = 74;
        break;
      case 2:
        key = 111;
        break;
      case 3:
        key = 87;
        break;
      default:
        key = 69;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
      i++;
    }
    return new String(chars).intern();
  }

  static
  {
    // strings[5] guards giving and placing, strings[1] guards use, strings[0] and strings[2] are
    // the marker lines, strings[3] is the item name and strings[4] is the placement message.
    strings = new String[] {
      decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
    };
  }
}
