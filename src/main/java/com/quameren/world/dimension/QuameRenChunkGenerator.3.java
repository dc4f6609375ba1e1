package com.quameren.world.dimension;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class QuameRenChunkGenerator extends ChunkGenerator {

    private void placeHouseInterior(WorldGenLevel level,
                                     int bx, int bz, int baseY,
                                     int w, int d, int floors, int floorH,
                                     int palette, RandomSource rand) {
        // The same divider block is used on every floor.
        BlockState divider = getWallAltBlock(palette);

        for (int fl = 0; fl < floors; fl++) {
            int yo = baseY + fl * floorH;

            // ── 間仕切り壁 ────────────────────────────────────────────────────
            int midX = w / 2;
            int midZ = d / 2;

            // 東西方向の中仕切り（中央2ブロックをドアとして開ける）
            for (int x = 1; x < w - 1; x++) {
                // dy starts at 1 so the floor layer at yo stays. It stops below yo+floorH so the
                // next floor's layer is left alone.
                for (int dy = 1; dy < floorH; dy++) {
                    // Leaves a two-block-wide doorway at midX-1 and midX over the full wall
                    // height.
                    if (x == midX || x == midX - 1) continue; // ドアは開けたまま
                    BlockPos dp = new BlockPos(bx + x, yo + dy, bz + midZ);
                    // Only fills positions where m_46859_ holds, so blocks already placed are
                    // kept.
                    if (level.m_46859_(dp)) level.m_7731_(dp, divider, 2);
                }
            }

            // 南北方向の中仕切りは幅10超のときのみ（ドアを1つ開ける）
            if (w > 10) {
                // The second divider only exists when w > 10. Narrower houses still use the same
                // four quadrants, just without a wall along midX.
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
            // Each quadrant leaves out the outer wall ring and the divider row and column. With w
            // = d = 16, midX = midZ = 8: the living room spans offsets 1..7, the kitchen x 9..14
            // and the bedroom z 9..14. Offset 8 belongs to no room.
            int q1ex = bx + midX - 1, q1ez = bz + midZ - 1;
            // 東北：キッチン
            int q2x = bx + midX + 1, q2ex = bx + w - 2;
            // 西南：寝室
            int q3z = bz + midZ + 1, q3ez = bz + d - 2;
            // 東南：浴室

            placeHouseLivingRoom(level, q1x, q1z, q1ex, q1ez, yo, floorH, rand);
            placeHouseKitchen(level, q2x, q1z, q2ex, q1ez, yo, floorH, rand);
            placeHouseBedroom(level, q1x, q3z, q1ex, q3ez, yo, floorH, rand);
            // The bathroom takes no floorH. Its lamp is fixed at yo+3 regardless of floor height.
            placeHouseBathroom(level, q2x, q3z, q2ex, q3ez, yo, rand);

            // 中央の天井照明（各フロア中央に1つ）
            if (yo + floorH - 1 > yo + 1) {
                // The enclosing check reduces to floorH > 2, which leaves room between the floor
                // and the lamp.
                placeIfEmpty(level, bx + midX, yo + floorH - 1, bz + midZ,
                    Blocks.f_50681_.m_49966_().m_61124_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61435_, Boolean.TRUE));
            }

            // 各部屋にチェストを配置（ゾーンループット対応）
            IslandShapeHelper.Zone chestZone = IslandShapeHelper.getZone(bx + midX, bz + midZ);
            // One chest per quadrant, set along that room's edge.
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
    private void placeHouseLivingRoom(WorldGenLevel level,
                                       int x1, int z1, int x2, int z2,
                                       int yo, int floorH, RandomSource rand) {
        int rw = x2 - x1, rd = z2 - z1;
        // Needs at least a 4×4 span, since rw and rd are differences of inclusive bounds.
        if (rw < 3 || rd < 3) return;

        // カーペット
        BlockState carpet = rand.m_188499_()
            ? Blocks.f_50344_.m_49966_()
            : Blocks.f_50350_.m_49966_();
        // The carpet covers at most 3×3, staying one block inside x2 and z2.
        for (int x = x1+1; x <= Math.min(x1+3, x2-1); x++)
        for (int z = z1; z <= Math.min(z1+2, z2-1); z++) {
            placeIfEmpty(level, x, yo+1, z, carpet);
        }

        // 椅子（階段ブロック、壁際）
        placeIfEmpty(level, x1+1, yo+1, z1, Blocks.f_50086_.m_49966_()
            .m_61124_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61374_, Direction.SOUTH));
        if (x1+2 <= x2-1) placeIfEmpty(level, x1+2, yo+1, z1,
            Blocks.f_50086_.m_49966_().m_61124_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61374_, Direction.SOUTH));

        // 家具
        if (z1+2 <= z2-1) {
            placeIfEmpty(level, x1+1, yo+1, z1+2, Blocks.f_50132_.m_49966_());
            placeIfEmpty(level, x1+1, yo+2, z1+2, Blocks.f_50169_.m_49966_());
            placeIfEmpty(level, x1+2, yo+1, z1+2, rand.m_188499_()
                ? Blocks.f_50231_.m_49966_()
                : Blocks.f_50276_.m_49966_());
        }

        // 右壁：本棚と飾り
        if (rw > 3) {
            placeIfEmpty(level, x2, yo+1, z1+1, Blocks.f_50078_.m_49966_());
            placeIfEmpty(level, x2, yo+2, z1+1, Blocks.f_50078_.m_49966_());
            if (rd > 4) {
                placeIfEmpty(level, x2, yo+1, z1+2, Blocks.f_50078_.m_49966_());
                placeIfEmpty(level, x2, yo+2, z1+2, rand.m_188499_()
                    ? Blocks.f_50078_.m_49966_() : Blocks.f_50618_.m_49966_());
            }
            // 上段の飾り（ランダム）
            BlockState[] pots = {Blocks.f_50231_.m_49966_(), Blocks.f_50235_.m_49966_(), Blocks.f_50572_.m_49966_(), Blocks.f_50277_.m_49966_()};
            placeIfEmpty(level, x2, yo+3, z1+1, pots[rand.m_188503_(pots.length)]);
        }

        // 床の一部を置き換え
        level.m_7731_(new BlockPos(x1+2, yo, z1+1), Blocks.f_50141_.m_49966_(), 2);
    }

    private void placeHouseKitchen(WorldGenLevel level,
                                    int x1, int z1, int x2, int z2,
                                    int yo, int floorH, RandomSource rand) {
        int rw = x2 - x1, rd = z2 - z1;
        // The counters below step east from x1 and are each guarded against running past x2.
        if (rw < 2 || rd < 3) return;

        // キッチンカウンター（北壁沿い）
        placeIfEmpty(level, x1, yo+1, z1, Blocks.f_50619_.m_49966_());
        if (x1+1 <= x2) placeIfEmpty(level, x1+1, yo+1, z1, Blocks.f_50094_.m_49966_());
        if (x1+2 <= x2) placeIfEmpty(level, x1+2, yo+1, z1, Blocks.f_50256_.m_49966_());

        // カウンター下の床を置き換え
        placeIfEmpty(level, x1, yo, z1, Blocks.f_50618_.m_49966_());
        if (x1+1 <= x2) level.m_7731_(new BlockPos(x1+1, yo, z1), Blocks.f_50618_.m_49966_(), 2);

        // 冷蔵庫
        if (rw > 3) {
            // The two-high block at the east end is only placed when the room is more than 3 wide.
            placeIfEmpty(level, x2, yo+1, z1, Blocks.f_50075_.m_49966_());
            placeIfEmpty(level, x2, yo+2, z1, Blocks.f_50075_.m_49966_());
        }

        // ダイニングテーブル（入口側）
        if (rd > 4 && z1+3 <= z2) {
            // The table row at z1+3 needs rd > 4.
            placeIfEmpty(level, x1+1, yo+1, z1+3, Blocks.f_50132_.m_49966_()); // テーブル脚
            placeIfEmpty(level, x1+1, yo+2, z1+3, Blocks.f_50398_.m_49966_()); // 天板
            if (x1+2 <= x2) {
                placeIfEmpty(level, x1+2, yo+1, z1+3, Blocks.f_50132_.m_49966_());
                placeIfEmpty(level, x1+2, yo+2, z1+3, Blocks.f_50398_.m_49966_());
            }
            // 椅子（階段ブロック）
            placeIfEmpty(level, x1, yo+1, z1+3, Blocks.f_50086_.m_49966_()
                .m_61124_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61374_, Direction.EAST));
            if (x1+3 <= x2) placeIfEmpty(level, x1+3, yo+1, z1+3, Blocks.f_50086_.m_49966_()
                .m_61124_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61374_, Direction.WEST));
            // テーブル上の飾り
            placeIfEmpty(level, x1+1, yo+3, z1+3, Blocks.f_50235_.m_49966_());
        }

        // 天井照明
        placeIfEmpty(level, x1+1, yo+floorH-1, z1+1,
            Blocks.f_50681_.m_49966_().m_61124_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61435_, Boolean.TRUE));
    }

    private void placeHouseBedroom(WorldGenLevel level,
                                    int x1, int z1, int x2, int z2,
                                    int yo, int floorH, RandomSource rand) {
        int rw = x2 - x1, rd = z2 - z1;
        if (rw < 2 || rd < 2) return;

        // ベッド（頭を北に向けた2ブロック）
        BlockPos footPos = new BlockPos(x1, yo+1, z1+1);
        // The head is one block north of the foot, matching the NORTH facing.
        BlockPos headPos = new BlockPos(x1, yo+1, z1);
        // The bed is placed only when both cells pass m_46859_, so a half bed is never left.
        if (level.m_46859_(footPos) && level.m_46859_(headPos)) {
            level.m_7731_(footPos, Blocks.f_50028_.m_49966_()
                .m_61124_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61374_, Direction.NORTH)
                .m_61124_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61391_,
                    net.minecraft.world.level.block.state.properties.BedPart.FOOT), 2);
            level.m_7731_(headPos, Blocks.f_50028_.m_49966_()
                .m_61124_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61374_, Direction.NORTH)
                .m_61124_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61391_,
                    net.minecraft.world.level.block.state.properties.BedPart.HEAD), 2);
        }

        // ナイトテーブル（台＋灯り）
        if (x1+1 <= x2) {
            placeIfEmpty(level, x1+1, yo+1, z1, Blocks.f_50618_.m_49966_());
            placeIfEmpty(level, x1+1, yo+2, z1,
                Blocks.f_152482_.m_49966_().m_61124_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61443_, Boolean.TRUE));
        }

        // クローゼット
        if (rw > 3 && rd > 3) {
            // Three-high closet stack in the far corner (x2, z2), only in rooms larger than 3 in
            // both directions.
            placeIfEmpty(level, x2, yo+1, z2, Blocks.f_50618_.m_49966_());
            placeIfEmpty(level, x2, yo+2, z2, Blocks.f_50618_.m_49966_());
            placeIfEmpty(level, x2, yo+3, z2, Blocks.f_50399_.m_49966_());
        }

        // 絨毯（ベッド脇）
        BlockState bedroomCarpet = rand.m_188499_()
            ? Blocks.f_50336_.m_49966_()
            : Blocks.f_50339_.m_49966_();
        if (x1+1 <= x2 && z1+1 <= z2) placeIfEmpty(level, x1+1, yo+1, z1+1, bedroomCarpet);
        if (x1+2 <= x2 && z1+1 <= z2) placeIfEmpty(level, x1+2, yo+1, z1+1, bedroomCarpet);

        // 本棚（右壁）
        if (rd > 3) {
            placeIfEmpty(level, x2, yo+1, z1+1, Blocks.f_50078_.m_49966_());
        }

        // 天井照明
        placeIfEmpty(level, x1+rw/2, yo+floorH-1, z1+rd/2,
            Blocks.f_50681_.m_49966_().m_61124_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61435_, Boolean.TRUE));
    }

    private void placeHouseBathroom(WorldGenLevel level,
                                     int x1, int z1, int x2, int z2,
                                     int yo, RandomSource rand) {
        int rw = x2 - x1, rd = z2 - z1;
        if (rw < 2 || rd < 2) return;

        // 床を張り替え
        for (int x = x1; x <= x2; x++)
        for (int z = z1; z <= z2; z++) {
            // Overwrites the whole floor layer of the room, including both bounds, whatever is
            // there.
            level.m_7731_(new BlockPos(x, yo, z), Blocks.f_50542_.m_49966_(), 2);
        }

        // バスタブ
        placeIfEmpty(level, x2, yo+1, z2, Blocks.f_50284_.m_49966_()
            .m_61124_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61374_, Direction.NORTH));
        placeIfEmpty(level, x2, yo+2, z2, Blocks.f_50124_.m_49966_());

        // 洗面台
        placeIfEmpty(level, x2, yo+1, z1, Blocks.f_50256_.m_49966_());

        // 便器の代用（階段ブロック）
        if (rw > 2 && rd > 2) {
            placeIfEmpty(level, x1, yo+1, z2, Blocks.f_50284_.m_49966_()
                .m_61124_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61374_, Direction.EAST));
            // The second stair sits beside the first along the west wall, so it needs rd > 2.
            placeIfEmpty(level, x1, yo+1, z2-1, Blocks.f_50284_.m_49966_()
                .m_61124_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61374_, Direction.EAST));
        }

        // 照明
        placeIfEmpty(level, x1+rw/2, yo+3, z1+rd/2, Blocks.f_50681_.m_49966_());
    }

    // ── 形・ゾーンスタイル対応の家建設 ───────────────────────────────────────
    // shape: 形の番号（0-8、それ以外は円形配置）
    // baseFloors: 基準階数
    // palette: 配色番号
    private void placeShapedHouse(WorldGenLevel level, int cx, int cz, int baseY,
                                   int shape, int baseFloors, int palette,
                                   BlockState wall, BlockState wallAlt,
                                   BlockState floor, BlockState glass, BlockState roof,
                                   RandomSource rand) {
        // Four blocks per floor. The stair run of 4 steps and the fixed yo+3 lamps fit this
        // height.
        int floorH = 4;
        // Clamped so no section ever gets zero floors. The F - 1 variants are clamped to 1 as
        // well.
        int F      = Math.max(1, baseFloors);
        // Section offsets are relative to a 16×16 plot centred on (cx, cz). Every offset plus
        // width or depth in the table below stays within 16.
        int bx0    = cx - 8, bz0 = cz - 8; // 16×16 区画の起点
        BlockState log = getLogBlock(palette);

        // セクション定義 [bx_off, bz_off, w, d, floors]
        int[][] sections;
        switch (shape) {
            case 0 -> {
                // 1セクション、16×16
                sections = new int[][]{{0, 0, 16, 16, F}};
            }
            case 1 -> {
                // 大きいセクション + 東側の低いセクション
                sections = new int[][]{
                    {0, 0,  11, 16, F},
                    {11,0,  5,  10, Math.max(1, F - 1)}
                };
            }
            case 2 -> {
                sections = new int[][]{
                    {5, 0,  11, 16, F},
                    {0, 0,  5,  10, Math.max(1, F - 1)}
                };
            }
            case 3 -> {
                // 大きいセクション + 北側の低いセクション
                sections = new int[][]{
                    {0, 5,  16, 11, F},
                    {3, 0,  10, 6,  Math.max(1, F - 1)}
                };
            }
            case 4 -> {
                // 低いセクション + 高いセクション
                sections = new int[][]{
                    {0, 0, 9, 16, Math.max(1, F - 1)},
                    {9, 0, 7, 16, Math.min(F + 1, 6)}
                };
            }
            case 5 -> {
                // 低い四角
                sections = new int[][]{
                    {0, 0, 16, 16, 1}
                };
            }
            case 6 -> {
                // 天空塔 1セクション高い
                sections = new int[][]{
                    {2, 2, 12, 12, Math.min(F + 2, 8)}
                };
            }
            case 7 -> {
                // 2つ離れたセクション (橋で繋げる)
                sections = new int[][]{
                    {0, 0,  7, 16, F},
                    {9, 0,  7, 16, F}
                };
            }
            case 8 -> {
                // 4つの小セクション (十字分割)
                sections = new int[][]{
                    {0, 0, 16, 6, F},
                    {0, 6, 6,  5, F},
                    {10,6, 6,  5, F},
                    {0, 11,16, 5, F}
                };
            }
            // 3つのセクション (円形様配置)
            default -> sections = buildCircleSections(F);
        }

        // 各セクション建設
        for (int si = 0; si < sections.length; si++) {
            int[] s = sections[si];
            // Only the first section is built with the true flag.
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
        
        for (int[] s : sections) {
            int bx = bx0 + s[0], bz = bz0 + s[1];
            for (int fl = 0; fl < s[4]; fl++) {
                int yo = baseY + fl * floorH;
                
                // Sections at least 8 by 8 are quartered like placeHouseInterior. Sections 4 to 7
                // wide get a single room. Smaller ones get no furnishing, only chests.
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
                    // The room type is offset by the section's x offset, so side-by-side sections
                    // on the same floor tend to differ. s[0] is never negative, so the index is
                    // 0..3.
                    switch (type) {
                        case 0 -> placeHouseLivingRoom(level, bx + 1, bz + 1, bx + s[2] - 2, bz + s[3] - 2, yo, floorH, rand);
                        case 1 -> placeHouseKitchen(level, bx + 1, bz + 1, bx + s[2] - 2, bz + s[3] - 2, yo, floorH, rand);
                        case 2 -> placeHouseBedroom(level, bx + 1, bz + 1, bx + s[2] - 2, bz + s[3] - 2, yo, floorH, rand);
                        default -> placeHouseBathroom(level, bx + 1, bz + 1, bx + s[2] - 2, bz + s[3] - 2, yo, rand);
                    }
                }
                
                // 各セクションにチェストを配置
                placeLootChest(level, bx + 2, yo + 1, bz + 2, zone, rand);
                // The second chest sits in the opposite corner, only when both sides exceed 6.
                if (s[2] > 6 && s[3] > 6)
                    placeLootChest(level, bx + s[2] - 3, yo + 1, bz + s[3] - 3, zone, rand);
            }
        }

        // 最も高いセクションに階段を設けて各階を接続
        int ti = 0;
        // Strict > keeps the earliest section on a tie, so with equal floor counts the stairs
        // always go in section 0. Only this one section gets stairs between its floors.
        for (int i = 1; i < sections.length; i++) if (sections[i][4] > sections[ti][4]) ti = i;
        int[] ts = sections[ti];
        if (ts[4] > 1) {
            int bx = bx0 + ts[0], bz = bz0 + ts[1];
            for (int fl = 0; fl < ts[4] - 1; fl++) {
                // Unlike the other loops, yo here is relative and baseY is added in sy.
                int yo = fl * floorH;
                // Each step rises one block, so floorH steps climb exactly one floor. The run is
                // cut short when the section is too narrow. With width 12 and floorH 4, steps sit
                // at x offsets 1..4 and y offsets yo+1..yo+4.
                for (int step = 0; step < floorH && (1 + step) < ts[2] - 1; step++) {
                    int sx = bx + 1 + step, sy = baseY + yo + step + 1;
                    level.m_7731_(new BlockPos(sx, sy, bz + 1),
                        Blocks.f_50086_.m_49966_().m_61124_(net.minecraft.world.level.block.state.properties.BlockStateProperties.f_61374_, Direction.EAST), 2);
                    // Clears three blocks of headroom above each step along z offsets 1..2. A
                    // section only 3 deep clears just offset 1.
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
     * Three overlapping rectangles, each with F floors. The 14×14 square fills the corners the two
     * 12-wide strips leave open, giving a rounded outline.
     */
    private int[][] buildCircleSections(int F) {
        return new int[][]{{2, 0, 12, 16, F}, {0, 2, 16, 12, F}, {1, 1, 14, 14, F}};
    }

}
