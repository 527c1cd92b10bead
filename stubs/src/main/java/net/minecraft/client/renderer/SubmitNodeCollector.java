// Stand-in for Minecraft's SubmitNodeCollector: nothing is rasterised; each submitted part is recorded with its
// pose, render type and colour.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.joml.Matrix4f;

public class SubmitNodeCollector {
    public final List<Submitted> parts = new ArrayList<>();

    public void submitModelPart(ModelPart part, PoseStack poseStack, RenderType renderType, int light, int overlay, Object sprite, int color, int outlineColor) {
        parts.add(new Submitted(part, new Matrix4f(poseStack.last()), renderType, color));
    }

    public record Submitted(ModelPart part, Matrix4f pose, RenderType renderType, int color) {
    }
}
