/*
 * Each run advances up to 25 randomly chosen pillars while the trap is enabled, then merges
 * pillars created meanwhile into the active list.
 */
package app.cache;

class PillarTicker implements Runnable {
  final PillarTrap trap;
  
  PillarTicker(PillarTrap trap) {
    this.trap = trap;
  }

  @Override
  public void run() {
    if (TrapPlugin.enabled) {
      // Clearing running sends pillars built by advance to pendingPillars, so the list being
      // sampled does not grow during the loop.
      PillarTrap.running = false;
      for (int i = 0; i < 25; ) {
        // The list size caps the picks: three pillars give three advances, and the same pillar may
        // be picked more than once.
        if (i >= PillarTrap.pillars.size())
          break;
        FallingBlockPillar pillar = ((FallingBlockPillar)PillarTrap.pillars.get(FallingBlockPillar.randomInt(0, PillarTrap.pillars.size() - 1)));
        if (pillar != null) {
          pillar.advance();
          i++;
          continue;
        } 
        break;
      } 
      PillarTrap.pillars.addAll(PillarTrap.pendingPillars);
      PillarTrap.pendingPillars.clear();
      PillarTrap.running = true;
    } 
  }
}
