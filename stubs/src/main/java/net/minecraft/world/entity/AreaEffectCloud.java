// Stand-in for Minecraft's AreaEffectCloud: an area effect cloud, a plain entity here.
package net.minecraft.world.entity;

import net.minecraft.client.multiplayer.ClientLevel;

public class AreaEffectCloud extends Entity {
    public AreaEffectCloud(EntityType<?> type, ClientLevel level) {
        super(type, level);
    }
}
