// Stand-in for Minecraft's PhantomRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.monster.phantom.PhantomModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.Entity;

public class PhantomRenderer extends LivingEntityRenderer<Entity, LivingEntityRenderState, PhantomModel> {
    /**
     * Takes a model, not Minecraft's renderer context.
     */
    public PhantomRenderer(PhantomModel model) {
        super(model, "textures/entity/phantom.png", "textures/entity/phantom_eyes.png");
    }
}
