package com.quameren.world.dimension;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.ChunkGenerator;

/**
 * Room and rooftop builders. Each room method takes corners (x1, z1) and (x2, z2) and expects x1 <
 * x2 and z1 < z2. Furniture goes at baseY + 1, floor lights at baseY itself, and the ceiling row
 * at baseY + floorHeight - 1.
 */
public class QuameRenChunkGenerator extends ChunkGenerator {

    /** 工房: 奥の壁沿いに作業設備を並べ、両側の壁にチェストを配置 */
    private void placeMansionCrafting(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                       int baseY, int floorHeight, RandomSource rand) {
        // 奥の壁沿いに作業設備
        mpe(level, x1 + 2, baseY + 1, z1 + 2, Blocks.f_50091_.m_49966_());
        // Each x is clamped to x2 - 1, so in a room less than about ten cells wide several of
        // these placements fall on the same column, x2 - 1.
        mpe(level, Math.min(x1 + 4, x2 - 1), baseY + 1, z1 + 2, Blocks.f_50322_.m_49966_());
        mpe(level, Math.min(x1 + 6, x2 - 1), baseY + 1, z1 + 2, Blocks.f_50623_.m_49966_());
        mpe(level, Math.min(x1 + 8, x2 - 1), baseY + 1, z1 + 2, Blocks.f_50679_.m_49966_());
        mpe(level, Math.min(x1 + 10, x2 - 1), baseY + 1, z1 + 2, Blocks.f_50625_.m_49966_());

        // 二列目の設備
        mpe(level, x1 + 2, baseY + 1, Math.min(z1 + 4, z2 - 1), Blocks.f_50094_.m_49966_());
        mpe(level, x1 + 3, baseY + 1, Math.min(z1 + 4, z2 - 1), Blocks.f_50620_.m_49966_());
        mpe(level, Math.min(x1 + 4, x2 - 1), baseY + 1, Math.min(z1 + 4, z2 - 1), Blocks.f_50619_.m_49966_());

        // 両側の壁沿いにチェストの列（空いている場所だけ）
        for (int z = Math.min(z1 + 6, z2 - 1); z <= Math.min(z1 + 12, z2 - 1); z += 2) {
            BlockPos cp = new BlockPos(x1 + 1, baseY + 1, z);
            if (mIn(cp.m_123341_(), cp.m_123343_()) && level.m_46859_(cp)) {
                level.m_7731_(cp, Blocks.f_50087_.m_49966_(), 2);
            }
        }
        for (int z = Math.min(z1 + 6, z2 - 1); z <= Math.min(z1 + 12, z2 - 1); z += 2) {
            BlockPos cp = new BlockPos(x2 - 1, baseY + 1, z);
            if (mIn(cp.m_123341_(), cp.m_123343_()) && level.m_46859_(cp)) {
                level.m_7731_(cp, Blocks.f_50087_.m_49966_(), 2);
            }
        }

        // シーリングライト
        int cy = baseY + floorHeight - 1;
        // Integer division: x1 = 10 and x2 = 25 give 17.
        ms(level, new BlockPos((x1 + x2) / 2, cy, (z1 + z2) / 2),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, Boolean.valueOf(true)), 2);

