// Stand-in for Minecraft's PictureInPictureRenderState: a box on the GUI that a picture-in-picture renderer fills.
package net.minecraft.client.renderer.state.gui.pip;

import net.minecraft.client.gui.navigation.ScreenRectangle;

public interface PictureInPictureRenderState {
    float scale();

    ScreenRectangle bounds();
}
