// Stand-in for DataFixerUpper's MapCodec, not the real class.
package com.mojang.serialization;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;

/** Encodes a value as fields of a map (a compound tag). */
public interface MapCodec<A> {
    void encode(A value, CompoundTag map);

    A decode(CompoundTag map);

    /**
     * DataFixerUpper's MapCodec works through DynamicOps and DataResult, whereas this stub reads
     * and writes a CompoundTag directly.
     */
    static <A> MapCodec<A> of(BiConsumer<A, CompoundTag> encoder, Function<CompoundTag, A> decoder) {
        return new MapCodec<>() {
            public void encode(A value, CompoundTag map) {
                encoder.accept(value, map);
            }

            public A decode(CompoundTag map) {
                return decoder.apply(map);
            }
        };
    }

    default <B> MapCodec<B> xmap(Function<A, B> to, Function<B, A> from) {
        return of((b, map) -> encode(from.apply(b), map), map -> to.apply(decode(map)));
    }

    default Codec<A> codec() {
        return Codec.of(value -> {
            CompoundTag map = new CompoundTag();
            encode(value, map);
            return map;
        }, t -> decode((CompoundTag) t));
    }
}
