/*
 * Reads the layer-to-parts map from the resolved model parts and draws extra parts for eyes
 * layers. ModelPartRenderer calls it after the base parts, inside the same pushed pose, so layer
 * parts share the base model's centering, scaling and tint.
 */
package dev.lanmelix.wdthm.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.lanmelix.wdthm.client.data.model.ModelResolver;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;

// Submits the model parts of supported render layers; only eyes layers are handled.
public class LayerRenderer {
    public void render(PoseStack stack, SubmitNodeCollector submitNodeCollector, ModelResolver.ResolvedModelParts resolvedModelParts, int color) {
        Map<RenderLayer<?, ?>, List<ModelPart>> map = resolvedModelParts.renderLayers();
        for (Map.Entry<RenderLayer<?, ?>, List<ModelPart>> renderLayerEntry : map.entrySet()) {
            // The pattern match skips every layer that is not an EyesLayer, so the parts listed
            // under those layers are never drawn.
            if (renderLayerEntry.getKey() instanceof EyesLayer<?, ?> eyesLayer) {
                RenderType renderType = eyesLayer.renderType();
                for (ModelPart part : renderLayerEntry.getValue()) {
                    // Each part uses its layer's own render type, a fixed packed light value, no
                    // overlay and the caller's colour. An empty part list submits nothing.
                    submitNodeCollector.submitModelPart(part, stack, renderType, 15728880, OverlayTexture.NO_OVERLAY, null, color, 0);
                }
            }
        }
    }
}
