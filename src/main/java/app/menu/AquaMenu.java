/*
 * Builds eleven menu items once when the class loads. When a click matches one particular display
 * name, it opens a fresh 27-slot inventory holding those items plus one item shared from KitMenu.
 * Clicks are cancelled and ignored while KitMenu.paused is nonzero. The two private helpers turn
 * the embedded literals into the names and titles used here, so the static block runs them before
 * building any item.
 */
package app.menu;

import app.kit.ItemFactory;
import gui.shop.ClickMatcher;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class AquaMenu
{
  static Inventory inventory;
  static String title;
  public static ItemStack flowerPotItem;
  public static ItemStack leverItem;
  public static ItemStack watchItem;
  public static ItemStack boneItem;
  public static ItemStack arrowItem;
  public static ItemStack spiderEyeItem;
  public static ItemStack redstoneItem;
  public static ItemStack stringItem;
  public static ItemStack blazeRodItem;
  public static ItemStack sulphurItem;
  public static ItemStack doublePlantItem;
  /**
   * Index 0 is the name a click must match, and index 1 is the title of the opened inventory.
   */
  private static final String[] STRINGS;

  static
  {
    String[] strings = new String[2];
    strings[0] = unmaskString(unmaskChars(""));
    strings[1] = unmaskString(unmaskChars(""));
    STRINGS = strings;
    inventory = null;
    // The title is set before the items because every createItem call below receives it.
    title = unmaskString(unmaskChars(""));

    flowerPotItem = ItemFactory.createItem(Material.FLOWER_POT_ITEM, ChatColor.AQUA + unmaskString(unmaskChars("")), title, 1, unmaskString(unmaskChars("")));

    leverItem = ItemFactory.createItem(Material.LEVER, ChatColor.AQUA + unmaskString(unmaskChars("")), title, 1, unmaskString(unmaskChars("")));

    watchItem = ItemFactory.createItem(Material.WATCH, ChatColor.AQUA + unmaskString(unmaskChars("")), title, 1, unmaskString(unmaskChars("")));

    boneItem = ItemFactory.createItem(Material.BONE, ChatColor.AQUA + unmaskString(unmaskChars("")), title, 1, unmaskString(unmaskChars("")));

    arrowItem = ItemFactory.createItem(Material.ARROW, ChatColor.AQUA + unmaskString(unmaskChars("")), title, 1, unmaskString(unmaskChars("")));

    spiderEyeItem = ItemFactory.createItem(Material.SPIDER_EYE, ChatColor.AQUA + unmaskString(unmaskChars("")), title, 1, null);

    redstoneItem = ItemFactory.createItem(Material.REDSTONE, ChatColor.AQUA + unmaskString(unmaskChars("")), title, 1, null);

    stringItem = ItemFactory.createItem(Material.STRING, ChatColor.AQUA + unmaskString(unmaskChars("")), title, 1, null);

    blazeRodItem = ItemFactory.createItem(Material.BLAZE_ROD, ChatColor.AQUA + unmaskString(unmaskChars("")), title, 1, unmaskString(unmaskChars("")));

    sulphurItem = ItemFactory.createItem(Material.SULPHUR, ChatColor.AQUA + unmaskString(unmaskChars("")), title, 1, unmaskString(unmaskChars("")));

    doublePlantItem = ItemFactory.createItem(Material.DOUBLE_PLANT, ChatColor.AQUA + unmaskString(unmaskChars("")), title, 1, unmaskString(unmaskChars("")));
  }

  /**
   * While paused, every click is cancelled. Otherwise only clicks matching the red-prefixed name
   * are handled, and all other clicks pass through uncancelled for other handlers.
   */
  public static void onInventoryClick(InventoryClickEvent event)
  {
    Player player = (Player)event.getWhoClicked();
    if (KitMenu.paused != 0)
    {
      event.setCancelled(true);
      return;
    }
    if (!ClickMatcher.matchesDisplayName(event, ChatColor.RED + STRINGS[0]))
    {
      return;
    }
    // A new inventory is created on each matching click and replaces the shared static field. Its
    // 27 slots form three rows of nine.
    inventory = player.getPlayer().getServer().createInventory(null, 27, STRINGS[1]);

    // Items occupy even slots only: 0 to 8 in the top row, 10 to 16 in the middle row, and 18 and
    // 20 in the bottom row.
    inventory.setItem(0, flowerPotItem);
    inventory.setItem(2, leverItem);
    inventory.setItem(4, watchItem);
    inventory.setItem(6, boneItem);
    inventory.setItem(8, arrowItem);
    inventory.setItem(10, spiderEyeItem);
    inventory.setItem(12, redstoneItem);
    inventory.setItem(14, stringItem);
    inventory.setItem(16, blazeRodItem);
    inventory.setItem(18, sulphurItem);
    inventory.setItem(20, doublePlantItem);

    player.playSound(player.getLocation(), Sound.EXPLODE, 1.0F, 10.0F);
    // Slot 26 is the bottom-right corner and holds the item shared from KitMenu.
    inventory.setItem(26, KitMenu.carrotItem);

    player.openInventory(inventory);

    // Cancelling keeps the clicked item in place so the player cannot take it.
    event.setCancelled(true);
  }

  /**
   * Only a one-char input is changed, by XOR with 0x6A. Input of two or more chars is returned
   * untouched.
   */
  private static char[] unmaskChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length >= 2) {
      return chars;
    }
    // an empty array is left as it is
    if (chars.length == 0) {
      return chars;
    }
    chars[0] ^= 0x6A;

    return chars;
  }

  // Undoes the position-dependent XOR masking of the embedded strings
  private static String unmaskString(char[] chars)
  {
    // Keys repeat every five positions. For example, index 7 gives 7 % 5 = 2 and key 126. XOR is
    // its own inverse, so the same key applied twice restores the char.
    int i = 0;
    while (i < chars.length)
    {
      int key;
      switch (i % 5) {
      case 0:
        key = 74; break;
      case 1:
        key = 119; break;
      case 2:
        key = 126; break;
      case 3:
        key = 46; break;
      default:
        key = 106; break; }
      chars[i] = ((char)(chars[i] ^ key));

      i++;
    }

    // Interning makes equal results share one String instance.
    return new String(chars).intern();
  }
}
