// Stand-in for Minecraft's PoseStack: a stack of 3D transforms, kept in JOML's Matrix4fStack.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Matrix4fStack;

public class PoseStack {
    private final Matrix4fStack pose = new Matrix4fStack(16);

    public void pushPose() {
        pose.pushMatrix();
    }

    public void popPose() {
        pose.popMatrix();
    }

    public void translate(float x, float y, float z) {
        pose.translate(x, y, z);
    }

    public void scale(float x, float y, float z) {
        pose.scale(x, y, z);
    }

    public Matrix4f last() {
        return pose;
    }
}
