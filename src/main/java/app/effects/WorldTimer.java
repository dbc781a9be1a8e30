/*
 * Lets a player start or stop repeating world tasks by interacting with an item. When
 * ItemGuard.isRightClick holds, a task starts for the player's world. When ItemGuard.isLeftClick
 * holds, all tasks stop. worldTimers maps each World to a tick value that grows by durationTicks
 * on every start. taskIds collects the scheduler ids so stopTimer can cancel each one. The static
 * initializer fills messages, sets plugin from PluginHolder and creates both collections before
 * any handler runs.
 */
package app.effects;

import app.Messages;
import app.kit.GuardException;
import app.kit.ItemGuard;
import app.kit.PluginHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;

public class WorldTimer {
   static int timerStep;
   static int durationTicks;
   static HashMap worldTimers;
   static Plugin plugin;
   static ArrayList taskIds;
   private static final String[] messages;

   public static void handleInteract(PlayerInteractEvent event) {
      try {
         boolean whilePaused = PigToggle.paused;
         boolean clicked = ItemGuard.isRightClick(event);
         if(!whilePaused) {
            if(clicked) {
               startTimer(event.getPlayer());
               return;
            }

            // A right click returns right after starting, so the left-click test only runs when
            // the right-click test failed.
            clicked = ItemGuard.isLeftClick(event);
         }

         if(clicked) {
            stopTimer(event.getPlayer());
         }
      } catch (GuardException e) {
         throw e;
      }
   }

   static void startTimer(Player player) {
      boolean whilePaused = PigToggle.paused;
      World world = player.getWorld();
      if(!whilePaused && worldTimers.containsKey(world)) {
         // Starts on the same world add up: with durationTicks at 60, a second start stores 120.
         worldTimers.put(world, ((Integer)worldTimers.get(world)).intValue() + durationTicks);
         if(whilePaused) {
            worldTimers.put(world, Integer.valueOf(durationTicks));
         }
      } else {
         worldTimers.put(world, Integer.valueOf(durationTicks));
      }

      // The reply is built as messages 3, the world name, messages 1, the stored value, then
      // messages 2.
      player.sendMessage(Messages.prefix + messages[3] + world.getName() + messages[1] + worldTimers.get(world) + messages[2]);
      // Runs with a delay and period of 0 ticks. Every start schedules a new task even if one is
      // already running for this world, so one world can have several ids.
      int taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new WorldTask(world), 0L, 0L);
      taskIds.add(Integer.valueOf(taskId));
   }

   static void stopTimer(Player player) {
      boolean whilePaused = PigToggle.paused;
      player.sendMessage(Messages.prefix + messages[0]);
      Iterator iterator = taskIds.iterator();
      // while paused the first task id is taken without checking for one
      boolean checkNext = !whilePaused;

      while(!checkNext || iterator.hasNext()) {
         int taskId = ((Integer)iterator.next()).intValue();
         Bukkit.getScheduler().cancelTask(taskId);
         checkNext = true;
      }

      // Clearing the ids after cancelling keeps a later stop from cancelling them again.
      taskIds.clear();
      if(!whilePaused) {
         // Resets every world's accumulated value, so the next start begins again at
         // durationTicks.
         worldTimers.clear();
      }

   }

   static {
      String[] encoded = new String[]{"", "", "", ""};
      String[] decoded = new String[4];

      // each message is stored XOR-encoded with a five-value key
      for(int index = 0; index < encoded.length; index++) {
         char[] chars = encoded[index].toCharArray();
         int position = 0;

         while (position < chars.length) {
            int key;
            switch(position % 5) {
            case 0:
               key = 86;
               break;
            case 1:
               key = 61;
               break;
            case 2:
               key = 30;
               break;
            case 3:
               key = 120;
               break;
            default:
               key = 88;
            }

            chars[position] = (char)(chars[position] ^ key);
            ++position;
         }

         // Each decoded message is interned and stored at the same index as its encoded form.
         decoded[index] = (new String(chars)).intern();
      }

      messages = decoded;
      timerStep = 1;
      // durationTicks is both the first value stored for a world and the amount added on each
      // further start.
      durationTicks = 60;
      worldTimers = new HashMap();
      plugin = PluginHolder.plugin;
      taskIds = new ArrayList();
   }
}
