// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    /**
     * The codec is dropped here, whereas Minecraft keeps it for the feature's configured form.
     */
    public Feature(Codec<FC> configCodec) {}

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);

    public boolean m_225028_(FC config, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        return m_142674_(new FeaturePlaceContext<>(level, generator, random, origin, config));
    }

    protected void m_5974_(WorldGenLevel level, BlockPos pos, BlockState state) { level.m_7731_(pos, state, 3); }
}
