/*
 * Keeps the arena world, taken to be the world of the red spawn point, in a fixed state. Static
 * event handlers veto natural creature spawns, weather starting, ice and snow fading, and any
 * block forming there. clearStorm, removeEntities and clearWorld reset that world directly. The
 * handlers only set an event's cancelled flag and share no state beyond the GameState flags and
 * the spawn location.
 */
package app.arena.match;

import app.Spawns;
import app.arena2.GameState;

import java.util.Iterator;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockFormEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class EnvironmentGuard
{
    /**
     * Lets weather clear in the arena world but stops it from starting
     */
    public static void onWeatherChange( WeatherChangeEvent e )
    {
        // With no active players the event is left as it arrived, so weather is unrestricted
        // between matches.
        if ( GameState.activePlayers.size() == 0 ) return;

        final World world = e.getWorld();

        if ( world != Spawns.redSpawn.getWorld() ) return;

        // The check reads the world's current weather before the change applies. A world that is
        // storming or thundering may change, which can only clear it, while a clear world is kept
        // clear.
        if ( world.isThundering() || world.hasStorm() )
            e.setCancelled( false );
        else
            e.setCancelled( true );
    }

    public static void clearStorm()
    {
        final World world = Spawns.redSpawn.getWorld();
        world.setStorm( false );
        world.setThundering( false );
    }

    public static void clearWorld()
    {
        // Weather is cleared before entities are removed, and the two steps do not depend on each
        // other.
        EnvironmentGuard.clearStorm();
        EnvironmentGuard.removeEntities();
    }

    /**
     * For blocking automatic creature spawning
     */
    public static void onCreatureSpawn( CreatureSpawnEvent e )
    {
        // Any exception raised during the checks is discarded and leaves the event's cancelled
        // flag as it was.
        try
        {
            if ( e == null ) return;
            if ( e.getEntity() == null ) return;

            final LivingEntity entity = e.getEntity();
            if ( entity.getWorld() == null ) return;

            // Only NATURAL spawns are cancelled, so spawns for other reasons still happen. The
            // check applies while the game is either enabled or running.
            if ( ( GameState.enabled || GameState.running )
                    && e.getEntity().getWorld().equals( Spawns.redSpawn.getWorld() )
                    && e.getEntityType() != EntityType.DROPPED_ITEM
                    && e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.NATURAL ) e.setCancelled( true );
        }
        catch ( Exception ignored ) {}
    }

    /**
     * Remove non-player entities in arena world
     */
    public static void removeEntities()
    {
        for ( final Iterator<Entity> it = Spawns.redSpawn.getWorld().getEntities().iterator(); it.hasNext(); )
        {
            final Entity entity = it.next();
            // Every entity that is not a player is removed, including dropped items, projectiles
            // and animals.
            if ( entity.getType() != EntityType.PLAYER ) entity.remove();
        }
    }

    /**
     * Handles ice/snow fading
     */
    public static void onBlockFade( BlockFadeEvent e )
    {
        try
        {
            if ( e == null ) return;
            if ( e.getBlock() == null ) return;

            final Block block = e.getBlock();

            if ( block.getWorld().equals( Spawns.redSpawn.getWorld() ) )
            {
                // Only ice, snow layers and snow blocks are kept from fading, and other fading
                // blocks in the arena world proceed.
                if ( e.getBlock().getType() == Material.ICE
                        || e.getBlock().getType() == Material.SNOW
                        || e.getBlock().getType() == Material.SNOW_BLOCK ) e.setCancelled( true );
            }
        }
        catch ( Exception ignored ) {}
    }

    public static void onBlockForm( BlockFormEvent e )
    {
        try
        {
            if ( e == null ) return;
            if ( e.getBlock() == null ) return;

            // Unlike fading, forming is cancelled for every block type in the arena world,
            // whatever the game state.
            if ( e.getBlock().getWorld().equals( Spawns.redSpawn.getWorld() ) ) e.setCancelled( true );
        }
        catch ( Exception ignored ) {}
    }
}
