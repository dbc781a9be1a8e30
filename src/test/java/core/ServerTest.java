package core;

import java.util.ArrayList;
import java.util.List;

import app.arena.ShopResetCommand;
import app.arena.board.CountdownTask;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

// starts the stand-in server and loads the plug-in from its plugin.yml, as a server does, once a test class
public abstract class ServerTest {
	/**
	 * As a class rule, one temporary plugins folder lasts for the whole class and is deleted after
	 * it.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	/**
	 * These are static and shared by every test in the class, so state carries over unless the
	 * reset below clears it.
	 */
	protected static Server server;
	protected static World world;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new Server();
		// The test class loader finds plugin.yml on the test classpath.
		server.loadPlugin(ServerTest.class.getClassLoader(), folder.newFolder("plugins"));
		world = server.getWorld("world");
	}

	// after each test the arena is reset by the plug-in's own reset, and the players leave
	@After
	public void resetArena() {
		ShopResetCommand.resetArena();
		CountdownTask.stop();
		// Emptying the list frees names such as admin for the next test, since getPlayer returns
		// the first match.
		server.getOnlinePlayers().clear();
	}

	protected Player op(String name) {
		Player p = server.addPlayer(name);
		p.setOp(true);
		return p;
	}

	// the protected join sign, placed by an admin
	protected Block joinSign() {
		Player admin = op("admin");
		admin.chat("/joinsign");
		Block block = world.getBlockAt(0, 64, 5);
		block.setType(Material.SIGN_POST);
		fire(new BlockPlaceEvent(block, admin));
		// Removed once the sign is placed, so only the players a test adds stay online.
		server.getOnlinePlayers().remove(admin);
		return block;
	}

	// the players join and pick their teams, then a round is forced to start
	protected void startRound(Player[] players, int[] slots) {
		pickTeams(players, slots);
		players[0].chat("/forcestart");
		// The round needs ticks after /forcestart before it starts, and 121 ticks are run here.
		server.tick(121);
	}

	protected void startRound(Player... players) {
		// With no slots, every player joins and none picks a team.
		startRound(players, new int[0]);
	}

	// the players right-click the join sign, then the first ones pick their teams in the team menu
	// (slot 1 red, 7 yellow), in the order given
	protected void pickTeams(Player[] players, int[] slots) {
		Block sign = joinSign();
		for (Player p : players) {
			click(p, Action.RIGHT_CLICK_BLOCK, sign);
		}
		// slots may be shorter than players, and the remaining players join without a team.
		for (int i = 0; i < slots.length; i++) {
			// The right-click uses the held item, so slot 0 is selected first.
			players[i].getInventory().setHeldItemSlot(0);
			rightClick(players[i]);
			clickSlot(players[i], slots[i]);
		}
	}

	// a bed of two blocks, its foot at x
	protected void bed(int x) {
		world.getBlockAt(x, 64, 0).setTypeIdAndData(26, (byte) 3, false);
		world.getBlockAt(x + 1, 64, 0).setTypeIdAndData(26, (byte) 11, false);
	}

	// the player looks straight down at a stone block four below its feet
	protected Block aimDown(Player p, int x, int z) {
		// Pitch 90 looks straight down, and the 0.5 offsets stand the player at the block centre.
		p.teleport(new Location(world, x + 0.5, 64, z + 0.5, 0, 90));
		Block target = world.getBlockAt(x, 60, z);
		target.setType(Material.STONE);
		return target;
	}

	// the entities of a kind the world holds
	protected <T> List<T> entities(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Entity e : world.getEntities()) {
			if (type.isInstance(e)) {
				found.add(type.cast(e));
			}
		}
		return found;
	}

	// the item lying at a spot, or null
	protected ItemStack dropAt(Location spot) {
		for (Item item : entities(Item.class)) {
			// Only an item at exactly this world, x, y and z matches.
			if (item.getLocation().equals(spot)) {
				return item.getItemStack();
			}
		}
		return null;
	}

	/**
	 * Returns the same event so a test can read what listeners changed on it, such as isCancelled.
	 */
	protected <T extends Event> T fire(T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	protected PlayerInteractEvent click(Player p, Action action, Block block) {
		return fire(new PlayerInteractEvent(p, action, p.getItemInHand(), block));
	}

	protected PlayerInteractEvent rightClick(Player p) {
		return click(p, Action.RIGHT_CLICK_AIR, null);
	}

	protected PlayerInteractEvent leftClick(Player p) {
		return click(p, Action.LEFT_CLICK_AIR, null);
	}

	// a click on a slot of the inventory the player has open
	protected InventoryClickEvent clickSlot(Player p, int slot) {
		// The clicked item comes from the open inventory, so a menu must already be open.
		return fire(new InventoryClickEvent(p, p.getOpenInventory(), p.getOpenInventory().getItem(slot)));
	}
}
