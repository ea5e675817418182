// Stand-in for Minecraft 26.x's CubeListBuilder, not the real class.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    /** u, v, x, y, z, width, height, depth of each box. */
    final List<float[]> boxes = new ArrayList<>();
    private int u, v;

    public static CubeListBuilder create() { return new CubeListBuilder(); }
    public CubeListBuilder texOffs(int u, int v) { this.u = u; this.v = v; return this; }
    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d) { boxes.add(new float[]{u, v, x, y, z, w, h, d}); return this; }
}
