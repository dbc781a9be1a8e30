// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {
    private final LivingEntity entity;
    private final SpawnReason spawnReason;

    public CreatureSpawnEvent(LivingEntity entity, SpawnReason spawnReason) {
        this.entity = entity;
        this.spawnReason = spawnReason;
    }

    public LivingEntity getEntity() { return entity; }

    public SpawnReason getSpawnReason() { return spawnReason; }

    public EntityType getEntityType() { return entity.getType(); }

    /**
     * Bukkit's enum has many more reasons.
     */
    public enum SpawnReason { NATURAL, CUSTOM }
}
