/*
 * Builds a fixed set of guide items once, when the class loads, and shows them to a player in a
 * 27-slot inventory when ClickMatcher.matchesDisplayName accepts a click against the yellow menu
 * name. The static block must run in order: the strings array first, then title from it, then
 * every item, since each item takes title as an argument. handleClick shares the static inventory
 * with later calls and reads MenuCommon.skipCheck: when that flag is non-zero, the previously
 * built inventory is reopened unchanged.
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

public class GuideMenu {

	static Inventory inventory;
	static String title;

	public static ItemStack bookItem;
	public static ItemStack deadBushItem;
	public static ItemStack slimeBallItem;
	public static ItemStack mushroomSoupItem;
	public static ItemStack grassItem;
	public static ItemStack doublePlantItem;
	public static ItemStack secondSlimeBallItem;
	public static ItemStack longGrassItem;
	public static ItemStack cookedBeefItem;
	public static ItemStack featherItem;

	private static final String[] strings;

	static {

		// Slot 0 holds the menu name, used in yellow both for click matching and as the inventory
		// title. Slot 1 is the prefix of title.
		String[] decoded = new String[2];
		decoded[0] = decode(prepare(""));
		decoded[1] = decode(prepare(""));
		strings = decoded;

		inventory = null;
		// Title is set before any item because every createItem call below passes it as its third
		// argument.
		title = strings[1] + ChatColor.YELLOW + decode(prepare(""));

		bookItem = ItemFactory.createItem(
				Material.BOOK,
				decode(prepare("")),
				title,
				1,
				null
		);

		deadBushItem = ItemFactory.createItem(
				Material.DEAD_BUSH,
				decode(prepare("")),
				title,
				1,
				null
		);

		slimeBallItem = ItemFactory.createItem(
				Material.SLIME_BALL,
				decode(prepare("")),
				title,
				1,
				decode(prepare(""))
		);

		mushroomSoupItem = ItemFactory.createItem(
				Material.MUSHROOM_SOUP,
				decode(prepare("")),
				title,
				1,
				null
		);

		grassItem = ItemFactory.createItem(
				Material.GRASS,
				decode(prepare("")),
				title,
				1,
				decode(prepare(""))
		);

		doublePlantItem = ItemFactory.createItem(
				Material.DOUBLE_PLANT,
				decode(prepare("")),
				title,
				1,
				decode(prepare(""))
		);

		secondSlimeBallItem = ItemFactory.createItem(
				Material.SLIME_BALL,
				decode(prepare("")),
				title,
				1,
				decode(prepare(""))
		);

		longGrassItem = ItemFactory.createItem(
				Material.LONG_GRASS,
				decode(prepare("")),
				title,
				1,
				decode(prepare(""))
		);

		cookedBeefItem = ItemFactory.createItem(
				Material.COOKED_BEEF,
				decode(prepare("")),
				title,
				1,
				decode(prepare(""))
		);

		featherItem = ItemFactory.createItem(
				Material.FEATHER,
				decode(prepare("")),
				title,
				1,
				decode(prepare(""))
		);
	}

	public static void handleClick (InventoryClickEvent event) {

		Player player = (Player) event.getWhoClicked();

		// A non-zero flag skips the title check and rebuilding, reopening the existing inventory
		if (MenuCommon.skipCheck == 0) {

			if (!ClickMatcher.matchesDisplayName(event, ChatColor.YELLOW + strings[0])) {

				return;
			}

			// The size is 9 * 3 = 27, three rows of nine, so the valid slots are 0 to 26.
			inventory = player.getPlayer().getServer().createInventory(null, 9 * 3, ChatColor.YELLOW + strings[0]);

			// The ten guide items take the even slots 0 to 18, and slot 26, the last one, holds
			// the carrot item shared with KitMenu.
			inventory.setItem( 0, bookItem);
			inventory.setItem( 2, deadBushItem);
			inventory.setItem( 4, slimeBallItem);
			inventory.setItem( 6, mushroomSoupItem);
			inventory.setItem( 8, grassItem);
			inventory.setItem(10, doublePlantItem);
			inventory.setItem(12, secondSlimeBallItem);
			inventory.setItem(14, longGrassItem);
			inventory.setItem(16, cookedBeefItem);
			inventory.setItem(18, featherItem);
			inventory.setItem(26, KitMenu.carrotItem);
		}

		// Cancelling the click keeps the clicked item from being taken or moved before the menu
		// opens.
		event.setCancelled(true);
		player.playSound(player.getLocation(), Sound.CLICK, 1, 10);
		player.openInventory(inventory);
	}

	// First decoding step: a single-character literal gets its character XOR-ed with 0x38
	private static char[] prepare(String s) {
		char[] chars = s.toCharArray();
		// Only a one-character input is altered here; longer inputs reach decode unchanged.
		if (chars.length == 1) {
			chars[0] ^= 0x38;
		}
		return chars;
	}

	// Second decoding step: XOR every character with a repeating five-value key
	private static String decode(char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int key;
			// The key cycles with the index. For example, index 7 gives 7 % 5 = 2 and key 99, and
			// index 5 starts the cycle again at key 97.
			switch (index % 5) {
				case 0:
					key = 97;
					break;
				case 1:
					key = 110;
					break;
				case 2:
					key = 99;
					break;
				case 3:
					key = 53;
					break;
				default:
					key = 56;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		// Interning returns the pooled instance, so equal decoded texts share one String object.
		return new String(chars).intern();
	}

}
