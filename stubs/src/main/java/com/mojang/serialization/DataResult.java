// Stand-in for Mojang DataFixerUpper: a plain stand-in so the mod builds and runs here, not the real thing.
package com.mojang.serialization;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/** A decoded value, or the message of why it could not be decoded. */
public final class DataResult<R> {
    private final R value;
    private final String error;

    private DataResult(R value, String error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R result) { return new DataResult<>(result, null); }

    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message.get()); }

    /** The value, or onError gets the message and a RuntimeException is thrown. */
    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (error == null) return value;
        onError.accept(error);
        throw new RuntimeException(error);
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return error == null ? success(function.apply(value)) : new DataResult<>(null, error);
    }

    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        return error == null ? function.apply(value) : new DataResult<>(null, error);
    }
}
