/*
 * Turns a held pumpkin-seeds item into an opener for an 18-slot kit menu. onInteract checks the
 * held item, the right click and the whitelist, then calls openMenu, which rebuilds every item and
 * shows the inventory. openMenu picks the fireball's colour and label from whether the player is
 * in FrozenPlayers.frozenPlayers. onClick reopens the menu when the clicked item's display name
 * matches strings[1], the name that carrotItem also gets. All text comes from the strings table
 * that the static block fills.
 */
package app.menu;

import app.arena2.GameState;
import app.kit.FrozenPlayers;
import app.kit.ItemFactory;
import app.kit.ItemGuard;
import gui.shop.ClickMatcher;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class KitMenu {

	/**
	 * Every player shares this one field, and each openMenu call replaces it, so it only refers to
	 * the most recently opened menu.
	 */
	static Inventory menu = null;
	
	public static ItemStack carrotItem;
	public static String prefix;

	/**
	 * At zero GameState.active is left alone; any other value makes every openMenu call flip it,
	 * so two opens in a row restore the first value.
	 */
	public static int paused = 0;
	
	public static void onInteract(PlayerInteractEvent pie){
		
		//If a player right clicks while holding the pumpkin seeds item
		if (ItemGuard.matchesHeldItem(pie, Material.PUMPKIN_SEEDS, strings[0])
				&& ItemGuard.isRightClick(pie)) {
			
			//If the player is whitelisted, open the kit menu for them
			if (ItemGuard.isWhitelisted(pie.getPlayer())) {
				
				Player player = pie.getPlayer();
				
				openMenu(player);

				// Only whitelisted players reach this cancel, so for anyone else the right click
				// goes on as normal.
				pie.setCancelled(true);
			}
		}
		
	}

	public static void giveItem(Player player) {
		// This replaces whatever the player holds, using the same material and strings[0] name
		// that onInteract tests for.
		player.setItemInHand(ItemFactory.createItem(Material.PUMPKIN_SEEDS, strings[0], GameState.itemTag, 1, null));
	}

	public static void openMenu(Player player) {

		// The 18 slots form two rows of nine, so slots 0 to 8 are the top row and 9 to 17 the
		// bottom row.
		menu = player.getPlayer().getServer().createInventory(null, 18, strings[13] + ChatColor.YELLOW + strings[11]);

		ItemStack abilityitem1 = ItemFactory.createItem(Material.TNT, ChatColor.RED
				+ strings[5], GameState.itemTag, 1, null);
		menu.setItem(1, abilityitem1);

		ItemStack abilityitem2 = ItemFactory.createItem(Material.PUMPKIN, ChatColor.YELLOW
				+ strings[12], GameState.itemTag, 1, null);
		menu.setItem(4, abilityitem2);

		ItemStack abilityitem3 = ItemFactory.createItem(Material.WOOD_AXE, strings[3],
				GameState.itemTag, 1, null);
		menu.setItem(7, abilityitem3);

		ItemStack abilityitem20 = ItemFactory.createItem(Material.NETHER_STAR, ChatColor.LIGHT_PURPLE
				+ strings[7], GameState.itemTag, 1, null);
		// Slot 9 starts the bottom row, where slots 12, 14 and 17 hold the perk items.
		menu.setItem(9, abilityitem20);
		
		ItemStack perk1 = ItemFactory.createItem(Material.BEACON, ChatColor.DARK_AQUA
				+ strings[6], GameState.itemTag, 1, null);
		menu.setItem(12, perk1);
		ItemStack perk2 = ItemFactory.createItem(Material.BEACON, ChatColor.DARK_AQUA
				+ strings[8], GameState.itemTag, 1, null);
		menu.setItem(14, perk2);
		// the fireball is green for players not in the frozen list, red otherwise
		ItemStack perk3 = null;
		// Both fireball variants pass strings[4] and strings[10] where every other item passes
		// GameState.itemTag and null.
		if (!FrozenPlayers.frozenPlayers.contains(player))
			perk3 = ItemFactory.createItem(Material.FIREBALL, ChatColor.GREEN
					+ strings[9], strings[4], 1, strings[10]);
		else
			perk3 = ItemFactory.createItem(Material.FIREBALL, ChatColor.RED
					+ strings[2], strings[4], 1, strings[10]);
		menu.setItem(17, perk3);


		player.getPlayer().openInventory(menu);
		if(paused != 0){
			GameState.active = !GameState.active; 
		}
	}

	public static void onClick(InventoryClickEvent ice) {
		// The cast throws ClassCastException if the clicker is a HumanEntity that is not a Player.
		Player firedPlayer = (Player) ice.getWhoClicked();

		//if the clicked item is the carrot item
		if (ClickMatcher.matchesDisplayName(ice, strings[1])) {

			// play a click sound
			firedPlayer.playSound(firedPlayer.getLocation(), Sound.PISTON_RETRACT, 1f, 10f);

			// reopen the menu
			openMenu(firedPlayer);

			// cancel event
			ice.setCancelled(true);
		}
	}
	
	private static final String[] strings;
	static {
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			decoded[n] = decode(encoded[n]);
		}
		strings = decoded;

		// This has to come after the loop because it needs strings[1]. That is the display name
		// onClick matches.
		carrotItem = ItemFactory.createItem(Material.GOLDEN_CARROT, strings[1], GameState.itemTag, 1, null);
		prefix = ChatColor.RED + "" + ChatColor.GOLD + decode("") + ChatColor.RED + "";
	}

	// strings are stored XOR-masked with a repeating five-step mask
	private static String decode(String value) {
		// Each character is XORed with a mask chosen by its index modulo 5. For index 7, 7 % 5 = 2
		// selects mask 103. Applying the same XOR again restores the character.
		char[] chars = value.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int mask;
			switch (n % 5) {
			case 0:
				mask = 9;
				break;
			case 1:
				mask = 6;
				break;
			case 2:
				mask = 103;
				break;
			case 3:
				mask = 54;
				break;
			default:
				mask = 73;
				break;
			}
			chars[n] = (char) (chars[n] ^ mask);
		}
		// intern() returns the pooled instance, so equal results share one String object.
		return new String(chars).intern();
	}
}
