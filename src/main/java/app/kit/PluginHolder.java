/*
 * Holds the running plug-in instance, set in MainPlugin.onEnable, for static code to reach.
 */
package app.kit;

import core.MainPlugin;

public class PluginHolder {
	public static MainPlugin plugin;
}
