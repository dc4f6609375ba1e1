// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world;

/** The local difficulty a spawn is finalized with (normal difficulty here). */
public class DifficultyInstance {
    private final float effectiveDifficulty;

    public DifficultyInstance(float effectiveDifficulty) { this.effectiveDifficulty = effectiveDifficulty; }

    /** getEffectiveDifficulty */
    public float m_19056_() { return effectiveDifficulty; }
}
