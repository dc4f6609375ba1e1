/*
 * Builds apartment towers into a WorldGenLevel one block at a time. placeApartment lays a
 * foundation under the footprint, then a floor-by-floor shell with windows, pillars and dividers,
 * a patchy roof with rooftop units, entrances, wall decoration, clutter, weathering, furnished
 * rooms and finally a stairwell. placeMegaApartment repeats that pattern on a 48–64 block
 * footprint, splitting each floor into an 8-block room grid. Both feed inclusive room corners and
 * a floor base height to the shared room fillers, which place most furniture through placeIfEmpty.
 * Order matters: furnishing follows the shell, and the stairwells run last and carve air through
 * whatever is already there.
 */
package com.quameren.world.dimension;

import static com.quameren.world.dimension.CityBlocks.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.RailShape;

/**
 * The city's apartment blocks with their rooms, and the 4×4-cell mega apartments.
 */
final class CityApartments {

    // ===== STRUCTURE: APARTMENT =====
    static void placeApartment(WorldGenLevel level, int cx, int cz, int baseY,
            int w, int d, int floors, int floorH, boolean bombed, boolean heavy,
            BlockState wall, BlockState wallAlt, BlockState floor, BlockState glass,
            boolean dividers, RandomSource rand) {
        // Centres the footprint on cx, cz: w = 9 gives x from cx-4 to cx+4, while an even w = 10
        // gives cx-5 to cx+4. The extra layer in totalH is the last slab, so 5 floors of height 4
        // give layers 0..20, layer 20 is the ceiling slab, and the roof goes on at layer 21.
        int bx = cx - w / 2, bz = cz - d / 2, totalH = floors * floorH + 1;
        // Foundation pillars
        for (int x = 0; x < w; x++)
            for (int z = 0; z < d; z++)
                for (int dy = -1; dy >= -6; dy--) {
                    // Each column fills downward for at most 6 blocks and stops at the first
                    // non-empty cell, so only a gap between the building and the ground below gets
                    // filled.
                    BlockPos fp = new BlockPos(bx + x, baseY + dy, bz + z);
                    if (!level.m_46859_(fp))
                        break;
                    level.m_7731_(fp, Blocks.f_50069_.m_49966_(), 2);
                }
        // Walls + Floors + Dividers
        for (int y = 0; y < totalH; y++) {
            // inF is the layer within the current floor: 0 is the slab and 1..floorH-1 are room
            // space. For example, floorH 4 and y 9 give inF 1.
            int inF = y % floorH;
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < d; z++) {
                    BlockPos pos = new BlockPos(bx + x, baseY + y, bz + z);
                    boolean onXWall = (x == 0 || x == w - 1), onZWall = (z == 0 || z == d - 1);
                    boolean isWall = onXWall || onZWall, isCorner = onXWall && onZWall;
                    // Slab layers cover the whole footprint, outer walls included, so every floor
                    // is a solid layer and the later branches never touch it.
                    if (inF == 0)
                        level.m_7731_(pos, floor, 2);
                    else if (isWall) {
                        // Only layers 1 and 2 of a floor can hold windows, and corners never do;
                        // higher layers of the wall are always solid.
                        if (inF >= 1 && inF <= 2 && !isCorner) {
                            // A window falls every third block, at offsets 1, 4, 7 and so on. X
                            // walls count along z and Z walls count along x.
                            boolean win = (onXWall && z % 3 == 1) || (onZWall && x % 3 == 1);
                            if (win) {
                                // Glass goes in with a 65% chance. Otherwise the cell is left
                                // unplaced, which shows as a broken window.
                                if (rand.m_188501_() > 0.35f)
                                    level.m_7731_(pos, orientGlass(glass, onXWall), 2);
                            } else
                                level.m_7731_(pos, rand.m_188501_() < 0.25f ? wallAlt : wall, 2);
                        } else
                            level.m_7731_(pos, rand.m_188501_() < 0.3f ? wallAlt : wall, 2);
                    } // Interior pillars at grid intersections for visual structure
                    // inF < floorH always holds because inF comes from a modulo. Pillars stand
                    // where both axes hit a multiple of 4 or the centre line. For example, w = 13
                    // puts pillars at x = 4, 6 and 8, since 0 and 12 are walls.
                    if (!isWall && inF > 0 && inF < floorH) {
                        if ((x % 4 == 0 || x == w / 2) && (z % 4 == 0 || z == d / 2)) {
                            level.m_7731_(pos, wall, 2);
                        }
                    }
                    // Interior room dividers (center cross)
                    if (dividers && !isWall && inF > 0 && inF < floorH) {
                        // Divider along x = w/2, skipping the crossing cell at z = d/2 so the
                        // centre pillar stays. Each block has an 80% chance, so the gaps act as
                        // random doorways. This step runs after the pillars, so it overwrites
                        // pillar cells it shares.
                        if (x == w / 2 && z > 0 && z < d - 1 && z != d / 2) {
                            if (rand.m_188501_() > 0.2f)
                                level.m_7731_(pos, wallAlt, 2);
                        }
                        // Same rule for the divider along z = d/2, skipping x = w/2.
                        if (z == d / 2 && x > 0 && x < w - 1 && x != w / 2) {
                            if (rand.m_188501_() > 0.2f)
                                level.m_7731_(pos, wallAlt, 2);
                        }
                    }
                }
            }
        } // Roof with missing patches
        for (int x = 0; x < w; x++)
            for (int z = 0; z < d; z++) {
                // About 15% of roof cells are skipped entirely, leaving holes into the top floor.
                if (rand.m_188501_() < 0.15f)
                    continue;
                BlockPos rp = new BlockPos(bx + x, baseY + totalH, bz + z);
                boolean edge = (x == 0 || x == w - 1 || z == 0 || z == d - 1);
                // Edge cells get the first block 80% of the time; inner cells always get the
                // second.
                level.m_7731_(rp, (edge && rand.m_188501_() > 0.2f) ? Blocks.f_50609_.m_49966_() : Blocks.f_50405_.m_49966_(), 2);
            }
        // Rooftop AC units (rail on iron block)
        RailShape[][] railShapes = { { RailShape.SOUTH_EAST, RailShape.SOUTH_WEST }, { RailShape.NORTH_EAST, RailShape.NORTH_WEST } };
        // The code draws a value in 0..n-1, so there are 1 to 3 units, matching the 4–9 stated for
        // the mega building.
        int numAC = 1 + rand.m_188503_(3);
        for (int ac = 0; ac < numAC; ac++) {
            // acX ranges from 2 to w-4, so the 2×2 unit ends at w-3 and stays inside the roof
            // edge. For example, w = 12 gives a bound of 7, so acX runs 2..8 and the unit reaches
            // x 9. The max keeps the bound positive on narrow buildings, where acX is pinned to 2.
            int acX = 2 + rand.m_188503_(Math.max(1, w - 5));
            int acZ = 2 + rand.m_188503_(Math.max(1, d - 5));
            // railShapes[dz][dx] gives each of the four rails curves that join into a closed 2x2 loop.
            for (int dx = 0; dx < 2; dx++)
                for (int dz = 0; dz < 2; dz++) {
                    // The unit's base replaces the roof block at that cell, and the block layer
                    // and rail stack above it. Units can overlap, and later ones overwrite earlier
                    // ones.
                    BlockPos roofPos = new BlockPos(bx + acX + dx, baseY + totalH, bz + acZ + dz);
                    level.m_7731_(roofPos, Blocks.f_50470_.m_49966_(), 2);
                    BlockPos ironPos = roofPos.m_7494_();
                    level.m_7731_(ironPos, Blocks.f_50075_.m_49966_(), 2);
                    level.m_7731_(ironPos.m_7494_(),
                            Blocks.f_50156_.m_49966_().m_61124_(BlockStateProperties.f_61403_, railShapes[dz][dx]), 2);
                }
        }
        // Ground floor entrances
        int actualFloors = totalH / floorH;
        // Front entrance
        if (d > 2) {
            // Clears wall layers 1 and 2 at the middle of the north wall (z offset 0), above the
            // ground slab.
            level.m_7731_(new BlockPos(bx + w / 2, baseY + 1, bz), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(new BlockPos(bx + w / 2, baseY + 2, bz), Blocks.f_50016_.m_49966_(), 2);
            // Buildings wider than 4 get a second cleared column just west of the middle, making
            // the front door 2 wide.
            if (w > 4) {
                level.m_7731_(new BlockPos(bx + w / 2 - 1, baseY + 1, bz), Blocks.f_50016_.m_49966_(), 2);
                level.m_7731_(new BlockPos(bx + w / 2 - 1, baseY + 2, bz), Blocks.f_50016_.m_49966_(), 2);
            }
            // Back entrance
            level.m_7731_(new BlockPos(bx + w / 2, baseY + 1, bz + d - 1), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(new BlockPos(bx + w / 2, baseY + 2, bz + d - 1), Blocks.f_50016_.m_49966_(), 2);
        }
        // Side entrance
        if (w > 4) {
            // The side door is cut only into the west wall, at the z midpoint.
            level.m_7731_(new BlockPos(bx, baseY + 1, bz + d / 2), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(new BlockPos(bx, baseY + 2, bz + d / 2), Blocks.f_50016_.m_49966_(), 2);
        } // Sparse decoration in empty wall spots (lowest 30 layers)
        // Only wall cells that are empty at this point can be decorated: skipped window slots and
        // the entrances just cleared. Each has an 8% chance, so a doorway can occasionally be
        // partly refilled.
        for (int y = 0; y < Math.min(totalH, 30); y++) {
            for (int x = 0; x < w; x++)
                for (int z = 0; z < d; z++) {
                    if (x == 0 || x == w - 1 || z == 0 || z == d - 1) {
                        BlockPos vp = new BlockPos(bx + x, baseY + y, bz + z);
                        // Uses the same emptiness check as the foundation, so glass and wall
                        // blocks are never replaced here.
                        if (level.m_46859_(vp) && rand.m_188501_() < 0.08f)
                            level.m_7731_(vp, Blocks.f_50191_.m_49966_(), 2);
                    }
                }
        }
        // Random clutter in empty interior spots, three tries per floor
        for (int fl = 0; fl < actualFloors; fl++) {
            for (int i = 0; i < 3; i++) {
                // The cell is random inside the walls and within layers 1..floorH-1 of floor fl. A
                // cell that is already taken, such as a pillar or divider, is skipped rather than
                // retried, so a floor can get fewer than three items.
                BlockPos cp = new BlockPos(bx + 1 + rand.m_188503_(Math.max(1, w - 2)),
                        baseY + fl * floorH + 1 + rand.m_188503_(Math.max(1, floorH - 1)),
                        bz + 1 + rand.m_188503_(Math.max(1, d - 2)));
                if (level.m_46859_(cp))
                    level.m_7731_(cp, Blocks.f_50033_.m_49966_(), 2);
            }
        } // Weathering on ground floor walls
        for (int x = 0; x < w; x++)
            for (int z = 0; z < d; z++) {
                if (x == 0 || x == w - 1 || z == 0 || z == d - 1) {
                    for (int y = 0; y < Math.min(4, totalH); y++) {
                        BlockPos mp = new BlockPos(bx + x, baseY + y, bz + z);
                        // Only non-empty cells in the lowest 4 layers are eligible, the ground
                        // slab's edge included, and each has a 12% chance of being swapped.
                        if (!level.m_46859_(mp) && rand.m_188501_() < 0.12f)
                            level.m_7731_(mp, Blocks.f_50223_.m_49966_(), 2);
                    }
                }
            }
        // INTERIOR ROOMS - fill each room with furniture
        placeApartmentInterior(level, bx, bz, baseY, w, d, actualFloors, floorH, rand);
        // STAIRWELL: one straight flight per floor along z = bz+1, rising toward east
        for (int fl = 0; fl < actualFloors - 1; fl++) {
            // Here yo is relative, and baseY is added at each use, unlike in the room fillers. The
            // loop stops one floor short of the top, so no flight climbs into the roof.
            int yo = fl * floorH; // Height offset of this floor
            // Step k sits at x = bx+1+k, one layer above the previous step. With floorH 4 the
            // steps occupy layers yo+1..yo+4, so the last step replaces a block of the next
            // floor's slab. Clearing three cells above each step opens the stairwell hole through
            // that slab. The x guard keeps steps inside the east wall.
            for (int step = 0; step < floorH; step++) {
                if (1 + step < w - 1) {
                    int sx = bx + 1 + step;
                    int sy = baseY + yo + step + 1;
                    // Stair block facing east
                    level.m_7731_(new BlockPos(sx, sy, bz + 1),
                            Blocks.f_50194_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.EAST), 2);
                    // 3-block headroom
                    for (int sz = bz + 1; sz <= Math.min(bz + 2, bz + d - 2); sz++) {
                        // The headroom spans z = bz+1 and bz+2, clamped to bz+d-2 so shallow
                        // buildings don't lose their south wall. This runs after furnishing, so it
                        // erases furniture in those cells.
                        level.m_7731_(new BlockPos(sx, sy + 1, sz), Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(sx, sy + 2, sz), Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(sx, sy + 3, sz), Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
            // Landing just past the top step
            int topSx = bx + 1 + floorH;
            // The landing is one x past the last step, at the next floor's first room layer. For
            // example, floorH 4 and fl 0 put the last step at bx+4 and layer 4, and clear bx+5 at
            // layers 5 and 6.
            int topSy = baseY + yo + floorH + 1;
            // Clear the landing area
            if (topSx < bx + w - 1) {
                for (int sz = bz + 1; sz <= Math.min(bz + 2, bz + d - 2); sz++) {
                    level.m_7731_(new BlockPos(topSx, topSy, sz), Blocks.f_50016_.m_49966_(), 2);
                    level.m_7731_(new BlockPos(topSx, topSy + 1, sz), Blocks.f_50016_.m_49966_(), 2);
                }
            }
        }
    }

    // Fill apartment rooms with themed furniture
    private static void placeApartmentInterior(WorldGenLevel level, int bx, int bz, int baseY,
            int w, int d, int floors, int floorH, RandomSource rand) {
        // Room layouts vary by floor - quadrant based
        int midX = w / 2, midZ = d / 2;
        // Each floor is split into four quadrants around the centre cross. Room bounds are
        // inclusive and stop one block short of both the walls and the dividers.
        for (int fl = 0; fl < floors; fl++) {
            int yo = baseY + fl * floorH;
            int q1x = bx + 1, q1z = bz + 1; // Quadrant 1 start
            // For example, w = 13 gives midX 6, so quadrant 1 spans bx+1..bx+5 and quadrant 2
            // spans bx+7..bx+11, with the divider at bx+6 between them.
            int q2x = bx + midX + 1, q2ex = bx + w - 2; // Quadrant 2 bounds
            int q1ex = bx + midX - 1, q1ez = bz + midZ - 1; // Quadrant bounds
            int q3z = bz + midZ + 1, q3ez = bz + d - 2;
            // Adding a draw of 0..2 to fl before the modulo makes every layout value equally
            // likely on any floor. So roughly a third of floors get a utility room and the rest a
            // second bedroom.
            int layout = (fl + rand.m_188503_(3)) % 3;
            // Quadrant 1: LIVING ROOM
            placeAptLiving(level, q1x, q1z, q1ex, q1ez, yo, floorH, rand);
            // Quadrant 2: KITCHEN
            placeAptKitchen(level, q2x, q1z, q2ex, q1ez, yo, floorH, rand);
            // Quadrant 3: BEDROOM
            placeAptBedroom(level, q1x, q3z, q1ex, q3ez, yo, floorH, rand);
            // Quadrant 4: utility room or second bedroom
            if (layout == 0) {
                placeAptUtility(level, q2x, q3z, q2ex, q3ez, yo, rand);
            } else {
                placeAptBedroom(level, q2x, q3z, q2ex, q3ez, yo, floorH, rand);
            }
            // Light in center of each floor, in place of the top block of the centre pillar
            level.m_7731_(new BlockPos(bx + midX, yo + floorH - 1, bz + midZ),
                    Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        }
    }

    private static void placeAptLiving(WorldGenLevel level, int x1, int z1, int x2, int z2, int yo, int floorH, RandomSource rand) {
        // The bounds are inclusive, so rw and rd are the room size minus one. A room needs at
        // least 3×3 cells or it stays empty. For example, quadrant 1 with w = 13 has rw = 4.
        int rw = x2 - x1, rd = z2 - z1;
        if (rw < 2 || rd < 2)
            return;
        // Carpet floor area
        BlockState carpet = switch (rand.m_188503_(4)) {
            case 0 -> Blocks.f_50350_.m_49966_();
            case 1 -> Blocks.f_50344_.m_49966_();
            case 2 -> Blocks.f_50336_.m_49966_();
            default -> Blocks.f_50339_.m_49966_();
        };
        // Carpet covers up to 3x3, starting one block east of the room's west edge, and leaves out
        // the second sofa's and the table's cells, which are placed only where empty.
        for (int x = x1 + 1; x <= Math.min(x1 + 3, x2); x++)
            for (int z = z1; z <= Math.min(z1 + 2, z2); z++)
                if (x != x1 + 1 || z == z1 + 1)
                    placeIfEmpty(level, x, yo + 1, z, carpet);
        // Sofas along north wall
        placeIfEmpty(level, x1, yo + 1, z1, Blocks.f_50086_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));
        if (x1 + 1 <= x2)
            placeIfEmpty(level, x1 + 1, yo + 1, z1, Blocks.f_50086_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));
        // Entertainment corner
        if (z1 + 2 <= z2) {
            // The carpet loop leaves out this cell, x1+1 at z1+2, so the entertainment pieces land
            // on bare floor.
            placeIfEmpty(level, x1 + 1, yo + 1, z1 + 2, Blocks.f_50132_.m_49966_());
            placeIfEmpty(level, x1 + 1, yo + 2, z1 + 2, Blocks.f_50169_.m_49966_());
        }
        // Bookshelf wall (east side if space)
        if (rw > 3) {
            placeIfEmpty(level, x2, yo + 1, z1, Blocks.f_50078_.m_49966_());
            placeIfEmpty(level, x2, yo + 2, z1, Blocks.f_50078_.m_49966_());
        } // Random decoration in the far corner
        if (rw > 2 && rd > 2) {
            placeIfEmpty(level, x2, yo + 1, z2, rand.m_188499_() ? Blocks.f_50231_.m_49966_() : Blocks.f_50235_.m_49966_());
        } // Loot chest for the room's zone
        // The zone is taken from the room's corner coordinates. rd > 2 puts z2 at least three rows
        // past z1, so the chest at row z2 lies beyond the carpet's rows.
        IslandShapeHelper.Zone zone = IslandShapeHelper.getZone(x1, z1);
        if (rw > 2 && rd > 2)
            placeLootChest(level, x2 - 1, yo + 1, z2, zone, rand);
        // Accent block set into the floor
        level.m_7731_(new BlockPos(x1 + 1, yo, z1 + 1), Blocks.f_50141_.m_49966_(), 2);
        // Hanging light
        if (floorH > 2)
            placeIfEmpty(level, x1 + rw / 2, yo + floorH - 1, z1 + rd / 2,
                    Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true));
    }

    private static void placeAptKitchen(WorldGenLevel level, int x1, int z1, int x2, int z2, int yo, int floorH, RandomSource rand) {
        // Needs at least a 3×3 room, as in the other fillers.
        int rw = x2 - x1, rd = z2 - z1;
        if (rw < 2 || rd < 2)
            return;
        // Counter along north wall
        placeIfEmpty(level, x1, yo + 1, z1, Blocks.f_50619_.m_49966_());
        if (x1 + 1 <= x2)
            placeIfEmpty(level, x1 + 1, yo + 1, z1, Blocks.f_50094_.m_49966_());
        if (x1 + 2 <= x2)
            placeIfEmpty(level, x1 + 2, yo + 1, z1, Blocks.f_50256_.m_49966_());
        // Block set into the floor at the corner
        level.m_7731_(new BlockPos(x1, yo, z1), Blocks.f_50618_.m_49966_(), 2);
        // Dining table
        if (rd > 3 && z1 + 3 <= z2) {
            // The table sits at x1+1 in row z1+3. The chairs on either side face it, one facing
            // east from x1 and one facing west from x1+2.
            placeIfEmpty(level, x1 + 1, yo + 1, z1 + 3, Blocks.f_50132_.m_49966_());
            placeIfEmpty(level, x1 + 1, yo + 2, z1 + 3, Blocks.f_50398_.m_49966_());
            // Chairs
            placeIfEmpty(level, x1, yo + 1, z1 + 3, Blocks.f_50086_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.EAST));
            if (x1 + 2 <= x2)
                placeIfEmpty(level, x1 + 2, yo + 1, z1 + 3, Blocks.f_50086_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.WEST));
        } // Loot chest for the room's zone, half of the time
        // The 50% roll happens before the size check, so small kitchens still consume a random
        // draw.
        if (rand.m_188501_() < 0.5f) {
            IslandShapeHelper.Zone zone = IslandShapeHelper.getZone(x1, z1);
            if (rw > 2 && rd > 2)
                placeLootChest(level, x2, yo + 1, z2, zone, rand);
        }
        // Hanging light
        if (floorH > 2)
            placeIfEmpty(level, x1 + rw / 2, yo + floorH - 1, z1 + 1,
                    Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true));
    }

    private static void placeAptBedroom(WorldGenLevel level, int x1, int z1, int x2, int z2, int yo, int floorH, RandomSource rand) {
        int rw = x2 - x1;
        int rd = z2 - z1;
        if (rw < 2 || rd < 2) return;

        // Bed (2 blocks: foot and head)
        BlockPos footPos = new BlockPos(x1 + 1, yo + 1, z1 + 1);
        // The head is on the north row (z1) and the foot one row south, and both halves face
        // north. They are placed only if both cells are empty, so a half bed never appears.
        BlockPos headPos = new BlockPos(x1 + 1, yo + 1, z1);
        if (level.m_46859_(footPos) && level.m_46859_(headPos) && x1 + 1 <= x2 && z1 + 1 <= z2) {
            Block bed = rand.m_188499_() ? Blocks.f_50028_ : Blocks.f_50066_;
            BlockState bedFoot = bed.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH)
                .m_61124_(BlockStateProperties.f_61391_, BedPart.FOOT);
            BlockState bedHead = bed.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH)
                .m_61124_(BlockStateProperties.f_61391_, BedPart.HEAD);
            level.m_7731_(footPos, bedFoot, 2);
            level.m_7731_(headPos, bedHead, 2);
        }

        // Nightstand + lit candle
        placeIfEmpty(level, x1, yo + 1, z1, Blocks.f_50618_.m_49966_());
        // The candle stands on the nightstand at the room's north-west corner, beside the bed head
        // at x1+1.
        placeIfEmpty(level, x1, yo + 2, z1, Blocks.f_152482_.m_49966_()
            .m_61124_(BlockStateProperties.f_61443_, true));

        // Wardrobe
        if (rw > 3) {
            placeIfEmpty(level, x2, yo + 1, z2, Blocks.f_50618_.m_49966_());
            placeIfEmpty(level, x2, yo + 2, z2, Blocks.f_50618_.m_49966_());
        }

        // Plant
        if (x1 + 2 <= x2) {
            placeIfEmpty(level, x1 + 2, yo + 1, z1 + 1,
                rand.m_188499_() ? Blocks.f_50336_.m_49966_() : Blocks.f_50339_.m_49966_());
        }

        // Loot chest
        IslandShapeHelper.Zone zone = IslandShapeHelper.getZone(x1, z1);
        if (rw > 2 && rd > 2) {
            placeLootChest(level, x2 - 1, yo + 1, z2 - 1, zone, rand);
        }

        // This replaces the slab block under the bedroom directly, without the empty check.
        level.m_7731_(new BlockPos(x1, yo, z1 + 1), Blocks.f_50141_.m_49966_(), 2);

        // Hanging ceiling light
        if (floorH > 2) {
            placeIfEmpty(level, x1 + rw / 2, yo + floorH - 1, z1 + rd / 2,
                Blocks.f_50681_.m_49966_().m_61124_(
                    BlockStateProperties.f_61435_, true));
        }
    }

    private static void placeAptUtility(WorldGenLevel level, int x1, int z1, int x2, int z2, int yo, RandomSource rand) {
        int rw = x2 - x1;
        int rd = z2 - z1;
        if (rw < 2 || rd < 2) return;

        // Floor
        for (int x = x1; x <= x2; x++) {
            for (int z = z1; z <= z2; z++) {
                // Every cell of the room's slab layer, bounds inclusive, is replaced with the
                // utility flooring.
                level.m_7731_(new BlockPos(x, yo, z), Blocks.f_50542_.m_49966_(), 2);
            }
        }

        // Toilet
        placeIfEmpty(level, x2, yo + 1, z2,
            Blocks.f_50284_.m_49966_().m_61124_(
                BlockStateProperties.f_61374_, Direction.NORTH));

        // Sink
        placeIfEmpty(level, x2, yo + 1, z1,
            Blocks.f_50256_.m_49966_());

        // Bathtub
        placeIfEmpty(level, x1, yo + 1, z1, Blocks.f_50715_.m_49966_());

        // Mirror / shelf
        if (rw > 2) {
            placeIfEmpty(level, x1, yo + 1, z2, Blocks.f_50618_.m_49966_());
        }

        // Loot chest
        IslandShapeHelper.Zone zone = IslandShapeHelper.getZone(x1, z1);
        // The chest sits one block in from the west and south edges. The ceiling light after it
        // uses a fixed yo+3, which matches floorH - 1 only when floors are 4 high.
        if (rw > 2 && rd > 2) {
            placeLootChest(level, x1 + 1, yo + 1, z2 - 1, zone, rand);
        }

        // Ceiling light
        placeIfEmpty(level, x1 + rw / 2, yo + 3, z1 + rd / 2, Blocks.f_50681_.m_49966_());
    }

    static void placeMegaApartment(WorldGenLevel level, int centerX, int centerZ, long seed, RandomSource rand) {
        int baseY = IslandShapeHelper.getTerrainY(centerX, centerZ);
        int maxFloors = IslandShapeHelper.getMaxFloors(centerX, centerZ);

        // Size
        int w = 48 + rand.m_188503_(17);
        int d = 48 + rand.m_188503_(17);
        // Gives 10..maxFloors floors when maxFloors is at least 10. For example, maxFloors 25
        // gives a bound of 16 and 10..25 floors. Otherwise there are always 10.
        int floors = 10 + rand.m_188503_(Math.max(1, maxFloors - 9));
        int floorH = 4;

        int bx = centerX - w / 2;
        int bz = centerZ - d / 2;
        // For example, 20 floors give 81 layers: slabs at every fourth layer, with the top slab at
        // layer 80.
        int totalH = floors * floorH + 1;

        // A single palette draw feeds all four material lookups, so the wall, accent, slab and
        // glass belong to one set.
        int palette = rand.m_188503_(10);
        BlockState wall = getWallBlock(palette);
        BlockState wallAlt = getWallAltBlock(palette);
        BlockState floor = getFloorBlock(palette);
        BlockState glass = getGlassBlock(palette);

        // Foundation
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                // Fill downward (up to 6 blocks) until a non-empty block is reached
                for (int dy = -1; dy >= -6; dy--) {
                    BlockPos fp = new BlockPos(bx + x, baseY + dy, bz + z);
                    if (!level.m_46859_(fp)) break;
                    level.m_7731_(fp, Blocks.f_50069_.m_49966_(), 2);
                }
            }
        }

        // Shell
        for (int y = 0; y < totalH; y++) {
            int inF = y % floorH;
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < d; z++) {
                    BlockPos pos = new BlockPos(bx + x, baseY + y, bz + z);
                    boolean onXWall = x == 0 || x == w - 1;
                    boolean onZWall = z == 0 || z == d - 1;
                    boolean isWall = onXWall || onZWall;
                    boolean isCorner = onXWall && onZWall;

                    if (inF == 0) {
                        level.m_7731_(pos, floor, 2);
                    } else if (isWall) {
                        if (inF >= 1 && inF <= 2 && !isCorner) {
                            boolean win = (onXWall && (z % 3 == 1)) || (onZWall && (x % 3 == 1));
                            if (win) {
                                // Unlike the smaller building, every window slot gets glass and
                                // the walls use only the main block.
                                level.m_7731_(pos, orientGlass(glass, onXWall), 2);
                            } else {
                                level.m_7731_(pos, wall, 2);
                            }
                        } else {
                            level.m_7731_(pos, wall, 2);
                        }
                    }

                    // Pillars stand at every multiple of 8 on both axes, and they line up with the
                    // partition walls below.
                    if (!isWall && inF > 0 && inF < floorH && x % 8 == 0 && z % 8 == 0) {
                        level.m_7731_(pos, wall, 2);
                    }
                    if (!isWall && inF > 0 && inF < floorH) {
                        // Partitions run along every x multiple of 8 but skip z%8 values 0 and 1.
                        // Value 0 is the pillar cell and 1 is left open as a doorway. For example,
                        // the wall at x = 8 covers z 2..7 and 10..15 and leaves z 1 and 9 open.
                        if (x > 0 && x < w - 1 && x % 8 == 0 && z % 8 >= 2) level.m_7731_(pos, wallAlt, 2);
                        if (z > 0 && z < d - 1 && z % 8 == 0 && x % 8 >= 2) level.m_7731_(pos, wallAlt, 2);
                    }
                }
            }
        }

        // Roof
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                BlockPos rp = new BlockPos(bx + x, baseY + totalH, bz + z);
                boolean edge = x == 0 || x == w - 1 || z == 0 || z == d - 1;
                // The roof here has no holes: edge cells always get the first block and inner
                // cells the second.
                level.m_7731_(rp, edge ? Blocks.f_50609_.m_49966_() : Blocks.f_50405_.m_49966_(), 2);
            }
        }

        // Rooftop units: each is a 2x2 base, an iron block layer,
        // and a ring of curved rails on top
        RailShape[][] railShapes = {
            {RailShape.SOUTH_EAST, RailShape.SOUTH_WEST},
            {RailShape.NORTH_EAST, RailShape.NORTH_WEST}
        };
        // Same unit construction and placement bounds as in placeApartment, only with more units.
        int numAC = 4 + rand.m_188503_(6); // 4-9 units
        for (int ac = 0; ac < numAC; ac++) {
            int acX = 2 + rand.m_188503_(Math.max(1, w - 5));
            int acZ = 2 + rand.m_188503_(Math.max(1, d - 5));
            // railShapes is read as [dz][dx], so each corner rail curves toward its two neighbours in
            // the 2x2 (the dx 0, dz 0 corner turns south-east) and the four rails close a loop.
            for (int dx = 0; dx < 2; dx++) {
                for (int dz = 0; dz < 2; dz++) {
                    BlockPos roofPos = new BlockPos(bx + acX + dx, baseY + totalH, bz + acZ + dz);
                    level.m_7731_(roofPos, Blocks.f_50470_.m_49966_(), 2);
                    BlockPos ironPos = roofPos.m_7494_();
                    level.m_7731_(ironPos, Blocks.f_50075_.m_49966_(), 2); // iron block
                    // Rail
                    level.m_7731_(ironPos.m_7494_(), Blocks.f_50156_.m_49966_()
                        .m_61124_(BlockStateProperties.f_61403_, railShapes[dz][dx]), 2);
                }
            }
        }

        // Entrance openings (2 wide, 2 tall)
        for (int e = 8; e < w - 2; e += 16) {
            // Doors are 2 wide, at x offsets 8, 24, 40 and 56 while below w-2, and are cut into
            // both the north and south walls.
            int doorX = bx + e;
            for (int dz : new int[]{0, d - 1}) {
                level.m_7731_(new BlockPos(doorX, baseY + 1, bz + dz), Blocks.f_50016_.m_49966_(), 2);
                level.m_7731_(new BlockPos(doorX, baseY + 2, bz + dz), Blocks.f_50016_.m_49966_(), 2);
                level.m_7731_(new BlockPos(doorX + 1, baseY + 1, bz + dz), Blocks.f_50016_.m_49966_(), 2);
                level.m_7731_(new BlockPos(doorX + 1, baseY + 2, bz + dz), Blocks.f_50016_.m_49966_(), 2);
            }
        }
        // Doors on the west and east walls are a single block wide, at the same 16-block spacing
        // along z.
        for (int e = 8; e < d - 2; e += 16) {
            level.m_7731_(new BlockPos(bx, baseY + 1, bz + e), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(new BlockPos(bx, baseY + 2, bz + e), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(new BlockPos(bx + w - 1, baseY + 1, bz + e), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(new BlockPos(bx + w - 1, baseY + 2, bz + e), Blocks.f_50016_.m_49966_(), 2);
        }

        // Interior rooms (8x8 grid)
        for (int fl = 0; fl < floors; fl++) {
            int yo = baseY + fl * floorH;
            // Each room covers 7 cells, rx to rx+6, between partitions at multiples of 8. rx < w-7
            // keeps the room inside the east wall. For example, w = 50 gives rooms up to rx 41,
            // spanning 41..47.
            for (int rx = 1; rx < w - 7; rx += 8) {
                for (int rz = 1; rz < d - 7; rz += 8) {
                    // The type cycles with the grid cell and the floor, so neighbours differ and
                    // each floor shifts the pattern. For example, rx 9, rz 17 and fl 2 give
                    // (1+2+2)%4 = 1, a kitchen.
                    int roomType = ((rx / 8) + (rz / 8) + fl) % 4;
                    int rx1 = bx + rx, rz1 = bz + rz;
                    int rx2 = bx + rx + 6, rz2 = bz + rz + 6;

                    switch (roomType) {
                        case 0 -> placeAptLiving(level, rx1, rz1, rx2, rz2, yo, floorH, rand);
                        case 1 -> placeAptKitchen(level, rx1, rz1, rx2, rz2, yo, floorH, rand);
                        case 2 -> placeAptBedroom(level, rx1, rz1, rx2, rz2, yo, floorH, rand);
                        case 3 -> placeAptUtility(level, rx1, rz1, rx2, rz2, yo, rand);
                    }
                }
            }
        }

        // Ceiling lights
        for (int fl = 0; fl < floors; fl++) {
            int yo = baseY + fl * floorH;
            // Offsets 4, 12 and so on hit each room's centre. A living room or bedroom already
            // hangs its light in that cell, so placeIfEmpty adds nothing there.
            for (int lx = 4; lx < w; lx += 8) {
                for (int lz = 4; lz < d; lz += 8) {
                    placeIfEmpty(level, bx + lx, yo + floorH - 1, bz + lz,
                        Blocks.f_50681_.m_49966_().m_61124_(
                            BlockStateProperties.f_61435_, true));
                }
            }
        }

        // Stairwells
        for (int stairOff = 1; stairOff < w - floorH; stairOff += 16) {
            for (int fl = 0; fl < floors; fl++) {
                int yo = fl * floorH;
                // The x guard stops a flight short of the east wall, so the last flight can have
                // fewer steps than floorH.
                for (int step = 0; step < floorH && stairOff + step < w - 1; step++) {
                    int sx = bx + stairOff + step;
                    int sy = baseY + yo + step + 1;

                    // Step facing east
                    level.m_7731_(new BlockPos(sx, sy, bz + 1),
                        Blocks.f_50194_.m_49966_()
                            .m_61124_(BlockStateProperties.f_61374_, Direction.EAST), 2);

                    // Shaft above stairs
                    for (int sz = bz + 1; sz <= Math.min(bz + 2, bz + d - 2); sz++) {
                        level.m_7731_(new BlockPos(sx, sy + 1, sz), Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(sx, sy + 2, sz), Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(sx, sy + 3, sz), Blocks.f_50016_.m_49966_(), 2);
                    }
                }

                // Clear headroom past the top step of the flight
                int topSx = bx + stairOff + floorH;
                int topSy = baseY + yo + floorH + 1;
                // The landing is cleared only if it is inside the east wall, at the next floor's
                // first two room layers.
                if (topSx < bx + w - 1) {
                    for (int sz = bz + 1; sz <= Math.min(bz + 2, bz + d - 2); sz++) {
                        level.m_7731_(new BlockPos(topSx, topSy, sz),
                            Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(topSx, topSy + 1, sz),
                            Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
        }
    }
}
