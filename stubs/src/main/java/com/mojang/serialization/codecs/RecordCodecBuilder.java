// Stand-in for Mojang DataFixerUpper: a plain stand-in so the mod builds and runs here, not the real thing.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.function.Function;

/** One field of a record codec (F), or the whole record once applied (F = O). */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> decoder;

    public RecordCodecBuilder(MapCodec<F> decoder) { this.decoder = decoder; }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).decoder.codec();
    }

    public static final class Instance<O> {
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) { return new P1<>(f1); }
    }

    public record P1<O, F1>(RecordCodecBuilder<O, F1> f1) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<F1, O> function) {
            return new RecordCodecBuilder<>(f1.decoder.map(function));
        }
    }
}
