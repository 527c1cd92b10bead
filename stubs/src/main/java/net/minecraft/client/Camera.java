// Stand-in for Minecraft's Camera: sits where the player is and looks along its yaw.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.ZERO;
    private float yRot;

    public void setup(Entity entity, float partialTick) {
        position = entity.getPosition(partialTick);
        yRot = entity.getYRot();
    }

    public Vec3 position() {
        return position;
    }

    public float yRot() {
        return yRot;
    }
}
