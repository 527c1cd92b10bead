/*
 * Hooks client packet handling to feed HitTracker. When a damage event targets the local player,
 * it adds a tracker at the cached position of a removed direct source if one exists, and one for a
 * live cause entity unless that cause is the player or an area effect cloud. When neither exists,
 * it adds one at a point one block behind the player, unless the damage type is in FILTER.
 * Separately, PrimedTnt and EndCrystal entities are put into the discarded entity cache as they
 * are removed, so later damage from them can still be located.
 */
package dev.lanmelix.wdthm.client.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import dev.lanmelix.wdthm.client.data.HitTracker;
import dev.lanmelix.wdthm.client.data.entity.DiscardedEntityCache;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundDamageEventPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public class ClientPacketListenerMixin {

    /**
     * These types only suppress the behind-the-player fallback; they have no effect when a cause
     * entity or a cached position is found.
     */
    @Unique
    private static final Set<ResourceKey<DamageType>> FILTER = Set.of(
            DamageTypes.ON_FIRE, DamageTypes.STARVE, DamageTypes.DROWN, DamageTypes.FREEZE, DamageTypes.WITHER,
            DamageTypes.GENERIC, DamageTypes.GENERIC_KILL,
            DamageTypes.MAGIC, DamageTypes.INDIRECT_MAGIC,
            DamageTypes.FELL_OUT_OF_WORLD, DamageTypes.OUTSIDE_BORDER, DamageTypes.IN_WALL, DamageTypes.CRAMMING,
            DamageTypes.ENDER_PEARL);

    @Unique
    private final Minecraft minecraft = Minecraft.getInstance();

    /**
     * Runs just before the target's own damage handling, with the packet's target entity captured
     * as a local.
     */
    @Inject(method = "handleDamageEvent", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;handleDamageEvent(Lnet/minecraft/world/damagesource/DamageSource;)V"))
    private void trackDamageSource(ClientboundDamageEventPacket packet, CallbackInfo ci, @Local(name = "entity") Entity target) {
        if (target == minecraft.player) {
            // Looked up by cause id, so this is null when the cause is unknown to the client
            // level.
            Entity source = minecraft.player.level().getEntity(packet.sourceCauseId());
            // Damage can arrive after its direct source was removed. The cached last position is
            // tracked regardless of the cause check below; a cause entity still gets its own tracker.
            DiscardedEntityCache.CachedEntityEntry entry = HitTracker.getDiscardedEntityCache().get(packet.sourceDirectId());

            if (entry != null) {
                HitTracker.addTracker(entry.getPosition());
            }


            // A null source passes this check, which lets the type-based fallback run when no cached
            // position was found either.
            if (isDamageSourceAllowed(source)) {
                if (source != null) {
                    HitTracker.addTracker(source);
                } else if (entry == null) {
                    // Only a damage type holder that carries a registry key is checked; otherwise
                    // the fallback is skipped.
                    packet.sourceType().unwrap().left().ifPresent(type -> {
                        if (!isDamageTypeInFilter(type)) {
                            Vec3 pos = sourcePosition(packet, target);
                            HitTracker.addTracker(pos);
                        }
                    });
                }
            }
        }
    }

    /**
     * Runs inside the removal callback, before the entity leaves the level, so its position is
     * still available to cache under its network id.
     */
    @Inject(method = "lambda$handleRemoveEntities$0", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/multiplayer/ClientLevel;removeEntity(ILnet/minecraft/world/entity/Entity$RemovalReason;)V"))
    private void addEntitiesToCache(int entityId, CallbackInfo ci, @Local(name = "entity") Entity entity) {
        if (entity instanceof PrimedTnt || entity instanceof EndCrystal)
            HitTracker.getDiscardedEntityCache().put(entityId, entity);
    }

    @Unique
    private boolean isDamageTypeInFilter(ResourceKey<DamageType> damageType) {
        return FILTER.contains(damageType);
    }

    @Unique
    private boolean isDamageSourceAllowed(Entity source) {
        // instanceof is false for null, and the player is never null here, so a missing source
        // passes both checks.
        boolean isAreaEffectCloud = source instanceof AreaEffectCloud;
        return !isAreaEffectCloud && !isSelf(source);
    }

    @Unique
    private boolean isSelf(Entity source) {
        return source == minecraft.player;
    }

    @Unique
    private Vec3 sourcePosition(ClientboundDamageEventPacket packet, Entity target) {
        // Flattens the look direction and normalizes it. Looking along +Z at any pitch gives
        // (0,0,1), so the point lands one block toward -Z, behind the player.
        Vec3 behind = new Vec3(target.getLookAngle().x, 0, target.getLookAngle().z).normalize();
        return target.position().subtract(behind);
    }

}
