/*
 * Follows the same pattern as the guide menu for six tool items. menuTitle serves both as the name
 * checked by ClickMatcher and as the title of the 27-slot inventory. handleClick rebuilds the
 * shared static inventory only when MenuCommon.skipCheck is zero. Clearing slot 19 and placing the
 * carrot item happen on every open, including when an existing inventory is reused.
 */
package app.menu;

import app.kit.ItemFactory;
import gui.shop.ClickMatcher;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ToolMenu {

	static Inventory inventory;
	static String title;

	public static ItemStack stoneAxeItem;
	public static ItemStack stoneSpadeItem;
	public static ItemStack stonePickaxeItem;
	public static ItemStack woodHoeItem;
	public static ItemStack coalItem;
	public static ItemStack blazePowderItem;

	private static final String menuTitle;

static {

	menuTitle = decode("");

	inventory = null;

	// Title has to be set before the items, since each createItem call takes it as its third
	// argument.
	title = decode("");

	stoneAxeItem = ItemFactory.createItem(
			Material.STONE_AXE,
			decode(""),
			title,
			1,
			null
	);

	stoneSpadeItem = ItemFactory.createItem(
			Material.STONE_SPADE,
			decode(""),
			title,
			1,
			null
	);

	stonePickaxeItem = ItemFactory.createItem(
			Material.STONE_PICKAXE,
			decode(""),
			title,
			1,
			null
	);

	woodHoeItem = ItemFactory.createItem(
			Material.WOOD_HOE,
			decode(""),
			title,
			1,
			null
	);

	coalItem = ItemFactory.createItem(
			Material.COAL,
			decode(""),
			title,
			1,
			null
	);

	blazePowderItem = ItemFactory.createItem(
			Material.BLAZE_POWDER,
			decode(""),
			title,
			1,
			null
	);
}

	public static void handleClick (InventoryClickEvent event) {

		Player player = (Player) event.getWhoClicked();

		// A non-zero flag skips the title check and rebuilding, reopening the existing inventory
		if (MenuCommon.skipCheck == 0) {

			if (!ClickMatcher.matchesDisplayName(event, ToolMenu.menuTitle)) {

				return;
			}

			inventory = player.getPlayer().getServer().createInventory(null, 9 * 3, ToolMenu.menuTitle);

			// The tools fill the first four slots of the top row, and coal and blaze powder sit at
			// 18 and 20 in the bottom row.
			inventory.setItem( 0, stoneAxeItem);
			inventory.setItem( 1, stoneSpadeItem);
			inventory.setItem( 2, stonePickaxeItem);
			inventory.setItem( 3, woodHoeItem);
			inventory.setItem(18, coalItem);
			inventory.setItem(20, blazePowderItem);
		}

		// This runs on both paths, so a reused inventory always has slot 19 emptied and the carrot
		// back in slot 26.
		inventory.setItem(19, null);
		inventory.setItem(26, KitMenu.carrotItem);

		player.playSound(player.getLocation(), Sound.DIG_WOOD, 1, 10);
		player.openInventory(inventory);

		// Cancelling after opening still applies, because the event outcome is only acted on once
		// the handler returns.
		event.setCancelled(true);
	}

	// XOR every character with a repeating five-value key
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			// The key repeats every five characters. For example, index 4 uses 124 and index 6
			// wraps to 6 % 5 = 1, using 34.
			switch (index % 5) {
				case 0:
					key = 70;
					break;
				case 1:
					key = 34;
					break;
				case 2:
					key = 67;
					break;
				case 3:
					key = 69;
					break;
				default:
					key = 124;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

}
