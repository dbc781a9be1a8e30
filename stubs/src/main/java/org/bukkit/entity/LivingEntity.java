// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public abstract class LivingEntity extends Entity {
    private double health = 20;
    private final List<PotionEffect> effects = new ArrayList<PotionEffect>();

    protected LivingEntity(Location location) { super(location); }

    public double getHealth() { return health; }

    /**
     * There is no range check here; the server throws IllegalArgumentException outside zero to the
     * maximum health.
     */
    public void setHealth(double value) { health = value; }

    @Override
    public boolean isDead() { return super.isDead() || health <= 0; }

    public void damage(double amount) { damage(amount, null); }

    /** Calls an EntityDamageEvent; unless cancelled the health drops, and at zero the entity dies. */
    public void damage(double amount, Entity source) {
        EntityDamageEvent event = new EntityDamageEvent(this);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled() || amount <= 0 || isDead()) return;
        health = Math.max(0, health - amount);
        if (health == 0) die();
    }

    protected void die() {
        Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this, new ArrayList<ItemStack>(), 0));
        remove();
    }

    public boolean addPotionEffect(PotionEffect effect) { return effects.add(effect); }
}
