package dev.lanmelix.wdthm.client.data.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Stores entities that were removed from the client. The objects are cached
 * for a given amount of time, and then removed to prevent possible memory leaks.
 * <p>
 * Main use for this is persisting position data for entities that were removed, but that may need to be rendered to the HUD still.
 *
 * @see dev.lanmelix.wdthm.client.data.HitTracker
 */
public class DiscardedEntityCache {

    /**
     * Keyed by the integer entity id. A second put for the same id replaces the entry and restarts
     * its 40-tick timer.
     */
    private final Map<Integer, CachedEntityEntry> cache = new HashMap<>();

    public void cleanup() {
        // Runs once per client tick from HitTracker.tick, which makes 40 ticks two seconds.
        cache.values().removeIf(cachedObject -> {
            cachedObject.ticksRemaining--;
            return cachedObject.ticksRemaining <= 0;
        });
    }

    public void put(int id, Entity entity) {
        cache.put(id, new CachedEntityEntry(entity, 40)); // cached entities life duration is 2 seconds (40 ticks)
    }

    /**
     * Returns null if the id was never cached or has already expired.
     */
    public CachedEntityEntry get(int id) {
        return cache.get(id);
    }

    /**
     * Object for storing relevant entity data
     */
    public static class CachedEntityEntry {
        Vec3 position;
        int ticksRemaining;

        CachedEntityEntry(Entity entity, int ticksUntilRemoval) {
            this.position = entity.position();
            this.ticksRemaining = ticksUntilRemoval;
        }

        public Vec3 getPosition() {
            return position;
        }
    }
}
