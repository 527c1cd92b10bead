// Stand-in for Minecraft's EntityModelSet: bakes a fresh part tree for a layer. Each tree is only as deep as the
// mod walks it, and each head is one cube with an initial pose.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class EntityModelSet {
    private static final Map<String, Supplier<ModelPart>> LAYERS = Map.of(
            "warden", () -> root(part(16, -2), "head", "body", "bone"),
            "breeze", () -> root(part(8, 4), "head", "body"),
            "phantom", () -> root(part(6, 1), "head", "body"),
            "creaking", () -> root(part(8, -6), "head", "upper_body", "root"),
            "ghast", () -> root(part(16, 8), "body"),
            "ender_dragon", () -> root(part(16, 20), "head"),
            "creeper", () -> root(part(8, 6), "head"),
            "zombie", () -> root(part(8, 0), "head"),
            "enderman", () -> root(part(8, -14), "head"),
            "spider", () -> root(part(8, 15), "head"));

    public ModelPart bakeLayer(ModelLayerLocation location) {
        return LAYERS.get(location.model().path()).get();
    }

    private static ModelPart part(float size, float y) {
        float half = size / 2;
        ModelPart part = new ModelPart(List.of(new ModelPart.Cube(-half, -size, -half, half, 0, half)), Map.of());
        part.setInitialPose(new PartPose(0, y, 0, 0, 0, 0));
        return part;
    }

    // Hangs the part under the root through the named chain, innermost name first.
    private static ModelPart root(ModelPart part, String... names) {
        for (String name : names) {
            part = new ModelPart(List.of(), Map.of(name, part));
        }
        return part;
    }
}
