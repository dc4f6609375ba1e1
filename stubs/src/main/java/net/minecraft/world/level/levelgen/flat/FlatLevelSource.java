// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.level.levelgen.flat;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

/** Minecraft's flat world, plain: stone up to y 63 in plains. */
public class FlatLevelSource extends ChunkGenerator {
    public FlatLevelSource() { super(new FixedBiomeSource("minecraft:plains")); }

    @Override protected Codec<? extends ChunkGenerator> m_6909_() { return Codec.unit(this); }
    @Override public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState,
            StructureManager structureManager, ChunkAccess chunk) {
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++)
                for (int y = -64; y <= 63; y++) chunk.m_6978_(new BlockPos(x, y, z), Blocks.f_50069_.m_49966_(), false);
        return CompletableFuture.completedFuture(chunk);
    }
    @Override public void m_213679_(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager,
            StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step) { }
    @Override public void m_214194_(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) { }
    /**
     * Always 64, one above the top stone, for any column and any heightmap type.
     */
    @Override public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) { return 64; }
    /**
     * An empty column, so every y reads as air here though the chunks hold stone up to 63, whereas
     * Minecraft's flat generator gives its layers.
     */
    @Override public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) { return new NoiseColumn(-64, new BlockState[0]); }
    @Override public void m_213600_(List<String> info, RandomState randomState, BlockPos pos) { }
    @Override public int m_142062_() { return -64; }
    @Override public int m_6331_() { return 384; }
    @Override public int m_6337_() { return 63; }
    @Override public void m_6929_(WorldGenRegion region) { }
}
