/*
 * Runs the fill, undo and redo tools on the block the admin looks at, and checks one block inside
 * the fill and one outside it.
 */
package app.blocks;

import static org.junit.Assert.assertEquals;

import app.menu.ToolMenu;
import core.ServerTest;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.junit.Test;

public class BlockToolsTest extends ServerTest {
	/**
	 * Puts the tool in hand and right-clicks, one use per call.
	 */
	void use(Player p, org.bukkit.inventory.ItemStack tool) {
		p.setItemInHand(tool);
		rightClick(p);
	}

	// coal, blaze powder and stone axe fill a sphere of radius 7; the spade undoes, the hoe redoes
	@Test
	public void fillsUndoAndRedo() {
		Player admin = op("admin");
		Block target = aimDown(admin, 0, 0);
		// Both stones lie along x, one at 3 and one at 7 blocks from the target's column, and the
		// one at 7 must stay stone.
		Block inside = world.getBlockAt(3, 60, 0), outside = world.getBlockAt(7, 60, 0);
		inside.setType(Material.STONE);
		outside.setType(Material.STONE);

		int told = admin.getMessages().size();
		// With nothing to undo yet, the spade only sends one message.
		use(admin, ToolMenu.stoneSpadeItem);
		assertEquals(told + 1, admin.getMessages().size());

		use(admin, ToolMenu.coalItem);
		assertEquals(Material.FIRE, target.getType());
		assertEquals(Material.FIRE, inside.getType());
		assertEquals(Material.STONE, outside.getType());
		use(admin, ToolMenu.stoneSpadeItem);
		assertEquals(Material.STONE, inside.getType());
		use(admin, ToolMenu.woodHoeItem);
		assertEquals(Material.FIRE, inside.getType());

		use(admin, ToolMenu.blazePowderItem);
		assertEquals(Material.LAVA, inside.getType());
		// The stone axe fill turns the lava to air.
		use(admin, ToolMenu.stoneAxeItem);
		assertEquals(Material.AIR, inside.getType());

		told = admin.getMessages().size();
		use(admin, ToolMenu.woodHoeItem);
		// After the axe fill the hoe has nothing to redo and only sends a message.
		assertEquals(told + 1, admin.getMessages().size());
	}
}
