// Stand-in for Minecraft's GhastModel.
package net.minecraft.client.model.monster.ghast;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class GhastModel extends EntityModel<LivingEntityRenderState> {
    /**
     * Fetches no child parts, unlike Minecraft's.
     */
    public GhastModel(ModelPart root) {
        super(root);
    }
}
