/*
 * Holds one shared static flag, enabled, which starts false.
 */
package app.config;

public class Config {
	public static boolean enabled = false;
}
