/*
 * Holds one shared static counter, skipCheck, which starts at zero.
 */
package app.menu;

public class MenuCommon {
	public static int skipCheck = 0;
}
