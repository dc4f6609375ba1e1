// Stand-in for Mojang DataFixerUpper: a plain stand-in so the mod builds and runs here, not the real thing.
package com.mojang.serialization;

/** Reads one serialized form (T), e.g. gson's JsonElement through JsonOps. */
public interface DynamicOps<T> {
    DataResult<String> getStringValue(T input);

    /** The value of a map's field. */
    DataResult<T> get(T input, String key);
}
