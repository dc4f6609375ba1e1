/*
 * Supplies the block states a city generator builds with and the ways it writes them. The switch
 * palettes map an index to a state and send 9 and any other unlisted value, negatives included, to
 * their default arm. Writes go through WorldGenLevel.m_7731_, either directly or through the
 * setClipped family, which first tests the position against a per-thread X/Z box held in
 * CLIP_RANGE. placeLootChest puts a chest on a free cell and fills it from up to three tables, all
 * drawing from the caller's RandomSource in a fixed order.
 */
package com.quameren.world.dimension;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * The city's building blocks: the palettes by category, block placement clipped to a range, and
 * the loot chests.
 */
final class CityBlocks {

    // ================================================================================
    // ブロックバリエーション取得ヘルパー（カテゴリ 0-9 ごとのパレット）
    // ================================================================================

    static BlockState getWallBlock(int variant) {
        // Variants 0 to 8 each have their own state. 9 and any value outside 0 to 8 reach the
        // default arm, so an out-of-range index still yields a state instead of failing.
        return switch (variant) {
            case 0  -> Blocks.f_50705_.m_49966_();
            case 1  -> Blocks.f_50741_.m_49966_();
            case 2  -> Blocks.f_50745_.m_49966_();
            case 3  -> Blocks.f_50742_.m_49966_();
            case 4  -> Blocks.f_50222_.m_49966_();
            case 5  -> Blocks.f_50076_.m_49966_();
            case 6  -> Blocks.f_50470_.m_49966_();
            case 7  -> Blocks.f_152589_.m_49966_();
            case 8  -> Blocks.f_50497_.m_49966_();
            default -> Blocks.f_50333_.m_49966_();
        };
    }

    static BlockState getWallAltBlock(int variant) {
        // Variants 4 and 5 share one state, so those two palettes have the same accent block. The
        // default arm also serves as the roof for palette 9 and beyond in getRoofBlock.
        return switch (variant) {
            case 0  -> Blocks.f_50010_.m_49966_();
            case 1  -> Blocks.f_50005_.m_49966_();
            case 2  -> Blocks.f_50009_.m_49966_();
            case 3  -> Blocks.f_50006_.m_49966_();
            case 4  -> Blocks.f_50224_.m_49966_();
            case 5  -> Blocks.f_50224_.m_49966_();
            case 6  -> Blocks.f_50069_.m_49966_();
            case 7  -> Blocks.f_152594_.m_49966_();
            case 8  -> Blocks.f_50498_.m_49966_();
            default -> Blocks.f_50472_.m_49966_();
        };
    }

    static BlockState getFloorBlock(int variant) {
        // Matches getWallBlock except at 5, 6 and 7. Palette 5 reuses the variant 0 state, and
        // palette 6 shares its floor state with getLogBlock(6).
        return switch (variant) {
            case 0  -> Blocks.f_50705_.m_49966_();
            case 1  -> Blocks.f_50741_.m_49966_();
            case 2  -> Blocks.f_50745_.m_49966_();
            case 3  -> Blocks.f_50742_.m_49966_();
            case 4  -> Blocks.f_50222_.m_49966_();
            case 5  -> Blocks.f_50705_.m_49966_();
            case 6  -> Blocks.f_50387_.m_49966_();
            case 7  -> Blocks.f_152559_.m_49966_();
            case 8  -> Blocks.f_50497_.m_49966_();
            default -> Blocks.f_50333_.m_49966_();
        };
    }

    static BlockState getGlassBlock(int variant) {
        // There are only two results. Any variant below 4, negatives included, gets f_50185_,
        // which orientGlass can reconnect. Variant 4 and above gets f_152498_, which orientGlass
        // returns unchanged.
        return variant < 4
                ? Blocks.f_50185_.m_49966_()
                : Blocks.f_152498_.m_49966_();
    }

    static BlockState getLogBlock(int variant) {
        // Variant 6 returns the same state as getFloorBlock(6), so in that palette the log trim
        // and the floor coincide.
        return switch (variant) {
            case 0  -> Blocks.f_49999_.m_49966_();
            case 1  -> Blocks.f_50000_.m_49966_();
            case 2  -> Blocks.f_50004_.m_49966_();
            case 3  -> Blocks.f_50001_.m_49966_();
            case 4  -> Blocks.f_50225_.m_49966_();
            case 5  -> Blocks.f_50175_.m_49966_();
            case 6  -> Blocks.f_50387_.m_49966_();
            case 7  -> Blocks.f_152555_.m_49966_();
            case 8  -> Blocks.f_50542_.m_49966_();
            default -> Blocks.f_50283_.m_49966_();
        };
    }

