// Stand-in for DataFixerUpper's DynamicOps, not the real class.
package com.mojang.serialization;

import net.minecraft.nbt.Tag;

/** A serialized form; the stand-in's codecs go through the tag tree and convert at the edge. */
public interface DynamicOps<T> {
    T fromTag(Tag tag);

    Tag toTag(T value);
}
