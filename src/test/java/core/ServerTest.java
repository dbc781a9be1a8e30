package core;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

// starts the stand-in server and loads the plug-in from its plugin.yml, as a server does
public abstract class ServerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected Server server;
	protected World world;

	@Before
	public void startServer() throws Exception {
		server = new Server();
		server.loadPlugin(getClass().getClassLoader(), folder.newFolder("plugins"));
		world = server.getWorld("world");
	}

	protected Player op(String name) {
		Player p = server.addPlayer(name);
		p.setOp(true);
		return p;
	}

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
		return fire(new InventoryClickEvent(p, p.getOpenInventory(), p.getOpenInventory().getItem(slot)));
	}
}
