package dev.lanmelix.wdthm.client.data;

import dev.lanmelix.wdthm.client.data.entity.DiscardedEntityCache;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Highest level storage for entities hit by client
 */

public class HitTracker {

    /**
     * Ticks a hit stays tracked: 20 client ticks, one second at the normal tick rate.
     */
    public static final int TRACKER_DURATION = 20;

    // hit records keyed by entity UUID (a random UUID for position-only hits)
    private static final Map<UUID, HitRecord> TRACKER = new HashMap<>();
    // holds entities that were removed but whose position may still be needed
    private static final DiscardedEntityCache DISCARDED_ENTITY_CACHE = new DiscardedEntityCache();

    public static void addTracker(Entity entity) {
        if (entity == null) return;

        UUID uuid = entity.getUUID();
        // Repeated hits on the same entity refresh the timer instead of adding a second record.
        if (!TRACKER.containsKey(uuid)) {
            TRACKER.put(uuid, new HitRecord(entity));
        } else {
            // entity already tracked, reset life duration value
            TRACKER.get(uuid).ticksRemaining = TRACKER_DURATION;
        }
    }

    public static void addTracker(Vec3 pos) {
        // Each position-only hit gets a fresh random key, so it is always a separate record and is
        // never refreshed.
        UUID uuid = UUID.randomUUID();
        if (!TRACKER.containsKey(uuid)) TRACKER.put(uuid, new HitRecord(pos));
    }

    public static Map<UUID, HitRecord> getTrackers() {
        return TRACKER;
    }

    public static DiscardedEntityCache getDiscardedEntityCache() {
        return DISCARDED_ENTITY_CACHE;
    }

    public static void tick() {
        DISCARDED_ENTITY_CACHE.cleanup();

        // remove from tracker if it has 0 ticksRemaining
        TRACKER.values().removeIf(hitRecord -> {
            // The decrement comes before the check, so a record starting at 20 is removed on the
            // 20th tick after it was added.
            hitRecord.ticksRemaining--;

            if (hitRecord.ticksRemaining <= 0) {
                return true;
            }

            // keep the last known position up to date while the entity is still in the client level
            if (hitRecord.entityUUID != null && Minecraft.getInstance().level != null) {
                Entity entity = Minecraft.getInstance().level.getEntity(hitRecord.entityUUID);
                if (entity != null) {
                    hitRecord.lastPos = entity.position();
                }
            }
            return false;
        });
    }

    private static boolean isValidEntity(@Nullable UUID uuid) {
        if (uuid == null) return false;
        return Minecraft.getInstance().level.getEntity(uuid) != null;
    }

    public static class HitRecord {
        private final Minecraft client = Minecraft.getInstance();
        @Nullable
        UUID entityUUID;
        @Nullable
        public EntityType<?> entityType;
        public int ticksRemaining = TRACKER_DURATION;
        public Vec3 lastPos;

        HitRecord(Entity entity) {
            this.entityUUID = entity.getUUID();
            this.lastPos = entity.position();
            this.entityType = entity.getType();
        }

        HitRecord(Vec3 pos) {
           this.entityUUID = null;
           this.lastPos = pos;
        }

        public Vec3 getLastPos() {
            return lastPos;
        }

        @Nullable
        public Entity getEntity() {
            if (entityUUID == null) return null;
            // Requires a loaded client level.
            return client.level.getEntity(entityUUID);
        }
    }

}
