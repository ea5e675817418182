// Stand-in for Minecraft 26.x's TextureAtlasSprite, not the real class.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.resources.Identifier;

/** A sprite without pixels: a name, its place in the atlas (u0..u1, v0..v1) and a plain colour used for drawing. */
public class TextureAtlasSprite {
    private final Identifier name;
    private final float u0, u1, v0, v1;

    public TextureAtlasSprite(Identifier name, float u0, float u1, float v0, float v1) { this.name = name; this.u0 = u0; this.u1 = u1; this.v0 = v0; this.v1 = v1; }


    /** Plain colour: water is light grey (tinted blue by its caller), lava orange, others from the name. */
    public int color() {
        String path = name.getPath();
        return path.contains("water") ? 0xC8C8C8 : path.contains("lava") ? 0xE86A10 : path.hashCode() & 0xFFFFFF | 0x404040;
    }

    /** Maps the 0..1 UVs of the wrapped consumer into this sprite's part of the atlas. */
    public VertexConsumer wrap(VertexConsumer delegate) {
        return new VertexConsumer() {
            public VertexConsumer addVertex(float x, float y, float z) { delegate.addVertex(x, y, z); return this; }
            public VertexConsumer setColor(int argb) { delegate.setColor(argb); return this; }
            public VertexConsumer setUv(float u, float v) { delegate.setUv(u0 + (u1 - u0) * u, v0 + (v1 - v0) * v); return this; }
            public VertexConsumer setUv1(int u, int v) { delegate.setUv1(u, v); return this; }
            public VertexConsumer setUv2(int u, int v) { delegate.setUv2(u, v); return this; }
            public VertexConsumer setNormal(float x, float y, float z) { delegate.setNormal(x, y, z); return this; }
        };
    }
}
