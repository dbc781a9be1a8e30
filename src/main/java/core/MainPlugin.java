/*
 * On enable it stores itself in PluginHolder, writes the default config if none exists, registers
 * itself as listener for every handler below, and becomes executor of six commands. Commands are
 * taken only from players and dispatched by registered name. Each event handler forwards the event
 * to static handlers in a fixed order, so an earlier one may cancel or change it before later ones
 * see it. Interactions also reach one admin tool, chosen by matching the held item against menu
 * template items.
 */
package core;

import app.arena.LobbyManager;
import app.arena.ShopResetCommand;
import app.arena.ShopStatusCommand;
import app.arena.SignGuard;
import app.arena.board.TeamSelectMenu;
import app.arena.match.BedManager;
import app.arena.match.BedProtector;
import app.arena.match.ChatHandler;
import app.arena.match.EnvironmentGuard;
import app.blast.ArrowSpell;
import app.blast.BlockDropSpell;
import app.blast.TntSpell;
import app.blocks.AirBlockAction;
import app.blocks.FireBlockAction;
import app.blocks.LavaBlockAction;
import app.blocks.RedoHandler;
import app.blocks.UndoHandler;
import app.cache.TrapPlugin;
import app.effects.WorldTimer;
import app.kit.FrozenPlayers;
import app.kit.InvulnerableEntities;
import app.kit.PluginHolder;
import app.marker.BlockMarker;
import app.marker.FlintGuardListener;
import app.marker.PortalHandler;
import app.marker.ShopCache;
import app.menu.AquaMenu;
import app.menu.GuideMenu;
import app.menu.KitMenu;
import app.menu.PurpleMenu;
import app.menu.ToolMenu;
import app.talvetro.BedItemHandler;
import app.talvetro.ShopMenu;
import app.trap.WallDrawer;
import app.trap2.InteractTrap;
import shop.gui.ShopGui;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockFormEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

// starts the plug-in and hands each event and command to the handlers that take it
public class MainPlugin extends JavaPlugin implements Listener, CommandExecutor {

