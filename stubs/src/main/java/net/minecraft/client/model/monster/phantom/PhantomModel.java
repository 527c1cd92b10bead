// Stand-in for Minecraft's PhantomModel.
package net.minecraft.client.model.monster.phantom;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class PhantomModel extends EntityModel<LivingEntityRenderState> {
    /**
     * Fetches no child parts, unlike Minecraft's.
     */
    public PhantomModel(ModelPart root) {
        super(root);
    }
}
