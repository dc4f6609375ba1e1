/*
 * Decorates land surfaces with one of four randomly chosen ground layouts: a park, a tiled plaza,
 * a paved lot with wrecks, or a sand playground. The override checks the origin biome and ground
 * height, clamps the origin inside its chunk, and hands off to one layout method. Each layout
 * walks a rectangle of columns and calls findGround per column, so the pattern follows the
 * terrain, then adds props through the small place helpers. All writes go through m_5974_ on the
 * same WorldGenLevel, and later steps overwrite earlier ones, so the order of steps inside a
 * layout decides what stays visible.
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

/**
 * Generates ground-level city details: parks, plazas, parking lots and
 * ruined playgrounds.
 */
public class CityGroundFeature extends Feature<NoneFeatureConfiguration> {

    public CityGroundFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    /**
     * Returns false without writing anything when the origin biome has either tag or the ground
     * height is outside 1 to 200; otherwise it returns true once a layout has run, even if that
     * layout skipped every column.
     */
    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource rand = context.m_225041_();

        // Only on land
        if (level.m_204166_(origin).m_203656_(BiomeTags.f_207603_) ||
            level.m_204166_(origin).m_203656_(BiomeTags.f_207605_)) {
            return false;
        }

        int y = findGround(level, origin.m_123341_(), origin.m_123343_());
        // findGround's -1 for a column with no ground fails the y < 1 test here.
        if (y < 1 || y > 200) return false;

        // Randomly pick a ground feature type
        int type = rand.m_188503_(4);
        // Layouts reach up to 24 cells past pos, so pos keeps to the origin chunk's first 8 cells: a
        // feature may write in its origin chunk and that chunk's neighbours alone.
        BlockPos pos = new BlockPos(Math.min(origin.m_123341_(), (origin.m_123341_() | 15) - 8), y,
                Math.min(origin.m_123343_(), (origin.m_123343_() | 15) - 8));

