/*
 * Immutable picture-in-picture state holding the resolved parts, the tint and the screen corners.
 * ModelPartRenderer reads the parts, the colour, y0 and y1, and the GUI clips to bounds().
 */
package dev.lanmelix.wdthm.client.renderer;

import dev.lanmelix.wdthm.client.data.model.ModelResolver;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;

import org.jspecify.annotations.Nullable;

public record ModelPartRenderState(ModelResolver.ResolvedModelParts resolvedModelParts, int color, int x0, int y0, int x1, int y1, ScreenRectangle scissorArea) implements PictureInPictureRenderState {
    @Override
    public float scale() {
        // The scale stays at 1 because ModelPartRenderer.centerModel sizes the model itself.
        return 1.0f;
    }

    @Override
    public @Nullable ScreenRectangle bounds() {
        // The scissorArea passed in is reported as the clip bounds.
        return scissorArea;
    }
}
