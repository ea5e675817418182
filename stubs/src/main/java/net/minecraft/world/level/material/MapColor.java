// Stand-in for Minecraft 26.x's MapColor, not the real class.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor NONE = new MapColor(0, 0), DIRT = new MapColor(10, 0x976D4D), STONE = new MapColor(11, 0x707070),
            COLOR_BROWN = new MapColor(26, 0x664C33), COLOR_GREEN = new MapColor(27, 0x667F33);
    public final int id, col;

    private MapColor(int id, int col) { this.id = id; this.col = col; }
}
