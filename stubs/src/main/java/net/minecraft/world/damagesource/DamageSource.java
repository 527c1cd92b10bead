// Stand-in for Minecraft's DamageSource: the type of damage an entity took.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;

public record DamageSource(Holder<DamageType> type) {
}
