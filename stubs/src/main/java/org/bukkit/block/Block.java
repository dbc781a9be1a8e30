// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** A view of one position of a world. */
public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }

    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    public Location getLocation() { return new Location(world, x, y, z); }

    public int getTypeId() { return world.blockData(x, y, z)[0]; }

    public Material getType() { return Material.getMaterial(getTypeId()); }

    public byte getData() { return (byte) world.blockData(x, y, z)[1]; }

    public void setType(Material type) { world.setBlockData(x, y, z, type.getId(), 0); }

    public boolean setTypeIdAndData(int id, byte data, boolean physics) {
        world.setBlockData(x, y, z, id, data);
        return true;
    }

    /**
     * Only signs get a subtype here; the server also returns its own states for chests, furnaces
     * and other tile blocks.
     */
    public BlockState getState() {
        Material type = getType();
        if (type == Material.SIGN_POST || type == Material.WALL_SIGN) return new Sign(this);
        return new BlockState(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Block && ((Block) o).world == world && ((Block) o).x == x && ((Block) o).y == y && ((Block) o).z == z;
    }

    @Override
    public int hashCode() { return (x * 31 + y) * 31 + z; }
}
