// Stand-in for Minecraft's RenderPipeline: names how the GUI draws a blit.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
