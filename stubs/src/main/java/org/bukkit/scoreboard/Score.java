// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.scoreboard;

public class Score {
    private final String entry;
    private int score;

    Score(String entry) { this.entry = entry; }

    public String getEntry() { return entry; }

    public int getScore() { return score; }

    public void setScore(int score) { this.score = score; }
}
