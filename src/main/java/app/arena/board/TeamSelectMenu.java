/*
 * Runs a two-team picker for players waiting in an arena: onInteract reacts to the held bed or
 * slime ball that giveItems puts in hotbar slots 0 and 8, and onInventoryClick handles clicks in
 * the nine-slot menu that buildMenu creates. Team membership lives in the shared GameState lists,
 * and the static inventory is rebuilt from those lists before every opening. The click handler
 * allows a switch only if it keeps the two teams balanced, then calls RoundConfig.refresh and
 * apply.
 */
package app.arena.board;

import app.kit.ItemFactory;
import app.kit.ItemGuard;

import app.arena2.GameState;

import app.Messages;

import app.arena.LobbyManager;
import gui.shop.ClickMatcher;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;

public class TeamSelectMenu
{
	/**
	 * Holds the most recently built menu and is replaced by every buildMenu call. Both opening
	 * paths build first, so it is never opened while still null.
	 */
	static Inventory inventory;
	/**
	 * Indexed lookup for item names, the menu title and messages. Wherever an item is created and
	 * later matched by name, the same index and color prefix must be used.
	 */
	private static final String[] text;
	
	static
	{
		// menu texts are kept masked and unmasked once when the class loads
		String[] masked = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[masked.length];
		for (int i = 0; i < masked.length; i++)
		{
			decoded[i] = decode(masked[i]);
		}
		text = decoded;
		inventory = null;
	}
	
