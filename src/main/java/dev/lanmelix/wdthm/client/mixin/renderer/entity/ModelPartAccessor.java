package dev.lanmelix.wdthm.client.mixin.renderer.entity;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Mixin accessor that exposes a model part's cubes and named children, so bounds and copies can walk the tree.
 */
@Mixin(ModelPart.class)
public interface ModelPartAccessor {
    @Accessor("cubes")
    List<ModelPart.Cube> getCubes();

    @Accessor("children")
    Map<String, ModelPart> getChildren();
}
