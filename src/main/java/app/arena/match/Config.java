package app.arena.match;

public class Config {
	public static State state = new State();

	public static class State {
		public boolean active = false;
	}
}
