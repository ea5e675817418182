// Stand-in for net.minecraft.world.level.block.SoundType (Minecraft 26.x), not the real class.
package net.minecraft.world.level.block;

/** Named only: the stand-in plays no block sounds. */
public final class SoundType {
    public static final SoundType STONE = new SoundType(), GRAVEL = new SoundType(), WOOL = new SoundType();
}
