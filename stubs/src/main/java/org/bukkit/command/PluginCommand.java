// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public CommandExecutor getExecutor() { return executor; }

    /**
     * A null executor stays null here; the server falls back to the owning plug-in.
     */
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
