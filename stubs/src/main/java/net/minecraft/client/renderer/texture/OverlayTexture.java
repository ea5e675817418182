// Stand-in for Minecraft 26.x's OverlayTexture, not the real class.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    public static final int NO_OVERLAY = 10 << 16;
}
