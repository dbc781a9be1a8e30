/*
 * Holds one shared static flag, paused, which starts false.
 */
package app.blast;

public class BlastController {
	public static boolean paused = false;
}
