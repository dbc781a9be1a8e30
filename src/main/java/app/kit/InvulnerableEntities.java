/*
 * Cancels damage events for entities held in a static list, which protect adds to and unprotect
 * removes from.
 */
package app.kit;

import java.util.ArrayList;

import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageEvent;

public class InvulnerableEntities {

	public static void protect(Entity entity)
	{
		// No duplicate check: an entity protected twice needs two unprotect calls, as remove drops
		// one entry.
		protectedEntities.add(entity);
	}

	public static void unprotect(Entity entity)
	{
		if (protectedEntities.contains(entity)) {
			protectedEntities.remove(entity);
		}
	}

	public static void onEntityDamage(EntityDamageEvent event)
	{
		if (protectedEntities.contains(event.getEntity())) {
			event.setCancelled(true);
		}
	}
	static ArrayList protectedEntities;

	static
	{
		protectedEntities = new ArrayList();
	}
}
