// Stand-in for Minecraft's WardenRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.monster.warden.WardenModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.Entity;

public class WardenRenderer extends LivingEntityRenderer<Entity, LivingEntityRenderState, WardenModel> {
    /**
     * Takes a model, not Minecraft's renderer context.
     */
    public WardenRenderer(WardenModel model) {
        super(model, "textures/entity/warden/warden.png", null);
    }
}
