// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockFormEvent extends Event {
    private final Block block;

    public BlockFormEvent(Block block) {
        this.block = block;
    }

    public Block getBlock() { return block; }
}
