// Stand-in for Minecraft's WardenModel.
package net.minecraft.client.model.monster.warden;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class WardenModel extends EntityModel<LivingEntityRenderState> {
    /**
     * Fetches no child parts, unlike Minecraft's.
     */
    public WardenModel(ModelPart root) {
        super(root);
    }
}
