/*
 * Advances every pending countdown by one each time the scheduler runs it. It shows the seconds
 * left as the player's level and a fraction of the experience bar, with particles and a sound. At
 * zero it teleports the player to their team spawn and takes one portal item. It cancels the
 * shared task once no countdowns remain.
 */
package app.marker;

import app.kit.ParticleEffects;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

class PortalTask implements Runnable
{

    PortalTask()
    {
    }

    @Override
    public void run()
    {
        // Entries are removed through this iterator so the map can change while it is being
        // walked.
        Iterator iterator = PortalHandler.countdowns.keySet().iterator();
        while(iterator.hasNext())
        {
            Player player = (Player)iterator.next();
            if(player == null)
            {
                PortalHandler.countdowns.remove(player);
                return;
            }
            PortalHandler.countdowns.put(player, Integer.valueOf(((Integer)PortalHandler.countdowns.get(player)).intValue() - 1));
            if(((Integer)PortalHandler.countdowns.get(player)).intValue() == 2)
                ParticleEffects.PORTAL.display(0.5F, 0.5F, 0.5F, 5.0F, 500, player.getLocation(), 200.0D);
            if(((Integer)PortalHandler.countdowns.get(player)).intValue() >= 1)
                ParticleEffects.PORTAL.display(0.01F, 0.01F, 0.01F, 0.4F, 200, player.getLocation(), 200.0D);
            // One sixth per second, so 6 fills the bar, 3 gives 0.5 and 0 empties it.
            Float f = 0.16666667F * ((Integer)PortalHandler.countdowns.get(player)).intValue();
            player.setLevel(((Integer)PortalHandler.countdowns.get(player)).intValue());
            player.setExp(f);
            if(((Integer)PortalHandler.countdowns.get(player)).intValue() != 0)
                player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
            // Removing both map entries before teleporting keeps onMove from treating the jump as
            // leaving the block.
            if(((Integer)PortalHandler.countdowns.get(player)).intValue() == 0)
            {
                iterator.remove();
                PortalHandler.savedLocations.remove(player);
                PortalHandler.teleportPlayer(player);
                PortalHandler.removePortalItems(player);
                // When the last countdown ends, the task stops and running is reset, so the next
                // use schedules a new one.
                if(PortalHandler.countdowns.size() == 0)
                {
                    Bukkit.getScheduler().cancelTask(PortalHandler.taskId);
                    PortalHandler.running = false;
                }
            }
        }
    }
}
