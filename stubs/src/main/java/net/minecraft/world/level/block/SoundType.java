// Stand-in for Minecraft 26.x's SoundType, not the real class.
package net.minecraft.world.level.block;

/** Named only: the stand-in plays no block sounds. */
public final class SoundType {
    public static final SoundType STONE = new SoundType(), GRAVEL = new SoundType(), WOOL = new SoundType();
}
