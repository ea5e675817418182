// Stand-in for Minecraft 26.x's NbtOps, not the real class.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    public Tag fromTag(Tag tag) {
        return tag;
    }

    public Tag toTag(Tag value) {
        return value;
    }
}
