/*
 * Shared raw lists and a flag; BedManager adds players to the spectator lists at death and removes
 * them on respawn.
 */
package app.arena.match;

import java.util.ArrayList;

public class ShopRecords {
	// red players dead and waiting to respawn
	public static ArrayList redSpectators = new ArrayList();
	/**
	 * The yellow counterpart of redSpectators.
	 */
	public static ArrayList yellowSpectators = new ArrayList();
	public static ArrayList shoppers = new ArrayList();
	public static ArrayList pending = new ArrayList();
	public static ArrayList history = new ArrayList();
	public static boolean locked = false;
}
