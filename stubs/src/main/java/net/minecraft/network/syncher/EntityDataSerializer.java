// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.network.syncher;

/** Names the value type of a synched entry (nothing is sent over a wire here). */
public interface EntityDataSerializer<T> {
    Class<T> valueType();
}
