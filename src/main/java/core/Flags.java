/*
 * Holds one shared static flag, toggled, which starts false.
 */
package core;

public class Flags {
	public static boolean toggled = false;
}
