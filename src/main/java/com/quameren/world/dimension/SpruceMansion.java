/*
 * Builds a 26×26, 12-floor building around (centerX, centerZ) on the terrain height, in ordered
 * phases: foundation fill, per-floor shell and solid core, roof slab, ground-floor finish and
 * entrance, then a stair shaft, switchback flights, a central pillar and cross corridors carved
 * into the core. Later phases overwrite cells written by earlier ones, so the order of the phases
 * matters. Every phase works from the same bx, bz, baseY and floorH, with each floor starting at
 * baseY + fl * floorH. Room interiors and the rooftop balcony come from the statically imported
 * SpruceMansionRooms helpers, which get each room's bounds, floor Y, floorH, the zone and rand.
 */
package com.quameren.world.dimension;

import static com.quameren.world.dimension.SpruceMansionRooms.*;

import com.quameren.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/**
 * The 2×2-cell spruce mansion: outer walls, central core, stairs and the rooms of each floor.
 */
final class SpruceMansion {

    // ────────────────────────────────────────────────────────────────
    // placeSpruceMansion
    // 12階建ての邸宅を配置する。外壁、中央コア、階段、各階の部屋。
    // ────────────────────────────────────────────────────────────────

    static void placeSpruceMansion(WorldGenLevel level, int centerX, int centerZ, long seed, RandomSource rand) {
        // These five states are built once and reused by every phase below; their names label
        // their role here.
        BlockState sFloor = Blocks.f_50741_.m_49966_();
        BlockState sLog = Blocks.f_50000_.m_49966_();
        BlockState sFence = Blocks.f_50479_.m_49966_();
        BlockState andesite = Blocks.f_50387_.m_49966_();
        BlockState air = Blocks.f_50016_.m_49966_();

        // W is even, so bx = centerX - 13 and the footprint runs from centerX-13 to centerX+12;
        // index 13 is the center column, which the entrance and corridor offsets rely on.
        int W = 26, D = 26; // 外壁込み26x26
        int bx = centerX - W / 2; // building X start
        int bz = centerZ - D / 2; // building Z start
        int floors = 12; // 12F
        int floorH = 5; // 1F=5ブロック
        // Each floor owns yo..yo+4: a floor layer at yo, three open layers, and a ceiling at yo+4.
        // The next floor starts at yo+5, so the slab between floors is two blocks thick, and the
        // roof lands at baseY+60.
        int totalH = floors * floorH; // 全体の高さ（60ブロック）
        int baseY = IslandShapeHelper.getTerrainY(centerX, centerZ); // 地表Y

        // 1. 地表下の空気を最大6ブロック埋めて浮遊を防ぐ
        for (int x = 0; x < W; x++) {
            for (int z = 0; z < D; z++) {
                // Walks down from baseY-1 to baseY-6 and stops at the first cell where m_46859_ is
                // false, so only an unbroken run directly under the footprint gets
                // Blocks.f_50222_.
                for (int dy = -1; dy >= -6; dy--) {
                    BlockPos fp = new BlockPos(bx + x, baseY + dy, bz + z);
                    if (!level.m_46859_(fp)) {
                        break;
                    }
                    level.m_7731_(fp, Blocks.f_50222_.m_49966_(), 2);
                }
            }
        }

        // 2. 各階：外壁 + 床 + 天井 + 中央コア
        for (int fl = 0; fl < floors; fl++) {
            int yo = baseY + fl * floorH;

            for (int x = 0; x < W; x++) {
                for (int z = 0; z < D; z++) {
                    boolean isXWall = (x == 0 || x == W - 1);
                    boolean isZWall = (z == 0 || z == D - 1);
                    boolean isWall = isXWall || isZWall;
                    boolean isCorner = isXWall && isZWall;

                    // ─── 中央コア（10x10）───
                    // コアは andesite、各辺中央（12-13）の出入口は air
                    boolean isCore = x >= 8 && x <= 17 && z >= 8 && z <= 17;
                    boolean isCoreWall = isCore && (x == 8 || x == 17 || z == 8 || z == 17);

                    // 床ブロック
                    level.m_7731_(new BlockPos(bx + x, yo, bz + z), sFloor, 2);

                    // 壁・コア・内部 1-3段全て配置
                    for (int y = 1; y <= 3; y++) {
                        BlockPos p = new BlockPos(bx + x, yo + y, bz + z);
                        if (isCore) {
                            // コア: 出入口以外は andesite
                            boolean coreDoor = isCoreWall && y <= 2 &&
                                ((z == 8 || z == 17) && (x == 12 || x == 13) ||
                                    (x == 8 || x == 17) && (z == 12 || z == 13));
                            level.m_7731_(p, coreDoor ? air : andesite, 2);
                        } else if (isWall) {
                            // 外壁: 1ブロックおきにガラス板
                            if (isCorner) {
                                // 角: 柱
                                level.m_7731_(p, sLog, 2);
                            } else {
                                // 壁中の窓位置: 東西壁はz座標で、南北壁はx座標で判定
                                int wallPos = isXWall ? z : x;
                                // Non-corner wall positions run 1..24: odd ones get a pane and
                                // even ones a log. Example: z=5 on the x=0 wall gives a pane, and
                                // z=24 gives a log beside the corner pillar.
                                boolean isGlass = (wallPos % 2 == 1);
                                if (isGlass) {
                                    // ガラス板: 縦壁(x=0/x=W-1)は南北、横壁(z=0/z=D-1)は東西に接続
                                    boolean connectNS = isXWall; // x=0/x=W-1壁 → 南北向き
                                    boolean connectEW = isZWall; // z=0/z=D-1壁 → 東西向き
                                    // Corners are excluded here, so exactly one of connectNS and
                                    // connectEW is true. One pair of the four properties is set
                                    // true and the other false.
                                    BlockState pane = Blocks.f_50185_.m_49966_()
                                        .m_61124_(BlockStateProperties.f_61368_, connectNS)
                                        .m_61124_(BlockStateProperties.f_61370_, connectNS)
                                        .m_61124_(BlockStateProperties.f_61369_, connectEW)
                                        .m_61124_(BlockStateProperties.f_61371_, connectEW);
                                    level.m_7731_(p, pane, 2);
                                } else {
                                    level.m_7731_(p, sLog, 2);
                                }
                            }
                        } else {
                            // 内部: air
                            level.m_7731_(p, air, 2);
                        }
                    }

                    // 天井（y=4）
                    level.m_7731_(new BlockPos(bx + x, yo + 4, bz + z),
                        isCore ? andesite : (isWall ? sLog : sFloor), 2);
                }
            }
        }

        // 2.5. 屋上の床
        for (int x = 0; x < W; x++) {
            for (int z = 0; z < D; z++) {
                // The roof sits at baseY+60, one layer above the top floor's ceiling at baseY+59.
                level.m_7731_(new BlockPos(bx + x, baseY + totalH, bz + z), sFloor, 2);
            }
        }

        // 2.6. 1F: 外壁を除く床を whiteFloor で張り替え
        BlockState whiteFloor = Blocks.f_50472_.m_49966_();
        // This must run after step 2, which wrote sFloor over the whole ground layer. Indices
        // 1..24 leave the wall ring's sFloor in place.
        for (int x = 1; x < W - 1; x++) {
            for (int z = 1; z < D - 1; z++) {
                level.m_7731_(new BlockPos(bx + x, baseY, bz + z), whiteFloor, 2);
            }
        }

        // 3. 正面入口（z=bz の壁、3ブロック幅 x-1..x+1、dy=1..3）
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = 1; dy <= 3; dy++) {
                // centerX is index 13, so the opening spans indices 12..14 of the z=bz wall, three
                // high. It runs after the walls, so it replaces their logs and panes.
                level.m_7731_(new BlockPos(centerX + dx, baseY + dy, bz), air, 2);
            }
        }
        // ドア（下半分・上半分）
        level.m_7731_(new BlockPos(centerX, baseY + 1, bz),
            Blocks.f_50166_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH)
                .m_61124_(BlockStateProperties.f_61401_, DoubleBlockHalf.LOWER), 2);
        level.m_7731_(new BlockPos(centerX, baseY + 2, bz),
            Blocks.f_50166_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH)
                .m_61124_(BlockStateProperties.f_61401_, DoubleBlockHalf.UPPER), 2);
        // ドアの外側と内側
        level.m_7731_(new BlockPos(centerX, baseY + 1, bz - 1), Blocks.f_50165_.m_49966_(), 2);
        level.m_7731_(new BlockPos(centerX, baseY + 1, bz + 2), Blocks.f_50165_.m_49966_(), 2);
        // 入口前の床（5x3）
        for (int dx = -2; dx <= 2; dx++) {
            // The outside floor covers a 5×3 patch, x centerX-2..+2 and z bz-3..bz-1, level with
            // the ground floor.
            for (int dz = -3; dz <= -1; dz++) {
                level.m_7731_(new BlockPos(centerX + dx, baseY, bz + dz), whiteFloor, 2);
            }
        }
        // 階段の吹き抜け: 各階(dy=1..4)で centerX-2..+2 x centerZ-1..+1 を air
        // 屋上の床(baseY+totalH)は残す
        for (int fl = 0; fl < floors; fl++) {
            int yo = baseY + fl * floorH;
            // dy 1..4 removes the core andesite and the ceiling at yo+4 but not the floor cell at
            // yo. For the top floor it reaches baseY+59, so the roof at baseY+60 stays.
            for (int dy = 1; dy <= floorH - 1; dy++) {
                for (int sx = centerX - 2; sx <= centerX + 2; sx++) {
                    for (int sz = centerZ - 1; sz <= centerZ + 1; sz++) {
                        level.m_7731_(new BlockPos(sx, yo + dy, sz), air, 2);
                    }
                }
            }
        }
        // 4. 折り返し階段（11階分）
        for (int fl = 0; fl < floors - 1; fl++) {
            int yo = baseY + fl * floorH;
            // Flights alternate: even floors climb east along row centerZ-1, and odd floors climb
            // west along row centerZ+1.
            boolean goEast = (fl % 2 == 0);

            // 階段（5段）
            int stairZ = goEast ? centerZ - 1 : centerZ + 1;
            for (int step = 0; step < 5; step++) {
                // Example for fl=0: steps go from (centerX-2, baseY+1) up to (centerX+2, baseY+5).
                // The last step takes the next floor's floor cell, and fl=1 starts at centerX+2 on
                // the other row, where the previous flight ended.
                int sx = goEast ? centerX - 2 + step : centerX + 2 - step;
                int sy = yo + step + 1;
                level.m_7731_(new BlockPos(sx, sy, stairZ),
                    Blocks.f_50641_.m_49966_()
                        .m_61124_(BlockStateProperties.f_61374_,
                            goEast ? Direction.EAST : Direction.WEST), 2);
                // 頭上空掘り
                for (int ch = 1; ch <= 2; ch++) {
                    // Two cells of headroom above each step cut through the ceiling and the next
                    // floor's slab wherever the flight rises through them.
                    level.m_7731_(new BlockPos(sx, sy + ch, stairZ), air, 2);
                }
            }
            // 到達側（Y+floorH）の頭上を空ける
            int landingX = goEast ? centerX + 2 : centerX - 2;
            int landingY = yo + floorH;
            for (int sz = centerZ - 1; sz <= centerZ + 1; sz++) {
                for (int ch = 1; ch <= 3; ch++) {
                    level.m_7731_(new BlockPos(landingX, landingY + ch, sz), air, 2);
                }
            }
            // 出発側も空ける
            int startX = goEast ? centerX - 2 : centerX + 2;
            for (int sz = centerZ - 1; sz <= centerZ + 1; sz++) {
                // On the flight's own row the first step sits at yo+1, so only the cells above it
                // are cleared.
                for (int ch = sz == stairZ ? 2 : 1; ch <= 3; ch++) {
                    level.m_7731_(new BlockPos(startX, yo + ch, sz), air, 2);
                }
            }
        }

        // 5. 中心に andesite の柱、各階(yo+1〜yo+2)に十字の通路
        for (int dy = 0; dy <= totalH; dy++) {
            // The loop covers dy 0..60 inclusive, so the pillar also replaces the roof cell above
            // the center. It stands on row centerZ, between the two flight rows.
            level.m_7731_(new BlockPos(centerX, baseY + dy, centerZ), andesite, 2);
        }
        for (int fl = 0; fl < floors; fl++) {
            int yo = baseY + fl * floorH;
            // 南北通路(centerX -1..0、z=-5..4)
            for (int cxOff = -1; cxOff <= 0; cxOff++) {
                // Offsets -1..0 by -5..+4 span the core from wall to wall and pass through the
                // doorway cells at indices 12..13. Both corridors keep the steps of the eastward
                // flights, whose lane centerZ-1 they cross.
                for (int czOff = -5; czOff <= 4; czOff++) {
                    for (int dy = 1; dy <= 2; dy++) {
                        BlockPos cp = new BlockPos(centerX + cxOff, yo + dy, centerZ + czOff);
                        // The check reads the cell's current state, so the flights must already be
                        // built when this loop runs. Otherwise the steps in the corridor band
                        // would not be recognised and kept.
                        if (!level.m_8055_(cp).m_60713_(Blocks.f_50641_)) level.m_7731_(cp, air, 2);
                    }
                }
            }
            // 東西通路(centerZ -1..0、x=-5..4)
            for (int czOff = -1; czOff <= 0; czOff++) {
                // This mirrors the north–south corridor: rows centerZ-1..centerZ and x offsets
                // -5..+4 reach the core's east and west doorway cells.
                for (int cxOff = -5; cxOff <= 4; cxOff++) {
                    for (int dy = 1; dy <= 2; dy++) {
                        BlockPos cp = new BlockPos(centerX + cxOff, yo + dy, centerZ + czOff);
                        if (!level.m_8055_(cp).m_60713_(Blocks.f_50641_)) level.m_7731_(cp, air, 2);
                    }
                }
            }
        }

        // 6. 階ごとの部屋（北・南・東・西の4区画）
        IslandShapeHelper.Zone mZone = IslandShapeHelper.getZone(centerX, centerZ);
        for (int fl = 0; fl < floors; fl++) {
            int flY = baseY + fl * floorH;
            // 各区画の範囲
            int nX1 = centerX - 4, nX2 = centerX + 4, nZ1 = centerZ - 12, nZ2 = centerZ -
                6;   // North(北側z=-12..-6)
            int sX1 = centerX - 4, sX2 = centerX + 4, sZ1 = centerZ + 5, sZ2 = centerZ +
                11; // South(南側z=+5..+11)
            int eX1 = centerX + 5, eX2 = centerX + 11, eZ1 = centerZ - 4, eZ2 = centerZ +
                4;   // East(東側x=5..11)
            int wX1 = centerX - 12, wX2 = centerX - 6, wZ1 = centerZ - 4, wZ2 = centerZ +
                4;  // West(西側x=-12..-6)
            // The branch order is ground, top, 1, 2, then the cycle. The top floor is tested
            // before the cycle, so floor 11 gets only the vending setup, and the ground floor gets
            // no room helpers.
            if (fl == 0) {
                // 1F: 四方の床にランタン
                for (int dir = 0; dir < 4; dir++) {
                    // dir 0 is north (z-9), 1 south (z+9), 2 east (x+9) and 3 west (x-9), each one
                    // layer above the floor.
                    int lx = centerX + (dir == 2 ? 9 : (dir == 3 ? -9 : 0));
                    int lz = centerZ + (dir == 0 ? -9 : (dir == 1 ? 9 : 0));
                    level.m_7731_(new BlockPos(lx, flY + 1, lz),
                        Blocks.f_50681_.m_49966_(), 2);
                }
            } else if (fl == floors - 1) {
                // 最上階: 東側に自動販売機
                int vmX = centerX + 8, vmZ = centerZ, vmY = flY;
                level.m_7731_(new BlockPos(vmX, vmY + 1, vmZ), Blocks.f_50386_.m_49966_(), 2);
                level.m_7731_(new BlockPos(vmX, vmY + 2, vmZ), ModBlocks.VENDING_MACHINE.get().m_49966_(), 2);
                level.m_7731_(new BlockPos(vmX, vmY + 3, vmZ), Blocks.f_50214_.m_49966_(), 2);
                // 自動販売機の両側を3段で囲う
                for (int dx = -1; dx <= 1; dx += 2) {
                    for (int dy = 1; dy <= 3; dy++) {
                        level.m_7731_(new BlockPos(vmX + dx, vmY + dy, vmZ),
                            Blocks.f_50283_.m_49966_(), 2);
                    }
                }
            } else if (fl == 1) {
                placeMansionMasterBed(level, nX1, nZ1, nX2, nZ2, flY, floorH, mZone, rand);
                placeMansionBedroom(level, sX1, sZ1, sX2, sZ2, flY, floorH, mZone, rand);
                placeMansionLibrary(level, eX1, eZ1, eX2, eZ2, flY, floorH, mZone, rand);
                placeMansionBedroom(level, wX1, wZ1, wX2, wZ2, flY, floorH, mZone, rand);
            } else if (fl == 2) {
                placeMansionEnchanting(level, nX1, nZ1, nX2, nZ2, flY, floorH, rand);
                placeMansionCrafting(level, sX1, sZ1, sX2, sZ2, flY, floorH, rand);
                placeMansionBrewing(level, eX1, eZ1, eX2, eZ2, flY, floorH, rand);
                placeMansionArmory(level, wX1, wZ1, wX2, wZ2, flY, floorH, mZone, rand);
            } else {
                // Floors 3..10 cycle through the layouts: 3→0, 4→1, 5→2, 6→3, 7→0, 8→1, 9→2, 10→3.
                int pattern = (fl - 3) % 4;
                if (pattern == 0) {
                    placeMansionBedroom(level, nX1, nZ1, nX2, nZ2, flY, floorH, mZone, rand);
                    placeMansionBedroom(level, sX1, sZ1, sX2, sZ2, flY, floorH, mZone, rand);
                    placeMansionStorage(level, eX1, eZ1, eX2, eZ2, flY, floorH, rand);
                    placeMansionStorage(level, wX1, wZ1, wX2, wZ2, flY, floorH, rand);
                } else if (pattern == 1) {
                    placeMansionLiving(level, nX1, nZ1, nX2, nZ2, flY, floorH, mZone, rand);
                    placeMansionLibrary(level, sX1, sZ1, sX2, sZ2, flY, floorH, mZone, rand);
                    placeMansionBedroom(level, eX1, eZ1, eX2, eZ2, flY, floorH, mZone, rand);
                    placeMansionBedroom(level, wX1, wZ1, wX2, wZ2, flY, floorH, mZone, rand);
                } else if (pattern == 2) {
                    placeMansionKitchen(level, nX1, nZ1, nX2, nZ2, flY, floorH, mZone, rand);
                    placeMansionDining(level, sX1, sZ1, sX2, sZ2, flY, floorH, mZone, rand);
                    placeMansionStorage(level, eX1, eZ1, eX2, eZ2, flY, floorH, rand);
                    placeMansionBedroom(level, wX1, wZ1, wX2, wZ2, flY, floorH, mZone, rand);
                } else {
                    placeMansionEnchanting(level, nX1, nZ1, nX2, nZ2, flY, floorH, rand);
                    placeMansionBrewing(level, sX1, sZ1, sX2, sZ2, flY, floorH, rand);
                    placeMansionLibrary(level, eX1, eZ1, eX2, eZ2, flY, floorH, mZone, rand);
                    placeMansionCrafting(level, wX1, wZ1, wX2, wZ2, flY, floorH, rand);
                }
            }
            // 中心から8ブロックの四方に吊りランタン
            int lanternY = flY + floorH - 1; // yo+4（天井の高さ）
            for (int dir = 0; dir < 4; dir++) {
                int lx = centerX + (dir == 2 ? 8 : (dir == 3 ? -8 : 0));
                int lz = centerZ + (dir == 0 ? -8 : (dir == 1 ? 8 : 0));
                level.m_7731_(new BlockPos(lx, lanternY, lz),
                    Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
            }
        }

        // 7. 屋上（baseY+totalH）のバルコニー
        placeMansionBalcony(level, bx, bz, W, D, baseY + totalH, sFence, rand);

    }
}
