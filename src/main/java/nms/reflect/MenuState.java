/*
 * Serves as the handler of a dynamic proxy: invoke sorts each call by its return and parameter
 * types and answers from the fields here. The trade list is the server's own MerchantRecipeList
 * when that class can be created, otherwise a plain ArrayList, and addItem stores each trade's raw
 * handle in it. The trading player is kept as the server-side handle, set and cleared through
 * setPlayer and removePlayer.
 */
package nms.reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

// answers the server's merchant calls for an ItemMenu: its name, trades and trading player
public class MenuState implements InvocationHandler {
	Object proxy;
	/**
	 * Read on each name request, so it can change after the proxy exists.
	 */
	String name;
	private final List items = newList();
	private Object player;

	static List newList() {
		Class<?> listClass = ReflectionHelper.findClass(ReflectionHelper.getNmsPackage() + "MerchantRecipeList");
		try {
			return listClass == null ? new ArrayList() : (List) listClass.newInstance();
		} catch (Exception e) {
			return new ArrayList();
		}
	}

	/**
	 * Every player gets the same list.
	 */
	public Object getItems(Object forPlayer) {
		return items;
	}

	public void addItem(NativeHandle handle) {
		items.add(handle.getHandle());
	}

	public void clear() {
		items.clear();
	}

	public Object getPlayerHandle() {
		return player;
	}

	/**
	 * With no player set, the null handle makes this throw IllegalStateException.
	 */
	public Player getPlayer() {
		try {
			return (Player) player.getClass().getMethod("getBukkitEntity").invoke(player);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void setPlayer(Object handle) {
		player = handle;
	}

	/**
	 * Compared by identity, so removing a different player leaves the current one set.
	 */
	public void removePlayer(Object handle) {
		if (player == handle) {
			player = null;
		}
	}

	// told apart by their types: the recipe list, the trading player (set or read) and the displayed name
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		Class<?> returns = method.getReturnType();
		Class<?> human = ReflectionHelper.findClass(ReflectionHelper.getNmsPackage() + "EntityHuman");
		// Checked first, so any method returning a list gets the trades; args[0] is passed along
		// when present.
		if (List.class.isAssignableFrom(returns)) {
			return getItems(args == null ? null : args[0]);
		}
		// A one-argument call taking the human type is taken as the setter and answers null.
		if (human != null && args != null && args.length == 1 && method.getParameterTypes()[0] == human) {
			setPlayer(args[0]);
			return null;
		}
		if (human != null && returns == human) {
			return getPlayerHandle();
		}
		Class<?> chatText = ReflectionHelper.findClass(ReflectionHelper.getNmsPackage() + "ChatComponentText");
		// The Object check keeps methods declared to return Object from getting the name.
		if (chatText != null && returns.isAssignableFrom(chatText) && returns != Object.class) {
			return chatText.getConstructor(String.class).newInstance(name);
		}
		// hashCode and equals go by proxy identity, so equals is true only for the proxy itself.
		if (method.getName().equals("hashCode")) {
			return System.identityHashCode(proxy);
		}
		if (method.getName().equals("equals")) {
			return proxy == args[0];
		}
		return null;
	}
}
