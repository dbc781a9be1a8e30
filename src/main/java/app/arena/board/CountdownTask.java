/*
 * Runs a countdown that sends a message and a sound to each player in GameState.activePlayers. The
 * static seconds, running and taskId fields are shared by start, startShort, stop and schedule,
 * and schedule hands a CountdownRunnable to the Bukkit scheduler.
 */
package app.arena.board;

import app.kit.PluginHolder;

import app.arena2.GameState;

import app.Messages;

import core.MainPlugin;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class CountdownTask {
	
	// XOR-encoded message texts
	private static final String[] TEXT = { decode(""), decode(""), decode("") };

	static MainPlugin plugin = PluginHolder.plugin;
	public static int seconds = 60;
	static boolean running = false;
	static int taskId;

	/**
	 * XORs each char with a key chosen by its index mod 5, so the keys repeat every five chars,
	 * then interns the result.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 96;
				break;
			case 1:
				key = 28;
				break;
			case 2:
				key = 101;
				break;
			case 3:
				key = 20;
				break;
			default:
				key = 61;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private static void announce() {
		Iterator iterator = GameState.activePlayers.iterator();
		while (iterator.hasNext()) {
			Player player = (Player) iterator.next();
			// TEXT[1] is used only when seconds is exactly 1; every other value uses TEXT[2].
			if(seconds != 1) {
			player.sendMessage(Messages.prefix
					+ ChatColor.GOLD + TEXT[0]
					+ ChatColor.AQUA + seconds + TEXT[2]);
			}else{
				player.sendMessage(Messages.prefix
						+ ChatColor.GOLD + TEXT[0]
						+ ChatColor.AQUA + seconds + TEXT[1]);
			}

			// Six seconds plays a stick note, while five or fewer switches to a pling.
			if (seconds > 5) {
				player.playSound(player.getLocation(), Sound.NOTE_STICKS,
						1.0F, 1.0F);
			} else {
				player.playSound(player.getLocation(), Sound.NOTE_PLING,
						1.0F, 1.0F);
			}
		}
	}

	public static void start() {
		// While a task runs, this returns early, so the count is neither reset nor scheduled
		// twice.
		if (running)
			return;
		seconds = 60;
		schedule();
	}

	public static void startShort() {
		// Stopping first clears running, so the guard in schedule does not skip the new task that
		// counts from 6.
		stop();
		seconds = 6;
		schedule();
	}

	public static void stop() {
		if (running) {
			Bukkit.getScheduler().cancelTask(taskId);
			seconds = 60;
			running = false;
		}
	}

	public static void schedule() {
		if (running)
			return;
		running = true;
		// The task starts with no delay and repeats every 20 ticks, and its id is kept so stop can
		// cancel it.
		taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin,
				new CountdownRunnable(), 0l, 20l);
	}

	/**
	 * Only announces the current value and leaves seconds unchanged.
	 */
	static void tick() {
		announce();
	}
}
