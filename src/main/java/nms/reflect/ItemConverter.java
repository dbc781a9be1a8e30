/*
 * Calls the server's CraftItemStack.asNMSCopy and asBukkitCopy by reflection, looking the class up
 * again on each call from ReflectionHelper's package names.
 */
package nms.reflect;

import org.bukkit.inventory.ItemStack;

// between Bukkit item stacks and the server's own
public class ItemConverter {
	static Class<?> craftItemStack() {
		return ReflectionHelper.findClass(ReflectionHelper.getCraftPackage() + "inventory.CraftItemStack");
	}

	public static Object toNms(ItemStack item) {
		try {
			return craftItemStack().getMethod("asNMSCopy", ItemStack.class).invoke(null, item);
		} catch (Exception e) {
			// Any lookup or call failure, a class that is not found included, surfaces as an
			// unchecked IllegalStateException wrapping the cause.
			throw new IllegalStateException(e);
		}
	}

	public static ItemStack toBukkit(Object item) {
		try {
			Class<?> nmsItem = ReflectionHelper.findClass(ReflectionHelper.getNmsPackage() + "ItemStack");
			return (ItemStack) craftItemStack().getMethod("asBukkitCopy", nmsItem).invoke(null, item);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
