// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.scoreboard;

public class Score {
    private int score;

    Score() { }

    public int getScore() { return score; }

    public void setScore(int score) { this.score = score; }
}
