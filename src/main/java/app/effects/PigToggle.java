/*
 * Holds one shared static flag, paused, which starts false.
 */
package app.effects;

public class PigToggle {
	public static boolean paused = false;
}
