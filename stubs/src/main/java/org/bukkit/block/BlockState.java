// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** A copy of a block's type and data, written back by update(). */
public class BlockState {
    protected final Block block;
    private int typeId;
    private byte data;

    public BlockState(Block block) {
        this.block = block;
        this.typeId = block.getTypeId();
        this.data = block.getData();
    }

    public Block getBlock() { return block; }
    public World getWorld() { return block.getWorld(); }
    public Location getLocation() { return block.getLocation(); }
    public Material getType() { return Material.getMaterial(typeId); }
    public void setType(Material type) { typeId = type.getId(); }

    public boolean update(boolean force) { return update(force, true); }

    public boolean update(boolean force, boolean applyPhysics) {
        if (!force && block.getTypeId() != typeId) return false;
        block.setTypeIdAndData(typeId, data, applyPhysics);
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BlockState)) return false;
        BlockState s = (BlockState) o;
        return s.block.equals(block) && s.typeId == typeId && s.data == data;
    }

    @Override
    public int hashCode() { return block.hashCode() * 31 + typeId; }
}
