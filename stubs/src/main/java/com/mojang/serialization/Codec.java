// Stand-in for Mojang DataFixerUpper: a plain stand-in so the mod builds and runs here, not the real thing.
package com.mojang.serialization;

import java.util.function.Function;

/** Decodes a value of A from a serialized form (this stand-in only decodes). */
public interface Codec<A> {
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    Codec<String> STRING = new Codec<>() {
        @Override
        public <T> DataResult<String> parse(DynamicOps<T> ops, T input) { return ops.getStringValue(input); }
    };

    /** Decodes to this value whatever the input. */
    static <A> Codec<A> unit(A value) {
        return new Codec<>() {
            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return DataResult.success(value); }
        };
    }

    default MapCodec<A> fieldOf(String name) { return MapCodec.field(this, name); }

    /**
     * A codec for E picked by this codec's value under the "type" key; the chosen codec reads the
     * rest of the same map. type: E to its key (for encoding, unused here).
     */
    default <E> Codec<E> dispatch(Function<? super E, ? extends A> type, Function<? super A, ? extends Codec<? extends E>> codec) {
        Codec<A> keyCodec = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<E> parse(DynamicOps<T> ops, T input) {
                return ops.get(input, "type").flatMap(k -> keyCodec.parse(ops, k))
                        .flatMap(key -> codec.apply(key).parse(ops, input).map(e -> (E) e));
            }
        };
    }
}
