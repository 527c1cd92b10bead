// Stand-in for Minecraft's DeltaTracker: how far the frame lies between the last tick and the next.
package net.minecraft.client;

public record DeltaTracker(float partialTick) {
    public float getGameTimeDeltaPartialTick(boolean runsNormally) {
        return partialTick;
    }
}
