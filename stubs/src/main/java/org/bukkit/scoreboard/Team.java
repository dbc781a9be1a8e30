// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

public class Team {
    private final String name;
    private String prefix = "";
    private final Set<String> entries = new LinkedHashSet<String>();

    Team(String name) { this.name = name; }

    public String getName() { return name; }

    public void setPrefix(String prefix) { this.prefix = prefix; }

    /**
     * Other teams keep it, unlike Bukkit.
     */
    public void addEntry(String entry) { entries.add(entry); }

    public boolean hasEntry(String entry) { return entries.contains(entry); }
}
