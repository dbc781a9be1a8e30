/*
 * Blows apart certain natural and building blocks near the spot a player targets. Each matching
 * block becomes a falling block flung outward with a cloud puff, and the original is cleared.
 * dropBlocksAround scans a 10 by 11 by 10 box, 1100 positions. It acts when BlastController.paused
 * is set or when the click is a right click. The loop offsets live in static fields, so every call
 * shares them.
 */
package app.blast;

import app.kit.ItemGuard;
import app.kit.ParticleEffects;
import app.kit.PlayerHelper;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

public class BlockDropSpell {
    static Random random;
    static int offsetX;
    static int offsetY;
    static int offsetZ;

    static {
        BlockDropSpell.random = new Random();
        BlockDropSpell.offsetX = 0;
        BlockDropSpell.offsetY = 0;
        BlockDropSpell.offsetZ = 0;
    }

    public static void dropBlocksAround(final PlayerInteractEvent event) {
        if (BlastController.paused || ItemGuard.isRightClick(event)) {
            final Player localPlayer = event.getPlayer();
            // x and z run from -5 to 4, y from -5 to 5 around the target location
            for (BlockDropSpell.offsetX = -5; BlockDropSpell.offsetX < 5; BlockDropSpell.offsetX += 1) {
                for (BlockDropSpell.offsetY = -5; BlockDropSpell.offsetY <= 5; BlockDropSpell.offsetY += 1) {
                    for (BlockDropSpell.offsetZ = -5; BlockDropSpell.offsetZ < 5; BlockDropSpell.offsetZ += 1) {
                        // getTargetLocation is called again for every offset because Location.add
                        // changes the location it is called on; reusing one base location would
                        // make the offsets pile up.
                        final Location localLocation = PlayerHelper.getTargetLocation(localPlayer).add(BlockDropSpell.offsetX, BlockDropSpell.offsetY, BlockDropSpell.offsetZ);
                        final Block localBlock = localLocation.getBlock();
                        // legacy ids: 162 log2, 17 log, 18 leaves, 35 wool, 4 cobblestone, 161 leaves2, 95 stained glass
                        if (localBlock.getTypeId() == 162
                                || localBlock.getType() == Material.GLASS
                                || localBlock.getType() == Material.CHEST
                                || localBlock.getTypeId() == 17
                                || localBlock.getTypeId() == 18
                                || localBlock.getTypeId() == 35
                                || localBlock.getTypeId() == 4
                                || localBlock.getTypeId() == 161
                                || localBlock.getTypeId() == 95) {
                            // Position and material are read before the block is set to air below,
                            // so the falling block copies the original type.
                            final Location incrementedLocation = localBlock.getLocation();
                            final Material localMaterial = localBlock.getType();
                            // Data value 0 gives the falling block the default variant of its
                            // material. Horizontal speed is (r - 0.5) * 6, in [-3, 3); for example
                            // r = 0.9 gives 2.4. Upward speed is always 1.
                            localBlock.getWorld().spawnFallingBlock(incrementedLocation, localMaterial, (byte)0).setVelocity(new Vector((BlockDropSpell.random.nextDouble() - 0.5) * 6.0, 1.0, (BlockDropSpell.random.nextDouble() - 0.5) * 6.0));
                            localBlock.setType(Material.AIR);
                            // The puff is drawn at the scanned position, with a display range of
                            // 400 blocks.
                            ParticleEffects.CLOUD.display(1.0f, 1.0f, 1.0f, 1.0f, 10, localLocation, 400.0);
                        }
                    }
                }
            }
        }
    }
}
