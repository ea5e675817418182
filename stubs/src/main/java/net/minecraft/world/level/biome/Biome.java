// Stand-in for Minecraft 26.x's Biome, not the real class.
package net.minecraft.world.level.biome;

/** Only the water colour (plains default). */
public final class Biome {
    private final int waterColor;

    public Biome() { this(0x3F76E4); }
    public Biome(int waterColor) { this.waterColor = waterColor; }
    public int getWaterColor() { return waterColor; }
}
