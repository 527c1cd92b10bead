// Stand-in for Minecraft's PictureInPictureRenderer: draws one kind of picture-in-picture state on a fresh pose.
package net.minecraft.client.gui.render.pip;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;

public abstract class PictureInPictureRenderer<T extends PictureInPictureRenderState> {
    public abstract Class<T> getRenderStateClass();

    protected abstract void renderToTexture(T renderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector);

    protected abstract String getTextureLabel();

    /**
     * Unlike Minecraft, no texture is sized by bounds and scale; pose starts bare.
     */
    public void prepare(PictureInPictureRenderState renderState, SubmitNodeCollector submitNodeCollector) {
        renderToTexture(getRenderStateClass().cast(renderState), new PoseStack(), submitNodeCollector);
    }
}
