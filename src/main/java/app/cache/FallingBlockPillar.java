/*
 * Builds pillar-shaped groups of falling blocks above a location, and lets each pillar spawn more
 * pillars at random nearby columns. The constructor registers every pillar with PillarTrap. It
 * goes into the active list while PillarTrap.running is set and into the pending list otherwise,
 * and it spawns its blocks unless asked for a partial pillar. advance, called from the ticker,
 * never moves this pillar but creates a new full one elsewhere.
 */
package app.cache;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;

public class FallingBlockPillar {
	public Location loc;
	public boolean rising = false;
	public int movesLeft = 15;
	public boolean complete = true;
	
	/**
	 * When partial is true the pillar is registered but no blocks appear, so spawnPillar must be
	 * called later for it to show.
	 */
	public FallingBlockPillar(Location l, boolean partial) {
		this.loc = l;
		this.movesLeft = 15;
		if (PillarTrap.running)
			PillarTrap.pillars.add(this);
		else
			PillarTrap.pendingPillars.add(this);	
		if (!partial)
			spawnPillar();
	}
	
	public Location getLocation() {
		return loc;
	}
	
	@SuppressWarnings("deprecation")
	public void spawnPillar() {
		// A coin flip picks the direction of the crossbar at height 150: the first branch extends
		// it along Z (z-1 and z+1), the second along X (x-1 and x+1).
		int rand = randomInt(0, 1);
		if (rand != 0) {
			getLocation().getWorld().spawnFallingBlock(new Location(getLocation().getWorld(), getLocation().getBlockX(), 156, getLocation().getBlockZ()), Material.WOOL, (byte) 6);
			getLocation().getWorld().spawnFallingBlock(new Location(getLocation().getWorld(), getLocation().getBlockX(), 154, getLocation().getBlockZ()), Material.STAINED_CLAY, (byte) 0);
			getLocation().getWorld().spawnFallingBlock(new Location(getLocation().getWorld(), getLocation().getBlockX(), 151, getLocation().getBlockZ()), Material.STAINED_CLAY, (byte) 0);
			getLocation().getWorld().spawnFallingBlock(new Location(getLocation().getWorld(), getLocation().getBlockX(), 150, getLocation().getBlockZ()), Material.STAINED_CLAY, (byte) 0);
			getLocation().getWorld().spawnFallingBlock(new Location(getLocation().getWorld(), getLocation().getBlockX(), 150, getLocation().getBlockZ() + 1), Material.STAINED_CLAY, (byte) 0);
			FallingBlock b = getLocation().getWorld().spawnFallingBlock(new Location(getLocation().getWorld(), getLocation().getBlockX(), 150, getLocation().getBlockZ() - 1), Material.STAINED_CLAY, (byte) 0);
			// Only the last crossbar block is tracked, so TrapPlugin.onBlockChange plays its
			// landing sound once per pillar.
			TrapPlugin.trackedBlocks.add(b);
		} else {
			getLocation().getWorld().spawnFallingBlock(new Location(getLocation().getWorld(), getLocation().getBlockX(), 156, getLocation().getBlockZ()), Material.WOOL, (byte) 6);
			getLocation().getWorld().spawnFallingBlock(new Location(getLocation().getWorld(), getLocation().getBlockX(), 154, getLocation().getBlockZ()), Material.STAINED_CLAY, (byte) 0);
			getLocation().getWorld().spawnFallingBlock(new Location(getLocation().getWorld(), getLocation().getBlockX(), 151, getLocation().getBlockZ()), Material.STAINED_CLAY, (byte) 0);
			getLocation().getWorld().spawnFallingBlock(new Location(getLocation().getWorld(), getLocation().getBlockX(), 150, getLocation().getBlockZ()), Material.STAINED_CLAY, (byte) 0);
			getLocation().getWorld().spawnFallingBlock(new Location(getLocation().getWorld(), getLocation().getBlockX() - 1, 150, getLocation().getBlockZ()), Material.STAINED_CLAY, (byte) 0);
			FallingBlock b = getLocation().getWorld().spawnFallingBlock(new Location(getLocation().getWorld(), getLocation().getBlockX() + 1, 150, getLocation().getBlockZ()), Material.STAINED_CLAY, (byte) 0);
			TrapPlugin.trackedBlocks.add(b);
		}
		// Two cobwebs drop from height 160, each at its own random offset of up to three blocks on
		// X and Z around the pillar.
		int offsetX = randomInt(-3, 3);
		int offsetZ = randomInt(-3, 3);
		getLocation().getWorld().spawnFallingBlock(new Location(getLocation().getWorld(), getLocation().getBlockX() + offsetX, 160, getLocation().getBlockZ() + offsetZ), Material.WEB, (byte) 0);
		offsetX = randomInt(-3, 3);
		offsetZ = randomInt(-3, 3);
		getLocation().getWorld().spawnFallingBlock(new Location(getLocation().getWorld(), getLocation().getBlockX() + offsetX, 160, getLocation().getBlockZ() + offsetZ), Material.WEB, (byte) 0);
	}
	
	public void advance() {
		if (!this.complete)
			return;
		// The new column is a random point up to 50 blocks away on each horizontal axis, so
		// pillars spread outward over repeated calls.
		int rX = randomInt(-50, 50);
		int rZ = randomInt(-50, 50);
		Location p = getLocation();
		
		// scan the column top-down for the first non-air block
		int i = 256;
		// Scans y from 256 down to 1; if every block is air, the loop ends with p at height 1.
		while (i >= 1) {
			p = new Location(p.getWorld(), getLocation().getBlockX() + rX, i, getLocation().getBlockZ() + rZ);
			Block block = p.getBlock();
			if (block != null && p.getBlock().getType() != Material.AIR)
				break;
			i--;
		} 
		// The new pillar sits four blocks above the first solid block found; add changes p itself,
		// which is a fresh Location built in the loop.
		if (p != null)
			new FallingBlockPillar(p.add(0.0D, 4.0D, 0.0D), false);
	}
	
	/**
	 * Both bounds are inclusive: randomInt(-3, 3) calls nextInt(7), which gives 0 to 6, and the
	 * shift by -3 turns that into -3 to 3. A new Random is created on each call.
	 */
	public static int randomInt(int min, int max) {
		return (new Random()).nextInt(max - min + 1) + min;
	}

}
