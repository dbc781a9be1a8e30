/*
 * Holds one shared static flag, active, which starts false.
 */
package config;

public class Settings {
	public static boolean active = false;
}
