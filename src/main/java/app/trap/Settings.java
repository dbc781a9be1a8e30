/*
 * Holds one shared static integer, mode, which starts at zero.
 */
package app.trap;

public class Settings {
	public static int mode = 0;
}
