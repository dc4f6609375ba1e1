// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** One chunk's blocks (y -64..319) and block entities; positions are masked to the chunk as in Minecraft. */
public class ChunkAccess implements LevelHeightAccessor {
    private final ChunkPos pos;
    private final BlockState[] states = new BlockState[16 * 16 * 384];
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public ChunkAccess(ChunkPos pos) { this.pos = pos; }

    public static long key(int chunkX, int chunkZ) { return (long) chunkX & 0xFFFFFFFFL | ((long) chunkZ & 0xFFFFFFFFL) << 32; }

    public ChunkPos m_7697_() { return pos; }

    private int index(BlockPos p) {
        int y = p.m_123342_() - m_141937_();
        return y < 0 || y >= m_141928_() ? -1 : (y << 8) | ((p.m_123343_() & 15) << 4) | (p.m_123341_() & 15);
    }

    public BlockState m_8055_(BlockPos p) {
        int i = index(p);
        return i < 0 || states[i] == null ? Blocks.f_50016_.m_49966_() : states[i];
    }

    /** Sets the state and returns the previous one; the block entity follows the block. */
    public BlockState m_6978_(BlockPos p, BlockState state, boolean moved) {
        int i = index(p);
        if (i < 0) return null;
        BlockState old = m_8055_(p);
        states[i] = state;
        BlockPos world = new BlockPos(m_7697_().m_45604_() + (p.m_123341_() & 15), p.m_123342_(), m_7697_().m_45605_() + (p.m_123343_() & 15));
        if (old.m_60734_() != state.m_60734_()) {
            BlockEntity be = state.m_60734_().m_142194_(world, state);
            if (be != null) blockEntities.put(world, be);
            else blockEntities.remove(world);
        }
        return old;
    }

    public BlockEntity m_7702_(BlockPos p) { return blockEntities.get(p); }
}
