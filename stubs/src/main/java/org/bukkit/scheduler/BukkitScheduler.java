// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
// Runs tasks on the ticks that Server.tick() advances; a task that throws is logged.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
    private long currentTick;
    private int nextId = 1;

    private static class Task {
        Plugin plugin;
        Runnable runnable;
        long due;
        long period;
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, -1);
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) { return schedule(plugin, task, 0, -1); }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        // A negative period repeats every tick here, while Bukkit's scheduler treats it as a task
        // that runs once.
        return schedule(plugin, task, delay, Math.max(1, period));
    }

    private int schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        Task t = new Task();
        t.plugin = plugin;
        t.runnable = runnable;
        t.due = currentTick + Math.max(1, delay);
        t.period = period;
        tasks.put(nextId, t);
        return nextId++;
    }

    public void cancelTask(int id) { tasks.remove(id); }

    public void cancelTasks(Plugin plugin) {
        for (Integer id : new ArrayList<Integer>(tasks.keySet())) if (tasks.get(id).plugin == plugin) tasks.remove(id);
    }

    /** One server tick: runs every task that is due. */
    public void tick() {
        currentTick++;
        for (Map.Entry<Integer, Task> e : new ArrayList<Map.Entry<Integer, Task>>(tasks.entrySet())) {
            Task t = e.getValue();
            if (t.due > currentTick || tasks.get(e.getKey()) != t) continue;
            if (t.period < 0) tasks.remove(e.getKey());
            else t.due += t.period;
            try {
                t.runnable.run();
            } catch (Throwable ex) {
                Bukkit.getPluginManager().log("Task #" + e.getKey() + " generated an exception", ex);
            }
        }
    }
}
