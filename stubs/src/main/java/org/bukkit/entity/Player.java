// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
// An online player: keeps the chat lines it was sent, the inventory it has open and the fake blocks it was shown.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class Player extends LivingEntity implements CommandSender {
    private final Server server;
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private Inventory openInventory;
    private final List<String> messages = new ArrayList<String>();
    private final Map<Location, Material> sentBlocks = new HashMap<Location, Material>();
    private boolean op;
    private boolean whitelisted;
    private int level;
    private float exp;
    private GameMode gameMode = GameMode.SURVIVAL;
    private Scoreboard scoreboard;
    private final Spigot spigot = new Spigot();

    public Player(Server server, String name, Location location) {
        super(location);
        this.server = server;
        this.name = name;
        this.scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    public EntityType getType() { return EntityType.PLAYER; }

    public String getName() { return name; }

    public Player getPlayer() { return this; }

    public boolean isOnline() { return server.getOnlinePlayers().contains(this); }

    @Override
    public Server getServer() { return server; }

    public void sendMessage(String message) {
        messages.add(message);
        if (server.echoChat) System.out.println("[" + name + "] " + message);
    }

    /** Every chat line this player was sent. */
    public List<String> getMessages() { return messages; }

    public boolean isOp() { return op; }

    public void setOp(boolean value) { op = value; }

    /** Ops have every permission; no other permissions are given here. */
    public boolean hasPermission(String node) { return op; }

    public boolean isWhitelisted() { return whitelisted; }

    public void setWhitelisted(boolean value) { whitelisted = value; }

    public PlayerInventory getInventory() { return inventory; }

    public ItemStack getItemInHand() { return inventory.getItemInHand(); }

    public void setItemInHand(ItemStack item) { inventory.setItemInHand(item); }

    public void updateInventory() { }

    public void openInventory(Inventory inv) { openInventory = inv; }

    /** The inventory this player has open, or null. */
    public Inventory getOpenInventory() { return openInventory; }

    public void closeInventory() {
        if (openInventory == null) return;
        openInventory = null;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this));
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) { }

    public int getLevel() { return level; }

    public void setLevel(int value) { level = value; }

    public float getExp() { return exp; }

    public void setExp(float value) { exp = value; }

    public void setGameMode(GameMode mode) { gameMode = mode; }

    public Scoreboard getScoreboard() { return scoreboard; }

    public void setScoreboard(Scoreboard board) { scoreboard = board; }

    public void sendBlockChange(Location location, int typeId, byte data) {
        // Only the block type is kept; the data byte is dropped.
        sentBlocks.put(new Location(location.getWorld(), location.getBlockX(), location.getBlockY(), location.getBlockZ()),
                Material.getMaterial(typeId));
    }

    /** The fake blocks this player was shown, by block location. */
    public Map<Location, Material> getSentBlocks() { return sentBlocks; }

    /** The first block along the line of sight that is not in transparent (not air where it is null), or the last one looked at. */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Location eye = getLocation().add(0, 1.62, 0);
        Vector step = eye.getDirection();
        Block block = eye.getBlock();
        for (double d = 0; d <= maxDistance; d += 0.1) {
            block = eye.clone().add(step.getX() * d, step.getY() * d, step.getZ() * d).getBlock();
            Material type = block.getType();
            if (transparent == null ? type != Material.AIR : !transparent.contains(type)) break;
        }
        return block;
    }

    /** Says a chat line, or runs it as a command when it starts with a slash. */
    public void chat(String message) {
        if (message.startsWith("/")) {
            server.dispatchCommand(this, message.substring(1));
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, message);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        // Every online player gets the line in this fixed format; nothing but the event's message
        // is used.
        for (Player p : server.getOnlinePlayers()) p.sendMessage("<" + name + "> " + event.getMessage());
    }

    /** Walks to a place: calls a PlayerMoveEvent, and goes back where a plug-in cancels it. */
    public void move(Location to) {
        Location from = getLocation();
        teleport(to);
        PlayerMoveEvent event = new PlayerMoveEvent(this);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) teleport(from);
    }

    @Override
    protected void die() {
        Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(this, new ArrayList<ItemStack>(), 0));
    }

    public Spigot spigot() { return spigot; }

    public class Spigot {
        /** Brings a dead player back where the PlayerRespawnEvent says. */
        public void respawn() {
            if (!isDead()) return;
            // This always respawns at a fixed point of the player's world, not at a bed or the
            // world spawn.
            PlayerRespawnEvent event = new PlayerRespawnEvent(Player.this, new Location(getWorld(), 0.5, 64, 0.5));
            Bukkit.getPluginManager().callEvent(event);
            setHealth(20);
            teleport(event.getRespawnLocation());
        }
    }
}
