/*
 * Mixin accessor for the EnderDragonRenderer's model field: casting a dragon renderer to this
 * interface lets callers read its EnderDragonModel.
 */
package dev.lanmelix.wdthm.client.mixin.renderer.entity;

import net.minecraft.client.model.monster.dragon.EnderDragonModel;
import net.minecraft.client.renderer.entity.EnderDragonRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(EnderDragonRenderer.class)
public interface DragonModelAccessor {
    @Accessor("model")
    EnderDragonModel getModel();
}
