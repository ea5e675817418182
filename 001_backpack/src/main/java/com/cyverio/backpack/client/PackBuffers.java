/*
 * Records vertices written through one capture consumer per render type and replays them later as
 * custom geometry submissions. Callers get consumers with getBuffer, write each vertex as
 * addVertex followed by attribute setters, then call finish. A vertex is stored only when the next
 * addVertex or the final freeze commits it, so setters called after addVertex apply to that
 * vertex.
 */
package com.cyverio.backpack.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;

/** Collects vertices per render type and submits them to the collector as custom geometry. */
public final class PackBuffers {
    public final SubmitNodeCollector collector;
    /**
     * Insertion order means render types are submitted in the order they were first requested.
     */
    private final Map<RenderType, Capture> batches = new LinkedHashMap<>();

    public PackBuffers(SubmitNodeCollector collector) { this.collector = collector; }

    public VertexConsumer getBuffer(RenderType type) {
        // The same type always returns the same Capture, so vertices from different callers
        // accumulate in one batch until finish.
        return batches.computeIfAbsent(type, key -> new Capture());
    }

    public void finish() {
        for (Map.Entry<RenderType, Capture> batch : batches.entrySet()) {
            // The snapshot is taken before submitting because the callback may run after batches
            // is cleared.
            List<Vertex> vertices = batch.getValue().freeze();
            collector.submitCustomGeometry(new PoseStack(), batch.getKey(), (pose, out) -> {
                for (Vertex v : vertices) {
                    out.addVertex(v.x, v.y, v.z).setColor(v.color).setUv(v.u, v.v)
                            .setUv1(v.o1, v.o2).setUv2(v.l1, v.l2).setNormal(v.nx, v.ny, v.nz);
                }
            });
        }
        // Consumers handed out before this call are dropped from the map, so anything written to
        // them afterwards is never submitted.
        batches.clear();
    }

    private record Vertex(float x, float y, float z, int color, float u, float v,
                          int o1, int o2, int l1, int l2, float nx, float ny, float nz) {}

    private static final class Capture implements VertexConsumer {
        final List<Vertex> done = new ArrayList<>();
        boolean active;
        /**
         * Fields are not reset between vertices, so a vertex that skips a setter inherits the
         * previous vertex's value, starting from the upward normal and opaque white.
         */
        float x, y, z, u, v, nx, ny = 1.0f, nz;
        int color = 0xFFFFFFFF, o1, o2, l1, l2;

        /**
         * The first addVertex finds active false, so no empty vertex is committed.
         */
        void commit() { if (active) done.add(new Vertex(x, y, z, color, u, v, o1, o2, l1, l2, nx, ny, nz)); }
        /**
         * Clearing active stops a repeated freeze from adding the last vertex twice.
         */
        List<Vertex> freeze() { commit(); active = false; return List.copyOf(done); }

        @Override public VertexConsumer addVertex(float x, float y, float z) {
            commit(); active = true; this.x = x; this.y = y; this.z = z; return this;
        }
        public VertexConsumer setColor(int r, int g, int b, int a) {
            // For example, r=255, g=128, b=0, a=255 packs to 0xFFFF8000.
            color = (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF; return this;
        }
        @Override public VertexConsumer setColor(int c) { color = c; return this; }
        @Override public VertexConsumer setUv(float u, float v) { this.u = u; this.v = v; return this; }
        @Override public VertexConsumer setUv1(int a, int b) { o1 = a; o2 = b; return this; }
        @Override public VertexConsumer setUv2(int a, int b) { l1 = a; l2 = b; return this; }
        /**
         * The values passed here and to setLineWidth are discarded.
         */
        public VertexConsumer setUv3(float a, float b) { return this; }
        @Override public VertexConsumer setNormal(float a, float b, float c) { nx = a; ny = b; nz = c; return this; }
        public VertexConsumer setLineWidth(float width) { return this; }
    }
}