        // Layouts read pos only through m_123341_ and m_123343_ and find ground per column
        // themselves, so the y set above is not used by them. Clamp examples: x = 44 gives min(44,
        // 47 - 8) = 39, and x = -5 gives min(-5, -1 - 8) = -9, still inside the chunk spanning -16
        // to -1.
        switch (type) {
            case 0 -> placePark(level, pos, rand);
            case 1 -> placePlaza(level, pos, rand);
            case 2 -> placeParkingLot(level, pos, rand);
            case 3 -> placeRuinedPlayground(level, pos, rand);
        }
        return true;
    }

    /** Small park with trees, grass, benches, fountain */
    private void placePark(WorldGenLevel level, BlockPos base, RandomSource rand) {
        int width = 12 + rand.m_188503_(10);
        int depth = 12 + rand.m_188503_(10);

        // Each column first gets a cover block, then the border and cross-path writes overwrite
        // it, so those paths win over the random cover.
        for (int dx = 0; dx < width; dx++) {
            for (int dz = 0; dz < depth; dz++) {
                int gy = findGround(level, base.m_123341_() + dx, base.m_123343_() + dz);
                if (gy < 1) continue;
                BlockPos pos = new BlockPos(base.m_123341_() + dx, gy, base.m_123343_() + dz);

                // Ground cover of the park
                if (rand.m_188501_() < 0.4f) {
                    // Two independent rolls: 40% of cells take this block, 0.6 × 0.3 = 18% take
                    // the next one, and the remaining 42% get grass.
                    m_5974_(level, pos, Blocks.f_50546_.m_49966_());
                } else if (rand.m_188501_() < 0.3f) {
                    m_5974_(level, pos, Blocks.f_50493_.m_49966_());
                } else {
                    m_5974_(level, pos, Blocks.f_50440_.m_49966_()); // grass
                }

                // Path around the border
                boolean isBorder = dx == 0 || dx == width - 1 || dz == 0 || dz == depth - 1;
                if (isBorder) {
                    m_5974_(level, pos, Blocks.f_50411_.m_49966_());
                }
                // Cross path
                if (dx == width / 2 || dz == depth / 2) {
                    // Border cells on the cross lines keep the border block; with width 13 the
                    // cross column is dx = 6.
                    if (!isBorder) m_5974_(level, pos, Blocks.f_49994_.m_49966_());
                }
            }
        }

        // Trees scattered
        int treeCount = 2 + rand.m_188503_(4);
        // tx and tz are offset by 2 from the park's edge, and each trunk starts at gy + 1, on top
        // of the cover block.
        for (int i = 0; i < treeCount; i++) {
            int tx = 2 + rand.m_188503_(width - 4);
            int tz = 2 + rand.m_188503_(depth - 4);
            int gy = findGround(level, base.m_123341_() + tx, base.m_123343_() + tz);
            if (gy < 1) continue;
            placeDeadTree(level, new BlockPos(base.m_123341_() + tx, gy + 1, base.m_123343_() + tz), rand);
        }

        // Fountain in center
        if (rand.m_188501_() < 0.6f) {
            int cx = width / 2, cz = depth / 2;
            int gy = findGround(level, base.m_123341_() + cx, base.m_123343_() + cz);
            if (gy > 0) {
                // The fountain gets gy itself, not gy + 1, because its basin replaces the ground
                // row and its rim sits one above.
                placeFountain(level, new BlockPos(base.m_123341_() + cx, gy, base.m_123343_() + cz), rand);
            }
        }

        // Benches
        int benchCount = 1 + rand.m_188503_(3);
        for (int i = 0; i < benchCount; i++) {
            int bx = 2 + rand.m_188503_(width - 4);
            int bz = 2 + rand.m_188503_(depth - 4);
            int gy = findGround(level, base.m_123341_() + bx, base.m_123343_() + bz);
            if (gy > 0) {
                BlockPos benchPos = new BlockPos(base.m_123341_() + bx, gy + 1, base.m_123343_() + bz);
                // Benches, unlike trees and the fountain, are written only where m_46859_ passes,
                // both for the first block and for the optional second one at m_122029_.
                if (level.m_46859_(benchPos)) {
                    m_5974_(level, benchPos, Blocks.f_50086_.m_49966_());
                    if (rand.m_188501_() < 0.6f && level.m_46859_(benchPos.m_122029_())) {
                        m_5974_(level, benchPos.m_122029_(), Blocks.f_50086_.m_49966_());
                    }
                }
            }
        }
    }

    /** Plaza/square with tile floor, lamp posts and scattered debris */
    private void placePlaza(WorldGenLevel level, BlockPos base, RandomSource rand) {
        int width = 14 + rand.m_188503_(12);
        int depth = 14 + rand.m_188503_(12);
        // The main surface is picked once per plaza, while each cell rolls separately: 80% main
        // surface, 20% the fixed alternate.
        BlockState surface = rand.m_188501_() < 0.5f ? Blocks.f_50222_.m_49966_() : Blocks.f_50470_.m_49966_();
        BlockState surfaceAlt = Blocks.f_50224_.m_49966_();

        for (int dx = 0; dx < width; dx++) {
            for (int dz = 0; dz < depth; dz++) {
                int gy = findGround(level, base.m_123341_() + dx, base.m_123343_() + dz);
                if (gy < 1) continue;
                BlockPos pos = new BlockPos(base.m_123341_() + dx, gy, base.m_123343_() + dz);

                // Pattern: alternate blocks
                m_5974_(level, pos, rand.m_188501_() < 0.8f ? surface : surfaceAlt);

                // Clear space above
                for (int ay = 1; ay <= 3; ay++) {
                    // Clearing runs before lamps and debris are placed, so their findGround calls
                    // see the cleared columns.
                    BlockPos above = pos.m_7918_(0, ay, 0);
                    if (!level.m_46859_(above)) {
                        m_5974_(level, above, Blocks.f_50016_.m_49966_()); // air
                    }
                }
            }
        }

        // Lamp posts at corners and edge midpoints
        int[][] lampPositions = {{1, 1}, {width - 2, 1}, {1, depth - 2}, {width - 2, depth - 2}, {width / 2, 1},
                {width / 2, depth - 2}, {1, depth / 2}, {width - 2, depth / 2}};
        // Eight candidate spots, each kept on a 70% roll; with width = depth = 14 they are (1,1),
        // (12,1), (1,12), (12,12), (7,1), (7,12), (1,7) and (12,7).
        for (int[] lp : lampPositions) {
            if (rand.m_188501_() < 0.7f) {
                int gy = findGround(level, base.m_123341_() + lp[0], base.m_123343_() + lp[1]);
                if (gy > 0) {
                    placeLampPost(level, new BlockPos(base.m_123341_() + lp[0], gy + 1, base.m_123343_() + lp[1]), rand);
                }
            }
        }

        // Scattered debris
        int debrisCount = 5 + rand.m_188503_(5);
        for (int i = 0; i < debrisCount; i++) {
            // Debris may fall on any cell, edges included, and is written only where m_46859_
            // passes at gy + 1.
            int dx = rand.m_188503_(width);
            int dz = rand.m_188503_(depth);
            int gy = findGround(level, base.m_123341_() + dx, base.m_123343_() + dz);
            if (gy > 0) {
                BlockPos debrisPos = new BlockPos(base.m_123341_() + dx, gy + 1, base.m_123343_() + dz);
                if (level.m_46859_(debrisPos)) {
                    m_5974_(level, debrisPos,
                        rand.m_188501_() < 0.5f ? Blocks.f_50409_.m_49966_() : Blocks.f_49994_.m_49966_());
                }
            }
        }
    }

    /** Parking lot with white lines, sparse car wrecks */
    private void placeParkingLot(WorldGenLevel level, BlockPos base, RandomSource rand) {
        int width = 16 + rand.m_188503_(10);
        int depth = 10 + rand.m_188503_(8);

        // Each column is paved, then line cells overwrite the paving, then the three blocks above
        // are cleared as in the plaza.
        for (int dx = 0; dx < width; dx++) {
            for (int dz = 0; dz < depth; dz++) {
                int gy = findGround(level, base.m_123341_() + dx, base.m_123343_() + dz);
                if (gy < 1) continue;
                BlockPos pos = new BlockPos(base.m_123341_() + dx, gy, base.m_123343_() + dz);

                // Paved surface
                m_5974_(level, pos, Blocks.f_50497_.m_49966_());

                // Parking lines
                if (dz % 4 == 0 && dx % 3 != 0) {
                    // Lines run on rows dz = 0, 4, 8 and so on, and skip every third column: row 0
                    // gets dx = 1, 2, 4, 5, 7, leaving gaps at dx = 0, 3, 6 that split the line
                    // into stall marks.
                    m_5974_(level, pos, Blocks.f_50542_.m_49966_());
                }

                // Clear space
                for (int ay = 1; ay <= 3; ay++) {
                    BlockPos above = pos.m_7918_(0, ay, 0);
                    if (!level.m_46859_(above)) {
                        m_5974_(level, above, Blocks.f_50016_.m_49966_());
                    }
                }
            }
        }

        // Car wrecks
        int carCount = 2 + rand.m_188503_(4);
        for (int i = 0; i < carCount; i++) {
            int cx = 1 + rand.m_188503_(width - 3);
            int cz = 1 + rand.m_188503_(depth - 3);
            int gy = findGround(level, base.m_123341_() + cx, base.m_123343_() + cz);
            if (gy > 0) {
                // Wrecks are written without any m_46859_ check and span offsets 0 to 2 in x and 0
                // to 1 in z from the chosen cell.
                placeCarWreck(level, new BlockPos(base.m_123341_() + cx, gy + 1, base.m_123343_() + cz), rand);
            }
        }
    }

    /** Ruined playground with broken swings, slides etc */
    private void placeRuinedPlayground(WorldGenLevel level, BlockPos base, RandomSource rand) {
        int width = 10 + rand.m_188503_(6);
        int depth = 10 + rand.m_188503_(6);

        // Sand base
        for (int dx = 0; dx < width; dx++) {
            for (int dz = 0; dz < depth; dz++) {
                int gy = findGround(level, base.m_123341_() + dx, base.m_123343_() + dz);
                if (gy < 1) continue;
                BlockPos pos = new BlockPos(base.m_123341_() + dx, gy, base.m_123343_() + dz);
                m_5974_(level, pos, Blocks.f_49992_.m_49966_()); // sand
            }
        }

        // Broken swing set (two posts, one may be missing, plus top bar)
        int sx = width / 3, sz = depth / 2;
        // Swing and slide share row sz; with width 12 the swing posts stand at x offsets 4 and 7
        // and the slide at 8.
        int gy = findGround(level, base.m_123341_() + sx, base.m_123343_() + sz);
        if (gy > 0) {
            BlockPos swingBase = new BlockPos(base.m_123341_() + sx, gy + 1, base.m_123343_() + sz);
            // The first post is always three blocks tall, while each block of the second post,
            // three cells along x, is kept on its own 70% roll, so that post can end up partial or
            // gapped.
            for (int i = 0; i < 3; i++) {
                m_5974_(level, swingBase.m_7918_(0, i, 0), Blocks.f_50183_.m_49966_());
                if (rand.m_188501_() > 0.3f) {
                    m_5974_(level, swingBase.m_7918_(3, i, 0), Blocks.f_50183_.m_49966_());
                }
            }
            // The top bar spans offsets 0 to 3 at height 3, so it links both post tops even when
            // the second post is missing.
            for (int i = 0; i <= 3; i++) {
                m_5974_(level, swingBase.m_7918_(i, 3, 0), Blocks.f_50183_.m_49966_());
            }
        }

        // Broken slide
        int slx = width * 2 / 3;
        // gy is reused here for the slide column.
        gy = findGround(level, base.m_123341_() + slx, base.m_123343_() + sz);
        if (gy > 0) {
            BlockPos slideBase = new BlockPos(base.m_123341_() + slx, gy + 1, base.m_123343_() + sz);
            // The three blocks climb one up for each step along z, from (0,0,0) to (0,2,2).
            for (int i = 0; i < 3; i++) {
                m_5974_(level, slideBase.m_7918_(0, i, i), Blocks.f_50405_.m_49966_()); // ramp
            }
        }
    }

    /**
     * The trunk fills offsets 0 to height - 1 above base; the optional +x block sits level with
     * the trunk top (70%), and the -x block one below the top (50%).
     */
    private void placeDeadTree(WorldGenLevel level, BlockPos base, RandomSource rand) {
        int height = 3 + rand.m_188503_(4);
        for (int i = 0; i < height; i++) {
            m_5974_(level, base.m_7918_(0, i, 0), Blocks.f_49999_.m_49966_());
        }
        if (rand.m_188501_() < 0.7f) {
            m_5974_(level, base.m_7918_(1, height - 1, 0), Blocks.f_49999_.m_49966_());
        }
        if (rand.m_188501_() < 0.5f) {
            m_5974_(level, base.m_7918_(-1, height - 2, 0), Blocks.f_49999_.m_49966_());
        }
    }

    /**
     * base is the ground cell: the 3×3 basin replaces blocks at base y, and the 16 rim cells of
     * the 5×5 ring sit one above.
     */
    private void placeFountain(WorldGenLevel level, BlockPos base, RandomSource rand) {
        // Rim
        for (int fx = -2; fx <= 2; fx++) {
            for (int fz = -2; fz <= 2; fz++) {
                if (Math.abs(fx) == 2 || Math.abs(fz) == 2) {
                    m_5974_(level, base.m_7918_(fx, 1, fz), Blocks.f_50609_.m_49966_());
                }
            }
        }
        // Basin, partly filled with water
        for (int fx = -1; fx <= 1; fx++) {
            for (int fz = -1; fz <= 1; fz++) {
                m_5974_(level, base.m_7918_(fx, 0, fz),
                    rand.m_188501_() < 0.3f ? Blocks.f_49990_.m_49966_() : Blocks.f_50546_.m_49966_());
            }
        }
        // Center pillar
        if (rand.m_188501_() < 0.7f) {
            // The pillar's first block appears on 70% of fountains and its second on half of
            // those, 35% overall.
            m_5974_(level, base.m_7918_(0, 1, 0), Blocks.f_50609_.m_49966_());
            if (rand.m_188501_() < 0.5f) {
                m_5974_(level, base.m_7918_(0, 2, 0), Blocks.f_50609_.m_49966_());
            }
        }
    }

    /**
     * Post blocks fill offsets 0 to height - 1, and the optional top block lands directly above
     * them at offset height.
     */
    private void placeLampPost(WorldGenLevel level, BlockPos base, RandomSource rand) {
        int height = 3 + rand.m_188503_(3);
        for (int i = 0; i < height; i++) {
            m_5974_(level, base.m_7918_(0, i, 0), Blocks.f_50483_.m_49966_());
        }
        // Light at top
        if (rand.m_188501_() < 0.5f) {
            m_5974_(level, base.m_7918_(0, height, 0), Blocks.f_50681_.m_49966_());
        }
    }

    private void placeCarWreck(WorldGenLevel level, BlockPos base, RandomSource rand) {
        // One state is chosen for the whole wreck, so all its car blocks match.
        BlockState car = rand.m_188501_() < 0.5f ? Blocks.f_50075_.m_49966_() : Blocks.f_152598_.m_49966_();
        // Flattened car shape—wider than tall
        for (int dx = 0; dx < 3; dx++) {
            if (rand.m_188501_() > 0.2f) {
                m_5974_(level, base.m_7918_(dx, 0, 0), car);
            }
            // The roll runs on every pass before the dx test, and only dx = 1 passes that test, so
            // the second row holds at most one block.
            if (rand.m_188501_() > 0.3f && dx > 0 && dx < 2) {
                m_5974_(level, base.m_7918_(dx, 0, 1), car);
            }
        }
        // Windshield remnant
        if (rand.m_188501_() > 0.4f) {
            // The upper blocks at y + 1 are written even when the block below them was skipped.
            m_5974_(level, base.m_7918_(0, 1, 0), Blocks.f_50185_.m_49966_());
        }
        if (rand.m_188501_() > 0.3f) {
            m_5974_(level, base.m_7918_(1, 1, 0), car);
        }
    }

    private int findGround(WorldGenLevel level, int x, int z) {
        // Scans down from the column's surface (WORLD_SURFACE_WG) and returns the first y whose block
        // fails m_46859_ while the block above passes. Returns -1 when no y from 1 up qualifies, and
        // callers test gy < 1 or gy > 0 to catch it.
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
