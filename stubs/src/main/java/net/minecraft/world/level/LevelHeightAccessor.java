// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    default int m_141928_() { return 384; }
    default int m_141937_() { return -64; }
}
