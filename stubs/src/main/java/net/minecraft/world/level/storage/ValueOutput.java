// Stand-in for Minecraft 26.x's ValueOutput, not the real class.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;

/** Writes saved data into a compound tag. */
public class ValueOutput {
    public final CompoundTag tag;

    public ValueOutput(CompoundTag tag) {
        this.tag = tag;
    }

    public <T> void store(String key, Codec<T> codec, T value) {
        tag.store(key, codec, value);
    }

    public void putInt(String key, int value) {
        tag.putInt(key, value);
    }

    public void putFloat(String key, float value) {
        tag.putFloat(key, value);
    }

    public void putDouble(String key, double value) {
        tag.put(key, net.minecraft.nbt.DoubleTag.valueOf(value));
    }
}
