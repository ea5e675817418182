// Stand-in for DataFixerUpper's Codec, not the real class.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.StringTag;

/** Encodes values into the tag tree and back; decode throws on malformed input. */
public interface Codec<A> {
    Codec<Integer> INT = of(IntTag::valueOf, t -> ((NumericTag) t).box().intValue());
    Codec<String> STRING = of(StringTag::valueOf, t -> ((StringTag) t).value());
    Codec<CompoundTag> COMPOUND = of(CompoundTag::copy, t -> ((CompoundTag) t).copy());

    Tag encode(A value);

    A decode(Tag tag);

    static <A> Codec<A> of(Function<A, Tag> encoder, Function<Tag, A> decoder) {
        return new Codec<>() {
            public Tag encode(A value) {
                return encoder.apply(value);
            }

            public A decode(Tag tag) {
                return decoder.apply(tag);
            }
        };
    }

    /**
     * Unlike DataFixerUpper, where parse decodes through the given DynamicOps and reports errors
     * as DataResult values, this stub converts the input with ops.toTag and turns any runtime
     * exception into an error result.
     */
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        try {
            return DataResult.success(decode(ops.toTag(input)));
        } catch (RuntimeException e) {
            return DataResult.error(String.valueOf(e));
        }
    }

    default <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) {
        return of(b -> encode(from.apply(b)), t -> to.apply(decode(t)));
    }

    default Codec<List<A>> listOf() {
        return of(values -> {
            ListTag list = new ListTag();
            for (A value : values) list.add(encode(value));
            return list;
        }, t -> {
            List<A> values = new ArrayList<>();
            for (Tag tag : (ListTag) t) values.add(decode(tag));
            return values;
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((value, map) -> map.put(name, encode(value)), map -> {
            Tag tag = map.get(name);
            if (tag == null) throw new IllegalArgumentException("No key " + name);
            return decode(tag);
        });
    }
}
