// Stand-in for Minecraft 26.x's HolderLookup, not the real class.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

public interface HolderLookup {
    interface Provider {
        Provider BUILT_IN = new Provider() {};

        /**
         * Returns ops unchanged; Minecraft wraps them in RegistryOps bound to this provider.
         */
        default <T> DynamicOps<T> createSerializationContext(DynamicOps<T> ops) {
            return ops;
        }
    }
}
