/*
 * Turns a specially named item into a sheep carrying primed TNT and sets it on the nearest
 * opposing player. Every sheep and TNT it spawns is kept in two shared static lists.
 * onPlayerInteract spawns the pair and adds them to the lists. onEntityExplode cancels explosions
 * of tracked TNT, and onEntityDeath strips drops and experience from tracked sheep.
 * FlintGuardListener reads tnts to skip these explosions, and clearTnts and clearSheep remove the
 * entities from the world and empty the lists.
 */
package app.marker;

import app.arena2.GameState;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class ShopCache {

	/**
	 * Raw lists of spawned entities; members are cast back to TNTPrimed or Sheep when read.
	 */
	public static ArrayList tnts = new ArrayList();

	public static ArrayList sheep = new ArrayList();

	public static boolean skipChecks = false;

	private final static String tagName;

	static {
		// XOR-decoded with a five-value rolling key
		final char[] chars = "".toCharArray();
		final int[] key = { 123, 28, 30, 97, 99 };
		for (int i = 0; i < chars.length; i++)
			chars[i] = (char) (chars[i] ^ key[i % 5]);
		tagName = new String(chars).intern();
	}

	/**
	 * Acts only on a right-click on a block by an active player whose held item's display name is
	 * white followed by tagName. The block interaction itself is then cancelled.
	 */
	public static void onPlayerInteract(final PlayerInteractEvent event) {
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {

			final Player player = event.getPlayer();

			if (GameState.activePlayers.contains(player)) {
				if (player.getItemInHand() != null) {
					if (player.getItemInHand().hasItemMeta() && player
							.getItemInHand().getItemMeta()
							.hasDisplayName()) {
						if (player.getItemInHand().getItemMeta()
								.getDisplayName().equals(ChatColor.WHITE + tagName)) {

							event.setCancelled(true);

							Location loc = event.getClickedBlock()
									.getLocation();

							// Spawns one block above the clicked block: clicking a block at y 64
							// puts the sheep and TNT at y 65.
							loc.setY(loc.getBlockY() + 1);

							final Sheep tntSheep = (Sheep) loc.getWorld()
									.spawnEntity(loc, EntityType.SHEEP);

							tntSheep.setAdult();

							final TNTPrimed tnt = (TNTPrimed) loc.getWorld()
									.spawnEntity(loc, EntityType.PRIMED_TNT);

							// The TNT rides the sheep as its passenger, so it is carried wherever
							// the sheep goes.
							tntSheep.setPassenger(tnt);

							final Player targetPlayer = findNearestPlayer(player);

							// Yellow players get a yellow sheep and any other player gets a red
							// one. With a target, the yellow branch applies zero damage attributed
							// to the target, the red branch zero damage with no source, and both
							// set the target again afterwards.
							if (GameState.YellowPlayers
									.contains(player)) {
								tntSheep.setColor(DyeColor.YELLOW);

								if (targetPlayer != null) {
									tntSheep
											.setTarget(targetPlayer);

									tntSheep.damage(0, targetPlayer);
									tntSheep
											.setTarget(targetPlayer);

								}
							} else {
								tntSheep.setColor(DyeColor.RED);

								if (targetPlayer != null) {
									tntSheep.setTarget(targetPlayer);

									tntSheep.damage(0);
									tntSheep.setTarget(targetPlayer);

								}
							}
							tntSheep.setVelocity(new Vector(0, 0, 0));
							// Speed amplifier 1 is Speed II. The duration is in ticks, so 999
							// lasts about 50 seconds.
							tntSheep.addPotionEffect(new PotionEffect(
									PotionEffectType.SPEED, 999, 1));

							final ItemStack hand = player.getItemInHand();

							hand.setAmount(hand.getAmount() - 1);

							// One item is used per spawn, and an emptied stack is replaced by null
							// instead of a zero-size stack: a stack of 1 drops to 0 and the hand
							// is cleared.
							player.setItemInHand(hand.getAmount() > 0 ? hand : null);

							sheep.add(tntSheep);

							tnts.add(tnt);

						}

					}

				}
			}
		}
	}

	public static void onEntityExplode(final EntityExplodeEvent event) {

		if (event.getEntity() instanceof TNTPrimed) {
			if (tnts.contains(event.getEntity())) {
				event.setCancelled(true);
			}
		}
	}

	public static void onEntityDeath(final EntityDeathEvent event) {
		if (event.getEntity() instanceof Sheep) {
			if (sheep.contains(event.getEntity())) {
				event.setDroppedExp(0);
				event.getDrops().clear();
			}
		}
	}

	/**
	 * Returns the closest online player in the same world who is not on the caller's team, or null
	 * if there is none. Yellow callers skip yellow players and red callers skip red ones. A caller
	 * on neither team always gets null. The MAX_VALUE test accepts the first candidate, so
	 * opponents at 8 and 3 blocks yield the one at 3.
	 */
	public static Player findNearestPlayer(final Player player) {
		double min = Double.MAX_VALUE;
		Player nearest = null;

		for (final Player other : Bukkit.getOnlinePlayers()) {
			if (other != player && other.getWorld() == player.getWorld()) {
				if (GameState.YellowPlayers.contains(player)) {
					if (GameState.YellowPlayers.contains(other))
						continue;

					final double distance = other.getLocation().distance(
							player.getLocation());
					if ((min == Double.MAX_VALUE)
							|| ((distance) < min)) {

						min = distance;
						nearest = other;
					}
				} else {
					if (GameState.RedPlayers.contains(player)) {
						if (GameState.RedPlayers
								.contains(other)) {
							continue;
						}
						final double distance = other.getLocation().distance(
								player.getLocation());
						if ((min == Double.MAX_VALUE) || ((distance) < min)) {

							min = distance;
							nearest = other;
						}
					}
				}
			}
		}

		return nearest;
	}

	/**
	 * Null entries are skipped. The list is emptied after removal, so later explosion checks no
	 * longer treat these entities as tracked.
	 */
	public static void clearTnts() {
		for (final Object o : tnts) {
			final TNTPrimed e = (TNTPrimed) o;
			if (e != null)
				e.remove();
		}

		tnts.clear();
	}

	public static void clearSheep() {
		for (final Object o : sheep) {
			final Sheep s = (Sheep) o;
			if (s != null)
				s.remove();
		}

		sheep.clear();

	}

}
