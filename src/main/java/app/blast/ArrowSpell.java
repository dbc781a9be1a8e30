/*
 * Turns a player's click into a rising helix of delayed scheduled tasks around the block they
 * target, and lets a later left click cancel them. handleInteract sends right clicks through
 * startCircle to spawnCircle, which queues each task via scheduleExplosion. Every queued task id
 * and tracked arrow lives in shared static lists that clearTasks empties. onArrowHit explodes only
 * arrows present in the arrows list. handleInteract, clearTasks and onArrowHit have no effect
 * while BlastController.paused is set.
 */
package app.blast;

import app.kit.ItemGuard;
import app.kit.PlayerHelper;
import app.kit.PluginHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;

public class ArrowSpell {
    /**
     * Arrow entities that onArrowHit turns into explosions; entries leave the list on hit or
     * through clearTasks.
     */
    static ArrayList arrows;
    /**
     * Scheduler ids returned by scheduleExplosion, kept so clearTasks can cancel tasks that have
     * not run yet.
     */
    static ArrayList taskIds;
    /**
     * Step counter for the spawnCircle call in progress; it sets each task's delay and is reset to
     * 0 when the call ends.
     */
    static int delayTicks;
    static Random random;
    static Plugin plugin;

    static {
        ArrowSpell.arrows = new ArrayList();
        ArrowSpell.taskIds = new ArrayList();
        ArrowSpell.delayTicks = 0;
        ArrowSpell.random = new Random();
        // Read once when the class loads, so PluginHolder.plugin must already be set before
        // ArrowSpell is first used.
        ArrowSpell.plugin = PluginHolder.plugin;
    }

    public static void handleInteract(final PlayerInteractEvent event) {
        // While paused, this right-click result reaches the check below unchanged, but clearTasks
        // itself does nothing while paused.
        boolean bl = ItemGuard.isRightClick(event);
        if (!BlastController.paused) {
            if (bl) {
                startCircle(event);
            }
            bl = ItemGuard.isLeftClick(event);
        }
        if (bl) {
            clearTasks();
        }
    }

    static void startCircle(final PlayerInteractEvent event) {
        spawnCircle(PlayerHelper.getTargetLocation(event.getPlayer()));
    }

    static void clearTasks() {
        if (!BlastController.paused) {
            final Iterator<Integer> iterator = (Iterator<Integer>)ArrowSpell.taskIds.iterator();
            while (iterator.hasNext()) {
                final Integer n = iterator.next();
                Bukkit.getScheduler().cancelTask(n);
            }
            ArrowSpell.taskIds.clear();
            final Iterator<Arrow> iterator2 = (Iterator<Arrow>)ArrowSpell.arrows.iterator();
            while (iterator2.hasNext()) {
                final Arrow arrow = iterator2.next();
                if (arrow != null) {
                    arrow.remove();
                }
            }
            ArrowSpell.arrows.clear();
        }
    }

    public static void spawnCircle(final Location location) {
        final double radius = 4.0;
        // The angle n also serves as the height offset, so the helix turns once for every 2π
        // blocks of rise, over about 400 steps of 0.05.
        double n = 0.0;
        // climbs a helix of radius 4 up to a height of 20, scheduling three explosions per step
        while (n <= 20.0) {
            final double d = radius * Math.cos(n);
            final double dx = radius * Math.sin(n);
            final Location localLocation = new Location(location.getWorld(), (float)(location.getX() + d), (float)(location.getY() + n), (float)(location.getZ() + dx));
            // The delay is delayTicks / 2 with integer division: step 1 gives 0 ticks and steps 2
            // and 3 give 1. The last steps fire about 200 ticks, or 10 seconds, after the cast.
            ++ArrowSpell.delayTicks;
            for (int dl = 0; dl < 3; ++dl) {
                scheduleExplosion(localLocation);
            }
            n += 0.05;
        }
        // Reset so the next cast starts again from delay 0 instead of continuing the previous
        // climb.
        ArrowSpell.delayTicks = 0;
    }

    static void scheduleExplosion(final Location location) {
        // Each id is stored as soon as the task is scheduled, which is what lets clearTasks cancel
        // tasks still pending.
        ArrowSpell.taskIds.add(Bukkit.getScheduler().scheduleSyncDelayedTask(ArrowSpell.plugin, new ExplosionTask(location), ArrowSpell.delayTicks / 2));
    }

    public static void onArrowHit(final ProjectileHitEvent event) {
        if (!BlastController.paused) {
            final Projectile entity;
            final Arrow projectile;
            if ((entity = event.getEntity()) instanceof Arrow) {
                projectile = (Arrow)event.getEntity();
                // Arrows that are not in the list, such as ones players shoot, are ignored.
                if (!ArrowSpell.arrows.contains(projectile)) {
                    return;
                }
                ArrowSpell.arrows.remove(projectile);
                projectile.remove();
                projectile.getLocation().getWorld().createExplosion(projectile.getLocation(), 1.0f);
            }
        }
    }
}
