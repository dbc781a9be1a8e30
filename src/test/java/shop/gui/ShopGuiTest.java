/*
 * Plays a round with two ops and checks the red team's shop villager: its menu, each category
 * slot, the disabled flag and the drops of the red spawners. Each category click is expected to
 * log exactly one error whose trace runs from the matching kit method in KITS into a
 * NullPointerException in ItemMenu's constructor.
 */
package shop.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.Spawns;
import app.arena2.score.Resets;
import core.ServerTest;
import gui.shop.ItemIds;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.junit.Test;

public class ShopGuiTest extends ServerTest {
	/**
	 * Kit methods in category order: entry i belongs to shop slot 9 + i, so slots 9 to 17 are all
	 * covered.
	 */
	static final String[] KITS = { "MaterialKit.sendMaterialKit", "ArmorKit.giveArmor", "PickaxeKit.giveKit",
			"WeaponKit.giveWeapons", "BowKit.sendBowKit", "FoodKit.sendFoodKit", "ChestKit.sendChestKit",
			"PotionKit.giveKit", "ToolKit.giveTools" };

	// a shop villager opens the shop; each category calls its kit, whose trade menu stops in ItemMenu
	@Test
	public void villagerOpensShopAndCategoriesCallKits() {
		Player alice = op("alice");
		startRound(alice, op("bob"));
		List<Throwable> errors = server.getPluginManager().getErrors();
		for (int i = 0; i < KITS.length; i++) {
			fire(new PlayerInteractEntityEvent(alice, Resets.redShopEntity));
			assertEquals(Material.SANDSTONE, alice.getOpenInventory().getItem(9).getType());
			clickSlot(alice, 9 + i);
			// One new error per click: after category i the list holds i + 1 entries, and entry i
			// belongs to that click.
			assertEquals(i + 1, errors.size());
			String trace = trace(errors.get(i));
			assertTrue(trace, trace.contains("NullPointerException") && trace.contains("nms.reflect.ItemMenu.<init>")
					&& trace.contains("app.kit2." + KITS[i]));
		}
	}

	// a disabled shop is still filled once and opened
	@Test(timeout = 10000)
	public void disabledShopOpensOnce() {
		Player alice = op("alice");
		startRound(alice, op("bob"));
		ShopGui.disabled = true;
		fire(new PlayerInteractEntityEvent(alice, Resets.redShopEntity));
		ShopGui.disabled = false;
		assertEquals(Material.TNT, alice.getOpenInventory().getItem(17).getType());
	}

	// the currency the kits price in is what the spawners drop
	@Test
	public void pricesAreTheDroppedResources() {
		startRound(op("alice"), op("bob"));
		server.tick(600);
		// isSimilar ignores stack size, so only the kind and meta of each drop are checked against
		// the currency items.
		assertTrue(dropAt(Spawns.redBrick).isSimilar(ItemIds.clayBrick(4)));
		assertTrue(dropAt(Spawns.redIron).isSimilar(ItemIds.ironIngot(3)));
		assertTrue(dropAt(Spawns.redGold).isSimilar(ItemIds.goldIngot(13)));
	}

	/**
	 * Renders the whole trace, causes included, so the contains checks also find frames nested in
	 * a cause.
	 */
	String trace(Throwable t) {
		StringWriter out = new StringWriter();
		t.printStackTrace(new PrintWriter(out));
		return out.toString();
	}
}
