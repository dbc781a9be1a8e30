// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
    private final Scoreboard board;
    private final String name;
    private String displayName;
    private DisplaySlot slot;
    private final Map<String, Score> scores = new LinkedHashMap<String, Score>();

    Objective(Scoreboard board, String name) { this.board = board; this.name = name; this.displayName = name; }

    public String getName() { return name; }

    public Scoreboard getScoreboard() { return board; }

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public DisplaySlot getDisplaySlot() { return slot; }

    /**
     * Leaves other objectives in the same slot, while Bukkit first clears that slot from them.
     */
    public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }

    public Score getScore(String entry) {
        Score s = scores.get(entry);
        if (s == null) scores.put(entry, s = new Score());
        return s;
    }
}
