package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import core.ServerTest;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.Test;

public class KitMenuTest extends ServerTest {
	// /kit gives the kit item; a whitelisted player opens the kit menu, whose buttons open the tool menus
	@Test
	public void kitItemOpensMenusForWhitelisted() {
		// Added without op, so the menu stays shut until the player is whitelisted.
		Player admin = server.addPlayer("admin");
		admin.chat("/kit");
		assertEquals(Material.PUMPKIN_SEEDS, admin.getItemInHand().getType());
		rightClick(admin);
		// A player who is not whitelisted opens nothing.
		assertNull(admin.getOpenInventory());

		admin.setWhitelisted(true);
		rightClick(admin);
		Inventory kit = admin.getOpenInventory();
		assertEquals(Material.TNT, kit.getItem(1).getType());
		clickSlot(admin, 1);
		assertEquals(AquaMenu.redstoneItem, admin.getOpenInventory().getItem(12));

		// Each button is clicked from the kit menu, so the menu is reopened before each click.
		admin.openInventory(kit);
		clickSlot(admin, 9);
		assertEquals(PurpleMenu.netherStarItem, admin.getOpenInventory().getItem(0));
		admin.openInventory(kit);
		clickSlot(admin, 4);
		assertEquals(GuideMenu.bookItem, admin.getOpenInventory().getItem(0));
		admin.openInventory(kit);
		clickSlot(admin, 7);
		assertEquals(ToolMenu.stoneAxeItem, admin.getOpenInventory().getItem(0));

		// the back item reopens the kit menu (the tool menu, whose button has the same hidden name, opens after it)
		Inventory before = KitMenu.menu;
		clickSlot(admin, 26);
		// Checked by identity: a new Inventory shows the kit menu was built again instead of
		// reused.
		assertNotSame(before, KitMenu.menu);
		assertEquals(Material.TNT, KitMenu.menu.getItem(1).getType());
	}
}
