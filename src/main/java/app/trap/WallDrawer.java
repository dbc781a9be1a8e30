/*
 * On a right click, shows a wool-and-cobweb tower to every player in GameState.activePlayers. When
 * Settings.mode is 0, the clicker's name is broadcast first, then each active player gets fake
 * block changes placed from their own location. sendBlockChange updates only that player's client
 * and leaves the world unchanged. A click that is not a right click ends the method before
 * anything is sent. When Settings.mode is not 0, the loop runs but sends nothing. All message text
 * comes from the strings table filled by the static block.
 */
package app.trap;

import app.arena2.GameState;
import app.kit.ItemGuard;
import app.kit.Messenger;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;

public class WallDrawer {
	
	/**
	 * Offsets are in world axes from each receiving player's own position, not the clicker's. So
	 * every player sees the shape 5 to 6 blocks along +x from themselves, whichever way they face.
	 */
	public static void drawWall(PlayerInteractEvent pie){
		
		// only right clicks go on; announce who triggered the wall
		if (Settings.mode == 0) {

			// This check runs only in mode 0; in other modes nothing returns early, but the loop
			// below still sends nothing.
			if (!ItemGuard.isRightClick(pie)) {
				return;
			}

			// The broadcast goes out once per click, before the loop, so it reaches players ahead
			// of the block changes.
			Messenger.broadcast(strings[1]
					+ pie.getPlayer().getName()
					+ strings[2]);
		}
			
		// for every player that is in the map
		for (Player p : GameState.activePlayers) {

			// if the mode flag is cleared
			if (Settings.mode == 0) {

				// and if hints are enabled
				if (GameState.showHints) {

					// send the hint message to the player
					p.sendMessage(strings[0]);
				}

				// send fake block changes: a wool wall with cobwebs on top
				p.sendBlockChange(p.getLocation().add(5, 0, 0), 35, (byte) 6);
				// Layer y 0 covers x 5 to 6 and z -3 to 2, so it is 2 blocks wide and 6 long, 12
				// blocks of id 35 with data 6.
				p.sendBlockChange(p.getLocation().add(5, 0, 1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 0, 2), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 0, -1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 0, -2), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 0, -3), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 0, 0), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 0, 1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 0, 2), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 0, -1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 0, -2), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 0, -3), 35, (byte) 6);

				// This layer repeats the same 12 positions one block higher, making a base of 24
				// blocks.
				p.sendBlockChange(p.getLocation().add(5, 1, 0), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 1, 1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 1, 2), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 1, -1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 1, -2), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 1, -3), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 1, 0), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 1, 1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 1, 2), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 1, -1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 1, -2), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 1, -3), 35, (byte) 6);

				// From y 2 to 9 the shape narrows to a column over z -1 and 0. This group covers x
				// 5 only: 8 heights times 2 z values, 16 blocks.
				p.sendBlockChange(p.getLocation().add(5, 2, 0), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 3, 0), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 4, 0), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 5, 0), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 6, 0), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 7, 0), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 8, 0), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 9, 0), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 2, -1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 3, -1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 4, -1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 5, -1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 6, -1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 7, -1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 8, -1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(5, 9, -1), 35, (byte) 6);

				// This is the matching x 6 half, which brings the column to 32 blocks.
				p.sendBlockChange(p.getLocation().add(6, 2, 0), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 3, 0), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 4, 0), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 5, 0), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 6, 0), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 7, 0), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 8, 0), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 9, 0), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 2, -1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 3, -1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 4, -1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 5, -1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 6, -1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 7, -1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 8, -1), 35, (byte) 6);
				p.sendBlockChange(p.getLocation().add(6, 9, -1), 35, (byte) 6);
				// At y 10 the column is capped by four id 35 blocks with data 14 instead of 6,
				// over the same 2 by 2 footprint.
				p.sendBlockChange(p.getLocation().add(6, 10, -1), 35, (byte) 14);
				p.sendBlockChange(p.getLocation().add(6, 10, 0), 35, (byte) 14);
				p.sendBlockChange(p.getLocation().add(5, 10, -1), 35, (byte) 14);
				p.sendBlockChange(p.getLocation().add(5, 10, 0), 35, (byte) 14);
				// Id 30 blocks, the cobwebs, sit at y 11 and 12 over z -1 and 0, directly on the
				// cap.
				p.sendBlockChange(p.getLocation().add(6, 11, -1), 30, (byte) 0);
				p.sendBlockChange(p.getLocation().add(6, 11, 0), 30, (byte) 0);
				p.sendBlockChange(p.getLocation().add(5, 11, -1), 30, (byte) 0);
				p.sendBlockChange(p.getLocation().add(5, 11, 0), 30, (byte) 0);
				p.sendBlockChange(p.getLocation().add(6, 12, -1), 30, (byte) 0);
				p.sendBlockChange(p.getLocation().add(6, 12, 0), 30, (byte) 0);
				p.sendBlockChange(p.getLocation().add(5, 12, -1), 30, (byte) 0);
				p.sendBlockChange(p.getLocation().add(5, 12, 0), 30, (byte) 0);
				// At y 13 and 14 the cobweb footprint shifts one step along +z, to z 0 and 1, so
				// the top overhangs the column on that side. With these 16 cobwebs, each player
				// receives 76 block changes.
				p.sendBlockChange(p.getLocation().add(6, 13, 0), 30, (byte) 0);
				p.sendBlockChange(p.getLocation().add(6, 13, 1), 30, (byte) 0);
				p.sendBlockChange(p.getLocation().add(5, 13, 0), 30, (byte) 0);
				p.sendBlockChange(p.getLocation().add(5, 13, 1), 30, (byte) 0);
				p.sendBlockChange(p.getLocation().add(6, 14, 0), 30, (byte) 0);
				p.sendBlockChange(p.getLocation().add(6, 14, 1), 30, (byte) 0);
				p.sendBlockChange(p.getLocation().add(5, 14, 0), 30, (byte) 0);
				p.sendBlockChange(p.getLocation().add(5, 14, 1), 30, (byte) 0);
			}
		}
	}
	
	/**
	 * Index 0 is the hint sent to each player, and indexes 1 and 2 surround the player name in the
	 * broadcast.
	 */
	private static final String[] strings;
	static {
		// drawWall reads indexes 0 to 2, so this table needs at least three entries.
		String[] encoded = { "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			decoded[n] = decode(encoded[n]);
		}
		// The field is assigned only after every entry is filled.
		strings = decoded;
	}

	// strings are stored XOR-masked with a repeating five-step mask
	private static String decode(String value) {
		// This uses the same per-character XOR as KitMenu, but with its own five masks. Index 3
		// selects mask 121, and index 5 wraps back to index 0's mask, 117.
		char[] chars = value.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int mask;
			switch (n % 5) {
			case 0:
				mask = 117;
				break;
			case 1:
				mask = 120;
				break;
			case 2:
				mask = 96;
				break;
			case 3:
				mask = 121;
				break;
			default:
				mask = 88;
				break;
			}
			chars[n] = (char) (chars[n] ^ mask);
		}
		// Interning makes equal results share one pooled String.
		return new String(chars).intern();
	}
}
