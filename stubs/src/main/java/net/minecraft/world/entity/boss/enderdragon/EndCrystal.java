// Stand-in for Minecraft's EndCrystal: an end crystal, a plain entity here.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EndCrystal extends Entity {
    public EndCrystal(EntityType<?> type, ClientLevel level) {
        super(type, level);
    }
}
