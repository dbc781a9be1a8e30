/*
 * Handles a click with a specially named blaze rod during a match. For a member of either team it
 * lays a diamond of coloured blocks one level below the player, then uses up one rod. onInteract
 * checks the click type, held item and match membership and picks a data value by team. markAround
 * then expands the shape through placeMarker, which fills only air and first saves each block's
 * previous state in the shared ExplosionBlocks map.
 */
package app.marker;

import app.kit.ItemGuard;
import app.arena.match.ExplosionBlocks;
import app.arena2.GameState;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class BlockMarker {
	public static void onInteract(PlayerInteractEvent e) {
		if (!ItemGuard.isRightClick(e) && !ItemGuard.isLeftClick(e)) {
			return;
		}
		if (!ItemGuard.matchesHeldItem(e, Material.BLAZE_ROD, ChatColor.WHITE + decryptedText)) {
			return;
		}
		Player p = e.getPlayer();
		if (!GameState.activePlayers.contains(p)) {
			return;
		}

		// True for players in RedPlayers or YellowPlayers; red players get data 14, the others get
		// 4.
		if (!GameState.RedPlayers.contains(p) ? GameState.YellowPlayers.contains(p) : true) {
			markAround(p.getLocation(), (GameState.RedPlayers.contains(p)) ? 14 : 4);
		}

		// One rod is used up even when the player is on neither team; when the amount reaches 0
		// the hand is cleared.
		ItemStack hand = p.getItemInHand();
		hand.setAmount(hand.getAmount() - 1);
		p.setItemInHand(hand.getAmount() > 0 ? hand : null);
	}

	static void markAround(Location center, int data) {
		// Changes the given Location itself, moving it down to the block level under the feet.
		center.setY(center.getBlockY() - 1);

		// These thirteen offsets form a diamond of Manhattan radius 2 in the x-z plane, with tips
		// at (2,0), (-2,0), (0,2) and (0,-2).
		placeMarker(center, 2, 0, 0, data);

		placeMarker(center, 1, 0, 0, data);
		placeMarker(center, 1, 0, 1, data);
		placeMarker(center, 1, 0, -1, data);

		placeMarker(center, 0, 0, 0, data);
		placeMarker(center, 0, 0, 1, data);
		placeMarker(center, 0, 0, 2, data);
		placeMarker(center, 0, 0, -1, data);
		placeMarker(center, 0, 0, -2, data);

		placeMarker(center, -2, 0, 0, data);

		placeMarker(center, -1, 0, 0, data);
		placeMarker(center, -1, 0, 1, data);
		placeMarker(center, -1, 0, -1, data);
	}

	static void placeMarker(Location pivot, int x, int y, int z, int data) {
		int xCor = pivot.getBlockX() + x;
		int yCor = pivot.getBlockY() + y;
		int zCor = pivot.getBlockZ() + z;

		Location target = new Location(pivot.getWorld(), xCor, yCor, zCor);

		if (target.getBlock().getType() != Material.BED_BLOCK) {
			if (target.getBlock().getType() == Material.AIR) {
				// Only the first saved state is kept, so a block marked twice still maps to its
				// state before any marker.
				if (!ExplosionBlocks.blockMap.containsKey(target)) {
					ExplosionBlocks.blockMap.put(target, target.getBlock().getState());
				}
				// block id 95, data value selects the colour
				target.getBlock().setTypeIdAndData(95, (byte) data, true);
			}
		}
	}

	/**
	 * Name the held rod must carry after the white colour code, built once in the static block by
	 * XORing each char with one of five keys chosen by index mod 5.
	 */
	private static final String decryptedText;
	static {
		char[] encryptedChars = "".toCharArray();
		char[] decryptedChars = new char[encryptedChars.length];
		for (int i = 0; i < encryptedChars.length; i++) {
			switch (i % 5) {
			case 0:
				decryptedChars[i] = ((char) (encryptedChars[i] ^ 0x0a));
				break;
			case 1:
				decryptedChars[i] = ((char) (encryptedChars[i] ^ 0x77));
				break;
			case 2:
				decryptedChars[i] = ((char) (encryptedChars[i] ^ 0x46));
				break;
			case 3:
				decryptedChars[i] = ((char) (encryptedChars[i] ^ 0x3f));
				break;
			default:
				decryptedChars[i] = ((char) (encryptedChars[i] ^ 0x7e));
			}
		}

		decryptedText = new String(decryptedChars).intern();
	}
}