    // f_50185_ のときだけ、壁の向きに合わせて接続プロパティを設定する
    static BlockState orientGlass(BlockState glass, boolean onXWall) {
        if (!glass.m_60713_(Blocks.f_50185_)) return glass;
        // onXWall chooses which pair of boolean properties is set to true: f_61368_ with f_61370_,
        // or f_61369_ with f_61371_. Nothing else about the state is changed here.
        if (onXWall) {
            return glass.m_61124_(BlockStateProperties.f_61368_, true)
                        .m_61124_(BlockStateProperties.f_61370_, true);
        } else {
            return glass.m_61124_(BlockStateProperties.f_61369_, true)
                        .m_61124_(BlockStateProperties.f_61371_, true);
        }
    }

    /**
     * Writes only when m_46859_ holds for the cell, so existing blocks are kept. It ignores
     * CLIP_RANGE; placeIfEmptyClipped puts the range test in front of the same check.
     */
    static void placeIfEmpty(WorldGenLevel level, int x, int y, int z, BlockState state) {
        BlockPos pos = new BlockPos(x, y, z);
        if (level.m_46859_(pos)) {
            level.m_7731_(pos, state, 2);
        }
    }

    // ================================================================================
    // クリップ範囲付きブロック配置
    // ================================================================================

    // スレッドごとのクリップ範囲
    private static final ThreadLocal<int[]> CLIP_RANGE = ThreadLocal.withInitial(() -> null);  // {minX,maxX,minZ,maxZ}; null = no cull

    // クリップ範囲内なら上書き配置
    static void setClipped(WorldGenLevel level, int x, int y, int z, BlockState state) {
        // Bounds are inclusive at both ends, and only X and Z are tested, so Y is never clipped. A
        // null range lets every position through, which matches inClip returning true. Each thread
        // reads only its own range, so a range set on one thread never culls placements made on
        // another.
        int[] c = CLIP_RANGE.get();
        // With a range of {0, 15, 0, 15}, x = 16 returns here, while x = 15, z = 0 passes on to be
        // written.
        if (c != null && (x < c[0] || x > c[1] || z < c[2] || z > c[3])) return;
        // Hands off to the flags overload with flag 2, which reads CLIP_RANGE and tests the same
        // bounds again before writing.
        setClipped(level, new BlockPos(x, y, z), state, 2);
    }
    /**
     * Runs the same test as the int overload, checking pos.m_123341_() against c[0] and c[1] and
     * pos.m_123343_() against c[2] and c[3], then writes at flag 2.
     */
    static void setClipped(WorldGenLevel level, BlockPos pos, BlockState state) {
        int[] c = CLIP_RANGE.get();
        if (c != null && (pos.m_123341_() < c[0] || pos.m_123341_() > c[1] || pos.m_123343_() < c[2] || pos.m_123343_() > c[3])) return;
        level.m_7731_(pos, state, 2);
    }
    // クリップ範囲内なら指定フラグで上書き配置
    static void setClipped(WorldGenLevel level, BlockPos pos, BlockState state, int flags) {
        // This is the only overload that lets the caller choose the m_7731_ flags; the others pass
        // 2.
        int[] c = CLIP_RANGE.get();
        if (c != null && (pos.m_123341_() < c[0] || pos.m_123341_() > c[1] || pos.m_123343_() < c[2] || pos.m_123343_() > c[3])) return;
        level.m_7731_(pos, state, flags);
    }
    // placeIfEmpty（クリップ範囲対応）
    static void placeIfEmptyClipped(WorldGenLevel level, int x, int y, int z, BlockState state) {
        // The range test comes before the m_46859_ check, so the level is never queried for a
        // culled position.
        int[] c = CLIP_RANGE.get();
        if (c != null && (x < c[0] || x > c[1] || z < c[2] || z > c[3])) return;
        BlockPos pos = new BlockPos(x, y, z);
        if (level.m_46859_(pos)) level.m_7731_(pos, state, 2);
    }
    // placeLootChest（クリップ範囲対応）
    static void placeLootChestClipped(WorldGenLevel level, int x, int y, int z,
            IslandShapeHelper.Zone zone, RandomSource rand) {
        // Returning before placeLootChest means a culled chest consumes no draws from rand. The
        // random sequence seen by later code therefore differs from an unclipped run with the same
        // seed.
        int[] c = CLIP_RANGE.get();
        if (c != null && (x < c[0] || x > c[1] || z < c[2] || z > c[3])) return;
        placeLootChest(level, x, y, z, zone, rand);
    }
    // 座標がクリップ範囲内か
    static boolean inClip(int x, int z) {
        // Gives true for exactly the positions the setClipped overloads would write, including
        // every position when no range is set. It can therefore guard work that does not go
        // through those overloads.
        int[] c = CLIP_RANGE.get();
        return c == null || (x >= c[0] && x <= c[1] && z >= c[2] && z <= c[3]);
    }

