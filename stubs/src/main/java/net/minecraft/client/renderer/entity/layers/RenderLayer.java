// Stand-in for Minecraft's RenderLayer: an extra pass over its renderer's model.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;

public class RenderLayer<S, M extends EntityModel<? super S>> {
    private final M parentModel;

    public RenderLayer(M parentModel) {
        this.parentModel = parentModel;
    }

    public M getParentModel() {
        return parentModel;
    }
}