	@Override
	public void onEnable() {
		// Set first, because Spawns and others reach the plug-in through this field; anything
		// reading it before this line sees null.
		PluginHolder.plugin = this;
		// Copies the bundled config.yml only when no file exists, so saved locations survive
		// restarts.
		saveDefaultConfig();
		getServer().getPluginManager().registerEvents(this, this);
		// Each name must also be declared in plugin.yml; getCommand returns null for an undeclared
		// one and setExecutor then throws.
		String[] commands = { "leave", "forcestart", "reset", "joinsign", "setup", "kit" };
		for (String name : commands) {
			getCommand(name).setExecutor(this);
		}
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Console and command blocks get true with no action, so Bukkit prints no usage message.
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		// Uses the registered name, not the typed label, so aliases reach the same branch.
		String name = command.getName();
		if (name.equals("leave")) {
			LobbyManager.leaveArena(p);
		} else if (name.equals("forcestart")) {
			ShopStatusCommand.forceStart(p);
		} else if (name.equals("reset")) {
			ShopResetCommand.resetRound(p);
		} else if (name.equals("joinsign")) {
			SignGuard.giveSignItem(p);
		} else if (name.equals("setup")) {
			BedItemHandler.giveBedReward(p);
		} else if (name.equals("kit")) {
			KitMenu.giveItem(p);
		}
		// True on every path, so Bukkit never prints the usage text for these commands.
		return true;
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		// Each of these handlers gets every interaction, in this order, before the tool check
		// below.
		SignGuard.onPlayerInteract(e);
		TeamSelectMenu.onInteract(e);
		FlintGuardListener.onPlayerInteract(e);
		ShopCache.onPlayerInteract(e);
		BlockMarker.onInteract(e);
		PortalHandler.onInteract(e);
		KitMenu.onInteract(e);
		ShopMenu.handleInteract(e);

		// the admin tools, told apart by the item held
		ItemStack held = e.getPlayer().getItemInHand();
		// An empty hand matches none of the tools, since isSimilar compares type and meta with
		// each template item.
		if (held == null) {
			return;
		}
		// isSimilar ignores stack size, so a stack of the tool still counts; the first match wins
		// and the else-if chain lets only one tool act per click.
		if (held.isSimilar(AquaMenu.watchItem)) {
			WorldTimer.handleInteract(e);
		} else if (held.isSimilar(AquaMenu.arrowItem)) {
			ArrowSpell.handleInteract(e);
		} else if (held.isSimilar(AquaMenu.redstoneItem)) {
			TntSpell.spawnTnt(e);
		} else if (held.isSimilar(AquaMenu.stringItem)) {
			WallDrawer.drawWall(e);
		} else if (held.isSimilar(AquaMenu.spiderEyeItem)) {
			TrapPlugin.handleInteract(e);
		} else if (held.isSimilar(AquaMenu.boneItem)) {
			InteractTrap.onInteract(e);
		} else if (held.isSimilar(ToolMenu.stoneAxeItem)) {
			AirBlockAction.handleAirInteract(e);
		} else if (held.isSimilar(ToolMenu.coalItem)) {
			FireBlockAction.handleFireInteract(e);
		} else if (held.isSimilar(ToolMenu.blazePowderItem)) {
			LavaBlockAction.handleLavaInteract(e);
		} else if (held.isSimilar(ToolMenu.stoneSpadeItem)) {
			UndoHandler.handleUndoInteract(e);
		} else if (held.isSimilar(ToolMenu.woodHoeItem)) {
			RedoHandler.handleRedoInteract(e);
		} else if (held.isSimilar(ToolMenu.stonePickaxeItem)) {
			BlockDropSpell.dropBlocksAround(e);
		}
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// Every inventory click reaches all eight menu handlers in this order, whichever inventory
		// was clicked.
		TeamSelectMenu.onInventoryClick(e);
		KitMenu.onClick(e);
		AquaMenu.onInventoryClick(e);
		PurpleMenu.onInventoryClick(e);
		GuideMenu.handleClick(e);
		ToolMenu.handleClick(e);
		ShopMenu.handleClick(e);
		ShopGui.handleClick(e);
	}

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e) {
		BedItemHandler.onInventoryClose(e);
	}

	@EventHandler
	public void onInteractEntity(PlayerInteractEntityEvent e) {
		ShopGui.handleInteract(e);
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		// SignGuard sees every block placement as well as every sign text edit.
		SignGuard.onBlockPlace(e);
	}

	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		SignGuard.onSignChange(e);
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		BedProtector.onBlockBreak(e);
	}

	@EventHandler
	public void onItemSpawn(ItemSpawnEvent e) {
		BedProtector.onItemSpawn(e);
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		// AsyncPlayerChatEvent usually fires off the main thread, so ChatHandler runs there too
		// and should not touch most Bukkit state directly.
		ChatHandler.onChat(e);
	}

	@EventHandler
	public void onWeatherChange(WeatherChangeEvent e) {
		// Forwarded with no filter, so EnvironmentGuard sees weather, spawn, fade and form events
		// for every world.
		EnvironmentGuard.onWeatherChange(e);
	}

	@EventHandler
	public void onCreatureSpawn(CreatureSpawnEvent e) {
		EnvironmentGuard.onCreatureSpawn(e);
	}

	@EventHandler
	public void onBlockFade(BlockFadeEvent e) {
		EnvironmentGuard.onBlockFade(e);
	}

	@EventHandler
	public void onBlockForm(BlockFormEvent e) {
		EnvironmentGuard.onBlockForm(e);
	}

	@EventHandler
	public void onEntityExplode(EntityExplodeEvent e) {
		// FlintGuardListener sees each explosion before ShopCache does.
		FlintGuardListener.onEntityExplode(e);
		ShopCache.onEntityExplode(e);
	}

	@EventHandler
	public void onEntityDeath(EntityDeathEvent e) {
		ShopCache.onEntityDeath(e);
	}

	@EventHandler
	public void onDropItem(PlayerDropItemEvent e) {
		// PortalHandler sees every item drop by any player.
		PortalHandler.onItemDrop(e);
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		// PlayerMoveEvent fires very often, head turns included, so both handlers run on each such
		// move.
		PortalHandler.onMove(e);
		FrozenPlayers.onPlayerMove(e);
	}

	@EventHandler
	public void onEntityDamage(EntityDamageEvent e) {
		// Every entity damage event on the server reaches InvulnerableEntities, not only damage to
		// players.
		InvulnerableEntities.onEntityDamage(e);
	}

	@EventHandler
	public void onEntityChangeBlock(EntityChangeBlockEvent e) {
		TrapPlugin.onBlockChange(e);
	}

	@EventHandler
	public void onProjectileHit(ProjectileHitEvent e) {
		// Every projectile hit, not only arrows, reaches ArrowSpell.
		ArrowSpell.onArrowHit(e);
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		BedManager.onPlayerDeath(e);
	}

	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent e) {
		// Handlers here run at normal priority, so a listener at a higher priority runs later and
		// may change the respawn location BedManager sets.
		BedManager.onPlayerRespawn(e);
	}
}
