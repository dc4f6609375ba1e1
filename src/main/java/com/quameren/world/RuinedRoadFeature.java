/*
 * Lays a straight strip of damaged road from the feature origin, along x or along z, following the
 * ground column by column. Each strip cell becomes a curb, a road block or, in a few cells, a
 * block one below the surface; cells above inner road cells are cleared and a centre line is
 * painted. A street light may follow beside the start. The biome filter matches
 * RuinedBuildingFeature, but this findGround returns the top solid cell, so the road replaces the
 * surface rather than sitting on it.
 */
package com.quameren.world;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class RuinedRoadFeature extends Feature<NoneFeatureConfiguration> {

    public RuinedRoadFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    /**
     * Returns true once the biome test passes, even if every column was skipped for lying outside
     * the 1 to 200 ground range.
     */
    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource rand = context.m_225041_();

        if (level.m_204166_(origin).m_203656_(BiomeTags.f_207603_)
                || level.m_204166_(origin).m_203656_(BiomeTags.f_207605_)) {
            return false;
        }

        boolean eastWest = rand.m_188499_();
        int roadWidth = 3 + rand.m_188503_(3);
        // The road runs on from the origin only as far as the next chunk: a feature may write in its
        // origin chunk and that chunk's neighbours alone.
        int roadLength = Math.min(16 + rand.m_188503_(32),
                32 - ((eastWest ? origin.m_123341_() : origin.m_123343_()) & 15));

        BlockState[] roadBlocks = {
            Blocks.f_50497_.m_49966_(),
            Blocks.f_50498_.m_49966_(),
            Blocks.f_49994_.m_49966_(),
            Blocks.f_50334_.m_49966_(),
        };
        BlockState curb = Blocks.f_50411_.m_49966_();

        for (int i = 0; i < roadLength; i++) {
            // Half-widths use integer division: roadWidth 3 spans w -1 to 1, while 4 and 5 both
            // span -2 to 2, five cells.
            for (int w = -roadWidth / 2; w <= roadWidth / 2; w++) {
                int x = eastWest ? origin.m_123341_() + i : origin.m_123341_() + w;
                int z = eastWest ? origin.m_123343_() + w : origin.m_123343_() + i;

                // Each column gets its own ground search, so the road follows slopes; groundY is
                // the top solid cell, which the road block replaces.
                int groundY = findGround(level, x, z);
                if (groundY < 1 || groundY > 200) continue;

                BlockPos pos = new BlockPos(x, groundY, z);
                boolean isCurb = (w == -(roadWidth / 2) || w == (roadWidth / 2));

                if (isCurb) {
                    this.m_5974_(level, pos, curb);
                } else {
                    // In 5 percent of inner cells f_49990_ goes one below the surface and the
                    // surface cell is left as it was, though the centre line below may still
                    // overwrite it.
                    if (rand.m_188501_() < 0.05f) {
                        this.m_5974_(level, pos.m_7495_(), Blocks.f_49990_.m_49966_());
                    } else {
                        // Index 0 is chosen 70 percent of the time, and the other 30 percent picks
                        // evenly from all four entries, index 0 included.
                        this.m_5974_(level, pos,
                                roadBlocks[rand.m_188501_() < 0.7f ? 0 : rand.m_188503_(roadBlocks.length)]);
                    }

                    // Clears up to four cells above inner road cells by writing f_50016_ wherever
                    // m_46859_ fails; curb cells get no clearing above.
                    for (int y = 1; y <= 4; y++) {
                        BlockPos above = pos.m_7918_(0, y, 0);
                        if (!level.m_46859_(above)) {
                            this.m_5974_(level, above, Blocks.f_50016_.m_49966_());
                        }
                    }
                }

                // The centre line is written last and overwrites whatever this cell got: i = 0 and
                // 1 are marked, 2 and 3 are not, and the pattern repeats every 4.
                if (w == 0 && i % 4 < 2) {
                    this.m_5974_(level, pos, Blocks.f_50542_.m_49966_());
                }
            }
        }

        if (rand.m_188501_() < 0.3f) {
            placeStreetLight(level, origin, roadWidth, eastWest, rand);
        }

        return true;
    }

    /**
     * Sets the pole one cell outside the positive curb at the road's first column: roadWidth 3
     * puts it at offset 2 across the road.
     */
    private void placeStreetLight(WorldGenLevel level, BlockPos origin,
                                   int roadWidth, boolean eastWest, RandomSource rand) {
        int x, z;
        if (eastWest) {
            x = origin.m_123341_();
            z = origin.m_123343_() + roadWidth / 2 + 1;
        } else {
            x = origin.m_123341_() + roadWidth / 2 + 1;
            z = origin.m_123343_();
        }

        int groundY = findGround(level, x, z);
        // Only the -1 not-found result is rejected, and the five-block pole starts at groundY
        // itself, replacing the top solid cell; a draw above 0.4 adds f_50681_ on top.
        if (groundY < 1) return;

        for (int y = 0; y < 5; y++) {
            this.m_5974_(level, new BlockPos(x, groundY + y, z), Blocks.f_50483_.m_49966_());
        }
        if (rand.m_188501_() > 0.4f) {
            this.m_5974_(level, new BlockPos(x, groundY + 5, z), Blocks.f_50681_.m_49966_());
        }
    }

    private int findGround(WorldGenLevel level, int x, int z) {
        for (int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z) - 1; y > 0; y--) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockPos above = pos.m_7494_();
            if (!level.m_46859_(pos) && level.m_46859_(above)) {
                return y;
            }
        }
        return -1;
    }
}
