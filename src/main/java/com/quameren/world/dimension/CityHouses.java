/*
 * Builds two kinds of house into a WorldGenLevel, with every write going through m_7731_ at flag 2
 * and every random choice drawn from one RandomSource. placeHouse builds a single gabled box in a
 * fixed order: foundation, walls with windows, roof, gable ends, an optional chimney, door
 * openings, then placeHouseInterior, then stairs, vines and cobwebs. placeShapedHouse does
 * something different. It lays out one to four rectangular sections in a 16×16 plot around (cx,
 * cz) and builds each with buildHouseSection. It then cuts doorways between touching sections,
 * furnishes each floor with the same four room decorators, and adds one staircase in the tallest
 * section. Later steps write over earlier ones, so the order of steps decides which blocks remain.
 */
package com.quameren.world.dimension;

import static com.quameren.world.dimension.CityBlocks.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * The city's houses: gabled houses with their rooms, and shaped houses built from sections.
 */
final class CityHouses {

    // 切妻屋根の家（基礎・壁・窓・屋根・煙突・扉・階段・蔦・蜘蛛の巣）
    static void placeHouse(WorldGenLevel level, int cx, int cz, int baseY, int w, int d, int floors, int floorH,
            int palette, BlockState wall, BlockState wallAlt, BlockState floor, BlockState glass, BlockState roof,
            RandomSource rand) {
        // bx, bz is the lowest corner of a w×d footprint centred on (cx, cz). Integer division
        // puts an even width's extra column on the high side: w=8 with cx=100 gives bx=96 and
        // columns 96..103.
        int bx = cx - w / 2;
        int bz = cz - d / 2;
        // totalH counts each floor's slab layer. For example, 2 floors with floorH 4 fill
        // baseY..baseY+7, and the roof starts at baseY+8.
        int totalH = floors * floorH;
        // 基礎：下の空気を最大4ブロックまで石で埋める
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                // Scans the four cells under each column from the top down and stops at the first
                // one failing m_46859_. Only the unbroken run directly under the footprint is
                // filled, so a column resting on something at dy=-1 gets nothing.
                for (int dy = -1; dy >= -4; dy--) {
                    BlockPos fp = new BlockPos(bx + x, baseY + dy, bz + z);
                    if (!level.m_46859_(fp)) {
                        break;
                    }
                    level.m_7731_(fp, Blocks.f_50069_.m_49966_(), 2);
                }
            }
        }
        for (int y = 0; y < totalH; y++) {
            // inF is the layer within the current floor. Layer 0 is the slab and is written across
            // the whole footprint, wall cells included; other layers touch only perimeter cells
            // and leave the inside as generated.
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
                            // Window slots fall on every third cell along a wall (offsets 1, 4,
                            // 7…) on layers 1 and 2 of each floor, with corners excluded. For
                            // example, d=9 gives slots at z offsets 1, 4 and 7 on both x walls.
                            boolean winSlot = onXWall && z % 3 == 1 || onZWall && x % 3 == 1;
                            if (winSlot) {
                                // 一部の窓は割れている（空気のまま）
                                if (rand.m_188501_() > 0.2F) {
                                    level.m_7731_(pos, orientGlass(glass, onXWall), 2);
                                }
                            } else {
                                level.m_7731_(pos, rand.m_188501_() < 0.15F ? wallAlt : wall, 2);
                            }
                        } else {
                            // wallAlt is drawn per cell, on about 15% of plain wall cells.
                            level.m_7731_(pos, rand.m_188501_() < 0.15F ? wallAlt : wall, 2);
                        }
                    }
                }
            }
        }
        int halfD = d / 2;
        // x runs from -1 to w, so the roof overhangs each gable end by one column.
        for (int x = -1; x <= w; x++) {
            for (int z = 0; z < d; z++) {
                int distC = Math.abs(z - halfD);
                // roofH traces the slope from the edge rows up to the ridge at z=halfD. d=8 gives
                // 0,1,2,3,4,3,2,1 for z 0..7, while d=9 gives 0..4..0; for z in 0..d-1 the value
                // is never below zero.
                int roofH = halfD - distC;
                if (roofH >= 0) {
                    BlockPos rp = new BlockPos(bx + x, baseY + totalH + roofH, bz + z);
                    level.m_7731_(rp, roof, 2);
                }
            }
        }
        // 妻壁
        for (int z = 0; z < d; z++) {
            // Fills the triangle under the roof on the x=bx and x=bx+w-1 walls, stopping one layer
            // below the roof cell so the roof written above stays in place.
            int maxH = halfD - Math.abs(z - halfD);
            for (int dy = 0; dy < maxH; dy++) {
                level.m_7731_(new BlockPos(bx, baseY + totalH + dy, bz + z), wall, 2);
                level.m_7731_(new BlockPos(bx + w - 1, baseY + totalH + dy, bz + z), wall, 2);
            }
        }
        if (rand.m_188501_() < 0.4F) {
            // The chimney stands one column inside the high-x wall on the ridge row z=bz+d/2. It
            // runs from the roof base to two layers above the ridge height halfD and replaces the
            // roof cells it crosses.
            int chimneyX = bx + w - 2;
            int chimneyZ = bz + d / 2;
            int chimneyTop = baseY + totalH + halfD + 2;
            for (int y = baseY + totalH; y <= chimneyTop; y++) {
                level.m_7731_(new BlockPos(chimneyX, y, chimneyZ), Blocks.f_50076_.m_49966_(), 2);
            }
        }
        // Opens a two-high gap in the centre of the z=bz wall; a matching back door is cut only
        // when d>4.
        BlockPos doorPos = new BlockPos(bx + w / 2, baseY + 1, bz);
        level.m_7731_(doorPos, Blocks.f_50016_.m_49966_(), 2);
        level.m_7731_(doorPos.m_7494_(), Blocks.f_50016_.m_49966_(), 2);
        if (d > 4) {
            BlockPos backDoor = new BlockPos(bx + w / 2, baseY + 1, bz + d - 1);
            level.m_7731_(backDoor, Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(backDoor.m_7494_(), Blocks.f_50016_.m_49966_(), 2);
        }
        // Runs before the stair step, so the stairs and their headroom clearing cut through any
        // dividers or furniture placed in their path.
        placeHouseInterior(level, bx, bz, baseY, w, d, floors, floorH, palette, rand);
        // 階段：各階の間に東向きの階段を置き、頭上を空ける
        for (int fl = 0; fl < floors - 1; fl++) {
            int yo = fl * floorH;
            // The width test keeps steps inside the high-x wall; w=5 allows steps 0..2 only.
            for (int step = 0; step < floorH && 1 + step < w - 1; step++) {
                int sx = bx + 1 + step;
                int sy = baseY + yo + step + 1;
                level.m_7731_(new BlockPos(sx, sy, bz + 1),
                        Blocks.f_50086_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.EAST),
                        2);
                // Math.min keeps the cleared rows off the far wall when d is small. d=3 clears row
                // bz+1 only, and d≥4 clears bz+1 and bz+2.
                for (int sz = bz + 1; sz <= Math.min(bz + 2, bz + d - 2); sz++) {
                    level.m_7731_(new BlockPos(sx, sy + 1, sz), Blocks.f_50016_.m_49966_(), 2);
                    level.m_7731_(new BlockPos(sx, sy + 2, sz), Blocks.f_50016_.m_49966_(), 2);
                    level.m_7731_(new BlockPos(sx, sy + 3, sz), Blocks.f_50016_.m_49966_(), 2);
                }
            }
            // The cell just past the last step gets two layers cleared above the next slab, so
            // there is room to step off. This is skipped when that column would be the high-x wall
            // or beyond it.
            int topSx = bx + 1 + floorH;
            int topSy = baseY + yo + floorH + 1;
            if (topSx < bx + w - 1) {
                for (int sz = bz + 1; sz <= Math.min(bz + 2, bz + d - 2); sz++) {
                    level.m_7731_(new BlockPos(topSx, topSy, sz), Blocks.f_50016_.m_49966_(), 2);
                    level.m_7731_(new BlockPos(topSx, topSy + 1, sz), Blocks.f_50016_.m_49966_(), 2);
                }
            }
        }
        // 外壁の空きに蔦
        if (rand.m_188501_() < 0.5F) {
            for (int y = 0; y < totalH; y++) {
                for (int x = 0; x < w; x++) {
                    for (int z = 0; z < d; z++) {
                        if (x == 0 || x == w - 1 || z == 0 || z == d - 1) {
                            BlockPos vp = new BlockPos(bx + x, baseY + y, bz + z);
                            if (level.m_46859_(vp) && rand.m_188501_() < 0.06F) {
                                level.m_7731_(vp, Blocks.f_50191_.m_49966_(), 2);
                            }
                        }
                    }
                }
            }
        }
        // 室内の空気にランダムで蜘蛛の巣
        for (int i = 0; i < 2 * floors; i++) {
            // Each offset is 1 plus m_188503_ of the interior span, and Math.max(1, …) keeps that
            // bound at least 1 when w or d is 2 or less. A web is written only where m_46859_
            // passes, so a try can place nothing.
            int webX = 1 + rand.m_188503_(Math.max(1, w - 2));
            int webZ = 1 + rand.m_188503_(Math.max(1, d - 2));
            int webY = 1 + rand.m_188503_(totalH);
            BlockPos cp = new BlockPos(bx + webX, baseY + webY, bz + webZ);
            if (level.m_46859_(cp)) {
                level.m_7731_(cp, Blocks.f_50033_.m_49966_(), 2);
            }
        }
    }

    /**
     * Furnishes each floor of a placeHouse box. It splits the floor into up to four rooms, writing
     * divider walls only into cells that pass m_46859_, decorates each quadrant, hangs a centre
     * light and places loot chests for the zone at the house centre.
     */
    private static void placeHouseInterior(WorldGenLevel level,
                                     int bx, int bz, int baseY,
                                     int w, int d, int floors, int floorH,
                                     int palette, RandomSource rand) {
        // The divider block comes from the palette and is the same on every floor.
        BlockState divider = getWallAltBlock(palette);

        for (int fl = 0; fl < floors; fl++) {
            int yo = baseY + fl * floorH;

            // ── 間仕切り壁 ────────────────────────────────────────────────────
            int midX = w / 2;
            // midX and midZ split the footprint. With w=d=9 both are 4, so the rooms span offsets
            // 1..3 and 5..7, and offset 4 is the divider line or the walkway.
            int midZ = d / 2;

            // 東西方向の中仕切り（中央2ブロックをドアとして開ける）
            for (int x = 1; x < w - 1; x++) {
                for (int dy = 1; dy < floorH; dy++) {
                    if (x == midX || x == midX - 1) continue; // ドアは開けたまま
                    BlockPos dp = new BlockPos(bx + x, yo + dy, bz + midZ);
                    if (level.m_46859_(dp)) level.m_7731_(dp, divider, 2);
                }
            }

            // 南北方向の中仕切りは幅10超のときのみ（ドアを1つ開ける）
            if (w > 10) {
                for (int z = 1; z < d - 1; z++) {
                    if (z == midZ || z == midZ - 1) continue;
                    for (int dy = 1; dy < floorH; dy++) {
                        BlockPos dp = new BlockPos(bx + midX, yo + dy, bz + z);
                        if (level.m_46859_(dp)) level.m_7731_(dp, divider, 2);
                    }
                }
            }

            // ── 4つの部屋 ──────────────────────────────────────────────────────
            // 西北：リビング
            int q1x = bx + 1, q1z = bz + 1;
            // Quadrant bounds are inclusive. q1 covers x bx+1..bx+midX-1 and z bz+1..bz+midZ-1;
            // the kitchen reuses q1's z range and the bedroom reuses q1's x range. Column midX and
            // row midZ belong to no room.
            int q1ex = bx + midX - 1, q1ez = bz + midZ - 1;
            // 東北：キッチン
            int q2x = bx + midX + 1, q2ex = bx + w - 2;
            // 西南：寝室
            int q3z = bz + midZ + 1, q3ez = bz + d - 2;
            // 東南：浴室

            placeHouseLivingRoom(level, q1x, q1z, q1ex, q1ez, yo, floorH, rand);
            placeHouseKitchen(level, q2x, q1z, q2ex, q1ez, yo, floorH, rand);
            placeHouseBedroom(level, q1x, q3z, q1ex, q3ez, yo, floorH, rand);
            placeHouseBathroom(level, q2x, q3z, q2ex, q3ez, yo, rand);

            // 中央の天井照明（各フロア中央に1つ）
            if (yo + floorH - 1 > yo + 1) {
                placeIfEmpty(level, bx + midX, yo + floorH - 1, bz + midZ,
                    Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, Boolean.TRUE));
            }

            // 各部屋にチェストを配置（ゾーンループット対応）
            IslandShapeHelper.Zone chestZone = IslandShapeHelper.getZone(bx + midX, bz + midZ);
            // Each quadrant gets one chest on layer 1: living room at (q1x+1, q1ez), bedroom at
            // (q1ex, q3z+1), kitchen at (q2ex, q1z+1) and bathroom at (q2x+1, q3ez).
            placeLootChest(level, q1x + 1, yo + 1, q1ez, chestZone, rand);
            placeLootChest(level, q1ex, yo + 1, q3z + 1, chestZone, rand);
            placeLootChest(level, q2ex, yo + 1, q1z + 1, chestZone, rand);
            placeLootChest(level, q2x + 1, yo + 1, q3ez, chestZone, rand);

            // 中央チェスト
            if (rand.m_188501_() < 0.7f)
                placeLootChest(level, bx + midX + 1, yo + 1, bz + midZ, chestZone, rand);
        }
    }

    // ── 家内部の部屋別装飾 ────────────────────────────────────────────────────
    private static void placeHouseLivingRoom(WorldGenLevel level,
                                       int x1, int z1, int x2, int z2,
                                       int yo, int floorH, RandomSource rand) {
        int rw = x2 - x1, rd = z2 - z1;
        // rw and rd are differences between inclusive bounds, so a room spanning 4 cells has rw=3;
        // the living room needs at least 4×4.
        if (rw < 3 || rd < 3) return;

        // カーペット
        BlockState carpet = rand.m_188499_()
            ? Blocks.f_50344_.m_49966_()
            : Blocks.f_50350_.m_49966_();
        // The carpet covers at most 3×3, staying one block inside x2 and z2, and leaves out the
        // chair and furniture cells below, which are placed only where empty.
        for (int x = x1+1; x <= Math.min(x1+3, x2-1); x++)
        for (int z = z1; z <= Math.min(z1+2, z2-1); z++) {
            // Example with x1=11, z1=20 and a large room: x runs 11..13 and z runs 20..22, so
            // carpet goes on (11,21), (12,21) and x=13 for z 20..22, five cells in all.
            if (x == x1+3 || z == z1+1) placeIfEmpty(level, x, yo+1, z, carpet);
        }

        // 椅子（階段ブロック、壁際）
        placeIfEmpty(level, x1+1, yo+1, z1, Blocks.f_50086_.m_49966_()
            .m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));
        // The second chair goes at x1+2 only when that column is left of x2.
        if (x1+2 <= x2-1) placeIfEmpty(level, x1+2, yo+1, z1,
            Blocks.f_50086_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));

        // 家具
        if (z1+2 <= z2-1) {
            // Column x1+1 on row z1+2 gets a two-high stack on layers 1 and 2, and x1+2 beside it
            // gets one of two states chosen by m_188499_.
            placeIfEmpty(level, x1+1, yo+1, z1+2, Blocks.f_50132_.m_49966_());
            placeIfEmpty(level, x1+1, yo+2, z1+2, Blocks.f_50169_.m_49966_());
            placeIfEmpty(level, x1+2, yo+1, z1+2, rand.m_188499_()
                ? Blocks.f_50231_.m_49966_()
                : Blocks.f_50276_.m_49966_());
        }

        // 右壁：本棚と飾り
        if (rw > 3) {
            // rw>3 means at least five cells wide. Shelves stand on column x2 at row z1+1, and
            // also at z1+2 when rd>4.
            placeIfEmpty(level, x2, yo+1, z1+1, Blocks.f_50078_.m_49966_());
            placeIfEmpty(level, x2, yo+2, z1+1, Blocks.f_50078_.m_49966_());
            if (rd > 4) {
                placeIfEmpty(level, x2, yo+1, z1+2, Blocks.f_50078_.m_49966_());
                placeIfEmpty(level, x2, yo+2, z1+2, rand.m_188499_()
                    ? Blocks.f_50078_.m_49966_() : Blocks.f_50618_.m_49966_());
            }
            // 上段の飾り（ランダム）
            BlockState[] pots = {Blocks.f_50231_.m_49966_(), Blocks.f_50235_.m_49966_(), Blocks.f_50572_.m_49966_(), Blocks.f_50277_.m_49966_()};
            // One of the four states is picked by a random index into pots and set on layer 3
            // above the shelf.
            placeIfEmpty(level, x2, yo+3, z1+1, pots[rand.m_188503_(pots.length)]);
        }

        // 床の一部を置き換え
        level.m_7731_(new BlockPos(x1+2, yo, z1+1), Blocks.f_50141_.m_49966_(), 2);
    }

    private static void placeHouseKitchen(WorldGenLevel level,
                                    int x1, int z1, int x2, int z2,
                                    int yo, int floorH, RandomSource rand) {
        int rw = x2 - x1, rd = z2 - z1;
        // The kitchen needs at least 3 cells across and 4 deep.
        if (rw < 2 || rd < 3) return;

        // キッチンカウンター（北壁沿い）
        placeIfEmpty(level, x1, yo+1, z1, Blocks.f_50619_.m_49966_());
        if (x1+1 <= x2) placeIfEmpty(level, x1+1, yo+1, z1, Blocks.f_50094_.m_49966_());
        if (x1+2 <= x2) placeIfEmpty(level, x1+2, yo+1, z1, Blocks.f_50256_.m_49966_());

        // カウンター下の床を置き換え
        level.m_7731_(new BlockPos(x1, yo, z1), Blocks.f_50618_.m_49966_(), 2);
        if (x1+1 <= x2) level.m_7731_(new BlockPos(x1+1, yo, z1), Blocks.f_50618_.m_49966_(), 2);

        // 冷蔵庫
        if (rw > 3) {
            placeIfEmpty(level, x2, yo+1, z1, Blocks.f_50075_.m_49966_());
            placeIfEmpty(level, x2, yo+2, z1, Blocks.f_50075_.m_49966_());
        }

        // ダイニングテーブル（入口側）
        if (rd > 4 && z1+3 <= z2) {
            placeIfEmpty(level, x1+1, yo+1, z1+3, Blocks.f_50132_.m_49966_()); // テーブル脚
            placeIfEmpty(level, x1+1, yo+2, z1+3, Blocks.f_50398_.m_49966_()); // 天板
            if (x1+2 <= x2) {
                placeIfEmpty(level, x1+2, yo+1, z1+3, Blocks.f_50132_.m_49966_());
                placeIfEmpty(level, x1+2, yo+2, z1+3, Blocks.f_50398_.m_49966_());
            }
            // 椅子（階段ブロック）
            placeIfEmpty(level, x1, yo+1, z1+3, Blocks.f_50086_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.EAST));
            if (x1+3 <= x2) placeIfEmpty(level, x1+3, yo+1, z1+3, Blocks.f_50086_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.WEST));
            // テーブル上の飾り
            placeIfEmpty(level, x1+1, yo+3, z1+3, Blocks.f_50235_.m_49966_());
        }

        // 天井照明
        placeIfEmpty(level, x1+1, yo+floorH-1, z1+1,
            Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, Boolean.TRUE));
    }

    private static void placeHouseBedroom(WorldGenLevel level,
                                    int x1, int z1, int x2, int z2,
                                    int yo, int floorH, RandomSource rand) {
        int rw = x2 - x1, rd = z2 - z1;
        // The bedroom needs at least 3×3 cells.
        if (rw < 2 || rd < 2) return;

        // ベッド（頭を北に向けた2ブロック）
        BlockPos footPos = new BlockPos(x1, yo+1, z1+1);
        BlockPos headPos = new BlockPos(x1, yo+1, z1);
        // The foot goes at z1+1 and the head at z1, against the low-z side, both facing NORTH with
        // matching part values. They are written only when both cells pass m_46859_, so a half bed
        // is never left behind.
        if (level.m_46859_(footPos) && level.m_46859_(headPos)) {
            level.m_7731_(footPos, Blocks.f_50028_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.NORTH)
                .m_61124_(BlockStateProperties.f_61391_,
                    BedPart.FOOT), 2);
            level.m_7731_(headPos, Blocks.f_50028_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.NORTH)
                .m_61124_(BlockStateProperties.f_61391_,
                    BedPart.HEAD), 2);
        }

        // ナイトテーブル（台＋灯り）
        if (x1+1 <= x2) {
            // rw ≥ 2 keeps x1+1 inside the room, beside the head of the bed. The block on layer 2
            // above is set with f_61443_ TRUE.
            placeIfEmpty(level, x1+1, yo+1, z1, Blocks.f_50618_.m_49966_());
            placeIfEmpty(level, x1+1, yo+2, z1,
                Blocks.f_152482_.m_49966_().m_61124_(BlockStateProperties.f_61443_, Boolean.TRUE));
        }

        // クローゼット
        if (rw > 3 && rd > 3) {
            placeIfEmpty(level, x2, yo+1, z2, Blocks.f_50618_.m_49966_());
            placeIfEmpty(level, x2, yo+2, z2, Blocks.f_50618_.m_49966_());
            placeIfEmpty(level, x2, yo+3, z2, Blocks.f_50399_.m_49966_());
        }

        // 絨毯（ベッド脇）
        BlockState bedroomCarpet = rand.m_188499_()
            ? Blocks.f_50336_.m_49966_()
            : Blocks.f_50339_.m_49966_();
        // Carpet runs along the bed's foot row z1+1 at x1+1 and x1+2, both inside the room since
        // rw ≥ 2.
        if (x1+1 <= x2 && z1+1 <= z2) placeIfEmpty(level, x1+1, yo+1, z1+1, bedroomCarpet);
        if (x1+2 <= x2 && z1+1 <= z2) placeIfEmpty(level, x1+2, yo+1, z1+1, bedroomCarpet);

        // 本棚（右壁）
        if (rd > 3) {
            // rd>3 puts z2 at least at z1+4, so the shelf on row z1+1 sits away from the closet
            // corner.
            placeIfEmpty(level, x2, yo+1, z1+1, Blocks.f_50078_.m_49966_());
        }

        // 天井照明
        placeIfEmpty(level, x1+rw/2, yo+floorH-1, z1+rd/2,
            Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, Boolean.TRUE));
    }

    private static void placeHouseBathroom(WorldGenLevel level,
                                     int x1, int z1, int x2, int z2,
                                     int yo, RandomSource rand) {
        int rw = x2 - x1, rd = z2 - z1;
        // The bathroom needs at least 3×3 cells.
        if (rw < 2 || rd < 2) return;

        // 床を張り替え
        for (int x = x1; x <= x2; x++)
        for (int z = z1; z <= z2; z++) {
            // Rewrites every slab cell of the room with m_7731_, whatever was there before.
            level.m_7731_(new BlockPos(x, yo, z), Blocks.f_50542_.m_49966_(), 2);
        }

        // バスタブ
        placeIfEmpty(level, x2, yo+1, z2, Blocks.f_50284_.m_49966_()
            .m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
        // The bathtub takes two layers in the far corner (x2, z2), while the sink sits at the
        // opposite end of the same column, row z1.
        placeIfEmpty(level, x2, yo+2, z2, Blocks.f_50124_.m_49966_());

        // 洗面台
        placeIfEmpty(level, x2, yo+1, z1, Blocks.f_50256_.m_49966_());

        // 便器の代用（階段ブロック）
        if (rw > 2 && rd > 2) {
            // Two cells on column x1, rows z2 and z2-1, facing EAST, placed only when the room is
            // at least 4×4.
            placeIfEmpty(level, x1, yo+1, z2, Blocks.f_50284_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.EAST));
            placeIfEmpty(level, x1, yo+1, z2-1, Blocks.f_50284_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.EAST));
        }

        // 照明
        placeIfEmpty(level, x1+rw/2, yo+3, z1+rd/2, Blocks.f_50681_.m_49966_());
    }

    // ── 形・ゾーンスタイル対応の家建設 ───────────────────────────────────────
    // shape: 形の番号（0-8、それ以外は円形配置）
    // baseFloors: 基準階数
    // palette: 配色番号
    static void placeShapedHouse(WorldGenLevel level, int cx, int cz, int baseY,
                                   int shape, int baseFloors, int palette,
                                   BlockState wall, BlockState wallAlt,
                                   BlockState floor, BlockState glass, BlockState roof,
                                   RandomSource rand) {
        // floorH is fixed at 4. In buildHouseSection this makes layer 0 the slab, layers 1..2 the
        // walls with windows on layer 2, and layer 3 the log beam.
        int floorH = 4;
        // Clamped so no section ever gets zero floors. The floors - 1 variants are clamped to 1 as
        // well.
        int floors = Math.max(1, baseFloors);
        // Section offsets are added to this plot corner; the plot covers cx-8..cx+7 and
        // cz-8..cz+7.
        int bx0    = cx - 8, bz0 = cz - 8; // 16×16 区画の起点
        BlockState log = getLogBlock(palette);

        // セクション定義 [bx_off, bz_off, w, d, floors]
        int[][] sections;
        // Each row is {x offset, z offset, width, depth, floors}. In shape 1 the main section
        // covers x 0..10 and the annex x 11..15, so together they fill the 16-wide plot.
        switch (shape) {
            case 0 -> {
                // 1セクション、16×16
                sections = new int[][]{{0, 0, 16, 16, floors}};
            }
            case 1 -> {
                // 大きいセクション + 東側の低いセクション
                sections = new int[][]{
                    {0, 0,  11, 16, floors},
                    {11,0,  5,  10, Math.max(1, floors - 1)}
                };
            }
            // Mirror of shape 1: the annex covers x 0..4 and the main section x 5..15.
            case 2 -> {
                sections = new int[][]{
                    {5, 0,  11, 16, floors},
                    {0, 0,  5,  10, Math.max(1, floors - 1)}
                };
            }
            // The main section covers z 5..15, and the annex covers x 3..12, z 0..5, overlapping
            // it by one row at z=5.
            case 3 -> {
                // 大きいセクション + 北側の低いセクション
                sections = new int[][]{
                    {0, 5,  16, 11, floors},
                    {3, 0,  10, 6,  Math.max(1, floors - 1)}
                };
            }
            // Example: floors=3 gives a 2-floor section and a 4-floor section; the taller one is
            // capped at 6.
            case 4 -> {
                // 低いセクション + 高いセクション
                sections = new int[][]{
                    {0, 0, 9, 16, Math.max(1, floors - 1)},
                    {9, 0, 7, 16, Math.min(floors + 1, 6)}
                };
            }
            case 5 -> {
                // 低い四角
                sections = new int[][]{
                    {0, 0, 16, 16, 1}
                };
            }
            // Inset by 2 on every side; floors+2 is capped at 8.
            case 6 -> {
                // 天空塔 1セクション高い
                sections = new int[][]{
                    {2, 2, 12, 12, Math.min(floors + 2, 8)}
                };
            }
            // Two 7-wide sections with a two-column gap at x offsets 7..8.
            case 7 -> {
                // 2つ離れたセクション (橋で繋げる)
                sections = new int[][]{
                    {0, 0,  7, 16, floors},
                    {9, 0,  7, 16, floors}
                };
            }
            // The four pieces ring an open 4×5 court at x offsets 6..9, z offsets 6..10.
            case 8 -> {
                // 4つの小セクション (十字分割)
                sections = new int[][]{
                    {0, 0, 16, 6, floors},
                    {0, 6, 6,  5, floors},
                    {10,6, 6,  5, floors},
                    {0, 11,16, 5, floors}
                };
            }
            // 3つのセクション (円形様配置)
            default -> sections = buildCircleSections(floors);
        }

        // 各セクション建設
        for (int si = 0; si < sections.length; si++) {
            int[] s = sections[si];
            buildHouseSection(level, bx0 + s[0], bz0 + s[1], baseY,
                s[2], s[3], s[4], floorH,
                si == 0, palette, wall, wallAlt, floor, glass, log, roof, rand);
        }

        // セクション間の橋（移動接続）
        for (int i = 0; i < sections.length; i++)
            for (int j = i + 1; j < sections.length; j++)
                connectHouseSections(level, bx0, bz0, sections[i], sections[j], baseY, floorH);

        // ── 部屋のレイアウト ──────────────────────────────────────────────────
        IslandShapeHelper.Zone zone = IslandShapeHelper.getZone(cx, cz);
        
        // Rooms and chests are placed after all sections and doorways exist, so the decorators see
        // the final walls.
        for (int[] s : sections) {
            int bx = bx0 + s[0], bz = bz0 + s[1];
            for (int fl = 0; fl < s[4]; fl++) {
                int yo = baseY + fl * floorH;
                
                // Sections at least 8×8 are quartered like placeHouseInterior, but without
                // dividers. A 16×16 section gives mx=mz=8, a living room at offsets 1..7 and a
                // kitchen at 9..14.
                if (s[2] >= 8 && s[3] >= 8) {
                    // 広い部分は四分割
                    int mx = s[2] / 2, mz = s[3] / 2;
                    placeHouseLivingRoom(level, bx + 1, bz + 1, bx + mx - 1, bz + mz - 1, yo, floorH, rand);
                    placeHouseKitchen(level, bx + mx + 1, bz + 1, bx + s[2] - 2, bz + mz - 1, yo, floorH, rand);
                    placeHouseBedroom(level, bx + 1, bz + mz + 1, bx + mx - 1, bz + s[3] - 2, yo, floorH, rand);
                    placeHouseBathroom(level, bx + mx + 1, bz + mz + 1, bx + s[2] - 2, bz + s[3] - 2, yo, rand);
                } else if (s[2] >= 4 && s[3] >= 4) {
                    // 狭い部分は階ごとに部屋の種類を回す
                    int type = (fl + s[0]) % 4;
                    switch (type) {
                        case 0 -> placeHouseLivingRoom(level, bx + 1, bz + 1, bx + s[2] - 2, bz + s[3] - 2, yo, floorH, rand);
                        case 1 -> placeHouseKitchen(level, bx + 1, bz + 1, bx + s[2] - 2, bz + s[3] - 2, yo, floorH, rand);
                        case 2 -> placeHouseBedroom(level, bx + 1, bz + 1, bx + s[2] - 2, bz + s[3] - 2, yo, floorH, rand);
                        default -> placeHouseBathroom(level, bx + 1, bz + 1, bx + s[2] - 2, bz + s[3] - 2, yo, rand);
                    }
                }
                
                // 各セクションにチェストを配置
                placeLootChest(level, bx + 2, yo + 1, bz + 2, zone, rand);
                if (s[2] > 6 && s[3] > 6)
                    placeLootChest(level, bx + s[2] - 3, yo + 1, bz + s[3] - 3, zone, rand);
            }
        }

        // 最も高いセクションに階段を設けて各階を接続
        int ti = 0;
        // The strict > keeps the earliest section when floor counts tie.
        for (int i = 1; i < sections.length; i++) if (sections[i][4] > sections[ti][4]) ti = i;
        int[] ts = sections[ti];
        if (ts[4] > 1) {
            int bx = bx0 + ts[0], bz = bz0 + ts[1];
            // Uses the same step pattern as placeHouse, with ts[2] and ts[3] as width and depth:
            // four steps per floor and three cells of headroom in rows 1 and 2. No landing past
            // the last step is cleared here.
            for (int fl = 0; fl < ts[4] - 1; fl++) {
                int yo = fl * floorH;
                for (int step = 0; step < floorH && (1 + step) < ts[2] - 1; step++) {
                    int sx = bx + 1 + step, sy = baseY + yo + step + 1;
                    level.m_7731_(new BlockPos(sx, sy, bz + 1),
                        Blocks.f_50086_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.EAST), 2);
                    for (int sz = bz + 1; sz <= Math.min(bz + 2, bz + ts[3] - 2); sz++) {
                        level.m_7731_(new BlockPos(sx, sy + 1, sz), Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(sx, sy + 2, sz), Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(sx, sy + 3, sz), Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
        }
    }

    /**
     * Three overlapping rectangles, each with {@code floors} floors. The 14×14 square fills the
     * corners the two 12-wide strips leave open, giving a rounded outline.
     */
    private static int[][] buildCircleSections(int floors) {
        // Offsets within the 16×16 plot: x 2..13 at full depth, z 2..13 at full width, and a 1..14
        // square.
        return new int[][]{{2, 0, 12, 16, floors}, {0, 2, 16, 12, floors}, {1, 1, 14, 14, floors}};
    }

    /**
     * Builds one section as a timber-framed box. It fills the foundation, writes slabs, log posts
     * and beams, windowed walls and interior air, then adds a flat cap with a gabled roof on top
     * and cuts the door openings.
     */
    private static void buildHouseSection(WorldGenLevel level, int bx, int bz, int baseY,
            int w, int d, int floors, int floorH, boolean mainEntrance, int palette,
            BlockState wall, BlockState wallAlt, BlockState floor, BlockState glass,
            BlockState log, BlockState roof, RandomSource rand) {

        int totalH = floors * floorH;

        // Foundation - fill empty blocks below the building
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                for (int dy = -1; dy >= -4; dy--) {
                    BlockPos fp = new BlockPos(bx + x, baseY + dy, bz + z);
                    // Unlike placeHouse there is no break: each of the four cells below that
                    // passes m_46859_ is filled, even under a gap.
                    if (level.m_46859_(fp))
                        level.m_7731_(fp, Blocks.f_50069_.m_49966_(), 2);
                }
            }
        }

        for (int y = 0; y < totalH; y++) {
            int yf = y % floorH;
            boolean isFloor = (yf == 0);
            // With floorH 4, isFloor marks layer 0 and isBeam marks layer 3 of every floor.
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
                        // Corners get log on every non-slab layer, forming vertical posts.
                        level.m_7731_(pos, log, 2);
                    } else if (isWall && isBeam) {
                        // Horizontal beam running along top of each floor
                        level.m_7731_(pos, log, 2);
                    } else if (isWall) {
                        boolean windowRow = (yf == 2);
                        // The pattern repeats every four cells of x+z. Along the z=0 wall, x=1 and
                        // x=2 are window spots, x=3 is plain and x=4 is a post. On other walls the
                        // z term shifts the phase.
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
                        // Interior cells are written explicitly, which clears any terrain inside
                        // the box.
                        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2); // Interior air
                    }
                }
            }
        }

        // Gable roof
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                boolean edge = (x == 0 || x == w - 1 || z == 0 || z == d - 1);
                // The flat cap over the top floor gets log on its perimeter and the roof block
                // everywhere else.
                level.m_7731_(new BlockPos(bx + x, baseY + totalH, bz + z), edge ? log : roof, 2);
            }
        }
        // Only sections at least 6 wide get sloped sides; narrower ones keep just the flat cap.
        if (w >= 6) {
            int halfW = w / 2;
            // For odd w the slopes meet one row higher, in the middle column at r = halfW + 1.
            for (int r = 1; r <= (w + 1) / 2; r++) {
                for (int z = 0; z < d; z++) {
                    // At rise r the slope cells sit at x offsets r-1 and w-r over the full depth.
                    // w=8 gives the pairs (0,7), (1,6), (2,5), (3,4) at heights 1..4.
                    level.m_7731_(new BlockPos(bx + r - 1, baseY + totalH + r, bz + z), roof, 2);
                    level.m_7731_(new BlockPos(bx + w - r, baseY + totalH + r, bz + z), roof, 2);
                }
                // Fills both gable ends between the slopes, with log at each row's ends. For w=8,
                // row r=1 covers x 1..6 and row r=4 is empty.
                for (int x = r; x < w - r; x++) {
                    level.m_7731_(new BlockPos(bx + x, baseY + totalH + r, bz),
                            (x == r || x == w - r - 1) ? log : wall, 2);
                    level.m_7731_(new BlockPos(bx + x, baseY + totalH + r, bz + d - 1),
                            (x == r || x == w - r - 1) ? log : wall, 2);
                }
            }
            // For even w the top pair meets at height halfW. For w=8 that is (3,4) at height 4,
            // and the higher cell x=halfW is rewritten as a log ridge along the full depth.
            if (w % 2 == 0) {
                for (int z = 0; z < d; z++)
                    level.m_7731_(new BlockPos(bx + halfW, baseY + totalH + halfW, bz + z), log, 2);
            }
        }

        // Door - entrance on front wall center
        if (mainEntrance) {
            // Only the main section gets the two-high front gap at the centre of the z=bz wall; it
            // also gets a back gap on z=bz+d-1 when d>6.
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
    private static void connectHouseSections(WorldGenLevel level, int bx0, int bz0, int[] a, int[] b, int baseY, int floorH) {
        // Find overlapping edge to connect
        int minF = Math.min(a[4], b[4]);
        // Try both orders of the two sections
        for (int dir = 0; dir < 2; dir++) {
            // The first pass treats a as the low side and the second treats b, so the order of
            // sections in the array does not matter.
            int[] p = dir == 0 ? a : b, q = dir == 0 ? b : a;
            // Matches when p's exclusive high-x end equals q's start, where the sections abut, or
            // q's start plus 1, where they overlap by one column. In shape 1, 0+11 equals the
            // annex start 11.
            if (p[0] + p[2] >= q[0] && p[0] + p[2] <= q[0] + 1) {
                // Sections touch on X - cut doorways on shared edge
                int oz1 = Math.max(p[1], q[1]);
                int oz2 = Math.min(p[1] + p[3], q[1] + q[3]);
                // At least three shared rows are needed. In shape 1 the shared rows are 0..9, so
                // dz=bz0+5 and dx=bx0+10, and cells dx and dx+1 are cleared on layers 1 and 2 of
                // each shared floor.
                if (oz2 > oz1 + 2) {
                    int dz = bz0 + (oz1 + oz2) / 2;
                    int dx = bx0 + p[0] + p[2] - 1;
                    for (int fl = 0; fl < minF; fl++) {
                        int y = baseY + fl * floorH;
                        level.m_7731_(new BlockPos(dx, y + 1, dz), Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(dx, y + 2, dz), Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(dx + 1, y + 1, dz), Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(dx + 1, y + 2, dz), Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
            // The same test along z. In shape 3 the annex ends at 6, one past the main start 5.
            // The shared x range is 3..13, giving dx=bx0+8 and dz=bz0+5, and rows 5 and 6 are
            // cleared.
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
}
