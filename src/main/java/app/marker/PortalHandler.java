/*
 * Runs a timed return-to-spawn item for players in an active game. Using the named sulphur item
 * starts a per-player countdown, turns the item into glowstone dust and records where the player
 * stood. One shared repeating PortalTask counts each countdown down and teleports the player at
 * zero. Stepping into another block first cancels the countdown and turns the item back into
 * sulphur. The static maps, the running flag and taskId are shared with PortalTask, and the task
 * is cancelled once the countdown map empties.
 */
package app.marker;

import app.Spawns;
import app.arena2.GameState;
import app.kit.ItemFactory;
import app.kit.ItemGuard;
import app.kit.PluginHolder;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.Sound;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class PortalHandler
{

    /**
     * Passed to the scheduler as the owner of the repeating task.
     */
    static core.MainPlugin plugin;
    /**
     * Player to seconds left, starting at 7; PortalTask lowers it each run and drops the entry at
     * 0, and onMove drops it early.
     */
    static HashMap countdowns;
    /**
     * Player to the location at activation, compared by block coordinates in onMove.
     */
    static HashMap savedLocations;
    static int taskId;
    /**
     * True while the repeating task is scheduled, so only one task runs however many players are
     * counting down.
     */
    static boolean running;
    /**
     * strings[0] is the item's display name after the white colour code; strings[1] is passed as
     * the last argument to ItemFactory.createItem.
     */
    private static final String strings[];

    public static void onInteract(PlayerInteractEvent event)
    {
        if(!GameState.enabled)
            return;
        if(!ItemGuard.matchesHeldItem(event, Material.SULPHUR, ChatColor.WHITE + strings[0]))
            return;
        Player player = event.getPlayer();
        if(!GameState.activePlayers.contains(player))
            return;
        // A second use during a countdown is ignored, so the countdown is not restarted.
        if(countdowns.containsKey(player))
            return;
        // When this call starts the task, its first run comes at once and lowers 7 to 6, and the
        // seventh run, 120 ticks later, reaches 0 and teleports.
        countdowns.put(player, Integer.valueOf(7));
        savedLocations.put(player, player.getLocation());
        ItemStack itemstack = player.getItemInHand();
        // Glowstone dust marks the item as active: onMove and removePortalItems look for it, and
        // onItemDrop blocks dropping it.
        itemstack.setType(Material.GLOWSTONE_DUST);
        player.setItemInHand(itemstack);
        if(running)
            return;
        running = true;
        // No delay, then every 20 ticks, one second at the normal tick rate.
        taskId = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new PortalTask(), 0L, 20L);
    }

    /**
     * A player on neither team is neither moved nor played a sound.
     */
    public static void teleportPlayer(Player player)
    {
        if(GameState.YellowPlayers.contains(player))
        {
            player.teleport(Spawns.yellowSpawn);
            player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
            return;
        }
        if(GameState.RedPlayers.contains(player))
        {
            player.teleport(Spawns.redSpawn);
            player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
        }
    }

    public static void onItemDrop(PlayerDropItemEvent event)
    {
        // With drop protection on, any drop by an active player is cancelled, even while the game
        // is disabled.
        if(GameState.dropProtection)
        {
            Player player = event.getPlayer();
            if(GameState.activePlayers.contains(player))
                event.setCancelled(true);
        }
        if(!GameState.enabled)
            return;
        Player player = event.getPlayer();
        if(GameState.activePlayers.contains(player))
        {
            ItemStack itemstack = event.getItemDrop().getItemStack();
            if(itemstack.getType() != Material.GLOWSTONE_DUST)
                return;
            if(!itemstack.hasItemMeta())
                return;
            if(!itemstack.getItemMeta().hasDisplayName())
                return;
            if(itemstack.getItemMeta().getDisplayName().equals(ChatColor.WHITE + strings[0]))
                event.setCancelled(true);
        }
    }

    /**
     * A slot matches only if it equals a fresh glowstone item built with that slot's own amount. A
     * single item is cleared; a larger stack loses one and turns back into sulphur, so 3 glowstone
     * becomes 2 sulphur.
     */
    static void removePortalItems(Player player)
    {
        for(int i = 0; i < player.getInventory().getSize(); i++)
        {
            ItemStack itemstack = player.getInventory().getItem(i);
            if(itemstack == null)
                continue;
            if(!itemstack.equals(ItemFactory.createItem(Material.GLOWSTONE_DUST, ChatColor.WHITE + strings[0], " ", itemstack.getAmount(), strings[1])))
                continue;
            if(itemstack.getAmount() == 1)
                player.getInventory().setItem(i, null);
            else
                player.getInventory().setItem(i, ItemFactory.createItem(Material.SULPHUR, ChatColor.WHITE + strings[0], " ", itemstack.getAmount() - 1, strings[1]));
            player.updateInventory();
        }
    }

    public static void onMove(PlayerMoveEvent event)
    {
        if(!running)
            return;
        if(!GameState.enabled)
            return;
        Player player = event.getPlayer();
        if(!GameState.activePlayers.contains(player))
            return;
        if(!savedLocations.containsKey(player))
            return;
        int savedX = ((Location)savedLocations.get(player)).getBlockX();
        int savedY = ((Location)savedLocations.get(player)).getBlockY();
        int savedZ = ((Location)savedLocations.get(player)).getBlockZ();
        Location location = player.getLocation();
        // Only a change of block cancels the countdown
        if(location.getBlockX() == savedX && location.getBlockY() == savedY && location.getBlockZ() == savedZ)
            return;
        // Without these entries PortalTask no longer counts this player down.
        savedLocations.remove(player);
        countdowns.remove(player);
        if(countdowns.size() == 0)
        {
            Bukkit.getScheduler().cancelTask(taskId);
            running = false;
        }
        // Clears the level and experience bar that PortalTask uses to show the countdown.
        player.setLevel(0);
        player.setExp(0.0F);
        // Every matching glowstone stack turns back into sulphur with its amount kept, so the item
        // can be used again.
        for(int i = 0; i < player.getInventory().getSize(); i++)
        {
            ItemStack itemstack = player.getInventory().getItem(i);
            if(itemstack == null)
                continue;
            if(itemstack.equals(ItemFactory.createItem(Material.GLOWSTONE_DUST, ChatColor.WHITE + strings[0], " ", itemstack.getAmount(), strings[1])))
            {
                player.getInventory().setItem(i, ItemFactory.createItem(Material.SULPHUR, ChatColor.WHITE + strings[0], " ", itemstack.getAmount(), strings[1]));
                player.updateInventory();
            }
        }
    }

    // XORs each character with a repeating five-value key
    private static String decode(String encoded)
    {
        char ac[] = encoded.toCharArray();
        for(int i = 0; i < ac.length; i++)
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 112;
                break;
            case 1:
                key = 113;
                break;
            case 2:
                key = 90;
                break;
            case 3:
                key = 108;
                break;
            default:
                key = 77;
                break;
            }
            ac[i] = (char)(ac[i] ^ key);
        }
        return (new String(ac)).intern();
    }

    /**
     * Runs once, on class load; PluginHolder.plugin must already be set then, or plugin stays
     * null.
     */
    static 
    {
        strings = new String[2];
        strings[0] = decode("");
        strings[1] = decode("");
        plugin = PluginHolder.plugin;
        countdowns = new HashMap();
        savedLocations = new HashMap();
        running = false;
    }
}
