// Stand-in for Minecraft's ClientboundDamageEventPacket: an entity took damage; -1 stands for no source entity.
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageType;

public record ClientboundDamageEventPacket(int entityId, Holder<DamageType> sourceType, int sourceCauseId, int sourceDirectId) {
}