        // 床に埋め込んだ光源
        ms(level, new BlockPos(Math.min(x1 + 5, x2 - 1), baseY, Math.min(z1 + 5, z2 - 1)), Blocks.f_50141_.m_49966_(), 2);
        ms(level, new BlockPos(Math.min(x1 + 8, x2 - 1), baseY, Math.min(z1 + 10, z2 - 1)), Blocks.f_50141_.m_49966_(), 2);
    }

    /** 醸造室: 醸造台と周辺設備、壁際のチェスト */
    private void placeMansionBrewing(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                      int baseY, int floorHeight, RandomSource rand) {
        // 醸造台の配置
        mpe(level, x1 + 3, baseY + 1, z1 + 3, Blocks.f_50255_.m_49966_());
        mpe(level, Math.min(x1 + 5, x2 - 1), baseY + 1, z1 + 3, Blocks.f_50255_.m_49966_());

        // 手前の設備
        mpe(level, x1 + 3, baseY + 1, Math.min(z1 + 5, z2 - 1), Blocks.f_50135_.m_49966_());
        mpe(level, Math.min(x1 + 4, x2 - 1), baseY + 1, Math.min(z1 + 5, z2 - 1), Blocks.f_50135_.m_49966_());

        // 奥の設備
        mpe(level, Math.min(x1 + 7, x2 - 1), baseY + 1, z1 + 3, Blocks.f_152476_.m_49966_());

        // 壁際にチェスト（空いている場所だけ）
        for (int x = x1 + 1; x <= Math.min(x1 + 3, x2 - 1); x++) {
            BlockPos cp = new BlockPos(x, baseY + 1, z2 - 2);
            if (mIn(cp.m_123341_(), cp.m_123343_()) && level.m_46859_(cp)) {
                level.m_7731_(cp, Blocks.f_50087_.m_49966_(), 2);
            }
        }

        // シーリングライト
        int cy = baseY + floorHeight - 1;
        ms(level, new BlockPos((x1 + x2) / 2, cy, (z1 + z2) / 2),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, Boolean.valueOf(true)), 2);

        // 床に埋め込んだ光源
        ms(level, new BlockPos(x1 + 4, baseY, z1 + 4), Blocks.f_50141_.m_49966_(), 2);
    }

    /** 武器庫: 壁際の柱、ルートチェスト、チェストの列、床のカーペット */
    private void placeMansionArmory(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                     int baseY, int floorHeight, IslandShapeHelper.Zone zone, RandomSource rand) {
        // 両側の壁際に2段の柱
        for (int z = z1 + 2; z <= z2 - 2; z += 3) {
            mpe(level, x1 + 2, baseY + 1, z, Blocks.f_50479_.m_49966_());
            mpe(level, x1 + 2, baseY + 2, z, Blocks.f_50479_.m_49966_());
            mpe(level, x2 - 2, baseY + 1, z, Blocks.f_50479_.m_49966_());
            mpe(level, x2 - 2, baseY + 2, z, Blocks.f_50479_.m_49966_());
        }

        // ルートチェストを3つ配置
        mLootChest(level, Math.min(x1 + 4, x2 - 2), baseY + 1, z1 + 2, zone, rand);
        mLootChest(level, Math.min(x1 + 6, x2 - 2), baseY + 1, z1 + 2, zone, rand);
        mLootChest(level, Math.min(x1 + 4, x2 - 2), baseY + 1, z2 - 2, zone, rand);

        // チェストの列（空いている場所だけ）
        int armChestZ = Math.min(z1 + 5, z2 - 2);
        // The start is clamped to x2 - 3, so the loop runs at least once even in a narrow room.
        for (int x = Math.min(x1 + 4, x2 - 3); x <= x2 - 3; x += 2) {
            BlockPos cp = new BlockPos(x, baseY + 1, armChestZ);
            if (mIn(cp.m_123341_(), cp.m_123343_()) && level.m_46859_(cp)) {
                level.m_7731_(cp, Blocks.f_50087_.m_49966_(), 2);
            }
        }

        // 床にカーペット
        BlockState carpet = Blocks.f_50348_.m_49966_();
        // The carpet fills x1 + 3..x2 - 3, one cell in from the pillars at x1 + 2 and x2 - 2.
        for (int x = x1 + 3; x <= x2 - 3; x++) {
            for (int z = z1 + 3; z <= z2 - 3; z++) {
                mpe(level, x, baseY + 1, z, carpet);
            }
        }

        // シーリングライト
        int cy = baseY + floorHeight - 1;
        ms(level, new BlockPos((x1 + x2) / 2, cy, (z1 + z2) / 2),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, Boolean.valueOf(true)), 2);

        // 床に埋め込んだ光源（2か所）
        ms(level, new BlockPos(Math.min(x1 + 5, x2 - 1), baseY, Math.min(z1 + 5, z2 - 1)), Blocks.f_50141_.m_49966_(), 2);
        ms(level, new BlockPos(Math.min(x1 + 8, x2 - 1), baseY, Math.min(z1 + 10, z2 - 1)), Blocks.f_50141_.m_49966_(), 2);
    }

    // ══════════════════════════════════════════════════════
    // 個別デザインの部屋
    // ══════════════════════════════════════════════════════

    /** VIPラウンジ: 中央の大型ソファ、椅子、暖炉、ルートチェスト */
    private void placeMansionVipLounge(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                        int baseY, int floorHeight, IslandShapeHelper.Zone zone, RandomSource rand) {
        // 床にカーペット
        BlockState carpet = Blocks.f_50350_.m_49966_();
        for (int x = x1 + 2; x <= x2 - 2; x++)
            for (int z = z1 + 2; z <= z2 - 2; z++)
                mpe(level, x, baseY + 1, z, carpet);

        // 中央に 7x3 の大型ソファ
        int mx = (x1 + x2) / 2, mz = (z1 + z2) / 2;
        // Seven by three around the integer centre (mx, mz). The chairs below sit at mz ± 2,
        // directly against its long sides.
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                mpe(level, mx + dx, baseY + 1, mz + dz, Blocks.f_50479_.m_49966_()); // 座面
                mpe(level, mx + dx, baseY + 2, mz + dz, Blocks.f_50399_.m_49966_()); // 上段
            }
        }
        // ソファの両側に向かい合わせの椅子
        for (int dx = -3; dx <= 3; dx += 2) {
            mpe(level, mx + dx, baseY + 1, mz - 2, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, net.minecraft.core.Direction.SOUTH));
            mpe(level, mx + dx, baseY + 1, mz + 2, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, net.minecraft.core.Direction.NORTH));
        }

        // 四隅に椅子を2脚ずつ
        for (int cx : new int[]{x1 + 3, x2 - 5})
            for (int cz : new int[]{z1 + 3, z2 - 5}) {
                mpe(level, cx, baseY + 1, cz, Blocks.f_50269_.m_49966_().m_61124_(BlockStateProperties.f_61374_, net.minecraft.core.Direction.EAST));
                mpe(level, cx, baseY + 1, cz + 1, Blocks.f_50269_.m_49966_().m_61124_(BlockStateProperties.f_61374_, net.minecraft.core.Direction.EAST));
            }

        // 壁際の暖炉: 両側の柱
        for (int dy = 1; dy <= 4; dy++) {
            mpe(level, x1 + 1, baseY + dy, mz - 1, Blocks.f_50076_.m_49966_());
            mpe(level, x1 + 1, baseY + dy, mz + 1, Blocks.f_50076_.m_49966_());
        }
        mpe(level, x1 + 1, baseY + 4, mz, Blocks.f_50076_.m_49966_()); // 上部をつなぐ

        // 暖炉の中
        mpe(level, x1 + 1, baseY + 1, mz, Blocks.f_50683_.m_49966_());

        // 四隅に装飾
        mpe(level, x1 + 2, baseY + 1, z1 + 1, Blocks.f_50231_.m_49966_());
        mpe(level, x2 - 2, baseY + 1, z1 + 1, Blocks.f_50572_.m_49966_());
        mpe(level, x1 + 2, baseY + 1, z2 - 1, Blocks.f_50234_.m_49966_());
        mpe(level, x2 - 2, baseY + 1, z2 - 1, Blocks.f_50235_.m_49966_());

        // チェスト（コーナーに）
        mLootChest(level, x2 - 2, baseY + 1, z2 - 3, zone, rand);

        // シーリングライト（5点）
        int cy = baseY + floorHeight - 1;
        // These offsets are not clamped to the room. The five points span mx - 8..mx + 8, so x2 -
        // x1 must be at least 16 for all of them to stay inside.
        for (int dx = -8; dx <= 8; dx += 4) {
            ms(level, new BlockPos(mx + dx, cy, mz),
               Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, Boolean.valueOf(true)), 2);
        }

        // 床に埋め込んだ光源
        for (int dx = -10; dx <= 10; dx += 10)
            for (int dz = -5; dz <= 5; dz += 5)
                ms(level, new BlockPos(mx + dx, baseY, mz + dz), Blocks.f_50141_.m_49966_(), 2);
    }

    /** 展示室: 展示ケース、奥の壁の棚、ルートチェスト */
    private void placeMansionExhibit(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                      int baseY, int floorHeight, IslandShapeHelper.Zone zone, RandomSource rand) {
        // 床にカーペット
        BlockState carpet = Blocks.f_50344_.m_49966_();
        for (int x = x1 + 2; x <= x2 - 2; x++)
            for (int z = z1 + 2; z <= z2 - 2; z++)
                mpe(level, x, baseY + 1, z, carpet);

        // 展示ケース風の配置
        int spacing = 6;
        // Cases start four cells in and repeat every six cells. For example, x1 = 0 and x2 = 20
        // give x = 4, 10 and 16.
        for (int x = x1 + 4; x <= x2 - 4; x += spacing)
            for (int z = z1 + 4; z <= z2 - 4; z += spacing) {
                // ケース台座（2段）
                mpe(level, x, baseY + 1, z, Blocks.f_50479_.m_49966_());
                mpe(level, x, baseY + 2, z, Blocks.f_50479_.m_49966_());
                // 上部にランタン
                mpe(level, x, baseY + 3, z, Blocks.f_50681_.m_49966_());
            }

        // 奥の壁沿いに2段積みのブロック
        for (int x = x1 + 2; x <= x2 - 2; x += 3)
            { mpe(level, x, baseY + 1, z2 - 1, Blocks.f_50078_.m_49966_());
              mpe(level, x, baseY + 2, z2 - 1, Blocks.f_50078_.m_49966_()); }

        // ルートチェスト（手前の壁の両端に）
        mLootChest(level, x1 + 3, baseY + 1, z1 + 2, zone, rand);
        mLootChest(level, x2 - 3, baseY + 1, z1 + 2, zone, rand);

        // シーリングライト（スポットライト風に多点配置）
        int cy = baseY + floorHeight - 1;
        // Three ceiling points, at the centre and at ±10 along x, unclamped.
        for (int cx = (x1+x2)/2 - 10; cx <= (x1+x2)/2 + 10; cx += 10)
            ms(level, new BlockPos(cx, cy, (z1 + z2) / 2),
               Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, Boolean.valueOf(true)), 2);

        // 床に埋め込んだ光源
        for (int dx = -8; dx <= 8; dx += 8)
            ms(level, new BlockPos((x1+x2)/2 + dx, baseY, (z1 + z2)/2), Blocks.f_50141_.m_49966_(), 2);
    }

    /** 最上級スイート: ベッド・書斎コーナー・バーカウンター */
    private void placeMansionPenthouse(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                        int baseY, int floorHeight, IslandShapeHelper.Zone zone, RandomSource rand) {
        // 床にカーペット
        BlockState carpet = Blocks.f_50336_.m_49966_();
        int mx = (x1 + x2) / 2, mz = (z1 + z2) / 2;
        for (int x = x1 + 2; x <= x2 - 2; x++)
            for (int z = z1 + 2; z <= z2 - 2; z++)
                mpe(level, x, baseY + 1, z, carpet);

        // ベッド2台を並べる（頭は西向き）
        for (int dz = 0; dz <= 1; dz++) {
            // The foot is at x1 + 4 and the head at x1 + 3, so each bed with its head facing west
            // takes two cells along x. Both halves are set only when both cells pass the checks,
            // so a bed is never left with one half.
            BlockPos bp = new BlockPos(x1 + 4, baseY + 1, mz + dz);
            BlockPos hp = new BlockPos(x1 + 3, baseY + 1, mz + dz);
            if (mIn(bp.m_123341_(), bp.m_123343_()) && level.m_46859_(bp) && level.m_46859_(hp)) {
                level.m_7731_(bp, Blocks.f_50028_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61374_, net.minecraft.core.Direction.WEST)
                    .m_61124_(BlockStateProperties.f_61391_, net.minecraft.world.level.block.state.properties.BedPart.FOOT), 2);
                level.m_7731_(hp, Blocks.f_50028_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61374_, net.minecraft.core.Direction.WEST)
                    .m_61124_(BlockStateProperties.f_61391_, net.minecraft.world.level.block.state.properties.BedPart.HEAD), 2);
            }
        }

        // ベッド脇の台と小物
        mpe(level, x1 + 2, baseY + 1, mz - 1, Blocks.f_50618_.m_49966_());
        mpe(level, x1 + 2, baseY + 2, mz - 1, Blocks.f_152482_.m_49966_());
        mpe(level, x1 + 2, baseY + 1, mz + 2, Blocks.f_50618_.m_49966_());
        mpe(level, x1 + 2, baseY + 2, mz + 2, Blocks.f_152482_.m_49966_());

        // バーカウンター（右側）
        for (int z = mz - 3; z <= mz + 3; z++) {
            mpe(level, x2 - 2, baseY + 1, z, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, net.minecraft.core.Direction.WEST));
        }
        // カウンター手前の台と飾り
        mpe(level, x2 - 5, baseY + 1, mz, Blocks.f_50479_.m_49966_());
        mpe(level, x2 - 5, baseY + 2, mz, Blocks.f_50169_.m_49966_());

        // 入口側に2段積みの収納
        for (int z = z1 + 2; z <= z1 + 4; z++) {
            mpe(level, x1 + 2, baseY + 1, z, Blocks.f_50618_.m_49966_());
            mpe(level, x1 + 2, baseY + 2, z, Blocks.f_50618_.m_49966_());
        }

        // 隅の装飾
        mpe(level, x1 + 2, baseY + 1, z2 - 2, Blocks.f_50236_.m_49966_());
        mpe(level, x2 - 2, baseY + 1, z1 + 2, Blocks.f_50243_.m_49966_());

        // ルートチェスト
        mLootChest(level, mx, baseY + 1, z1 + 2, zone, rand);

        // 天井の鎖
        int cy = baseY + floorHeight - 1;
        ms(level, new BlockPos(mx, cy, mz), Blocks.f_50184_.m_49966_(), 2);

        // 吊りランタン5個（中央は鎖の下）
        ms(level, new BlockPos(mx, cy - 1, mz),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, Boolean.valueOf(true)), 2);
        // These are the four corners of a 7 by 7 square centred on (mx, mz).
        for (int dx : new int[]{-3, 3})
            for (int dz : new int[]{-3, 3})
                ms(level, new BlockPos(mx + dx, cy, mz + dz),
                   Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, Boolean.valueOf(true)), 2);

        // 床に埋め込んだ光源
        for (int dx = -10; dx <= 10; dx += 5)
            ms(level, new BlockPos(mx + dx, baseY, mz), Blocks.f_50141_.m_49966_(), 2);
    }

    /** 天体観測室: 中央の台と椅子、チェスト、天井に並ぶランタン */
    private void placeMansionObservatory(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                          int baseY, int floorHeight, RandomSource rand) {
        int mx = (x1 + x2) / 2, mz = (z1 + z2) / 2;

        BlockState floorBlock = Blocks.f_50745_.m_49966_();
        // 床にカーペット
        for (int x = x1 + 2; x <= x2 - 2; x++)
            for (int z = z1 + 2; z <= z2 - 2; z++)
                mpe(level, x, baseY + 1, z, Blocks.f_50348_.m_49966_());

        // 中央に 5x3 の台
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -1; dz <= 1; dz++) {
                mpe(level, mx + dx, baseY + 1, mz + dz, Blocks.f_50479_.m_49966_()); // 下段
                mpe(level, mx + dx, baseY + 2, mz + dz, Blocks.f_50399_.m_49966_()); // 上段
            }

        // 台の両側に向かい合わせの椅子
        for (int dx = -4; dx <= 4; dx += 2) {
            mpe(level, mx + dx, baseY + 1, mz - 3, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, net.minecraft.core.Direction.SOUTH));
            mpe(level, mx + dx, baseY + 1, mz + 3, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, net.minecraft.core.Direction.NORTH));
        }

        // 壁際にチェスト（空いている場所だけ）
        for (int x = x1 + 2; x <= x1 + 5; x++) {
            BlockPos cp = new BlockPos(x, baseY + 1, z2 - 2);
            if (mIn(cp.m_123341_(), cp.m_123343_()) && level.m_46859_(cp))
                level.m_7731_(cp, Blocks.f_50087_.m_49966_(), 2);
        }

        // 隅の設備
        mpe(level, x2 - 2, baseY + 1, z2 - 2, Blocks.f_50094_.m_49966_());
        mpe(level, x2 - 2, baseY + 1, z2 - 3, Blocks.f_50091_.m_49966_());

        // シーリングライト = 星の配置
        int cy = baseY + floorHeight - 1;
        // Five columns (mx - 12..mx + 12, step 6) by three rows (mz - 5, mz, mz + 5) make fifteen
        // points, none clamped.
        for (int cx = mx - 12; cx <= mx + 12; cx += 6)
            for (int cz = mz - 5; cz <= mz + 5; cz += 5)
                ms(level, new BlockPos(cx, cy, cz),
                   Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, Boolean.valueOf(true)), 2);

        // 床に埋め込んだ光源
        for (int dx = -10; dx <= 10; dx += 10)
            ms(level, new BlockPos(mx + dx, baseY, mz), Blocks.f_50141_.m_49966_(), 2);
    }

    // ─── バルコニー建築 ───────────────────────────────────────

    /**
     * バルコニー: 手すりで囲った屋上テラスと、ガラス壁の小さな東屋。
     *
     * 構造:
     *  - 床: 屋上面 (roofY)
     *  - 手すりフェンス: 四辺 (Y+1)、四隅にランタン
     *  - 東屋 4x4: 四隅は柱、側壁 Y+1～Y+3 はガラスパネル
     *  - 屋根 Y+4
     *  - 前後の壁に出入口、中央に吊りランタン
     */
    private void placeMansionBalcony(WorldGenLevel level, int baseX, int baseZ,
                                      int width, int depth, int roofY,
                                      BlockState fence, RandomSource rand) {
        // Integer division puts the centre right of middle for even sizes; width 10 gives an
        // offset of 5.
        int cx = baseX + width  / 2;
        int cz = baseZ + depth  / 2;

        // 床
        for (int x = 1; x < width - 1; x++)
            for (int z = 1; z < depth - 1; z++)
                level.m_7731_(new BlockPos(baseX + x, roofY, baseZ + z),
                              Blocks.f_50741_.m_49966_(), 2);

        // 外周手すり Y+1
        for (int x = 0; x < width; x++) {
            level.m_7731_(new BlockPos(baseX + x, roofY + 1, baseZ),     fence, 2);
            level.m_7731_(new BlockPos(baseX + x, roofY + 1, baseZ + depth - 1), fence, 2);
        }
        // Runs from 1 to depth - 2 because the x loop above already covers both corner cells of
        // each side.
        for (int z = 1; z < depth - 1; z++) {
            level.m_7731_(new BlockPos(baseX,             roofY + 1, baseZ + z), fence, 2);
            level.m_7731_(new BlockPos(baseX + width - 1, roofY + 1, baseZ + z), fence, 2);
        }

        // 四隅にランタン
        level.m_7731_(new BlockPos(baseX,             roofY + 1, baseZ),             Blocks.f_50681_.m_49966_(), 2);
        level.m_7731_(new BlockPos(baseX + width - 1, roofY + 1, baseZ),             Blocks.f_50681_.m_49966_(), 2);
        level.m_7731_(new BlockPos(baseX,             roofY + 1, baseZ + depth - 1), Blocks.f_50681_.m_49966_(), 2);
        level.m_7731_(new BlockPos(baseX + width - 1, roofY + 1, baseZ + depth - 1), Blocks.f_50681_.m_49966_(), 2);

        // 側壁: Y+1～Y+3（ガラスパネル）
        // 東屋は中心を囲む 4x4
        int ox1 = cx - 2, ox2 = cx + 1;
        int oz1 = cz - 2, oz2 = cz + 1;

        for (int x = ox1; x <= ox2; x++)
            for (int z = oz1; z <= oz2; z++) {
                boolean wall = (x == ox1 || x == ox2 || z == oz1 || z == oz2);
                if (wall) {
                    for (int dy = 1; dy <= 3; dy++) {
                        // 四隅は柱、それ以外はガラスパネル
                        boolean corner = (x == ox1 || x == ox2) && (z == oz1 || z == oz2);
                        if (corner) {
                            level.m_7731_(new BlockPos(x, roofY + dy, z), Blocks.f_50000_.m_49966_(), 2);
                        } else {
                            // 壁の向きに合わせてガラスパネルを向ける
                            boolean xWall = (x == ox1 || x == ox2);
                            level.m_7731_(new BlockPos(x, roofY + dy, z),
                                          orientGlass(Blocks.f_50185_.m_49966_(), xWall), 2);
                        }
                    }
                }
            }

        // 屋根 Y+4
        for (int x = ox1; x <= ox2; x++)
            for (int z = oz1; z <= oz2; z++)
                level.m_7731_(new BlockPos(x, roofY + 4, z), Blocks.f_50741_.m_49966_(), 2);

        // 入口（北側の壁の x = cx-1 / cx を Y+1, Y+2 で空ける）
        for (int dy = 1; dy <= 2; dy++) {
            // Doorways are cleared after the wall loop has set every wall cell, so these calls
            // must stay below it. Columns cx - 1 and cx are the two middle cells of the four-wide
            // wall, so the corner posts at ox1 and ox2 stay intact.
            level.m_7731_(new BlockPos(cx - 1, roofY + dy, oz1), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(new BlockPos(cx,     roofY + dy, oz1), Blocks.f_50016_.m_49966_(), 2);
        }
        // 背面も入口
        for (int dy = 1; dy <= 2; dy++) {
            level.m_7731_(new BlockPos(cx - 1, roofY + dy, oz2), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(new BlockPos(cx,     roofY + dy, oz2), Blocks.f_50016_.m_49966_(), 2);
        }

        // 中央ランタン（天井から吊り下がる）
        level.m_7731_(new BlockPos(cx, roofY + 3, cz),
            Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);

    }
}
