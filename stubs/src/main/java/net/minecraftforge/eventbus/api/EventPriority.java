// Stand-in for Forge 47 (Minecraft 1.20.1): a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraftforge.eventbus.api;

/** Listeners run in declaration order: HIGHEST first, NORMAL last. */
public enum EventPriority {
    HIGHEST, HIGH, NORMAL
}
