/*
 * Computes an axis-aligned box, and its center, around a list of model parts in the parts' own
 * units. A part's box joins its cube extents with its children's boxes, all shifted by the part's
 * x, y and z offset, so offsets add up down the tree while rotations are ignored. Null, hidden or
 * cubeless subtrees add nothing, and a fixed default box stands in when no part adds anything.
 */
package dev.lanmelix.wdthm.client.data.model;

import dev.lanmelix.wdthm.client.mixin.renderer.entity.ModelPartAccessor;

import java.util.Collection;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

import org.joml.Vector3f;

/**
 * Calculates the bounding box of a set of {@link ModelPart}
 *
 * @param minX minX
 * @param minY minY
 * @param minZ minZ
 * @param maxX maxX
 * @param maxY maxY
 * @param maxZ maxZ
 */
public record ModelBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {

    /**
     * Takes the midpoint of each axis; the default box (-4, -8, -4) to (4, 0, 4) gives (0, -4, 0).
     */
    public Vector3f getCenter() {
        return new Vector3f(
                (minX + maxX) / 2,
                (minY + maxY) / 2,
                (minZ + maxZ) / 2
        );
    }

    public static ModelBounds calculateBoundingBox(List<ModelPart> parts) {
        // The sentinels start at the extremes so the first contributing box replaces them. The low
        // end uses -Float.MAX_VALUE because Float.MIN_VALUE is the smallest positive float.
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float minZ = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        float maxZ = -Float.MAX_VALUE;
        boolean hasGeometry = false;

        for (ModelPart part : parts) {
            ModelBounds bounds = calculateChildBoundingBox(part);
            if (bounds != null) {
                minX = Math.min(minX, bounds.minX());
                maxX = Math.max(maxX, bounds.maxX());
                minY = Math.min(minY, bounds.minY());
                maxY = Math.max(maxY, bounds.maxY());
                minZ = Math.min(minZ, bounds.minZ());
                maxZ = Math.max(maxZ, bounds.maxZ());
                hasGeometry = true;
            }
        }

        // Without this check, the untouched sentinels would come back as an inverted box whenever
        // every part is null, hidden or empty, including an empty list.
        if (!hasGeometry) {
            return new ModelBounds(-4, -8, -4, 4, 0, 4);
        }

        return new ModelBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    private static ModelBounds calculateChildBoundingBox(ModelPart part) {
        // A hidden part hides its whole subtree, since its children are never visited.
        if (part == null || !part.visible) {
            return null;
        }

        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float minZ = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        float maxZ = -Float.MAX_VALUE;
        boolean hasCubes = false;

        // Child boxes already include the child's own offset, so adding this one makes offsets
        // accumulate. For example, a cube with minY -1 in a child at y 3, under a part at y 2,
        // ends up at minY 4.
        float x = part.x;
        float y = part.y;
        float z = part.z;

        // absolute min/max coordinates from cube dimensions
        List<ModelPart.Cube> cubes = ((ModelPartAccessor) part).getCubes();
        for (ModelPart.Cube cube : cubes) {
            minX = Math.min(minX, cube.minX + x);
            maxX = Math.max(maxX, cube.maxX + x);
            minY = Math.min(minY, cube.minY + y);
            maxY = Math.max(maxY, cube.maxY + y);
            minZ = Math.min(minZ, cube.minZ + z);
            maxZ = Math.max(maxZ, cube.maxZ + z);
            hasCubes = true;
        }

        // recurse children (limbs) of model part
        Collection<ModelPart> children = getChildren(part);
        for (ModelPart child : children) {
            ModelBounds childBounds = calculateChildBoundingBox(child);
            if (childBounds != null) {
                minX = Math.min(minX, childBounds.minX() + x);
                maxX = Math.max(maxX, childBounds.maxX() + x);
                minY = Math.min(minY, childBounds.minY() + y);
                maxY = Math.max(maxY, childBounds.maxY() + y);
                minZ = Math.min(minZ, childBounds.minZ() + z);
                maxZ = Math.max(maxZ, childBounds.maxZ() + z);
                hasCubes = true;
            }
        }

        // Null marks a subtree with no cubes, which callers skip.
        return hasCubes ? new ModelBounds(minX, minY, minZ, maxX, maxY, maxZ) : null;
    }

    private static Collection<ModelPart> getChildren(ModelPart part) {
        return ((ModelPartAccessor) part).getChildren().values();
    }

}
