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

							loc.setY(loc.getBlockY() + 1);

							final Sheep entDragon = (Sheep) loc.getWorld()
									.spawnEntity(loc, EntityType.SHEEP);

							entDragon.setAdult();

							final TNTPrimed tnt = (TNTPrimed) loc.getWorld()
									.spawnEntity(loc, EntityType.PRIMED_TNT);

							entDragon.setPassenger(tnt);

							final Player targetPlayer = findNearestPlayer(player);

							if (GameState.YellowPlayers
									.contains(player)) {
								entDragon.setColor(DyeColor.YELLOW);

								if (targetPlayer != null) {
									entDragon
											.setTarget(targetPlayer);

									entDragon.damage(0, targetPlayer);
									entDragon
											.setTarget(targetPlayer);

								}
							} else {
								entDragon.setColor(DyeColor.RED);

								if (targetPlayer != null) {
									entDragon.setTarget(targetPlayer);

									entDragon.damage(0);
									entDragon.setTarget(targetPlayer);

								}
							}
							entDragon.setVelocity(new Vector(0, 0, 0));
							entDragon.addPotionEffect(new PotionEffect(
									PotionEffectType.SPEED, 999, 1));

							final ItemStack tmpItem = player.getItemInHand();

							tmpItem.setAmount(tmpItem.getAmount() - 1);

							player.setItemInHand(tmpItem.getAmount() > 0 ? tmpItem : null);

							sheep.add(entDragon);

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
			if (sheep.contains((Sheep) event.getEntity())) {
				event.setDroppedExp(0);
				event.getDrops().clear();
			}
		}
	}

	public static Player findNearestPlayer(final Player player) {
		double min = Double.MAX_VALUE;
		Player entity = null;

		for (final Player t2 : Bukkit.getOnlinePlayers()) {
			if (t2 != player && t2.getWorld() == player.getWorld()) {
				if (GameState.YellowPlayers.contains(player)) {
					if (GameState.YellowPlayers.contains(t2))
						continue;

					final double tmp = t2.getLocation().distance(
							player.getLocation());
					if ((min == Double.MAX_VALUE)
							|| ((tmp) < min)) {

						min = tmp;
						entity = t2;
					}
				} else {
					if (GameState.RedPlayers.contains(player)) {
						if (GameState.RedPlayers
								.contains(t2)) {
							continue;
						}
						final double tmp = t2.getLocation().distance(
								player.getLocation());
						if ((min == Double.MAX_VALUE) || ((tmp) < min)) {

							min = tmp;
							entity = t2;
						}
					}
				}
			}
		}

		return entity;
	}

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
