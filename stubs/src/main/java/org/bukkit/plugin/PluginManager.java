// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
// Finds @EventHandler methods and calls them; an exception is logged, as a server does, not thrown.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Object[]> handlers = new ArrayList<Object[]>();
    private final List<Throwable> errors = new ArrayList<Throwable>();

    /**
     * The plugin is ignored; Bukkit rejects a disabled plugin and orders handlers by priority.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method m : listener.getClass().getMethods())
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1
                    && Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                handlers.add(new Object[] {listener, m});
    }

    public void callEvent(Event event) {
        for (Object[] h : new ArrayList<Object[]>(handlers)) {
            Method m = (Method) h[1];
            if (!m.getParameterTypes()[0].isInstance(event)) continue;
            try {
                m.invoke(h[0], event);
            } catch (InvocationTargetException e) {
                log("Could not pass event " + event.getClass().getSimpleName(), e.getCause());
            } catch (IllegalAccessException e) {
                log("Could not pass event " + event.getClass().getSimpleName(), e);
            }
        }
    }

    public void log(String message, Throwable t) {
        errors.add(t);
        System.err.println("[SEVERE] " + message);
        t.printStackTrace();
    }

    /** What handlers, tasks and commands threw, in order. */
    public List<Throwable> getErrors() { return errors; }
}
