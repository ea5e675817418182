// Stand-in for Minecraft 26.x's BiomeColors, not the real class.
package net.minecraft.client.renderer;

import net.minecraft.world.level.ColorResolver;

public final class BiomeColors {
    public static final ColorResolver WATER_COLOR_RESOLVER = (biome, x, z) -> biome == null ? 0x3F76E4 : biome.getWaterColor();
}