	// XOR with a repeating five-character key
	private static String decode(String masked)
	{
		char[] chars = masked.toCharArray();
		int i = 0;
		while (i < chars.length)
		{
			int key;
			// The key is chosen by position modulo 5, so the sixth character reuses the first key.
			// XOR undoes itself, so applying decode twice gives back the input.
			switch (i % 5)
			{
				case 0:
					key = 81;
					break;
				case 1:
					key = 103;
					break;
				case 2:
					key = 41;
					break;
				case 3:
					key = 85;
					break;
				default:
					key = 38;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		return new String(chars).intern();
	}
	
	public static void onInteract(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		if (GameState.activePlayers.contains(p))
		{
			// The blue text[17] name must match the bed that giveItems places in slot 0, or this
			// check never succeeds.
			if (ItemGuard.matchesHeldItem(e, Material.BED, ChatColor.BLUE + text[17]))
			{
				TeamSelectMenu.buildMenu();
				p.openInventory(inventory);
				
				e.setCancelled(true);
			}
			else if (ItemGuard.matchesHeldItem(e, Material.SLIME_BALL, ChatColor.GREEN + text[16])) 
			{
				// Only a right click leaves, and other clicks on the slime ball are not cancelled.
				if (ItemGuard.isRightClick(e))
				{
					LobbyManager.returnToLobby(p);
					e.setCancelled(true);
					GameState.activePlayers.remove(p);
					
					p.getInventory().setHeldItemSlot(0);
				}
			}
			
		}

	}
	
	// the team-select bed and the leave slime ball of a player waiting in the arena
	public static void giveItems(Player p)
	{
		p.getInventory().setItem(0, ItemFactory.createItem(Material.BED, ChatColor.BLUE + text[17], null, 1, null));
		p.getInventory().setItem(8, ItemFactory.createItem(Material.SLIME_BALL, ChatColor.GREEN + text[16], null, 1, null));
	}
	
	static void buildMenu()
	{
		// onInventoryClick compares against this title to tell that a click came from this menu.
		inventory = Bukkit.createInventory(null, 9, text[2]);
		// Lore shows each team's current size and its member names, taken when the menu is built.
		inventory.setItem(1, ItemFactory.createItem(Material.REDSTONE_BLOCK, text[4], 
				ChatColor.AQUA + "" + GameState.RedPlayers.size() + text[1], 1, 
				ChatColor.RED + redNames()));
		inventory.setItem(7, ItemFactory.createItem(Material.SPONGE, ChatColor.YELLOW + text[3], 
				ChatColor.AQUA + "" + GameState.YellowPlayers.size() + text[1], 1, 
				ChatColor.YELLOW + yellowNames()));
	}
	
	static String redNames()
	{
		
		String names = "";
		for (int i = 0; i < GameState.RedPlayers.size(); i++)
		{
			// The empty string marks the first name, so separators go only between names: "A",
			// then "A" + text[5] + "B".
			if (names.equals(""))
			{
				names = GameState.RedPlayers.get(i).getName();
			}else
			{
				names = names + text[5] + GameState.RedPlayers.get(i).getName();
			}
		}
		return names;
		
	}
	
	static String yellowNames()
	{
		
		String names = "";
		for (int i = 0; i < GameState.YellowPlayers.size(); i++)
		{
			if (names.equals(""))
			{
				names = GameState.YellowPlayers.get(i).getName();
			}else
			{
				names = names + text[0] + GameState.YellowPlayers.get(i).getName();
			}
		}
		return names;

	}
	
	public static void onInventoryClick(InventoryClickEvent e)
	{
		TeamSelectMenu.buildMenu();
		Player cl = (Player) e.getWhoClicked();	
		if (!GameState.activePlayers.contains(cl))
			return;
		// Clicks in any inventory without this title are left untouched.
		if (e.getInventory().getName() == null || !e.getInventory().getName().equals(text[2]))
			return;
		
		int redCount = GameState.RedPlayers.size();
		int yellowCount = GameState.YellowPlayers.size();
	
		if (ClickMatcher.matchesDisplayName(e, text[4]))
		{
			if (GameState.RedPlayers.contains(cl))
			{
				cl.playSound(cl.getLocation(), Sound.NOTE_BASS_DRUM, 1, 1);
				cl.sendMessage(Messages.prefix + text[13]);
				TeamSelectMenu.reopenMenu(cl, e);
				return;
			}
			// A red join is refused while red already has more players. With red 2 and yellow 3,
			// the yellow player moves and the result is 3 and 2.
			if (redCount > yellowCount)
			{
				cl.sendMessage(Messages.prefix + text[8] + ChatColor.YELLOW + text[10]);
				cl.playSound(cl.getLocation(), Sound.IRONGOLEM_DEATH, 1, 1);
				TeamSelectMenu.reopenMenu(cl, e);
				return;
			}
			if (GameState.YellowPlayers.contains(cl))
			{
				// A switching player leaves yellow, so red must stay at most yellowCount minus 1.
				// With 3 and 3, the check 3 > 2 refuses the switch, because it would give 4 and 2.
				if ((redCount) > (yellowCount - 1))
				{
					cl.sendMessage(Messages.prefix + text[6] + ChatColor.YELLOW + text[10]);
					cl.playSound(cl.getLocation(), Sound.IRONGOLEM_DEATH, 1, 1);
					TeamSelectMenu.reopenMenu(cl, e);
					return;
				}
				else
				{
					GameState.YellowPlayers.remove(cl);
				}
			}
			
			GameState.RedPlayers.add(cl);

			cl.sendMessage(Messages.prefix + ChatColor.AQUA + text[14] + ChatColor.AQUA + text[9]);
			cl.playSound(cl.getLocation(), Sound.NOTE_PLING, 1, 1);
			e.setCancelled(true);
			cl.closeInventory();
		}
		else if (ClickMatcher.matchesDisplayName(e, ChatColor.YELLOW + text[3]))
		{
			
			if (GameState.YellowPlayers.contains(cl))
			{
				cl.playSound(cl.getLocation(), Sound.NOTE_BASS_DRUM, 1, 1);
				cl.sendMessage(Messages.prefix + text[15]);
				TeamSelectMenu.reopenMenu(cl, e);
				return;
			}
			// Mirrors the red branch, with the two teams' roles swapped.
			if (yellowCount > redCount)
			{
				cl.sendMessage(Messages.prefix + text[8] + ChatColor.RED + text[7]);
				cl.playSound(cl.getLocation(), Sound.IRONGOLEM_DEATH, 1, 1);
				TeamSelectMenu.reopenMenu(cl, e);
				return;
			}
			if (GameState.RedPlayers.contains(cl))
			{
				// With red 3 and yellow 2, 2 > 2 is false, so the red player moves and both teams
				// end at 3.
				if (yellowCount > redCount - 1)
				{
					cl.sendMessage(Messages.prefix + text[6] + ChatColor.RED + text[7]);
					cl.playSound(cl.getLocation(), Sound.IRONGOLEM_DEATH, 1, 1);
					TeamSelectMenu.reopenMenu(cl, e);
					return;
				}
				else
				{
					GameState.RedPlayers.remove(cl);
				}
			}
			
			GameState.YellowPlayers.add(cl);
		
			cl.sendMessage(Messages.prefix + ChatColor.AQUA + text[12] + ChatColor.YELLOW + text[11] + ChatColor.AQUA + text[9]);
			cl.playSound(cl.getLocation(), Sound.NOTE_PLING, 1, 1);
			e.setCancelled(true);
			cl.closeInventory();
		}
		
		// This runs after a successful join or a click that matched neither item. Every refusal
		// returns before reaching it.
		RoundConfig.refresh();
		RoundConfig.apply();

	}
	
	public static void reopenMenu(Player p, InventoryClickEvent e)
	{
		// Cancelling keeps the clicked item in the menu, and the rebuild shows the current counts.
		e.setCancelled(true);
		buildMenu();
		p.openInventory(inventory);
	}
}
