// Stand-in for Minecraft's GameRenderer: a frame sets the camera, runs the HUD elements in the registry's order,
// hands each picture-in-picture state to the renderer for its class, and returns what was recorded.
package net.minecraft.client.renderer;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.PictureInPictureRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.render.pip.PictureInPictureRenderer;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;

public class GameRenderer {
    /**
     * The GUI size is fixed here, unlike Minecraft, where it follows the window size and GUI
     * scale.
     */
    public static final int GUI_WIDTH = 480;
    public static final int GUI_HEIGHT = 270;
    private final Camera mainCamera = new Camera();
    private final List<PictureInPictureRenderer<?>> pictureInPictureRenderers;

    public GameRenderer(Minecraft client) {
        pictureInPictureRenderers = PictureInPictureRendererRegistry.createRenderers(client);
    }

    public Camera mainCamera() {
        return mainCamera;
    }

    public List<PictureInPictureRenderer<?>> pictureInPictureRenderers() {
        return pictureInPictureRenderers;
    }

    public Frame render(Minecraft client, DeltaTracker deltaTracker) {
        mainCamera.setup(client.player, deltaTracker.getGameTimeDeltaPartialTick(true));
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(GUI_WIDTH, GUI_HEIGHT);
        HudElementRegistry.elements().forEach(element -> element.getValue().extractRenderState(graphics, deltaTracker));
        SubmitNodeCollector collector = new SubmitNodeCollector();
        for (PictureInPictureRenderState state : graphics.guiRenderState.picturesInPicture) {
            for (PictureInPictureRenderer<?> renderer : pictureInPictureRenderers) {
                if (renderer.getRenderStateClass() == state.getClass()) {
                    renderer.prepare(state, collector);
                }
            }
        }
        return new Frame(graphics.blits, graphics.guiRenderState.picturesInPicture, collector.parts);
    }

    public record Frame(List<GuiGraphicsExtractor.Blit> blits, List<PictureInPictureRenderState> picturesInPicture,
                        List<SubmitNodeCollector.Submitted> parts) {
    }
}