    // =======================================================================
    // 宝箱ロジック
    // 空気の位置にだけ置く。BEACH / CITY_EDGE / CITY_OUTER では武器も追加。
    // =======================================================================
    static void placeLootChest(WorldGenLevel level, int x, int y, int z,
            IslandShapeHelper.Zone zone, RandomSource rand) {
        BlockPos pos = new BlockPos(x, y, z);
        // Returns before writing or drawing from rand when the cell fails m_46859_, so an occupied
        // spot leaves both the block and the random sequence untouched.
        if (!level.m_46859_(pos)) return;

        level.m_7731_(pos, Blocks.f_50087_.m_49966_(), 2);
        // The chest is written first, and its block entity is fetched afterwards with m_7702_. If
        // that entity is not a ChestBlockEntity, the block stays but no loot is drawn.
        BlockEntity be = level.m_7702_(pos);
        if (!(be instanceof ChestBlockEntity chest)) return;

        // The common, rare and weapon tables run in this order on one rand. Each addLoot call also
        // draws slot picks, so any change to an earlier table shifts every later roll for the same
        // seed.
        fillCommonLoot(chest, rand);
        fillRareLoot(chest, rand);
        if (zone == IslandShapeHelper.Zone.BEACH
                || zone == IslandShapeHelper.Zone.CITY_EDGE
                || zone == IslandShapeHelper.Zone.CITY_OUTER) {
            fillWeaponLoot(chest, rand);
        }
    }

    // ランダムな空きスロットを15回試し、見つからなければ先頭から空きを探す
    private static void addLoot(ChestBlockEntity chest, RandomSource rand, ItemStack stack) {
        // Up to 15 random picks come first, so items scatter across the chest. Each pick costs one
        // draw, even when it lands on a taken slot.
        for (int attempt = 0; attempt < 15; attempt++) {
            int slot = rand.m_188503_(27);
            if (chest.m_8020_(slot).m_41619_()) {
                chest.m_6836_(slot, stack);
                return;
            }
        }
        // The scan from slot 0 runs only after 15 misses. If no slot from 0 to 26 reports
        // m_41619_, the stack is dropped without notice.
        for (int slot = 0; slot < 27; slot++) {
            if (chest.m_8020_(slot).m_41619_()) {
                chest.m_6836_(slot, stack);
                return;
            }
        }
    }

