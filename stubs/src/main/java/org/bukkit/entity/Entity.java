// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.util.Vector;

public abstract class Entity {
    private Location location;
    private boolean dead;
    private Vector velocity = new Vector(0, 0, 0);
    private Entity passenger;

    protected Entity(Location location) { this.location = location.clone(); }

    public abstract EntityType getType();

    public Location getLocation() { return location.clone(); }

    public World getWorld() { return location.getWorld(); }

    public Server getServer() { return Bukkit.getServer(); }

    public boolean teleport(Location l) { location = l.clone(); return true; }

    public void remove() { dead = true; getWorld().removeEntity(this); }

    public boolean isDead() { return dead; }

    /**
     * This returns the stored vector itself, so changing it changes the velocity, whereas Bukkit's
     * getVelocity gives a new Vector.
     */
    public Vector getVelocity() { return velocity; }

    public void setVelocity(Vector v) { velocity = v; }

    public Entity getPassenger() { return passenger; }

    public boolean setPassenger(Entity e) { passenger = e; return true; }
}
