// Stand-in for net.minecraft.world.level.ColorResolver (Minecraft 26.x), not the real class.
package net.minecraft.world.level;

import net.minecraft.world.level.biome.Biome;

@FunctionalInterface
public interface ColorResolver {
    int getColor(Biome biome, double x, double z);
}
