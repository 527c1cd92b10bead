package dev.lanmelix.wdthm.client;

import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Either;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundDamageEventPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

/**
 * The one stand-in client of the test JVM, in a world with the local player at the origin looking along +Z.
 */
final class StandInClient {
    static final Minecraft CLIENT = new Minecraft();
    static final ClientPacketListener CONNECTION = CLIENT.joinWorld(new GameProfile(UUID.randomUUID(), "Player"));

    static <T extends Entity> T spawn(T entity, double x, double z) {
        entity.setPos(x, 0, z);
        CLIENT.level.addEntity(entity);
        return entity;
    }

    static void hurt(Entity target, ResourceKey<DamageType> type, int causeId, int directId) {
        CONNECTION.handleDamageEvent(new ClientboundDamageEventPacket(target.getId(), () -> Either.left(type), causeId, directId));
    }

    static void remove(Entity entity) {
        CONNECTION.handleRemoveEntities(new ClientboundRemoveEntitiesPacket(entity.getId()));
    }

    /** Trackers and kept positions live in static maps, so each test ends them by ticking instead of clearing. */
    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            CLIENT.tick();
        }
    }

    static void reset() {
        tick(40);
        CLIENT.player.setYRot(0);
    }
}
