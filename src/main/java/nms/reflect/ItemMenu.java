/*
 * Wraps a merchant trade menu as a dynamic proxy whose handler is a MenuState, which holds the
 * name, the stored offers and the bound player handle. Offers go in as ItemEntry values converted
 * by toData and copied before being stored. They come back out by wrapping each stored native
 * object in a NativeHandle and a new ItemEntry. open hands the proxy to the player's handle
 * through reflection, and copy rebuilds a new menu from this menu's offers, player and name.
 * Building a menu while Config.enabled is set raises ItemEntry.guard, after which each entry read
 * by getItems flips Config.enabled.
 */
package nms.reflect;

import app.config.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ItemMenu {
    private MenuState state;

    public ItemMenu() {
        state = new MenuState();
        // The proxy implements the one class found by appending proxyTypeSuffix to the server
        // package name, and MenuState receives every call made on it.
        state.proxy = Proxy.newProxyInstance(Bukkit.class.getClassLoader(),
                new Class[]{ReflectionHelper.findClass(ReflectionHelper.getNmsPackage() + proxyTypeSuffix)}, state);
        if (Config.enabled) {
            ItemEntry.guard++;
        }
    }

    public String getName() {
        return state.name;
    }

    public void setName(String value) {
        state.name = value;
    }

    public List getItems() {
        List result = new ArrayList();
        // Every element is wrapped afresh, so each call returns a new list, and adding to or
        // removing from it does not change the menu's stored offers.
        for (Iterator i = ((List) state.getItems(null)).iterator(); i.hasNext(); ) {
            Object item = i.next();
            result.add(new ItemEntry(new NativeHandle(item)));
        }

        return result;
    }

    public ItemMenu addItem(ItemEntry entry) {
        state.addItem(entry.toData().copy());
        return this;
    }

    public ItemMenu addItems(ItemEntry entries[]) {
        for (int i = 0; i < entries.length; i++) {
            ItemEntry entry = entries[i];
            addItem(entry);
        }

        return this;
    }

    public ItemMenu replaceItems(List list) {
        // Clearing first makes the given list replace the offers completely; an empty list leaves
        // the menu with none.
        state.clear();
        for (Iterator i = list.iterator(); i.hasNext(); ) {
            ItemEntry entry = (ItemEntry) i.next();
            addItem(entry);
        }

        return this;
    }

    public boolean hasPlayer() {
        return state.getPlayerHandle() != null;
    }

    public Player getPlayer() {
        if (state.getPlayerHandle() == null)
            return null;
        return state.getPlayer();
    }

    public ItemMenu setPlayer(Player player) {
        state.setPlayer(player != null ? ReflectionHelper.getHandle(player) : null);
        return this;
    }

    // opens the trade window: the player's handle takes the merchant through its one-argument method of that type
    public void open(Player player) {
        Object handle = ReflectionHelper.getHandle(player);
        try {
            for (java.lang.reflect.Method m : handle.getClass().getMethods()) {
                // A method qualifies only if it takes exactly one parameter, that type is not
                // Object, and the proxy is an instance of it. The first match in getMethods order
                // is invoked; if nothing matches, the call returns without opening anything.
                if (m.getParameterTypes().length == 1 && m.getParameterTypes()[0] != Object.class
                        && m.getParameterTypes()[0].isInstance(state.proxy)) {
                    m.invoke(handle, state.proxy);
                    return;
                }
            }
        } catch (Exception e) {
            // Reflection failures, such as access or invocation errors, surface as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public void removePlayer(Player player) {
        state.removePlayer(ReflectionHelper.getHandle(player));
    }

    protected MenuState getState() {
        return state;
    }

    public ItemMenu copy() {
        // The new menu gets its own proxy and MenuState, and its offers are rebuilt through
        // getItems rather than taken from this menu's store.
        ItemMenu result = (new ItemMenu()).replaceItems(getItems()).setPlayer(getPlayer());
        result.setName(getName());
        return result;
    }

    @Override
    public Object clone()
            throws CloneNotSupportedException {
        return copy();
    }

    private static final String proxyTypeSuffix;

    // XOR-decodes the obfuscated string literal
    static {
        char[] chars = "".toCharArray();
        int index = 0;
        // The same positional XOR scheme as in ItemIds, but with a different five-key cycle; the
        // suffix is fixed at class load, before any constructor reads it.
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 112;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 122;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 50;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        proxyTypeSuffix = new String(chars).intern();
    }
}
