/*
 * Keeps arena players from lighting anything but TNT with flint and steel, and limits which blocks
 * arena TNT explosions may break. Both handlers do nothing unless GameState.enabled is set. The
 * explosion handler leaves TNT listed in ShopCache.tnts alone and acts only in the world of the
 * red spawn. There it keeps a block only if its location is a key in ExplosionBlocks.blockMap.
 */
package app.marker;

import app.Messages;
import app.Spawns;
import app.arena2.GameState;
import app.arena.match.ExplosionBlocks;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class FlintGuardListener  {

	private final static String hintText;

	static {
		// XOR-decoded with a five-value rolling key
		final char[] chars = "".toCharArray();
		final int[] key = { 10, 9, 15, 113, 23 };
		for (int i = 0; i < chars.length; i++)
			chars[i] = (char) (chars[i] ^ key[i % 5]);
		hintText = new String(chars).intern();
	}

	/**
	 * A right-click on a non-TNT block while holding flint and steel is cancelled, with a hint
	 * message and a bass drum sound. A click on TNT is explicitly uncancelled, so ignition goes
	 * ahead even if the event was cancelled before this call.
	 */
	public static void onPlayerInteract(final PlayerInteractEvent event) {
		if (GameState.enabled) {

			final Player player = event.getPlayer();

			if (GameState.activePlayers.contains(player)) {
				if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
					if (player.getItemInHand() != null) {
						if (player.getItemInHand().getType() == Material.FLINT_AND_STEEL) {
							if (event.getClickedBlock()
									.getType() != Material.TNT) {
								player.sendMessage(Messages.prefix + hintText);

								player.playSound(player.getLocation(),
										Sound.NOTE_BASS_DRUM, 1.0F, 1.0F);

								event.setCancelled(true);
							} else {
								event.setCancelled(false);
							}
						}
					}
				}
			}
		}
	}

	public static void onEntityExplode(final EntityExplodeEvent event) {
		if (!GameState.enabled)
			return;

		if (!(event.getEntity() instanceof TNTPrimed))
			return;

		if (ShopCache.tnts.contains(event.getEntity())
				|| event.getEntity().getWorld() != Spawns.redSpawn
						.getWorld())
			return;

		// The blocks are copied first because the loop below refills event.blockList() itself. If
		// the explosion lists three blocks and only one has its location in blockMap, only that
		// one is left to be destroyed.
		final ArrayList allowedBlocks = new ArrayList();

		for (final Block b : event.blockList())
			allowedBlocks.add(b);

		event.blockList().clear();

		// only blocks tracked by the arena may be destroyed
		for (final Object o : allowedBlocks) {
			final Block b = (Block) o;
			if (ExplosionBlocks.blockMap.containsKey(b
					.getLocation()))
				event.blockList().add(b);
		}
	}

}
