// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.server.level;

import java.util.HashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerLevel extends Level implements WorldGenLevel {
    private final ServerChunkCache chunkSource;
    private final long seed;
    private BlockPos spawnPos = new BlockPos(0, 64, 0);

    public ServerLevel(ChunkGenerator generator, long seed) {
        super(false, new HashMap<>());
        this.chunkSource = new ServerChunkCache(generator);
        this.seed = seed;
        setBiome(generator.m_62218_().biomeAt(0, 64, 0));
    }

    public ServerChunkCache m_7726_() { return chunkSource; }
    @Override public long m_7328_() { return seed; }

    /**
     * The angle argument is ignored here, whereas Minecraft's ServerLevel also stores the spawn
     * angle.
     */
    public void m_8733_(BlockPos pos, float angle) { spawnPos = pos; }
    public BlockPos m_220360_() { return spawnPos; }

    // ---- Entity side ----
    @Override public java.util.List<ServerPlayer> m_6907_() {
        return super.m_6907_().stream().filter(p -> p instanceof ServerPlayer).map(p -> (ServerPlayer) p).toList();
    }
}
