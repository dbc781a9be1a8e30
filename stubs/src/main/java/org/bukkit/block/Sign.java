// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.block;

public class Sign extends BlockState {
    private final String[] lines;

    public Sign(Block block) {
        super(block);
        lines = block.getWorld().signLines(block.getX(), block.getY(), block.getZ());
    }

    public String getLine(int i) { return lines[i]; }

    public void setLine(int i, String line) { lines[i] = line; }

    @Override
    public boolean update(boolean force, boolean applyPhysics) {
        if (!super.update(force, applyPhysics)) return false;
        block.getWorld().setSignLines(block.getX(), block.getY(), block.getZ(), lines);
        return true;
    }
}
