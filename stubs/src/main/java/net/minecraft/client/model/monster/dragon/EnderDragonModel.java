// Stand-in for Minecraft's EnderDragonModel.
package net.minecraft.client.model.monster.dragon;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class EnderDragonModel extends EntityModel<LivingEntityRenderState> {
    /**
     * Fetches no child parts, unlike Minecraft's.
     */
    public EnderDragonModel(ModelPart root) {
        super(root);
    }
}
