// Stand-in for Minecraft's ScreenRectangle: a box in GUI pixels.
package net.minecraft.client.gui.navigation;

public record ScreenRectangle(int x, int y, int width, int height) {
}
