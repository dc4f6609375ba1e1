// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Decoration's view of the level: here it reads and writes the server level's loaded chunks. */
public class WorldGenRegion implements WorldGenLevel {
    private final ServerLevel level;

    public WorldGenRegion(ServerLevel level) { this.level = level; }

    @Override public long m_7328_() { return level.m_7328_(); }
    @Override public BlockState m_8055_(BlockPos pos) { return level.m_8055_(pos); }
    @Override public BlockEntity m_7702_(BlockPos pos) { return level.m_7702_(pos); }
    @Override public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return level.m_7731_(pos, state, flags); }
    @Override public Holder<Biome> m_204166_(BlockPos pos) { return level.m_204166_(pos); }
    @Override public boolean m_46805_(BlockPos pos) { return level.m_46805_(pos); }
}
