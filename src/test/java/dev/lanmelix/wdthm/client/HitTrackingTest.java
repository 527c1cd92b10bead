/*
 * Checks which damage events the hit tracker turns into trackers, where each tracker points, and
 * how long trackers and the kept positions of removed entities last. Each test drives the client
 * through StandInClient by sending damage and removal packets and ticking, then reads HitTracker's
 * static maps. Those maps outlive a test, so every test first ticks earlier state away and resets
 * the look direction.
 */
package dev.lanmelix.wdthm.client;

import static dev.lanmelix.wdthm.client.StandInClient.CLIENT;
import static dev.lanmelix.wdthm.client.StandInClient.hurt;
import static dev.lanmelix.wdthm.client.StandInClient.remove;
import static dev.lanmelix.wdthm.client.StandInClient.spawn;
import static dev.lanmelix.wdthm.client.StandInClient.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import dev.lanmelix.wdthm.client.data.HitTracker;

import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.player.RemotePlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HitTrackingTest {

    /**
     * Forty ticks outlast both the 20-tick trackers and the 40-tick kept positions tested below,
     * so no earlier test leaves anything behind.
     */
    @BeforeEach
    void endEarlierTrackers() {
        StandInClient.reset();
    }

    /**
     * Null when the entity has no tracker.
     */
    private static HitTracker.HitRecord tracker(Entity entity) {
        return HitTracker.getTrackers().get(entity.getUUID());
    }

    /**
     * Reduces each tracker to its rounded x,z so positions compare as strings; y is dropped
     * because spawn puts every entity at y 0.
     */
    private static Set<String> trackedPositions() {
        return HitTracker.getTrackers().values().stream()
                .map(record -> Math.round(record.lastPos.x) + "," + Math.round(record.lastPos.z)).collect(Collectors.toSet());
    }

    @Test
    void hitFromAMobOrPlayerTracksItOnceAndARepeatResetsIt() {
        Entity zombie = spawn(new Entity(EntityTypes.ZOMBIE, CLIENT.level), 0, 5);
        Entity other = spawn(new RemotePlayer(CLIENT.level, new GameProfile(UUID.randomUUID(), "Other")), 5, 0);
        hurt(CLIENT.player, DamageTypes.MOB_ATTACK, zombie.getId(), zombie.getId());
        hurt(CLIENT.player, DamageTypes.PLAYER_ATTACK, other.getId(), other.getId());
        // Five ticks pass before the repeat hit, so the player's tracker, never hit again, has 20
        // - 5 = 15 ticks left while the zombie's is back at 20; the key set also shows that the
        // repeat added no second tracker.
        tick(5);
        hurt(CLIENT.player, DamageTypes.MOB_ATTACK, zombie.getId(), zombie.getId());

        assertEquals(Set.of(zombie.getUUID(), other.getUUID()), HitTracker.getTrackers().keySet());
        assertEquals(20, tracker(zombie).ticksRemaining);
        assertEquals(15, tracker(other).ticksRemaining);
    }

    @Test
    void removedTntOrCrystalKeepsItsPositionForALaterHit() {
        PrimedTnt tnt = spawn(new PrimedTnt(EntityTypes.TNT, CLIENT.level), -3, -4);
        EndCrystal crystal = spawn(new EndCrystal(EntityTypes.END_CRYSTAL, CLIENT.level), 6, 2);
        Entity zombie = spawn(new Entity(EntityTypes.ZOMBIE, CLIENT.level), 0, 5);
        // The zombie is removed too, but unlike the TNT and the crystal its position is not kept.
        remove(tnt);
        remove(crystal);
        remove(zombie);
        assertNull(HitTracker.getDiscardedEntityCache().get(zombie.getId()));

        // No cause, the removed entity as direct source: one tracker each, at the kept position.
        hurt(CLIENT.player, DamageTypes.EXPLOSION, -1, tnt.getId());
        hurt(CLIENT.player, DamageTypes.EXPLOSION, -1, crystal.getId());
        assertEquals(2, HitTracker.getTrackers().size());
        assertEquals(Set.of("-3,-4", "6,2"), trackedPositions());
    }

    @Test
    void sourcelessHitPointsOneBlockBehindTheHorizontalLook() {
        CLIENT.player.setYRot(90); // looking toward -X
        // With yaw 90 the look is (-1, 0) in x,z, so one block behind the player at the origin is
        // (1, 0).
        hurt(CLIENT.player, DamageTypes.FALL, -1, -1);
        assertEquals(Set.of("1,0"), trackedPositions());
    }

    @Test
    void trackerFollowsItsEntityAndEndsOnItsTwentiethTick() {
        Entity zombie = spawn(new Entity(EntityTypes.ZOMBIE, CLIENT.level), 0, 5);
        hurt(CLIENT.player, DamageTypes.MOB_ATTACK, zombie.getId(), zombie.getId());
        zombie.setPos(2, 0, 7);
        tick(1);
        Vec3 followed = tracker(zombie).lastPos;
        assertEquals(2, followed.x);
        assertEquals(7, followed.z);
        // After nineteen ticks the tracker remains; the twentieth ends it.
        tick(18);
        assertNotNull(tracker(zombie));
        tick(1);
        assertTrue(HitTracker.getTrackers().isEmpty());
    }

    @Test
    void keptPositionEndsOnItsFortiethTick() {
        PrimedTnt tnt = spawn(new PrimedTnt(EntityTypes.TNT, CLIENT.level), -3, -4);
        remove(tnt);
        tick(39);
        assertNotNull(HitTracker.getDiscardedEntityCache().get(tnt.getId()));
        tick(1);
        assertNull(HitTracker.getDiscardedEntityCache().get(tnt.getId()));
        // With the kept position gone the hit counts as sourceless: after reset the look is +Z, so
        // the tracker sits one block behind at 0,-1.
        hurt(CLIENT.player, DamageTypes.EXPLOSION, -1, tnt.getId());
        assertEquals(Set.of("0,-1"), trackedPositions());
    }

    @Test
    void ownDamageAreaEffectCloudFilteredTypesAndOtherTargetsAddNothing() {
        AreaEffectCloud cloud = spawn(new AreaEffectCloud(EntityTypes.AREA_EFFECT_CLOUD, CLIENT.level), 2, 2);
        Entity zombie = spawn(new Entity(EntityTypes.ZOMBIE, CLIENT.level), 0, 5);
        // The player's own attack, an area effect cloud as source, drowning with no source and a
        // hit on the zombie rather than the player each add no tracker.
        hurt(CLIENT.player, DamageTypes.PLAYER_ATTACK, CLIENT.player.getId(), CLIENT.player.getId());
        hurt(CLIENT.player, DamageTypes.INDIRECT_MAGIC, cloud.getId(), cloud.getId());
        hurt(CLIENT.player, DamageTypes.DROWN, -1, -1);
        hurt(zombie, DamageTypes.PLAYER_ATTACK, CLIENT.player.getId(), CLIENT.player.getId());
        assertTrue(HitTracker.getTrackers().isEmpty());
    }
}
