// Stand-in for Minecraft's CreakingRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.monster.creaking.CreakingModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.Entity;

public class CreakingRenderer<T extends Entity> extends LivingEntityRenderer<T, LivingEntityRenderState, CreakingModel> {
    /**
     * Takes a model, not Minecraft's renderer context.
     */
    public CreakingRenderer(CreakingModel model) {
        super(model, "textures/entity/creaking/creaking.png", "textures/entity/creaking/creaking_eyes.png");
    }
}
