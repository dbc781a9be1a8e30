// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
// An in-memory world: blocks (air where none was set), sign texts, entities, clock and weather.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.Villager;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class World {
    private final String name;
    private final Map<String, int[]> blocks = new HashMap<String, int[]>();
    private final Map<String, String[]> signs = new HashMap<String, String[]>();
    private final List<Entity> entities = new ArrayList<Entity>();
    private long time;
    private boolean storm;
    private boolean thundering;
    private final Spigot spigot = new Spigot();

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

    public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

    private static String key(int x, int y, int z) { return x + "," + y + "," + z; }

    /** Type id and data of a block. */
    public int[] blockData(int x, int y, int z) {
        int[] d = blocks.get(key(x, y, z));
        return d == null ? new int[] {0, 0} : d;
    }

    public void setBlockData(int x, int y, int z, int id, int data) {
        if (id == 0) blocks.remove(key(x, y, z));
        else blocks.put(key(x, y, z), new int[] {id, data});
    }

    public String[] signLines(int x, int y, int z) {
        String[] lines = signs.get(key(x, y, z));
        return lines == null ? new String[] {"", "", "", ""} : lines.clone();
    }

    public void setSignLines(int x, int y, int z, String[] lines) { signs.put(key(x, y, z), lines.clone()); }

    public List<Entity> getEntities() { return new ArrayList<Entity>(entities); }

    public void removeEntity(Entity e) { entities.remove(e); }

    /**
     * Only sheep, villagers and primed TNT can be spawned, other types throw, and no
     * CreatureSpawnEvent is called, unlike the server.
     */
    public Entity spawnEntity(Location l, EntityType type) {
        Entity e;
        switch (type) {
        case SHEEP: e = new Sheep(l); break;
        case VILLAGER: e = new Villager(l); break;
        case PRIMED_TNT: e = new TNTPrimed(l); break;
        default: throw new IllegalArgumentException("Cannot spawn " + type);
        }
        entities.add(e);
        return e;
    }

    public FallingBlock spawnFallingBlock(Location l, Material material, byte data) {
        FallingBlock b = new FallingBlock(l, material, data);
        entities.add(b);
        return b;
    }

    /**
     * The direction is scaled by speed without being normalised, and spread is ignored; the server
     * normalises it and adds random spread.
     */
    public Arrow spawnArrow(Location l, Vector direction, float speed, float spread) {
        Arrow a = new Arrow(l);
        a.setVelocity(new Vector(direction.getX() * speed, direction.getY() * speed, direction.getZ() * speed));
        entities.add(a);
        return a;
    }

    /** Drops an item entity, unless a plug-in cancels its ItemSpawnEvent. */
    public Item dropItem(Location l, ItemStack stack) {
        Item item = new Item(l, stack);
        ItemSpawnEvent event = new ItemSpawnEvent(item);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled() && !item.isDead()) entities.add(item);
        return item;
    }

    /** Clears every block within the power's radius; no entity takes part, so no event is called. */
    public boolean createExplosion(Location l, float power) {
        int r = (int) Math.ceil(power);
        for (int x = -r; x <= r; x++)
            for (int y = -r; y <= r; y++)
                for (int z = -r; z <= r; z++)
                    if (x * x + y * y + z * z <= power * power)
                        setBlockData(l.getBlockX() + x, l.getBlockY() + y, l.getBlockZ() + z, 0, 0);
        return true;
    }

    public long getTime() { return time % 24000; }

    public void setTime(long t) { time = t; }

    public boolean hasStorm() { return storm; }

    /** Weather changes only when no plug-in cancels the WeatherChangeEvent. */
    public void setStorm(boolean value) {
        if (value == storm) return;
        WeatherChangeEvent event = new WeatherChangeEvent(this);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) storm = value;
    }

    public boolean isThundering() { return thundering; }

    /**
     * No ThunderChangeEvent is called here, unlike the server, where a plug-in can cancel the
     * change.
     */
    public void setThundering(boolean value) { thundering = value; }

    public Spigot spigot() { return spigot; }

    public class Spigot {
        /** Particles are not drawn here. */
        public void playEffect(Location l, Effect effect, int id, int data, float offX, float offY, float offZ,
                float speed, int amount, int radius) {
        }
    }
}
