// Stand-in for Mojang DataFixerUpper: a plain stand-in so the mod builds and runs here, not the real thing.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

/** Decodes a value from the fields of a map (a JSON object). */
public abstract class MapCodec<A> {
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, T input);

    static <A> MapCodec<A> field(Codec<A> codec, String name) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, T input) {
                return ops.get(input, name).flatMap(v -> codec.parse(ops, v));
            }
        };
    }

    public <B> MapCodec<B> map(Function<? super A, ? extends B> function) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<B> decode(DynamicOps<T> ops, T input) { return self.decode(ops, input).map(function); }
        };
    }

    /** getter: the record's field, for encoding (unused by this decode-only stand-in). */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this); }

    /** A codec reading the whole map with this. */
    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return self.decode(ops, input); }
        };
    }
}
