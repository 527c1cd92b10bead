// Stand-in for Minecraft's EyesLayer: draws the parent model again with a glowing eyes texture.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.rendertype.RenderType;

public class EyesLayer<S, M extends EntityModel<? super S>> extends RenderLayer<S, M> {
    private final RenderType renderType;

    public EyesLayer(M parentModel, RenderType renderType) {
        super(parentModel);
        this.renderType = renderType;
    }

    public RenderType renderType() {
        return renderType;
    }
}
