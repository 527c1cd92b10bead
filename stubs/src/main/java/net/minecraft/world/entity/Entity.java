// Stand-in for Minecraft's Entity: id, UUID, type, position from this tick and the last, and yaw.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final int id = NEXT_ID.getAndIncrement();
    private final EntityType<?> type;
    private final ClientLevel level;
    protected UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private Vec3 oldPosition = Vec3.ZERO;
    private float yRot;

    public Entity(EntityType<?> type, ClientLevel level) {
        this.type = type;
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public EntityType<?> getType() {
        return type;
    }

    public ClientLevel level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public Vec3 getPosition(float partialTick) {
        return oldPosition.lerp(position, partialTick);
    }

    /**
     * Only the position is stored, unlike Minecraft, which also moves the bounding box and block
     * position.
     */
    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void setOldPos() {
        oldPosition = position;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    /**
     * Pitch is ignored and y is always zero, unlike Minecraft, which also uses the entity's pitch.
     */
    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw), 0, Math.cos(yaw));
    }

    public void handleDamageEvent(DamageSource source) {
    }

    public enum RemovalReason {
        DISCARDED
    }
}
