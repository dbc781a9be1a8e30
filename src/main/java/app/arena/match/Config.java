package app.arena.match;

import java.util.ArrayList;

public class Config {
	public static State state = new State();

	public static class State {
		public boolean active = false;
	}

	public static boolean debugMode = false;
	// players out of the round after their bed fell
	public static ArrayList removedRed = new ArrayList();
	/**
	 * Filled by BedManager when a yellow player dies after their bed fell.
	 */
	public static ArrayList removedYellow = new ArrayList();
}
