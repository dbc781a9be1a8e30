package nms.reflect;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ReflectionHelper {
	// null when the class is not there
	public static Class<?> findClass(String name) {
		try {
			// Class.forName also initializes the class. Only ClassNotFoundException is turned into
			// null.
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	// the version part of the server's package, as in org.bukkit.craftbukkit.<version>
	static String getVersion() {
		String name = Bukkit.getServer().getClass().getPackage().getName();
		// This takes the text after the last dot, so a.b.c.x gives x. A package with no dot is
		// returned whole.
		return name.substring(name.lastIndexOf('.') + 1);
	}

	public static String getNmsPackage() {
		// The trailing dot lets a class name be appended directly.
		return "net.minecraft.server." + getVersion() + ".";
	}

	public static String getCraftPackage() {
		return "org.bukkit.craftbukkit." + getVersion() + ".";
	}

	public static Object getHandle(Player player) {
		try {
			return player.getClass().getMethod("getHandle").invoke(player);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
