/*
 * Draws resolved model parts into an offscreen GUI texture. renderToTexture returns early when
 * there are no parts. Otherwise it pushes a pose, lets centerModel translate and scale the model,
 * and submits each base part with a text render type built from the resolved texture. It then
 * hands off to LayerRenderer for the eyes layers and pops the pose.
 */
package dev.lanmelix.wdthm.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.lanmelix.wdthm.client.data.model.ModelBounds;

import java.util.List;

import net.minecraft.client.gui.render.pip.PictureInPictureRenderer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;

import org.joml.Vector3f;

public class ModelPartRenderer extends PictureInPictureRenderer<ModelPartRenderState> {

    /**
     * The LayerRenderer holds no state, so one instance is reused for every render.
     */
    LayerRenderer layerRenderer = new LayerRenderer();

    @Override
    public Class<ModelPartRenderState> getRenderStateClass() {
        return ModelPartRenderState.class;
    }

    @Override
    protected void renderToTexture(ModelPartRenderState renderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector) {
        List<ModelPart> parts = renderState.resolvedModelParts().parts();

        // Returning before pushPose keeps pushes and pops balanced. It also means centerModel
        // never sees an empty list, where parts.getFirst() would throw.
        if (parts == null || parts.isEmpty()) {
            return;
        }

        poseStack.pushPose();
        centerModel(poseStack, parts, renderState);

        for (ModelPart part : parts) {
            submitNodeCollector.submitModelPart(part, poseStack, RenderTypes.text(renderState.resolvedModelParts().texture()), 15728880, OverlayTexture.NO_OVERLAY, null, renderState.color(), 0);
            // Draw model
        }

        // submit layers
        layerRenderer.render(poseStack, submitNodeCollector, renderState.resolvedModelParts(), renderState.color());

        poseStack.popPose();
    }

    private void centerModel(PoseStack stack, List<ModelPart> parts, ModelPartRenderState renderState) {
        // Calculate bounds of the model
        ModelBounds bounds = ModelBounds.calculateBoundingBox(parts);
        Vector3f center = bounds.getCenter();

        float width = bounds.maxX() - bounds.minX();
        float height = bounds.maxY() - bounds.minY();

        // Only X and Y extents count; the model's depth does not affect the scale.
        float maxDimensions = Math.max(width, height);

        // Calculate scale to fit in fixed viewport
        float scaler = 128f;
        float subLinearScalerDampener = (float) Math.sqrt(maxDimensions * 8);
        // The scale shrinks with the square root of the size: a maxDimensions of 32 gives 128 /
        // sqrt(256) = 8, and 2 gives 128 / 4 = 32.
        float scale = scaler / subLinearScalerDampener;

        // Center vertically in the viewport
        float halfPipHeight = (renderState.y1() - renderState.y0()) / 2f;

        // The vertical offset is applied before scaling, so it stays in unscaled viewport units.
        stack.translate(0, -halfPipHeight, 0);
        stack.scale(scale, scale, scale);
        // Applied after scaling, so the offset is in model units divided by 16. X uses the first
        // part's x rather than the bounds centre.
        stack.translate(-parts.getFirst().x / 16f, -center.y() / 16f, -center.z() / 16f);
    }

    @Override
    protected String getTextureLabel() {
        return "model_part_pip";
    }
}
