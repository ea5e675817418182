// Stand-in for Minecraft 26.x's ValueInput, not the real class.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;

/** Reads saved data from a compound tag. */
public class ValueInput {
    public final CompoundTag tag;

    public ValueInput(CompoundTag tag) {
        this.tag = tag;
    }

    public <T> Optional<T> read(String key, Codec<T> codec) {
        return tag.read(key, codec);
    }

    public int getIntOr(String key, int fallback) {
        return tag.getIntOr(key, fallback);
    }

    public float getFloatOr(String key, float fallback) {
        return tag.getFloatOr(key, fallback);
    }

    public double getDoubleOr(String key, double fallback) {
        return tag.get(key) instanceof net.minecraft.nbt.NumericTag n ? n.box().doubleValue() : fallback;
    }
}
