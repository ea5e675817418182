// Stand-in for Minecraft 26.x's PoseStack, not the real class.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionfc;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>(java.util.List.of(new Pose(new Matrix4f(), new Matrix3f())));

    public record Pose(Matrix4f pose, Matrix3f normal) {
        public Pose copy() { return new Pose(new Matrix4f(pose), new Matrix3f(normal)); }
    }

    public void pushPose() { stack.push(last().copy()); }
    public void popPose() { stack.pop(); }
    public Pose last() { return stack.peek(); }
    public void translate(double x, double y, double z) { translate((float) x, (float) y, (float) z); }
    public void translate(float x, float y, float z) { last().pose.translate(x, y, z); }

    public void scale(float x, float y, float z) {
        last().pose.scale(x, y, z);
        // Unlike Minecraft's PoseStack, the normal matrix keeps the inverse scale here and is
        // never renormalised.
        if (x != 0 && y != 0 && z != 0) last().normal.scale(1 / x, 1 / y, 1 / z).scale(Math.signum(x * y * z));
    }

    public void rotate(Quaternionfc rotation) { last().pose.rotate(rotation); last().normal.rotate(rotation); }
}
