/*
 * Sends chat lines and sounds to players: the broadcast and sound helpers loop over
 * GameState.activePlayers or all online players, while the send helpers build one message from
 * Messages.prefix and fragments decoded once in the static block. The fragments must be decoded
 * before any send runs, which class initialisation ensures.
 */
package app.kit;

import app.Messages;
import app.arena2.GameState;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class Messenger {

	private static final String[] messageParts;


	public static void broadcast(String message)
	{
		// A null message sends each active player an empty line instead of the prefix alone.
		if (message == null) {
			Iterator iter = GameState.activePlayers.iterator();

			while (iter.hasNext()) {
				Player player = (Player)iter.next();
				player.sendMessage("");
			}
		} else {
			Iterator iter = GameState.activePlayers.iterator();

			while (iter.hasNext()) {
				Player player = (Player)iter.next();
				player.sendMessage(Messages.prefix + message);
			}
		}

	}

	public static void broadcastPlain(String message)
	{
		if (message == null) {
			Iterator iter = GameState.activePlayers.iterator();

			while (iter.hasNext()) {
				Player player = (Player)iter.next();
				player.sendMessage("");
			}
		} else {
			Iterator iter = GameState.activePlayers.iterator();

			while (iter.hasNext()) {
				Player player = (Player)iter.next();
				player.sendMessage(message);
			}
		}

	}

	public static void sendPrefixed(Player player, String message)
	{
		// Fragment 3 sits between the shared prefix and the caller's text.
		player.sendMessage(Messages.prefix + messageParts[3] + message);
	}

	public static void sendFormatted(Player player, String startKey, String middle, String endKey)
	{
		// The two checks are exclusive, so exactly one line is sent; fragments 2, 0 and 1 frame
		// startKey and middle, and a non-null endKey adds another 0 and 1 pair around itself.
		if (endKey == null) {
			player.sendMessage(Messages.prefix + messageParts[2] + startKey + messageParts[0] + middle + messageParts[1]);
		}

		if (endKey != null) {
			player.sendMessage(Messages.prefix + messageParts[2] + startKey + messageParts[0] + middle + messageParts[1] + messageParts[0] + endKey + messageParts[1]);
		}

	}

	public static void playSoundToAll(Sound sound)
	{
		Iterator iter = GameState.activePlayers.iterator();

		while (iter.hasNext()) {
			Player player = (Player)iter.next();
			player.playSound(player.getLocation(), sound, 1.0F, 1.0F);
		}
	}

	public static Location centerOn(Location loc)
	{
		// Shifts a block corner to the middle of the block above it, e.g. (10, 64, -3) becomes
		// (10.5, 65.0, -2.5).
		return new Location(loc.getWorld(), loc.getX() + 0.5D, loc.getY() + 1.0D, loc.getZ() + 0.5D);
	}

	public static void broadcastAll(String string)
	{
		// Unlike broadcast, this reaches every online player, not only active ones, and adds no
		// prefix.
		Iterator iter = Bukkit.getOnlinePlayers().iterator();

		while (iter.hasNext()) {
			Player player = (Player)iter.next();
			player.sendMessage(string);
		}

	}

	public static void playSoundAtLocation(Sound sound, Location location, float volume, float pitch)
	{
		Iterator iter = Bukkit.getOnlinePlayers().iterator();

		while (iter.hasNext()) {
			Player player = (Player)iter.next();
			// Every online player hears the sound at the given spot, not at their own position.
			player.playSound(location, sound, volume, pitch);
		}

	}

	// Decodes the message fragments, each char XORed with a key cycling over five values
	static {
		String[] encoded = { "", "", "", "" };
		String[] decoded = new String[encoded.length];

		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();

			for (int k = 0; k < chars.length; k++) {
				int key;
				switch (k % 5) {
					case 0:
						key = 115;
						break;
					case 1:
						key = 119;
						break;
					case 2:
						key = 22;
						break;
					case 3:
						key = 3;
						break;
					default:
						key = 40;
						break;
				}
				chars[k] = (char)(chars[k] ^ key);
			}

			decoded[n] = (new String(chars)).intern();
		}

		messageParts = decoded;
	}
}
