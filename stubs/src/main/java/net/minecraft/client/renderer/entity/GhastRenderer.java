// Stand-in for Minecraft's GhastRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.monster.ghast.GhastModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.Entity;

public class GhastRenderer extends LivingEntityRenderer<Entity, LivingEntityRenderState, GhastModel> {
    /**
     * Takes a model, not Minecraft's renderer context.
     */
    public GhastRenderer(GhastModel model) {
        super(model, "textures/entity/ghast/ghast.png", null);
    }
}
