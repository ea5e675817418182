// Stand-in for net.minecraft.core.HolderLookup (Minecraft 26.x), not the real class.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

public interface HolderLookup {
    interface Provider {
        Provider BUILT_IN = new Provider() {};

        default <T> DynamicOps<T> createSerializationContext(DynamicOps<T> ops) {
            return ops;
        }
    }
}
