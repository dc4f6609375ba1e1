/*
 * Places one randomly sized, randomly styled multi-storey ruin centred on the feature origin,
 * unless the origin's biome carries either of two tags or no suitable ground is found. m_142674_
 * picks the ground level, footprint, floor count and whether the building is bombed, then one of
 * sixteen material sets in its switch. It hands them to buildWithFoundation, which fills gaps
 * under the lot before placeBuilding lays the shell. placeBuilding then runs placeRooftop,
 * placeStairs, placeDebris and placeBombCrater in that order, so each later pass overwrites
 * earlier blocks at shared cells. Every random choice comes from the context's one RandomSource,
 * so the order of draws decides the layout.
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

public class RuinedBuildingFeature extends Feature<NoneFeatureConfiguration> {

    public RuinedBuildingFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    /**
     * Returns false without writing any block when the biome test, ground search or headroom check
     * fails, and true once a building has been placed; draws come from one RandomSource in a fixed
     * order, so adding a draw anywhere shifts every later random choice.
     */
    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource rand = context.m_225041_();

        // Both lookups test the biome at the origin only; a lot that spills into a neighbouring
        // tagged biome is still built.
        if (level.m_204166_(origin).m_203656_(BiomeTags.f_207603_)
                || level.m_204166_(origin).m_203656_(BiomeTags.f_207605_)) {
            return false;
        }

        // findGround yields 2 or more, or -1 when no column cell qualifies, which the lower bound
        // here rejects.
        int groundY = findGround(level, origin.m_123341_(), origin.m_123343_());
        // The upper bound limits how high the base may sit; a 10-floor block with floorHeight 4,
        // for example, adds 41 rows plus a roof row above it.
        if (groundY < 1 || groundY > 200) {
            return false;
        }
        // Headroom is tested on the origin column only: the cell three above the ground must pass
        // m_46859_, otherwise the site is refused before any block is written.
        if (!level.m_46859_(new BlockPos(origin.m_123341_(), groundY + 3, origin.m_123343_()))) {
            return false;
        }

        // Worked example: draws of 4, 6 and 2 give a 14 by 16 lot of 5 floors; floorHeight 4 is
        // the slab-to-slab spacing that placeBuilding and placeStairs both use.
        int width = 10 + rand.m_188503_(15);
        int depth = 10 + rand.m_188503_(15);
        int floors = 3 + rand.m_188503_(14);
        int floorHeight = 4;
        // destruction stays 0 on every path here, so shouldDestroy returns false before drawing,
        // and the destruction terms in the window, divider and rooftop chances reduce to their
        // constant parts; bombed is the damage source that varies.
        float destruction = 0.0f;
        boolean bombed = false;
        // A draw of at least 0.75 marks the building bombed, which opens a blast sphere in
        // placeBuilding and adds debris and a crater afterwards.
        if (!(rand.m_188501_() < 0.75f)) {
            bombed = true;
        }

        // Integer halving centres the lot on the origin: width 15 gives offset 7, so x runs from
        // origin - 7 to origin + 7, while width 14 also gives offset 7 and runs from origin - 7 to
        // origin + 6.
        BlockPos base = new BlockPos(
                origin.m_123341_() - width / 2, groundY,
                origin.m_123343_() - depth / 2);

        // 16 building types (indices 0-15)
        int buildingType = rand.m_188503_(16);

        // Each case passes wall, wallAlt, floorBlock and glass in that order; every case uses
        // f_152498_ as glass, only cases 2 and 12 turn interior dividers off, and cases 3 to 7 cap
        // the floor count at 6, or 5 for case 7.
        switch (buildingType) {
            case 0:
                buildWithFoundation(level, base, width, depth, floors, floorHeight, destruction, bombed, rand,
                        Blocks.f_50470_.m_49966_(),
                        Blocks.f_50069_.m_49966_(),
                        Blocks.f_50387_.m_49966_(),
                        Blocks.f_152498_.m_49966_(), true);
                break;
            case 1:
                buildWithFoundation(level, base, width, depth, floors, floorHeight, destruction, bombed, rand,
                        Blocks.f_50076_.m_49966_(),
                        Blocks.f_50224_.m_49966_(),
                        Blocks.f_50705_.m_49966_(),
                        Blocks.f_152498_.m_49966_(), true);
                break;
            case 2: {
                // Shops use their own floor count and ignore floors; the first shop material fills
                // both wall slots, so the wall-versus-wallAlt draws in placeBuilding pick the same
                // block either way.
                int shopFloors = 1 + rand.m_188503_(3);
                BlockState[] shopMats = pickShopMaterials(rand);
                buildWithFoundation(level, base, width, depth, shopFloors, floorHeight, destruction, bombed, rand,
                        shopMats[0], shopMats[0], shopMats[1], Blocks.f_152498_.m_49966_(), false);
                break;
            }
            case 3: {
                buildWithFoundation(level, base, width, depth, Math.min(floors, 6), floorHeight, destruction, bombed, rand,
                        Blocks.f_50705_.m_49966_(),
                        Blocks.f_50010_.m_49966_(),
                        Blocks.f_50705_.m_49966_(),
                        Blocks.f_152498_.m_49966_(), true);
                break;
            }
            case 4: {
                buildWithFoundation(level, base, width, depth, Math.min(floors, 6), floorHeight, destruction, bombed, rand,
                        Blocks.f_50741_.m_49966_(),
                        Blocks.f_50005_.m_49966_(),
                        Blocks.f_50741_.m_49966_(),
                        Blocks.f_152498_.m_49966_(), true);
                break;
            }
            case 5: {
                buildWithFoundation(level, base, width, depth, Math.min(floors, 6), floorHeight, destruction, bombed, rand,
                        Blocks.f_50745_.m_49966_(),
                        Blocks.f_50009_.m_49966_(),
                        Blocks.f_50745_.m_49966_(),
                        Blocks.f_152498_.m_49966_(), true);
                break;
            }
            case 6: {
                buildWithFoundation(level, base, width, depth, Math.min(floors, 6), floorHeight, destruction, bombed, rand,
                        Blocks.f_50742_.m_49966_(),
                        Blocks.f_50006_.m_49966_(),
                        Blocks.f_50742_.m_49966_(),
                        Blocks.f_152498_.m_49966_(), true);
                break;
            }
            case 7: {
                buildWithFoundation(level, base, width, depth, Math.min(floors, 5), floorHeight, destruction, bombed, rand,
                        Blocks.f_50744_.m_49966_(),
                        Blocks.f_50008_.m_49966_(),
                        Blocks.f_50744_.m_49966_(),
                        Blocks.f_152498_.m_49966_(), true);
                break;
            }
            case 8: {
                buildWithFoundation(level, base, width, depth, floors, floorHeight, destruction, bombed, rand,
                        Blocks.f_50222_.m_49966_(),
                        Blocks.f_50224_.m_49966_(),
                        Blocks.f_50222_.m_49966_(),
                        Blocks.f_152498_.m_49966_(), true);
                break;
            }
            case 9: {
                buildWithFoundation(level, base, width, depth, floors, floorHeight, destruction, bombed, rand,
                        Blocks.f_50223_.m_49966_(),
                        Blocks.f_50224_.m_49966_(),
                        Blocks.f_50222_.m_49966_(),
                        Blocks.f_152498_.m_49966_(), true);
                break;
            }
            case 10: {
                buildWithFoundation(level, base, width, depth, floors, floorHeight, destruction, bombed, rand,
                        Blocks.f_152589_.m_49966_(),
                        Blocks.f_152594_.m_49966_(),
                        Blocks.f_152559_.m_49966_(),
                        Blocks.f_152498_.m_49966_(), true);
                break;
            }
            case 11: {
                buildWithFoundation(level, base, width, depth, floors, floorHeight, destruction, bombed, rand,
                        Blocks.f_152555_.m_49966_(),
                        Blocks.f_152589_.m_49966_(),
                        Blocks.f_152559_.m_49966_(),
                        Blocks.f_152498_.m_49966_(), true);
                break;
            }
            case 12: {
                // Narrower, taller tower centred on the lot
                int towerWidth = 6 + rand.m_188503_(6);
                int towerDepth = 6 + rand.m_188503_(6);
                // Tower floors are the lot's floors plus 4 plus a further draw, e.g. 5 + 4 + 3 =
                // 12 floors; the tower keeps the lot's groundY with no new ground search for its
                // smaller footprint.
                int towerFloors = floors + 4 + rand.m_188503_(8);
                // (width - towerWidth) / 2 centres the tower: width 14 and towerWidth 8 give offset 3,
                // so the tower spans lot x 3 to 10.
                BlockPos towerBase = new BlockPos(
                        base.m_123341_() + (width - towerWidth) / 2, base.m_123342_(),
                        base.m_123343_() + (depth - towerDepth) / 2);
                buildWithFoundation(level, towerBase, towerWidth, towerDepth, towerFloors, floorHeight,
                        destruction, bombed, rand,
                        Blocks.f_50470_.m_49966_(),
                        Blocks.f_50498_.m_49966_(),
                        Blocks.f_50387_.m_49966_(),
                        Blocks.f_152498_.m_49966_(), false);
                break;
            }
            case 13: {
                buildWithFoundation(level, base, width, depth, floors, floorHeight, destruction, bombed, rand,
                        Blocks.f_50497_.m_49966_(),
                        Blocks.f_50498_.m_49966_(),
                        Blocks.f_50497_.m_49966_(),
                        Blocks.f_152498_.m_49966_(), true);
                break;
            }
            case 14: {
                buildWithFoundation(level, base, width, depth, floors, floorHeight, destruction, bombed, rand,
                        Blocks.f_50542_.m_49966_(),
                        Blocks.f_50498_.m_49966_(),
                        Blocks.f_50470_.m_49966_(),
                        Blocks.f_152498_.m_49966_(), true);
                break;
            }
            case 15: {
                buildWithFoundation(level, base, width, depth, floors, floorHeight, destruction, bombed, rand,
                        Blocks.f_50333_.m_49966_(),
                        Blocks.f_50472_.m_49966_(),
                        Blocks.f_50333_.m_49966_(),
                        Blocks.f_152498_.m_49966_(), true);
                break;
            }
        }

        // true is returned whenever the checks above passed, since no case of the switch can
        // reject the site afterwards.
        return true;
    }

    /**
     * Returns a two-element array: index 0 fills both wall slots and index 1 the floor slabs; case
     * 4 and the default give the same block in both.
     */
    private BlockState[] pickShopMaterials(RandomSource rand) {
        return switch (rand.m_188503_(6)) {
            case 0 -> new BlockState[] { Blocks.f_50010_.m_49966_(), Blocks.f_50705_.m_49966_() };
            case 1 -> new BlockState[] { Blocks.f_50652_.m_49966_(), Blocks.f_50069_.m_49966_() };
            case 2 -> new BlockState[] { Blocks.f_50222_.m_49966_(), Blocks.f_50387_.m_49966_() };
            case 3 -> new BlockState[] { Blocks.f_50076_.m_49966_(), Blocks.f_50741_.m_49966_() };
            case 4 -> new BlockState[] { Blocks.f_50742_.m_49966_(), Blocks.f_50742_.m_49966_() };
            default -> new BlockState[] { Blocks.f_50745_.m_49966_(), Blocks.f_50745_.m_49966_() };
        };
    }

    /**
     * The foundation block is always f_50069_, whatever wall material the caller chose, and it
     * goes in before the shell so later passes, such as placeBombCrater digging at base y - 1,
     * overwrite it rather than the reverse.
     */
    private void buildWithFoundation(WorldGenLevel level, BlockPos base,
                                     int width, int depth, int floors, int floorHeight, float destruction,
                                     boolean bombed, RandomSource rand,
                                     BlockState wall, BlockState wallAlt, BlockState floorBlock,
                                     BlockState glass, boolean hasDividers) {
        // Fill the air below the base, up to 10 blocks deep, with the foundation block
        for (int x = 0; x < width; x++) {
            for (int z = 0; z < depth; z++) {
                int bx = base.m_123341_() + x;
                int bz = base.m_123343_() + z;
                // Walks down from just below the base and stops at the first cell that fails
                // m_46859_, so a column over a dip is filled only down to the surface it meets, a
                // column on solid ground gets nothing, and gaps deeper than 10 cells stay partly
                // open.
                for (int y = base.m_123342_() - 1; y >= base.m_123342_() - 10; y--) {
                    BlockPos fPos = new BlockPos(bx, y, bz);
                    if (level.m_46859_(fPos)) {
                        this.m_5974_(level, fPos, Blocks.f_50069_.m_49966_());
                        continue;
                    }
                    break;
                }
            }
        }

        placeBuilding(level, base, width, depth, floors, floorHeight, destruction, bombed, rand,
                wall, wallAlt, floorBlock, glass, hasDividers);
    }

    /**
     * Fills the box row by row from y 0 to totalHeight - 1, deciding each cell in a fixed
     * precedence: blast sphere, destruction roll, floor slab, outer wall or window, interior
     * pillar, then divider, with later writes to a cell replacing earlier ones. Cells matching
     * none of these are not written, so existing terrain inside the box remains.
     */
    private void placeBuilding(WorldGenLevel level, BlockPos base,
                                int width, int depth, int floors, int floorHeight, float destruction,
                                boolean bombed, RandomSource rand,
                                BlockState wall, BlockState wallAlt, BlockState floorBlock,
                                BlockState glass, boolean hasDividers) {
        // totalHeight counts one slab row per floor boundary: 5 floors give 21 rows with slabs at
        // y 0, 4, 8, 12, 16 and 20, and placeRooftop then uses row 21.
        int totalHeight = floors * floorHeight + 1;
        // The blast centre starts a quarter of the lot in from the near edge: width 14 gives bombX
        // = 3 plus m_188503_(8). bombY is drawn over the whole height, so the sphere can hit any
        // storey, while the crater later uses only bombX and bombZ.
        int bombX = (width / 4) + rand.m_188503_(width / 2 + 1);
        int bombZ = (depth / 4) + rand.m_188503_(depth / 2 + 1);
        int bombY = rand.m_188503_(totalHeight);
        int bombRadius = 3 + rand.m_188503_(5);

        for (int y = 0; y < totalHeight; y++) {
            int inFloor = y % floorHeight;

            for (int x = 0; x < width; x++) {
                for (int z = 0; z < depth; z++) {
                    BlockPos pos = base.m_7918_(x, y, z);
                    boolean isWallX = x == 0 || x == width - 1;
                    boolean isWallZ = z == 0 || z == depth - 1;
                    boolean isWall = isWallX || isWallZ;

                    if (bombed) {
                        // Squared offsets are summed as int before the square root; cells strictly
                        // inside bombRadius are skipped entirely, leaving whatever was there
                        // before.
                        double dist = Math.sqrt(
                                (x - bombX) * (x - bombX) +
                                (y - bombY) * (y - bombY) +
                                (z - bombZ) * (z - bombZ));
                        if (dist < bombRadius) continue;
                        // In the two-cell shell around the sphere half the cells are skipped, and
                        // 30 percent of those skipped cells get f_50730_ instead of the building
                        // block.
                        if (dist < bombRadius + 2 && rand.m_188501_() < 0.5f) {
                            if (rand.m_188501_() < 0.3f) {
                                this.m_5974_(level, pos, Blocks.f_50730_.m_49966_());
                            }
                            continue;
                        }
                    }

                    float heightFactor = (float) y / totalHeight;
                    if (shouldDestroy(destruction, heightFactor, rand)) {
                        continue;
                    }

                    // Slab rows cover the whole footprint, walls included, so each storey's outer
                    // ring at inFloor 0 is floorBlock rather than wall.
                    if (inFloor == 0) {
                        this.m_5974_(level, pos, floorBlock);
                    } else if (isWall) {
                        // With floorHeight 4 only inFloor 1 and 2 can hold windows; inFloor 3 and
                        // the corner columns get solid wall, wall at 80 percent and wallAlt at 20.
                        if (inFloor >= 1 && inFloor <= 2 && !isCorner(x, z, width, depth)) {
                            // Window columns fall every third cell: z = 1, 4, 7 on the x walls and
                            // x = 1, 4, 7 on the z walls. A window cell that loses its break roll
                            // is left unwritten rather than filled with wall.
                            boolean isWindowSlot = (isWallX && z % 3 == 1) || (isWallZ && x % 3 == 1);
                            if (isWindowSlot) {
                                // bombed raises the chance of leaving a window cell empty to 0.4
                                // regardless of destruction.
                                float breakChance = destruction > 0 ? 0.2f : 0.1f;
                                if (bombed) breakChance = 0.4f;
                                if (rand.m_188501_() > breakChance) {
                                    this.m_5974_(level, pos, glass);
                                }
                            } else {
                                this.m_5974_(level, pos, rand.m_188501_() > 0.15f ? wall : wallAlt);
                            }
                        } else {
                            this.m_5974_(level, pos, rand.m_188501_() > 0.2f ? wall : wallAlt);
                        }
                    }

                    // Interior pillars stand where x and z are each a multiple of 5 or the lot's
                    // midline: a 14 by 16 lot gets pillar columns at x 5, 7 and 10 crossed with z
                    // 5, 8 and 10, on every non-slab row.
                    if (!isWall && inFloor > 0 && inFloor < floorHeight) {
                        if ((x % 5 == 0 || x == width / 2) && (z % 5 == 0 || z == depth / 2)) {
                            this.m_5974_(level, pos, wall);
                        }
                    }

                    // Dividers run along the midlines x = width/2 and z = depth/2 and skip their
                    // crossing cell, which the pillar rule has already filled with wall; a divider
                    // passing a pillar cell overwrites it with wallAlt, and each divider cell is
                    // dropped with chance destruction * 1.5 + 0.1.
                    if (hasDividers && !isWall && inFloor > 0 && inFloor < floorHeight) {
                        if (x == width / 2 && z > 0 && z < depth - 1 && z != depth / 2) {
                            if (rand.m_188501_() > destruction * 1.5f + 0.1f) {
                                this.m_5974_(level, pos, wallAlt);
                            }
                        }
                        if (z == depth / 2 && x > 0 && x < width - 1 && x != width / 2) {
                            if (rand.m_188501_() > destruction * 1.5f + 0.1f) {
                                this.m_5974_(level, pos, wallAlt);
                            }
                        }
                    }
                }
            }
        }

        // Rooftop and stairs come after the shell, so a stair step on a slab row replaces that
        // slab cell; debris must follow them because it tests for open cells inside and along the
        // walls.
        placeRooftop(level, base, width, depth, totalHeight, destruction, rand);
        placeStairs(level, base, width, depth, floors, floorHeight, destruction, rand);

        if (destruction > 0.0f || bombed) {
            placeDebris(level, base, width, depth, totalHeight, rand);
        }

        if (bombed) {
            // The crater comes last and digs at base y - 1, replacing foundation blocks laid by
            // buildWithFoundation.
            placeBombCrater(level, base, bombX, bombZ, bombRadius, rand);
        }
    }

    private void placeBombCrater(WorldGenLevel level, BlockPos base,
                                  int bombX, int bombZ, int bombRadius, RandomSource rand) {
        // The disk is one cell wider than the blast sphere and is centred under bombX, bombZ
        // whatever bombY was.
        int craterRadius = bombRadius + 1;
        for (int x = -craterRadius; x <= craterRadius; x++) {
            for (int z = -craterRadius; z <= craterRadius; z++) {
                double dist = Math.sqrt(x * x + z * z);
                if (dist > craterRadius) continue;

                int worldX = base.m_123341_() + bombX + x;
                int worldZ = base.m_123343_() + bombZ + z;
                int gy = base.m_123342_() - 1;

                // Depth falls off linearly and truncates: with craterRadius 5 the centre digs rows
                // gy to gy - 2, dist 2 gives 1.2 and digs gy and gy - 1, and dist 3 or more digs
                // only gy.
                int craterDepth = (int) (2.0 * (1.0 - dist / craterRadius));
                for (int dy = 0; dy >= -craterDepth; dy--) {
                    BlockPos p = new BlockPos(worldX, gy + dy, worldZ);
                    // The inner half of the disk becomes f_50016_ and the outer ring f_50730_ or
                    // f_49994_ on an even draw, so one dist test splits hole from rim on every dug
                    // row.
                    if (dist < craterRadius * 0.5) {
                        this.m_5974_(level, p, Blocks.f_50016_.m_49966_());
                    } else {
                        this.m_5974_(level, p, rand.m_188501_() < 0.5f
                                ? Blocks.f_50730_.m_49966_()
                                : Blocks.f_49994_.m_49966_());
                    }
                }

                BlockPos surface = new BlockPos(worldX, gy + 1, worldZ);
                // The surface row is base level, the building's ground slab row where the disk
                // overlaps the footprint; only cells there that pass m_46859_ can receive one of
                // the two blocks.
                if (level.m_46859_(surface) && rand.m_188501_() < 0.1f) {
                    this.m_5974_(level, surface, rand.m_188501_() < 0.5f
                            ? Blocks.f_50684_.m_49966_()
                            : Blocks.f_50683_.m_49966_());
                }

                // Rim cells beyond 0.7 of the radius may have their top row replaced after the
                // depth loop, so this write wins over the earlier one.
                if (dist > craterRadius * 0.7) {
                    BlockPos ground = new BlockPos(worldX, gy, worldZ);
                    if (rand.m_188501_() < 0.4f) {
                        this.m_5974_(level, ground, Blocks.f_50730_.m_49966_());
                    }
                }
            }
        }
    }

    /**
     * Covers the row directly above the top slab, edges with f_50609_ and the rest with f_50405_.
     * The destruction roll uses heightFactor 1 and destruction scaled by 1.5, giving chance 2.7 *
     * destruction, e.g. 0.27 at destruction 0.1.
     */
    private void placeRooftop(WorldGenLevel level, BlockPos base,
                               int width, int depth, int totalHeight, float destruction,
                               RandomSource rand) {
        for (int x = 0; x < width; x++) {
            for (int z = 0; z < depth; z++) {
                BlockPos roofPos = base.m_7918_(x, totalHeight, z);
                boolean isEdge = x == 0 || x == width - 1 || z == 0 || z == depth - 1;
                if (shouldDestroy(destruction * 1.5f, 1.0f, rand)) continue;

                if (isEdge) {
                    this.m_5974_(level, roofPos, Blocks.f_50609_.m_49966_());
                } else {
                    this.m_5974_(level, roofPos, Blocks.f_50405_.m_49966_());
                }
            }
        }
    }

    /**
     * Runs after the shell, rooftop and stairs, so its passes fill only cells that pass m_46859_
     * at that moment, apart from the outer ring rule below.
     */
    private void placeDebris(WorldGenLevel level, BlockPos base,
                              int width, int depth, int totalHeight, RandomSource rand) {
        BlockState[] debris = {
            Blocks.f_50652_.m_49966_(),
            Blocks.f_49994_.m_49966_(),
            Blocks.f_50036_.m_49966_(),
            Blocks.f_50409_.m_49966_(),
            Blocks.f_152496_.m_49966_(),
        };

        // Interior cells on row 1, just above the ground slab, get a random debris block with
        // chance 0.15 when open.
        for (int x = 1; x < width - 1; x++) {
            for (int z = 1; z < depth - 1; z++) {
                if (rand.m_188501_() < 0.15f) {
                    BlockPos pos = base.m_7918_(x, 1, z);
                    if (level.m_46859_(pos)) {
                        this.m_5974_(level, pos, debris[rand.m_188503_(debris.length)]);
                    }
                }
            }
        }

        // A band three cells wide around the footprint at base level, footprint cells skipped; a
        // cell is written if it or the cell above passes m_46859_, so a solid ground cell under
        // open space can be replaced too.
        for (int x = -3; x < width + 3; x++) {
            for (int z = -3; z < depth + 3; z++) {
                if (x >= 0 && x < width && z >= 0 && z < depth) continue;
                if (rand.m_188501_() < 0.1f) {
                    BlockPos pos = base.m_7918_(x, 0, z);
                    if (level.m_46859_(pos) || level.m_46859_(pos.m_7494_())) {
                        this.m_5974_(level, pos, debris[rand.m_188503_(debris.length)]);
                    }
                }
            }
        }

        // Open wall cells from row 1 up, such as empty window slots and blast holes, get f_50191_
        // with chance 0.03.
        for (int y = 1; y < totalHeight; y++) {
            for (int x = 0; x < width; x++) {
                for (int z = 0; z < depth; z++) {
                    if (x == 0 || x == width - 1 || z == 0 || z == depth - 1) {
                        BlockPos pos = base.m_7918_(x, y, z);
                        if (level.m_46859_(pos) && rand.m_188501_() < 0.03f) {
                            this.m_5974_(level, pos, Blocks.f_50191_.m_49966_());
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one straight flight per floor boundary, floors - 1 in all, along z = 1 from x = 1,
     * with a rail cell at z = 2 placed only when that cell is open.
     */
    private void placeStairs(WorldGenLevel level, BlockPos base,
                              int width, int depth, int floors, int floorHeight, float destruction,
                              RandomSource rand) {
        int stairX = 1;
        int stairZ = 1;
        for (int floor = 0; floor < floors - 1; floor++) {
            // With floorHeight 4, flight 1 puts steps at x 1 to 4 on rows 5 to 8, so the last step
            // lands on the next slab row and replaces that slab cell; the step loop also stops
            // before x = width - 1, the far wall.
            int baseY = floor * floorHeight;
            for (int step = 0; step < floorHeight && (stairX + step) < width - 1; step++) {
                BlockPos stepPos = base.m_7918_(stairX + step, baseY + step + 1, stairZ);
                // A step skipped by the destruction roll also skips its rail cell.
                if (shouldDestroy(destruction, (float)(baseY + step) / (floors * floorHeight), rand)) continue;
                this.m_5974_(level, stepPos, Blocks.f_50194_.m_49966_());

                BlockPos railPos = stepPos.m_7918_(0, 0, 1);
                if (level.m_46859_(railPos)) {
                    this.m_5974_(level, railPos, Blocks.f_50183_.m_49966_());
                }
            }
        }
    }

    /**
     * A non-positive destruction returns before drawing, so no random value is consumed; otherwise
     * chance = destruction * (0.3 + 1.5 * heightFactor), e.g. destruction 0.4 at half height gives
     * 0.4 * 1.05 = 0.42.
     */
    private boolean shouldDestroy(float destruction, float heightFactor, RandomSource rand) {
        if (destruction <= 0.0f) return false;
        float chance = destruction * (0.3f + heightFactor * 1.5f);
        return rand.m_188501_() < chance;
    }

    /**
     * True only for the four vertical edge columns, where an x wall meets a z wall.
     */
    private boolean isCorner(int x, int z, int width, int depth) {
        return (x == 0 || x == width - 1) && (z == 0 || z == depth - 1);
    }

    /**
     * Scans y from the column's surface (WORLD_SURFACE_WG) down to 1 and returns y + 1 for the first
     * y where m_46859_ fails at y but passes at pos.m_7494_().
     */
    private int findGround(WorldGenLevel level, int x, int z) {
        // The scan starts one below the WORLD_SURFACE_WG height and stops at y 1, so y 0 is never
        // tested; a column with no match returns -1 and m_142674_ refuses the site.
        // RuinedRoadFeature's version returns y, the solid cell, instead of the open cell above
        // it.
        for (int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z) - 1; y > 0; y--) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockPos above = pos.m_7494_();
            if (!level.m_46859_(pos) && level.m_46859_(above)) {
                return y + 1;
            }
        }
        return -1;
    }
}
