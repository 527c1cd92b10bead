// Stand-in for Minecraft's LivingEntityRenderer: a model, a texture and render layers; the first layer is an eyes
// layer when the mob has glowing eyes.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

public class LivingEntityRenderer<T extends Entity, S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends EntityRenderer<T, S> {
    protected M model;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();
    private final Identifier texture;

    public LivingEntityRenderer(M model, String texture, String eyesTexture) {
        this.model = model;
        this.texture = Identifier.withDefaultNamespace(texture);
        // In Minecraft, subclasses add their own eyes layers.
        if (eyesTexture != null) {
            layers.add(new EyesLayer<>(model, RenderTypes.eyes(Identifier.withDefaultNamespace(eyesTexture))));
        }
    }

    public M getModel() {
        return model;
    }

    @SuppressWarnings("unchecked")
    public S createRenderState() {
        return (S) new LivingEntityRenderState();
    }

    /**
     * Gives the same texture for every state; in Minecraft, subclasses pick it.
     */
    public Identifier getTextureLocation(S state) {
        return texture;
    }
}
