package com.quameren.world.dimension;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.level.chunk.ChunkGenerator;

/**
 * Each builder below takes a corner (bx, bz) and a baseY that is the lowest floor layer, and
 * writes blocks with m_7731_ and flag 2.
 */
public class QuameRenChunkGenerator extends ChunkGenerator {

    private void buildHouseSection(WorldGenLevel level, int bx, int bz, int baseY,
            int w, int d, int floors, int floorH, boolean mainEntrance, int palette,
            BlockState wall, BlockState wallAlt, BlockState floor, BlockState glass,
            BlockState log, BlockState roof, RandomSource rand) {

        int totalH = floors * floorH;

        // Foundation - fill empty blocks below the building
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                // Unlike the apartment foundation, this loop does not stop at a non-empty block,
                // so gaps deeper down under the footprint are still filled, to four layers.
                for (int dy = -1; dy >= -4; dy--) {
                    BlockPos fp = new BlockPos(bx + x, baseY + dy, bz + z);
                    if (level.m_46859_(fp))
                        level.m_7731_(fp, Blocks.f_50069_.m_49966_(), 2);
                }
            }
        }

        for (int y = 0; y < totalH; y++) {
            int yf = y % floorH;
            boolean isFloor = (yf == 0);
            boolean isBeam = (yf == floorH - 1);

            for (int x = 0; x < w; x++) {
                for (int z = 0; z < d; z++) {
                    BlockPos pos = new BlockPos(bx + x, baseY + y, bz + z);
                    boolean xW = (x == 0 || x == w - 1);
                    boolean zW = (z == 0 || z == d - 1);
                    boolean corner = xW && zW;
                    boolean isWall = xW || zW;

                    if (isFloor) {
                        level.m_7731_(pos, floor, 2);
                    } else if (corner) {
                        level.m_7731_(pos, log, 2);
                    } else if (isWall && isBeam) {
                        // Horizontal beam running along top of each floor
                        level.m_7731_(pos, log, 2);
                    } else if (isWall) {
                        // With floorH 3 the window row is also the beam row, and the beam branch
                        // wins, so such floors get no glass.
                        boolean windowRow = (yf == 2);
                        // Along a wall (x + z) % 4 runs 0, 1, 2, 3: a log pillar, two window
                        // columns, then one plain wall column, repeating.
                        boolean windowSpot = (x + z) % 4 == 1 || (x + z) % 4 == 2;
                        boolean logPillar = (x + z) % 4 == 0;

                        if (logPillar) {
                            level.m_7731_(pos, log, 2);
                        } else if (windowRow && windowSpot) {
                            level.m_7731_(pos, orientGlass(glass, xW), 2);
                        } else {
                            // Log frame below and above the window row
                            if (yf == 1 && windowSpot) {
                                level.m_7731_(pos, log, 2);
                            } else if (yf == 3 && windowSpot) {
                                level.m_7731_(pos, log, 2);
                            } else {
                                level.m_7731_(pos, rand.m_188501_() < 0.1f ? wallAlt : wall, 2);
                            }
                        }
                    } else {
                        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2); // Interior air
                    }
                }
            }
        }

        // Gable roof
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                boolean edge = (x == 0 || x == w - 1 || z == 0 || z == d - 1);
                level.m_7731_(new BlockPos(bx + x, baseY + totalH, bz + z), edge ? log : roof, 2);
            }
        }
        // Only sections at least 6 wide get a gable; narrower ones keep the flat log-rimmed cap.
        // For example, with w = 8 the slopes step in from x = 0/7 at r = 1 to x = 3/4 at r = 4.
        if (w >= 6) {
            int halfW = w / 2;
            for (int r = 1; r <= halfW; r++) {
                for (int z = 0; z < d; z++) {
                    level.m_7731_(new BlockPos(bx + r - 1, baseY + totalH + r, bz + z), roof, 2);
                    level.m_7731_(new BlockPos(bx + w - r, baseY + totalH + r, bz + z), roof, 2);
                }
                // Gable end walls fill the triangle between the slopes on the first and last z
                // rows only, with logs at their two outer columns.
                for (int x = r; x < w - r; x++) {
                    level.m_7731_(new BlockPos(bx + x, baseY + totalH + r, bz),
                            (x == r || x == w - r - 1) ? log : wall, 2);
                    level.m_7731_(new BlockPos(bx + x, baseY + totalH + r, bz + d - 1),
                            (x == r || x == w - r - 1) ? log : wall, 2);
                }
            }
            // For even w the right slope's top block lands at x = halfW, so this ridge log
            // replaces it along the whole depth.
            if (w % 2 == 0) {
                for (int z = 0; z < d; z++)
                    level.m_7731_(new BlockPos(bx + halfW, baseY + totalH + halfW, bz + z), log, 2);
            }
        }

        // Door - entrance on front wall center
        if (mainEntrance) {
            // baseY is the floor layer, so the doorway is cut at +1 and +2.
            int doorX = bx + w / 2;
            level.m_7731_(new BlockPos(doorX, baseY + 1, bz), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(new BlockPos(doorX, baseY + 2, bz), Blocks.f_50016_.m_49966_(), 2);
            // Back door for deeper houses
            if (d > 6) {
                level.m_7731_(new BlockPos(doorX, baseY + 1, bz + d - 1), Blocks.f_50016_.m_49966_(), 2);
                level.m_7731_(new BlockPos(doorX, baseY + 2, bz + d - 1), Blocks.f_50016_.m_49966_(), 2);
            }
        }
        // Side door for wider houses
        if (w > 6) {
            int doorZ = bz + d / 2;
            level.m_7731_(new BlockPos(bx, baseY + 1, doorZ), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(new BlockPos(bx, baseY + 2, doorZ), Blocks.f_50016_.m_49966_(), 2);
        }
    }

    // Connect adjacent house sections with centered doorways
    private void connectHouseSections(WorldGenLevel level, int bx0, int bz0, int[] a, int[] b, int baseY, int floorH) {
        // Find overlapping edge to connect
        int minF = Math.min(a[4], b[4]);
        // Try both orders of the two sections
        for (int dir = 0; dir < 2; dir++) {
            // Sections are {x, z, width, depth, floors}, offset from (bx0, bz0); running both
            // orders lets either section be the western or northern one.
            int[] p = dir == 0 ? a : b, q = dir == 0 ? b : a;
            // p's far X edge either meets q's start or sits one past it, so the sections abut or
            // share a wall column.
            if (p[0] + p[2] >= q[0] && p[0] + p[2] <= q[0] + 1) {
                // Sections touch on X - cut doorways on shared edge
                int oz1 = Math.max(p[1], q[1]);
                int oz2 = Math.min(p[1] + p[3], q[1] + q[3]);
                // The shared Z span must be at least 3 blocks. For example, p spanning z 0..8 and
                // q spanning 4..12 overlap on 4..8, giving a doorway at bz0 + 6.
                if (oz2 > oz1 + 2) {
                    int dz = bz0 + (oz1 + oz2) / 2;
                    // Both dx and dx + 1 are cut, so the opening passes through two stacked walls
                    // or one shared wall.
                    int dx = bx0 + p[0] + p[2] - 1;
                    // Doorways are cut only on floors both sections have.
                    for (int fl = 0; fl < minF; fl++) {
                        int y = baseY + fl * floorH;
                        level.m_7731_(new BlockPos(dx, y + 1, dz), Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(dx, y + 2, dz), Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(dx + 1, y + 1, dz), Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(dx + 1, y + 2, dz), Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
            // Same test along Z: p's far Z edge meets or overlaps q's first row.
            if (p[1] + p[3] >= q[1] && p[1] + p[3] <= q[1] + 1) {
                int ox1 = Math.max(p[0], q[0]);
                int ox2 = Math.min(p[0] + p[2], q[0] + q[2]);
                if (ox2 > ox1 + 2) {
                    int dx = bx0 + (ox1 + ox2) / 2;
                    int dz = bz0 + p[1] + p[3] - 1;
                    for (int fl = 0; fl < minF; fl++) {
                        int y = baseY + fl * floorH;
                        level.m_7731_(new BlockPos(dx, y + 1, dz), Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(dx, y + 2, dz), Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(dx, y + 1, dz + 1), Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(dx, y + 2, dz + 1), Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
        }
    }

    // ===== STRUCTURE: APARTMENT =====
    private void placeApartment(WorldGenLevel level, int cx, int cz, int baseY,
            int w, int d, int floors, int floorH, boolean bombed, boolean heavy,
            BlockState wall, BlockState wallAlt, BlockState floor, BlockState glass,
            boolean dividers, RandomSource rand) {
        // The extra layer makes y = floors * floorH a floor layer, giving the top storey a
        // ceiling; the roof sits one above. actualFloors then equals floors whenever floorH >= 2.
        int bx = cx - w / 2, bz = cz - d / 2, totalH = floors * floorH + 1;
        // Foundation pillars
        for (int x = 0; x < w; x++)
            for (int z = 0; z < d; z++)
                for (int dy = -1; dy >= -6; dy--) {
                    BlockPos fp = new BlockPos(bx + x, baseY + dy, bz + z);
                    // Stops at the first block m_46859_ rejects, so the pillars only fill down to
                    // existing ground, up to six deep.
                    if (!level.m_46859_(fp))
                        break;
                    level.m_7731_(fp, Blocks.f_50069_.m_49966_(), 2);
                }
        // Walls + Floors + Dividers
        for (int y = 0; y < totalH; y++) {
            int inF = y % floorH;
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < d; z++) {
                    BlockPos pos = new BlockPos(bx + x, baseY + y, bz + z);
                    boolean wx2 = (x == 0 || x == w - 1), wz2 = (z == 0 || z == d - 1);
                    boolean isW = wx2 || wz2, isCor = wx2 && wz2;
                    if (inF == 0)
                        level.m_7731_(pos, floor, 2);
                    else if (isW) {
                        if (inF >= 1 && inF <= 2 && !isCor) {
                            // Window columns fall where the wall index mod 3 is 1, on the two rows
                            // above each floor layer.
                            boolean win = (wx2 && z % 3 == 1) || (wz2 && x % 3 == 1);
                            if (win) {
                                // About 35% of window spots get no block at all, leaving whatever
                                // was there.
                                if (rand.m_188501_() > 0.35f)
                                    level.m_7731_(pos, orientGlass(glass, wx2), 2);
                            } else
                                level.m_7731_(pos, rand.m_188501_() < 0.25f ? wallAlt : wall, 2);
                        } else
                            level.m_7731_(pos, rand.m_188501_() < 0.3f ? wallAlt : wall, 2);
                    } // Interior pillars at grid intersections for visual structure
                    // Interior cells are never cleared here; only pillars and dividers are
                    // written, so anything already present stays.
                    if (!isW && inF > 0 && inF < floorH) {
                        if ((x % 4 == 0 || x == w / 2) && (z % 4 == 0 || z == d / 2)) {
                            level.m_7731_(pos, wall, 2);
                        }
                    }
                    // Interior room dividers (center cross)
                    if (dividers && !isW && inF > 0 && inF < floorH) {
                        // The divider lines skip the centre crossing cell, which keeps its pillar,
                        // and about 20% of divider blocks are left out.
                        if (x == w / 2 && z > 0 && z < d - 1 && z != d / 2) {
                            if (rand.m_188501_() > 0.2f)
                                level.m_7731_(pos, wallAlt, 2);
                        }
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
                // About 15% of roof cells are skipped, leaving holes.
                if (rand.m_188501_() < 0.15f)
                    continue;
                BlockPos rp = new BlockPos(bx + x, baseY + totalH, bz + z);
                boolean edge = (x == 0 || x == w - 1 || z == 0 || z == d - 1);
                level.m_7731_(rp, (edge && rand.m_188501_() > 0.2f) ? Blocks.f_50609_.m_49966_() : Blocks.f_50405_.m_49966_(), 2);
            }
        // Rooftop AC units (rail on iron block)
        RailShape[][] railO = { { RailShape.SOUTH_EAST, RailShape.SOUTH_WEST }, { RailShape.NORTH_EAST, RailShape.NORTH_WEST } };
        // One to three units, and they may overlap each other.
        int numAC = 1 + rand.m_188503_(3);
        for (int ac = 0; ac < numAC; ac++) {
            // acX ranges 2..w-4, so the 2x2 unit stays off the roof's outer two rings; max(1, ...)
            // keeps the bound positive when w <= 6.
            int acX = 2 + rand.m_188503_(Math.max(1, w - 5));
            int acZ = 2 + rand.m_188503_(Math.max(1, d - 5));
            // railO[dz][dx] gives each of the four rails curves that join into a closed 2x2 loop.
            for (int dx = 0; dx < 2; dx++)
                for (int dz = 0; dz < 2; dz++) {
                    // The roof cell is always rewritten, even where a roof hole was left.
                    BlockPos roofPos = new BlockPos(bx + acX + dx, baseY + totalH, bz + acZ + dz);
                    level.m_7731_(roofPos, Blocks.f_50470_.m_49966_(), 2);
                    BlockPos ironPos = roofPos.m_7494_();
                    level.m_7731_(ironPos, Blocks.f_50075_.m_49966_(), 2);
                    level.m_7731_(ironPos.m_7494_(),
                            Blocks.f_50156_.m_49966_().m_61124_(BlockStateProperties.f_61403_, railO[dz][dx]), 2);
                }
        }
        // Ground floor entrances
        int actualFloors = totalH / floorH;
        // Front entrance
        if (d > 2) {
            level.m_7731_(new BlockPos(bx + w / 2, baseY + 1, bz), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(new BlockPos(bx + w / 2, baseY + 2, bz), Blocks.f_50016_.m_49966_(), 2);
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
            level.m_7731_(new BlockPos(bx, baseY + 1, bz + d / 2), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(new BlockPos(bx, baseY + 2, bz + d / 2), Blocks.f_50016_.m_49966_(), 2);
        } // Sparse decoration in empty wall spots (lowest 30 layers)
        // Only perimeter cells m_46859_ accepts are decorated, about 8% of them, so skipped window
        // spots can take decoration.
        for (int y = 0; y < Math.min(totalH, 30); y++) {
            for (int x = 0; x < w; x++)
                for (int z = 0; z < d; z++) {
                    if (x == 0 || x == w - 1 || z == 0 || z == d - 1) {
                        BlockPos vp = new BlockPos(bx + x, baseY + y, bz + z);
                        if (level.m_46859_(vp) && rand.m_188501_() < 0.08f)
                            level.m_7731_(vp, Blocks.f_50191_.m_49966_(), 2);
                    }
                }
        }
        // Random clutter in empty interior spots, three tries per floor
        for (int fl = 0; fl < actualFloors; fl++) {
            for (int i = 0; i < 3; i++) {
                // Picks a cell inside the outer walls and between floor layers; max(1, ...) keeps
                // the bounds positive for thin or short buildings.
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
                        // Only non-empty perimeter blocks in the lowest four layers are replaced,
                        // about 12% of them.
                        if (!level.m_46859_(mp) && rand.m_188501_() < 0.12f)
                            level.m_7731_(mp, Blocks.f_50223_.m_49966_(), 2);
                    }
                }
            }
        // INTERIOR ROOMS - fill each room with furniture
        placeApartmentInterior(level, bx, bz, baseY, w, d, actualFloors, floorH, rand);
        // STAIRWELL: one straight flight per floor along z = bz+1, rising toward east
        for (int fl = 0; fl < actualFloors - 1; fl++) {
            // Runs after the furniture pass, so the air it clears removes furniture in its path;
            // the top floor gets no flight.
            int yo = fl * floorH; // Height offset of this floor
            int flightRise = floorH;
            for (int step = 0; step < flightRise; step++) {
                // Steps stop before the east wall, so a narrow building gets a shortened flight.
                if (1 + step < w - 1) {
                    int sx = bx + 1 + step;
                    // With floorH 4 the steps sit 1..4 above the floor layer at x offsets 1..4;
                    // the last step replaces the next floor's layer.
                    int sy = baseY + yo + step + 1;
                    // Stair block facing east
                    level.m_7731_(new BlockPos(sx, sy, bz + 1),
                            Blocks.f_50194_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.EAST), 2);
                    // 3-block headroom
                    for (int sz = bz + 1; sz <= Math.min(bz + 2, bz + d - 2); sz++) {
                        // Clears two columns, z = bz+1 and bz+2, when d >= 4 and only bz+1 when d
                        // is 3.
                        level.m_7731_(new BlockPos(sx, sy + 1, sz), Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(sx, sy + 2, sz), Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(sx, sy + 3, sz), Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
            // Landing just past the top step
            int topSx = bx + 1 + flightRise;
            // The landing is the first standing layer above the next floor, one column past the
            // top step.
            int topSy = baseY + yo + flightRise + 1;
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
    private void placeApartmentInterior(WorldGenLevel level, int bx, int bz, int baseY,
            int w, int d, int floors, int floorH, RandomSource rand) {
        // Room layouts vary by floor - quadrant based
        int midX = w / 2, midZ = d / 2;
        for (int fl = 0; fl < floors; fl++) {
            int yo = baseY + fl * floorH;
            // The quadrants exclude the divider lines at midX and midZ and the outer walls; all
            // bounds are inclusive.
            int q1x = bx + 1, q1z = bz + 1; // Quadrant 1 start
            int q2x = bx + midX + 1, q2ex = bx + w - 2; // Quadrant 2 bounds
            int q1ex = bx + midX - 1, q1ez = bz + midZ - 1; // Quadrant bounds
            int q3z = bz + midZ + 1, q3ez = bz + d - 2;
            // Adding a uniform 0..2 keeps layout uniform, so each floor has a one-in-three chance
            // of a utility room.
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
            // Light in center of each floor
            placeIfEmpty(level, bx + midX, yo + floorH - 1, bz + midZ,
                    Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true));
        }
    }

    private void placeAptLiving(WorldGenLevel level, int x1, int z1, int x2, int z2, int yo, int floorH, RandomSource rand) {
        int rw = x2 - x1, rd = z2 - z1;
        // Bounds are inclusive, so a room must span at least 3 blocks each way.
        if (rw < 2 || rd < 2)
            return;
        // Carpet floor area
        BlockState carpet = switch (rand.m_188503_(4)) {
            case 0 -> Blocks.f_50350_.m_49966_();
            case 1 -> Blocks.f_50344_.m_49966_();
            case 2 -> Blocks.f_50336_.m_49966_();
            default -> Blocks.f_50339_.m_49966_();
        };
        // Carpet covers up to 3x3, starting one block east of the room's west edge.
        for (int x = x1 + 1; x <= Math.min(x1 + 3, x2); x++)
            for (int z = z1; z <= Math.min(z1 + 2, z2); z++)
                placeIfEmpty(level, x, yo + 1, z, carpet);
        // Sofas along north wall
        placeIfEmpty(level, x1, yo + 1, z1, Blocks.f_50086_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));
        if (x1 + 1 <= x2)
            placeIfEmpty(level, x1 + 1, yo + 1, z1, Blocks.f_50086_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));
        // Entertainment corner
        if (z1 + 2 <= z2) {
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
        // The zone is taken from the room's corner in world coordinates.
        IslandShapeHelper.Zone lvZone = IslandShapeHelper.getZone(x1, z1);
        if (rw > 2 && rd > 2)
            placeLootChest(level, x2 - 1, yo + 1, z2, lvZone, rand);
        // Accent block set into the floor
        level.m_7731_(new BlockPos(x1 + 1, yo, z1 + 1), Blocks.f_50141_.m_49966_(), 2);
        // Hanging light
        if (floorH > 2)
            placeIfEmpty(level, x1 + rw / 2, yo + floorH - 1, z1 + rd / 2,
                    Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true));
    }

    private void placeAptKitchen(WorldGenLevel level, int x1, int z1, int x2, int z2, int yo, int floorH, RandomSource rand) {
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
            placeIfEmpty(level, x1 + 1, yo + 1, z1 + 3, Blocks.f_50132_.m_49966_());
            placeIfEmpty(level, x1 + 1, yo + 2, z1 + 3, Blocks.f_50398_.m_49966_());
            // Chairs
            placeIfEmpty(level, x1, yo + 1, z1 + 3, Blocks.f_50086_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.EAST));
            if (x1 + 2 <= x2)
                placeIfEmpty(level, x1 + 2, yo + 1, z1 + 3, Blocks.f_50086_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.WEST));
        } // Loot chest for the room's zone, half of the time
        // The chest roll happens before the size check, so small kitchens still use up a random
        // draw.
        if (rand.m_188501_() < 0.5f) {
            IslandShapeHelper.Zone ktZone = IslandShapeHelper.getZone(x1, z1);
            if (rw > 2 && rd > 2)
                placeLootChest(level, x2, yo + 1, z2, ktZone, rand);
        }
        // Hanging light
        if (floorH > 2)
            placeIfEmpty(level, x1 + rw / 2, yo + floorH - 1, z1 + 1,
                    Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true));
    }

}
