// Stand-in for Fabric API's PictureInPictureRendererRegistry: the game renderer creates one renderer per factory.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.render.pip.PictureInPictureRenderer;

public final class PictureInPictureRendererRegistry {
    private static final List<Function<Minecraft, PictureInPictureRenderer<?>>> FACTORIES = new ArrayList<>();

    public static void register(Function<Minecraft, PictureInPictureRenderer<?>> factory) {
        FACTORIES.add(factory);
    }

    public static List<PictureInPictureRenderer<?>> createRenderers(Minecraft client) {
        return FACTORIES.stream().<PictureInPictureRenderer<?>>map(factory -> factory.apply(client)).toList();
    }
}
