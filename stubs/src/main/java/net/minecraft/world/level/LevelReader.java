// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    Holder<Biome> m_204166_(BlockPos pos);
    boolean m_46805_(BlockPos pos);

    default boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    /** The y above the highest non-air block of the column (the min height when the column is empty). */
    default int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = m_141937_() + m_141928_() - 1; y >= m_141937_(); y--) {
            if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) return y + 1;
        }
        return m_141937_();
    }
}
