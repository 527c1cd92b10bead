// Stand-in for Minecraft's RenderTypes: the render types the mod and the eyes layers use.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
    public static RenderType text(Identifier texture) {
        return new RenderType("text", texture);
    }

    public static RenderType eyes(Identifier texture) {
        return new RenderType("eyes", texture);
    }
}
