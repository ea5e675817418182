// Stand-in for Minecraft 26.x's UUIDUtil, not the real class.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.UUID;

import net.minecraft.nbt.IntArrayTag;

public final class UUIDUtil {
    public static final Codec<UUID> CODEC = Codec.of(id -> new IntArrayTag(new int[]{
            (int) (id.getMostSignificantBits() >> 32), (int) id.getMostSignificantBits(),
            (int) (id.getLeastSignificantBits() >> 32), (int) id.getLeastSignificantBits()}), tag -> {
        // Wrong tags or short arrays throw; Minecraft gives a codec error.
        int[] v = ((IntArrayTag) tag).getAsIntArray();
        return new UUID((long) v[0] << 32 | v[1] & 0xFFFFFFFFL, (long) v[2] << 32 | v[3] & 0xFFFFFFFFL);
    });
}
