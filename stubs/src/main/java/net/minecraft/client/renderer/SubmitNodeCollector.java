// Stand-in for Minecraft 26.x's SubmitNodeCollector, not the real class.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.rendertype.RenderType;

/** Records what is submitted: each submission keeps its render type and the vertices its callback emitted. */
public class SubmitNodeCollector {
    public static final class Vertex {
        public float x, y, z, u, v, nx, ny, nz;
        public int color = -1, overlay, light;
    }

    public record Submission(String kind, RenderType type, List<Vertex> vertices) {}

    @FunctionalInterface
    public interface CustomGeometryRenderer { void render(PoseStack.Pose pose, VertexConsumer buffer); }

    private final List<Submission> submissions = new ArrayList<>();

    public void submitCustomGeometry(PoseStack poses, RenderType type, CustomGeometryRenderer renderer) { record("custom", poses, type, renderer); }

    /** Items are submitted as their plain geometry (see ItemStackRenderState). */
    public void submitItem(PoseStack poses, RenderType type, CustomGeometryRenderer renderer) { record("item", poses, type, renderer); }

    private void record(String kind, PoseStack poses, RenderType type, CustomGeometryRenderer renderer) {
        List<Vertex> out = new ArrayList<>();
        // The callback runs at once against a recording consumer, so vertices are captured during
        // the submit call instead of being drawn later in a batched pass.
        renderer.render(poses.last(), new VertexConsumer() {
            Vertex last;
            public VertexConsumer addVertex(float x, float y, float z) { last = new Vertex(); last.x = x; last.y = y; last.z = z; out.add(last); return this; }
            public VertexConsumer setColor(int argb) { last.color = argb; return this; }
            public VertexConsumer setUv(float u, float v) { last.u = u; last.v = v; return this; }
            public VertexConsumer setUv1(int u, int v) { last.overlay = v << 16 | u; return this; }
            public VertexConsumer setUv2(int u, int v) { last.light = v << 16 | u; return this; }
            public VertexConsumer setNormal(float x, float y, float z) { last.nx = x; last.ny = y; last.nz = z; return this; }
        });
        submissions.add(new Submission(kind, type, out));
    }

    public List<Submission> submissions() { return submissions; }
}
