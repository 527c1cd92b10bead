// Stand-in for Minecraft's PrimedTnt: a primed TNT, a plain entity here.
package net.minecraft.world.entity.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class PrimedTnt extends Entity {
    public PrimedTnt(EntityType<?> type, ClientLevel level) {
        super(type, level);
    }
}
