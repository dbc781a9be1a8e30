/*
 * Holds one shared static flag, disabled, which starts false.
 */
package app.kit2;

public class Config {
	public static boolean disabled = false;
}
