// Stand-in for Minecraft's CreakingModel.
package net.minecraft.client.model.monster.creaking;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class CreakingModel extends EntityModel<LivingEntityRenderState> {
    /**
     * Fetches no child parts, unlike Minecraft's.
     */
    public CreakingModel(ModelPart root) {
        super(root);
    }
}
