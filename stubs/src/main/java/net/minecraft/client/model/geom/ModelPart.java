// Stand-in for Minecraft 26.x's ModelPart, not the real class.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot, xScale = 1, yScale = 1, zScale = 1;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void setPos(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }

    public void translateAndRotate(PoseStack poses) {
        poses.translate(x / 16F, y / 16F, z / 16F);
        if (xRot != 0 || yRot != 0 || zRot != 0) poses.rotate(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        if (xScale != 1 || yScale != 1 || zScale != 1) poses.scale(xScale, yScale, zScale);
    }

    public void render(PoseStack poses, VertexConsumer buffer, int light, int overlay) { render(poses, buffer, light, overlay, -1); }

    public void render(PoseStack poses, VertexConsumer buffer, int light, int overlay, int color) {
        if (!visible || cubes.isEmpty() && children.isEmpty()) return;
        poses.pushPose();
        translateAndRotate(poses);
        PoseStack.Pose pose = poses.last();
        for (Cube cube : cubes) cube.compile(pose, buffer, light, overlay, color);
        for (ModelPart child : children.values()) child.render(poses, buffer, light, overlay, color);
        poses.popPose();
    }

    /** A box of six quads (24 vertices) with box-unwrapped UVs. */
    public static final class Cube {
        private final float[][] quads = new float[24][5];
        private final float[][] normals = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};

        /**
         * Unlike the game's cube, this one takes no mirror flag and no inflation, so faces are
         * never mirrored and boxes are never grown.
         */
        public Cube(int u, int v, float x, float y, float z, float w, float h, float d, float texW, float texH) {
            float x1 = x + w, y1 = y + h, z1 = z + d;
            float[][] faces = { // per face: 4 corners (x,y,z) and uv rect (u0,v0,u1,v1)
                    {x1, y, z1, x, y, z1, x, y, z, x1, y, z, u + d + w, v, u + d + w + w, v + d},
                    {x1, y1, z, x, y1, z, x, y1, z1, x1, y1, z1, u + d, v, u + d + w, v + d},
                    {x1, y, z, x, y, z, x, y1, z, x1, y1, z, u + d, v + d, u + d + w, v + d + h},
                    {x, y, z1, x1, y, z1, x1, y1, z1, x, y1, z1, u + d + w + d, v + d, u + d + w + d + w, v + d + h},
                    {x, y, z, x, y, z1, x, y1, z1, x, y1, z, u, v + d, u + d, v + d + h},
                    {x1, y, z1, x1, y, z, x1, y1, z, x1, y1, z1, u + d + w, v + d, u + d + w + d, v + d + h}};
            for (int f = 0; f < 6; f++) {
                float[] q = faces[f];
                for (int c = 0; c < 4; c++) {
                    float[] out = quads[f * 4 + c];
                    out[0] = q[c * 3]; out[1] = q[c * 3 + 1]; out[2] = q[c * 3 + 2];
                    out[3] = (c == 0 || c == 3 ? q[14] : q[12]) / texW;
                    out[4] = (c < 2 ? q[13] : q[15]) / texH;
                }
            }
        }

        public void compile(PoseStack.Pose pose, VertexConsumer buffer, int light, int overlay, int color) {
            for (int i = 0; i < 24; i++) {
                float[] q = quads[i], n = normals[i / 4];
                Vector3f p = pose.pose().transformPosition(q[0] / 16F, q[1] / 16F, q[2] / 16F, new Vector3f());
                Vector3f nn = pose.normal().transform(n[0], n[1], n[2], new Vector3f());
                buffer.addVertex(p.x, p.y, p.z, color, q[3], q[4], overlay, light, nn.x, nn.y, nn.z);
            }
        }
    }
}
