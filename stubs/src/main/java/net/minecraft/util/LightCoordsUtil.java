// Stand-in for Minecraft 26.x's LightCoordsUtil, not the real class.
package net.minecraft.util;

/** Block and sky light packed into one int, as vanilla packs them for rendering. */
public final class LightCoordsUtil {
    public static final int FULL_BRIGHT = pack(15, 15);

    public static int pack(int block, int sky) {
        return block << 4 | sky << 20;
    }

    public static int block(int packed) {
        return packed >>> 4 & 15;
    }

    public static int sky(int packed) {
        return packed >>> 20 & 15;
    }
}
