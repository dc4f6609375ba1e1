// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216335_(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public boolean m_188499_() { return random.nextBoolean(); }
            public float m_188501_() { return random.nextFloat(); }
            public double m_188500_() { return random.nextDouble(); }
            public int m_188503_(int bound) { return random.nextInt(bound); }
        };
    }

    static RandomSource m_216327_() { return m_216335_(System.nanoTime()); }

    boolean m_188499_();
    float m_188501_();
    double m_188500_();
    int m_188503_(int bound);
}
