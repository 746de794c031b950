// Stand-in.
package com.mojang.blaze3d.vertex;

import org.joml.*;

public class PoseStack {
    /**
     * Depth is capped here; the game's pose stack is not.
     */
    private final Matrix4fStack pose = new Matrix4fStack(8);

    public void pushPose() { pose.pushMatrix(); }
    public void popPose() { pose.popMatrix(); }
    public Pose last() { return new Pose(pose); }
    public void translate(float x, float y, float z) { pose.translate(x, y, z); }
    public void mulPose(Quaternionf rotation) { pose.rotate(rotation); }

    public record Pose(Matrix4f pose) {}
}
