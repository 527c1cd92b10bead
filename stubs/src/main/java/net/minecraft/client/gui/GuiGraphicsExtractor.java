// Stand-in for Minecraft's GuiGraphicsExtractor: nothing is rasterised; each blit is recorded with its texture,
// the centre and rotation its pose gives it, its texture region and its colour.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.render.state.GuiRenderState;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    public final GuiRenderState guiRenderState = new GuiRenderState();
    public final List<Blit> blits = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final int guiWidth;
    private final int guiHeight;

    public GuiGraphicsExtractor(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
    }

    public int guiWidth() {
        return guiWidth;
    }

    public int guiHeight() {
        return guiHeight;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    /**
     * Pipeline, region and texture sizes are ignored and u, v kept raw, whereas Minecraft uses
     * them to compute the quad's texture coordinates.
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color) {
        Vector2f centre = pose.transformPosition(x + width / 2f, y + height / 2f, new Vector2f());
        blits.add(new Blit(texture, centre.x, centre.y, (float) Math.atan2(pose.m01(), pose.m00()), u, v, color));
    }

    public record Blit(Identifier texture, float x, float y, float rotation, float u, float v, int color) {
    }
}
