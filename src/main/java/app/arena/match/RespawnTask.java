/*
 * Respawns a player who is still dead when the task runs. It first takes a reflective path that
 * calls a no-argument method on the player and builds an instance from a class in the returned
 * object's package, rebuilding it from a matching enum constant. It then reads a field of that
 * object and passes the instance to a method on the field's value. Member names come from the
 * strings table through MemberNameResolver. If any step throws, the task falls back to the Spigot
 * respawn call, and if that also fails it logs a console message.
 */
package app.arena.match;

import app.Messages;
import app.kit.MemberNameResolver;

import org.bukkit.entity.Player;

class RespawnTask implements Runnable
{
    private final Player player;

    RespawnTask( Player player )
    {
        this.player = player;
    }

    @Override
    public void run()
    {
        // A player who is already alive is left alone, so running the task late or twice has no
        // effect.
        if ( !player.isDead() ) return;

        try
        {
            final Class<?> playerClass = player.getClass();
            final Class<?>[] noParameters = new Class[0];
            final Object p = playerClass.getMethod(
                    MemberNameResolver.getReflectionName( noParameters, strings[4], playerClass ), noParameters
            ).invoke( player );

            // If no enum constant's name equals strings[2], this no-argument instance is passed on
            // unchanged.
            Object instance = Class.forName(
                    MemberNameResolver.getReflectionClassName( p.getClass().getPackage().getName() + strings[3] )
            ).newInstance();
            final Class<?> enumClass = Class.forName(
                    MemberNameResolver.getReflectionClassName( p.getClass().getPackage().getName() + strings[0] )
            );

            for ( Object constant : enumClass.getEnumConstants() )
            {
                final String name = constant.toString();

                if ( name.equals( strings[2] ) )
                {
                    instance = instance.getClass().getConstructor( enumClass ).newInstance( constant );
                }
            }

            final Class<?> handleClass = p.getClass();
            final Object target = handleClass.getField(
                    MemberNameResolver.getReflectionFieldName( handleClass, strings[1] )
            ).get( p );

            final Class<?> targetClass = target.getClass();
            final Class<?>[] parameters = { instance.getClass() };
            // The method is looked up with the instance's runtime class as its only parameter
            // type, so the resolved name must match a method taking exactly that class.
            targetClass.getMethod( MemberNameResolver.getReflectionName( parameters, "", targetClass ), parameters )
                    .invoke( target, instance );
            // A successful reflective call returns here, so the Spigot fallback runs only after a
            // failure.
            return;
        }
        catch ( ClassNotFoundException cnfe )
        {
            // classes not available: fall back to the Spigot respawn below
        }
        catch ( Exception ignored )
        {
            // any other reflection failure falls back as well
        }

        try
        {
            player.spigot().respawn();
        }
        catch ( Throwable t )
        {
            player.getServer().getConsoleSender().sendMessage( Messages.prefix + strings[5] );
        }
    }

    /**
     * Six entries, indexed 0 to 5, hold the reflection names and the failure message used by run.
     */
    private final static String[] strings;

    /**
     * The table is filled once at class initialisation, and every run reuses the same interned
     * strings.
     */
    static
    {
        String[] s = new String[6];
        s[0] = decode( "" );
        s[1] = decode( "" );
        s[2] = decode( "" );
        s[3] = decode( "" );
        s[4] = decode( "" );
        s[5] = decode( "" );

        strings = s;
    }

    private static String decode( String encoded )
    {
        char[] chars = encoded.toCharArray();
        int index = 0;

        // Each character is XORed in place with key(index). Because XOR is its own inverse,
        // running decode on its own output gives back the input.
        while ( index < chars.length )
        {
            chars[index] ^= key( index );
            index++;
        }

        return new String( chars ).intern();
    }

    private static int key( int index )
    {
        // The key repeats every five characters. For example, index 7 gives 7 % 5 = 2 and is XORed
        // with 32.
        switch ( index % 5 )
        {
            case 0:
                return 98;
            case 1:
                return 51;
            case 2:
                return 32;
            case 3:
                return 79;
            default:
                return 95;
        }
    }
}