    // ── 一般戦利品（各40%）─────────────────────────────────
    private static void fillCommonLoot(ChestBlockEntity chest, RandomSource rand) {
        // Each of the 22 entries rolls its own draw against 0.40f, independently, so a chest can
        // get anything from none of them to all of them. A count expression is evaluated only
        // after its roll passes; for example, m_188503_(6) returning 3 gives a stack of 5.
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_42406_, 2 + rand.m_188503_(6)));
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_42674_, 2 + rand.m_188503_(5)));
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_42576_, 3 + rand.m_188503_(8)));
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_42527_, 1 + rand.m_188503_(4)));
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_42579_, 1 + rand.m_188503_(4)));
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_42620_, 2 + rand.m_188503_(5)));
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_42531_, 1 + rand.m_188503_(3)));
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_42580_, 1 + rand.m_188503_(3)));
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_42572_, 2 + rand.m_188503_(5)));
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_42410_, 2 + rand.m_188503_(4)));
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_42398_, 4 + rand.m_188503_(10)));
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_41837_, 3 + rand.m_188503_(8)));
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_42413_, 2 + rand.m_188503_(5)));
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_42401_, 2 + rand.m_188503_(4)));
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_42454_, 1 + rand.m_188503_(4)));
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_42799_, 1 + rand.m_188503_(3)));
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_42749_, 2 + rand.m_188503_(6)));
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_42587_, 2 + rand.m_188503_(5)));
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_151051_, 1 + rand.m_188503_(4)));
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_151050_, 1 + rand.m_188503_(2)));
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_42594_, 4 + rand.m_188503_(12)));
        if (rand.m_188501_() < 0.40f) addLoot(chest, rand, new ItemStack(Items.f_42000_, 2 + rand.m_188503_(6)));
    }

    // ── レア戦利品 ───────────────────────────────────
    private static void fillRareLoot(ChestBlockEntity chest, RandomSource rand) {
        // Unlike the common table, thresholds differ per entry (0.03f, 0.08f or 0.10f). Four
        // entries give a single item and draw no count.
        if (rand.m_188501_() < 0.08f) addLoot(chest, rand, new ItemStack(Items.f_42436_));
        if (rand.m_188501_() < 0.03f) addLoot(chest, rand, new ItemStack(Items.f_42437_));
        if (rand.m_188501_() < 0.08f) addLoot(chest, rand, new ItemStack(Items.f_42415_, 1 + rand.m_188503_(2)));
        if (rand.m_188501_() < 0.03f) addLoot(chest, rand, new ItemStack(Items.f_42418_));
        if (rand.m_188501_() < 0.08f) addLoot(chest, rand, new ItemStack(Items.f_42584_, 1 + rand.m_188503_(2)));
        if (rand.m_188501_() < 0.08f) addLoot(chest, rand, new ItemStack(Items.f_42417_, 1 + rand.m_188503_(3)));
        if (rand.m_188501_() < 0.10f) addLoot(chest, rand, new ItemStack(Items.f_42416_, 1 + rand.m_188503_(4)));
        if (rand.m_188501_() < 0.08f) addLoot(chest, rand, new ItemStack(Items.f_41999_, 1 + rand.m_188503_(3)));
        // ポーション
        if (rand.m_188501_() < 0.08f) addLoot(chest, rand, PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43581_));
        if (rand.m_188501_() < 0.08f) addLoot(chest, rand, PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43590_));
        if (rand.m_188501_() < 0.08f) addLoot(chest, rand, PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43612_));
        if (rand.m_188501_() < 0.08f) addLoot(chest, rand, PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43587_));
    }

    // 武器戦利品（特定の Zone のみ）
    private static void fillWeaponLoot(ChestBlockEntity chest, RandomSource rand) {
        // Reached only for the three zones placeLootChest checks. All 15 entries roll
        // independently, and only the f_42412_ entry draws a count; a count draw of 4 gives 9.
        if (rand.m_188501_() < 0.12f) addLoot(chest, rand, new ItemStack(Items.f_42420_));
        if (rand.m_188501_() < 0.12f) addLoot(chest, rand, new ItemStack(Items.f_42425_));
        if (rand.m_188501_() < 0.08f) addLoot(chest, rand, new ItemStack(Items.f_42383_));
        if (rand.m_188501_() < 0.12f) addLoot(chest, rand, new ItemStack(Items.f_42411_));
        if (rand.m_188501_() < 0.15f) addLoot(chest, rand, new ItemStack(Items.f_42412_, 5 + rand.m_188503_(10)));
        if (rand.m_188501_() < 0.10f) addLoot(chest, rand, new ItemStack(Items.f_42740_));
        if (rand.m_188501_() < 0.10f) addLoot(chest, rand, new ItemStack(Items.f_42407_));
        if (rand.m_188501_() < 0.10f) addLoot(chest, rand, new ItemStack(Items.f_42408_));
        if (rand.m_188501_() < 0.08f) addLoot(chest, rand, new ItemStack(Items.f_42462_));
        if (rand.m_188501_() < 0.08f) addLoot(chest, rand, new ItemStack(Items.f_42463_));
        if (rand.m_188501_() < 0.05f) addLoot(chest, rand, new ItemStack(Items.f_42468_));
        if (rand.m_188501_() < 0.05f) addLoot(chest, rand, new ItemStack(Items.f_42469_));
        if (rand.m_188501_() < 0.05f) addLoot(chest, rand, new ItemStack(Items.f_42470_));
        if (rand.m_188501_() < 0.05f) addLoot(chest, rand, new ItemStack(Items.f_42471_));
        if (rand.m_188501_() < 0.03f) addLoot(chest, rand, new ItemStack(Items.f_42388_));
    }

    // ================================================================================
    // ルーフ・フェンスブロック
    // ================================================================================

    static BlockState getRoofBlock(int variant) {
        // Palettes 0 to 3 share one roof state. Palettes 4 to 7 reuse their getWallBlock state,
        // and 8 and the default reuse their getWallAltBlock state.
        return switch (variant) {
            case 0, 1, 2, 3 -> Blocks.f_50652_.m_49966_();
            case 4  -> Blocks.f_50222_.m_49966_();
            case 5  -> Blocks.f_50076_.m_49966_();
            case 6  -> Blocks.f_50470_.m_49966_();
            case 7  -> Blocks.f_152589_.m_49966_();
            case 8  -> Blocks.f_50498_.m_49966_();
            default -> Blocks.f_50472_.m_49966_();
        };
    }

    private static BlockState getFenceBlock(int variant) {
        // Only variants 0 to 3 have their own fence; 4 and above, and negatives, all get f_50274_,
        // which is also one of placeBarricade's materials. The f_50132_ and f_50479_ arms are the
        // two fences placeMarketStall chooses between.
        return switch (variant) {
            case 0  -> Blocks.f_50132_.m_49966_();
            case 1  -> Blocks.f_50479_.m_49966_();
            case 2  -> Blocks.f_50483_.m_49966_();
            case 3  -> Blocks.f_50480_.m_49966_();
            default -> Blocks.f_50274_.m_49966_();
        };
    }
}
