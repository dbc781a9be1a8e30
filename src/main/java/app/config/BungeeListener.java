/*
 * Holds a shared frozen flag, starting false, and a raw spectators list.
 */
package app.config;

import java.util.ArrayList;

public class BungeeListener {
	public static boolean frozen = false;
	public static ArrayList spectators = new ArrayList();
}
