/*
 * Builds six menu items once when the class loads. When a click matches a light-purple display
 * name, it opens a fresh 27-slot inventory holding them plus the KitMenu item in the last slot.
 * While KitMenu.paused is nonzero, every click is cancelled and nothing else happens. The private
 * helpers produce all names and titles from embedded literals, and the static block calls them
 * before any item is built.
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

public class PurpleMenu
{
  static Inventory inventory;
  static String title;
  public static ItemStack netherStarItem;
  public static ItemStack appleItem;
  public static ItemStack enderPortalFrameItem;
  public static ItemStack slimeBallItem;
  public static ItemStack ghastTearItem;
  public static ItemStack redMushroomItem;
  /**
   * Index 0 is the name to match, index 1 is the inventory title, and index 2 begins the item
   * title.
   */
  private static final String[] STRINGS;

  static
  {
    String[] strings = new String[3];
    strings[0] = unmaskString(unmaskChars(""));
    strings[1] = unmaskString(unmaskChars(""));
    strings[2] = unmaskString(unmaskChars(""));
    STRINGS = strings;
    inventory = null;
    // STRINGS must be filled first because the title starts with STRINGS[2]. A light-purple colour
    // code then joins it to the remaining text.
    title = new StringBuilder(STRINGS[2]).append(ChatColor.LIGHT_PURPLE).append(unmaskString(unmaskChars(""))).toString();

    netherStarItem = ItemFactory.createItem(Material.NETHER_STAR, unmaskString(unmaskChars("")), title, 1, null);

    appleItem = ItemFactory.createItem(Material.APPLE, unmaskString(unmaskChars("")), title, 1, unmaskString(unmaskChars("")));

    enderPortalFrameItem = ItemFactory.createItem(Material.ENDER_PORTAL_FRAME, unmaskString(unmaskChars("")), title, 1, unmaskString(unmaskChars("")));

    slimeBallItem = ItemFactory.createItem(Material.SLIME_BALL, unmaskString(unmaskChars("")), title, 1, null);

    ghastTearItem = ItemFactory.createItem(Material.GHAST_TEAR, unmaskString(unmaskChars("")), title, 1, unmaskString(unmaskChars("")));

    redMushroomItem = ItemFactory.createItem(Material.RED_MUSHROOM, unmaskString(unmaskChars("")), title, 1, unmaskString(unmaskChars("")));
  }

  public static void onInventoryClick(InventoryClickEvent event)
  {
    Player player = (Player)event.getWhoClicked();
    if (KitMenu.paused != 0)
    {
      event.setCancelled(true);
      return;
    }
    if (!ClickMatcher.matchesDisplayName(event, ChatColor.LIGHT_PURPLE + STRINGS[0]))
    {
      return;
    }
    // The shared static field is replaced by a new 27-slot inventory on every matching click.
    inventory = player.getPlayer().getServer().createInventory(null, 27, STRINGS[1]);

    // Items sit three slots apart: 0, 3 and 6 in the top row, then 10, 13 and 16 in the middle
    // row. The mushroom is placed before the ghast tear, unlike the field order.
    inventory.setItem(0, netherStarItem);
    inventory.setItem(3, appleItem);
    inventory.setItem(6, enderPortalFrameItem);
    inventory.setItem(10, slimeBallItem);
    inventory.setItem(13, redMushroomItem);
    inventory.setItem(16, ghastTearItem);

    player.playSound(player.getLocation(), Sound.LAVA_POP, 1.0F, 10.0F);
    inventory.setItem(26, KitMenu.carrotItem);

    player.openInventory(inventory);
    // Cancelling stops the clicked item from being taken.
    event.setCancelled(true);
  }

  /**
   * Only a single char is changed, by XOR with 0x19. Longer input comes back unchanged.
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
    chars[0] ^= 0x19;

    return chars;
  }

  // Undoes the position-dependent XOR masking of the embedded strings
  private static String unmaskString(char[] chars)
  {
    // The key cycles with i % 5. For example, index 6 gives 6 % 5 = 1 and key 3.
    int i = 0;
    while (i < chars.length)
    {
      int key;
      switch (i % 5) {
      case 0:
        key = 68; break;
      case 1:
        key = 3; break;
      case 2:
        key = 104; break;
      case 3:
        key = 6; break;
      default:
        key = 25; break; }
      chars[i] = ((char)(chars[i] ^ key));

      i++;
    }

    return new String(chars).intern();
  }
}
