// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world;

/** The local difficulty a spawn is finalized with (normal difficulty here). */
public class DifficultyInstance {
    public DifficultyInstance(float effectiveDifficulty) {}
}
