// Stand-in for Minecraft's ClientPacketListener: applies the two packets the mod hooks to the level.
package net.minecraft.client.multiplayer;

import java.util.Arrays;

import net.minecraft.network.protocol.game.ClientboundDamageEventPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public class ClientPacketListener {
    private final ClientLevel level;

    public ClientPacketListener(ClientLevel level) {
        this.level = level;
    }

    public void handleDamageEvent(ClientboundDamageEventPacket packet) {
        Entity entity = level.getEntity(packet.entityId());
        if (entity != null) {
            // Only the type reaches the source, unlike Minecraft, which also resolves the cause
            // and direct entities.
            entity.handleDamageEvent(new DamageSource(packet.sourceType()));
        }
    }

    public void handleRemoveEntities(ClientboundRemoveEntitiesPacket packet) {
        Arrays.stream(packet.entityIds()).forEach(id -> {
            Entity entity = level.getEntity(id);
            level.removeEntity(id, Entity.RemovalReason.DISCARDED);
        });
    }
}
