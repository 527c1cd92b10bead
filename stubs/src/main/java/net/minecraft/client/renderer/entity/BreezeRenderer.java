// Stand-in for Minecraft's BreezeRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.monster.breeze.BreezeModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.Entity;

public class BreezeRenderer extends LivingEntityRenderer<Entity, LivingEntityRenderState, BreezeModel> {
    /**
     * Takes a model, not Minecraft's renderer context.
     */
    public BreezeRenderer(BreezeModel model) {
        super(model, "textures/entity/breeze/breeze.png", null);
    }
}
