package com.quameren.world.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.quameren.block.ModBlocks;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

/**
 * Chunk generator for the island city: terrain columns are filled per zone, and per-chunk
 * decoration places buildings and details.
 */
public class QuameRenChunkGenerator extends ChunkGenerator {

    /**
     * The "biome_source" key must match the data that names this generator. It is the only field,
     * and the constructor takes nothing else, so decoding rebuilds the whole generator.
     */
    public static final Codec<QuameRenChunkGenerator> CODEC =
            RecordCodecBuilder.create(instance -> instance.group(
                    BiomeSource.f_47888_.fieldOf("biome_source")
                            .forGetter(g -> g.f_62137_)
            ).apply(instance, QuameRenChunkGenerator::new));

    public QuameRenChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    // ================================================================================
    // ブロックバリエーション取得ヘルパー（カテゴリ 0-9 ごとのパレット）
    // ================================================================================

    private static BlockState getWallBlock(int variant) {
        // Any variant outside 0-8, including negatives, takes the default branch. selectCategory
        // can return 9, which always lands here.
        return switch (variant) {
            case 0  -> Blocks.f_50705_.m_49966_();
            case 1  -> net.minecraft.world.level.block.Blocks.f_50741_.m_49966_();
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

    private static BlockState getWallAltBlock(int variant) {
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

    private static BlockState getFloorBlock(int variant) {
        return switch (variant) {
            case 0  -> Blocks.f_50705_.m_49966_();
            case 1  -> net.minecraft.world.level.block.Blocks.f_50741_.m_49966_();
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

    private static BlockState getGlassBlock(int variant) {
        // The split is at 4: categories 0-3, and any negative value, get the first glass; 4 and up
        // get the second.
        return variant < 4
                ? Blocks.f_50185_.m_49966_()
                : Blocks.f_152498_.m_49966_();
    }

    private static BlockState getLogBlock(int variant) {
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
    private static BlockState orientGlass(BlockState glass, boolean onXWall) {
        // Any other state passes through unchanged, so callers can hand over whatever
        // getGlassBlock returned.
        if (!glass.m_60713_(Blocks.f_50185_)) return glass;
        // Only the pair for this wall axis is set; the other two properties keep whatever the
        // input state had.
        if (onXWall) {
            return glass.m_61124_(BlockStateProperties.f_61368_, true)
                        .m_61124_(BlockStateProperties.f_61370_, true);
        } else {
            return glass.m_61124_(BlockStateProperties.f_61369_, true)
                        .m_61124_(BlockStateProperties.f_61371_, true);
        }
    }

    private static void placeIfEmpty(WorldGenLevel level, int x, int y, int z, BlockState state) {
        BlockPos pos = new BlockPos(x, y, z);
        if (level.m_46859_(pos)) {
            level.m_7731_(pos, state, 2);
        }
    }

    // ================================================================================
    // クリップ範囲付きブロック配置
    // ================================================================================

    // スレッドごとのクリップ範囲
    private static final ThreadLocal<int[]> MCLIP = ThreadLocal.withInitial(() -> null);  // {minX,maxX,minZ,maxZ}; null = no cull

    // クリップ範囲内なら上書き配置
    private static void ms(WorldGenLevel level, int x, int y, int z, BlockState state) {
        // Bounds are inclusive at both ends, and only X and Z are tested, so Y is never clipped. A
        // null range lets every position through, which matches mIn returning true. Each thread
        // reads only its own range, so a range set on one thread never culls placements made on
        // another.
        int[] c = MCLIP.get();
        if (c != null && (x < c[0] || x > c[1] || z < c[2] || z > c[3])) return;
        // This goes through the four-argument overload, which checks the same range again before
        // placing with flags 2.
        ms(level, new BlockPos(x, y, z), state, 2);
    }
    private static void ms(WorldGenLevel level, BlockPos pos, BlockState state) {
        int[] c = MCLIP.get();
        if (c != null && (pos.m_123341_() < c[0] || pos.m_123341_() > c[1] || pos.m_123343_() < c[2] || pos.m_123343_() > c[3])) return;
        level.m_7731_(pos, state, 2);
    }
    // クリップ範囲内なら指定フラグで上書き配置
    private static void ms(WorldGenLevel level, BlockPos pos, BlockState state, int flags) {
        int[] c = MCLIP.get();
        if (c != null && (pos.m_123341_() < c[0] || pos.m_123341_() > c[1] || pos.m_123343_() < c[2] || pos.m_123343_() > c[3])) return;
        level.m_7731_(pos, state, flags);
    }
    // placeIfEmpty（クリップ範囲対応）
    private static void mpe(WorldGenLevel level, int x, int y, int z, BlockState state) {
        int[] c = MCLIP.get();
        if (c != null && (x < c[0] || x > c[1] || z < c[2] || z > c[3])) return;
        BlockPos pos = new BlockPos(x, y, z);
        if (level.m_46859_(pos)) level.m_7731_(pos, state, 2);
    }
    // placeLootChest（クリップ範囲対応）
    private static void mLootChest(WorldGenLevel level, int x, int y, int z,
            IslandShapeHelper.Zone zone, RandomSource rand) {
        int[] c = MCLIP.get();
        // Culled positions return before placeLootChest runs, so they draw no rolls from rand.
        if (c != null && (x < c[0] || x > c[1] || z < c[2] || z > c[3])) return;
        placeLootChest(level, x, y, z, zone, rand);
    }
    // 座標がクリップ範囲内か
    private static boolean mIn(int x, int z) {
        int[] c = MCLIP.get();
        return c == null || (x >= c[0] && x <= c[1] && z >= c[2] && z <= c[3]);
    }

    // =======================================================================
    // 宝箱ロジック
    // 空気の位置にだけ置く。BEACH / CITY_EDGE / CITY_OUTER では武器も追加。
    // =======================================================================
    private static void placeLootChest(WorldGenLevel level, int x, int y, int z,
            IslandShapeHelper.Zone zone, RandomSource rand) {
        BlockPos pos = new BlockPos(x, y, z);
        if (!level.m_46859_(pos)) return;

        level.m_7731_(pos, Blocks.f_50087_.m_49966_(), 2);
        BlockEntity be = level.m_7702_(pos);
        // If no chest block entity is found here, the chest block stays but is left empty.
        if (!(be instanceof ChestBlockEntity chest)) return;

        // Order matters once the chest fills. Common has 22 lines, rare 12 and weapons 15, so up
        // to 49 stacks can compete for 27 slots, and the weapon lines are the first to lose out.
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
        // Slot draws come from the same rand as the loot rolls, so changing the 15 attempts shifts
        // every later roll taken from it.
        for (int attempt = 0; attempt < 15; attempt++) {
            int slot = rand.m_188503_(27);
            if (chest.m_8020_(slot).m_41619_()) {
                chest.m_6836_(slot, stack);
                return;
            }
        }
        // This pass covers all 27 slots, so a stack is dropped without notice only when every slot
        // already holds something.
        for (int slot = 0; slot < 27; slot++) {
            if (chest.m_8020_(slot).m_41619_()) {
                chest.m_6836_(slot, stack);
                return;
            }
        }
    }

    // ── 一般戦利品（各40%）─────────────────────────────────
    private static void fillCommonLoot(ChestBlockEntity chest, RandomSource rand) {
        // Every line rolls on its own, so a chest can get anything from none to all 22 entries,
        // about 22 × 0.40 = 8.8 on average. A count is drawn only when its line hits.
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
        // The rates add up to about 0.56 expected entries from these eight lines plus 0.32 from
        // the four potions, roughly 0.88 rare stacks per chest.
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
        // The fifteen rates add up to about 1.28 expected weapon stacks in each chest from these
        // zones.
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

    private static BlockState getRoofBlock(int variant) {
        return switch (variant) {
            // Categories 0-3 share one roof block; 4-8 each get their own, and the rest use the
            // default.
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
        // Only 0-3 have their own fence; 4-9 and any other value share the default.
        return switch (variant) {
            case 0  -> Blocks.f_50132_.m_49966_();
            case 1  -> Blocks.f_50479_.m_49966_();
            case 2  -> Blocks.f_50483_.m_49966_();
            case 3  -> Blocks.f_50480_.m_49966_();
            default -> Blocks.f_50274_.m_49966_();
        };
    }

    // Zone → カテゴリ変数（0-9）選択
    private int selectCategory(int centerX, int centerZ, RandomSource rand) {
        // Only the zone of the centre is used. Each call draws exactly one float, and the
        // thresholds below split that single roll.
        IslandShapeHelper.Zone zone = IslandShapeHelper.getZone(centerX, centerZ);
        float r = rand.m_188501_();
        return switch (zone) {
            // Shares here: 0-3 get 5% each, 4 gets 25%, 5 20%, 6 15%, and 8 and 9 10% each. 7
            // never comes out in this zone.
            case CITY_OUTER -> r < 0.05f ? 0 : r < 0.10f ? 1 : r < 0.15f ? 2 : r < 0.20f ? 3
                             : r < 0.45f ? 4 : r < 0.65f ? 5 : r < 0.80f ? 6 : r < 0.90f ? 8 : 9;
            // Shares here: 4 gets 15%, 5 25%, 6 and 7 20% each, and 8 and 9 10% each. 0-3 never
            // come out.
            case CITY_MIDDLE -> r < 0.15f ? 4 : r < 0.40f ? 5 : r < 0.60f ? 6 : r < 0.80f ? 7 : r < 0.90f ? 8 : 9;
            // 7 is listed before 6. Shares: 4 gets 5%, 5 30%, 7 and 6 20% each, and 8 and 9 10%
            // each.
            default          -> r < 0.05f ? 4 : r < 0.35f ? 5 : r < 0.55f ? 7 : r < 0.75f ? 6 : r < 0.85f ? 8 : 9;
        };
    }

    // ================================================================================
    // fillFromNoise: チャンク内の全カラムを生成
    // ================================================================================

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender,
            RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {

        int startX = chunk.m_7697_().m_45604_();
        int startZ = chunk.m_7697_().m_45605_();

        // Local offsets run 0-15, and the world coordinate is the chunk start plus the offset.
        // Zone lookups use world positions while chunk writes use local ones.
        for (int lx = 0; lx < 16; lx++) {
            for (int lz = 0; lz < 16; lz++) {
                fillColumn(chunk, lx, lz, startX + lx, startZ + lz);
            }
        }

        // Every column is filled before this returns, so the future is already complete.
        return CompletableFuture.completedFuture(chunk);
    }

    private void fillColumn(ChunkAccess chunk, int lx, int lz, int wx, int wz) {
        IslandShapeHelper.Zone zone = IslandShapeHelper.getZone(wx, wz);

        // bedrock
        chunk.m_6978_(new BlockPos(lx, chunk.m_141937_(), lz), Blocks.f_50752_.m_49966_(), false);

        // CITY_MIDDLE, CITY_OUTER and any other zone fall through to fillCity. CITY_EDGE is the
        // only filler that is given no world coordinates.
        switch (zone) {
            case OCEAN:      fillOcean(chunk, lx, lz, wx, wz); break;
            case BEACH:      fillBeach(chunk, lx, lz, wx, wz); break;
            case CITY_EDGE:  fillCityEdge(chunk, lx, lz);      break;
            case CITY_MIDDLE:
            case CITY_OUTER:
            default:         fillCity(chunk, lx, lz, wx, wz);  break;
        }
    }


    // 都市ブロック配置（道路・歩道・芝生を含む建物エリア）
    private void fillCity(ChunkAccess chunk, int lx, int lz, int wx, int wz) {
        int minY = chunk.m_141937_();
        int surfaceY = IslandShapeHelper.getTerrainY(wx, wz);
        // minY itself is never set. If surfaceY is within three of minY, this loop runs zero
        // times.
        for (int y = minY + 1; y < surfaceY - 2; y++) {
            chunk.m_6978_(new BlockPos(lx, y, lz), Blocks.f_50069_.m_49966_(), false);
        }
        chunk.m_6978_(new BlockPos(lx, surfaceY - 2, lz), Blocks.f_50493_.m_49966_(), false);
        chunk.m_6978_(new BlockPos(lx, surfaceY - 1, lz), Blocks.f_50493_.m_49966_(), false);

        int localInCellX = Math.floorMod(wx, 16);
        int localInCellZ = Math.floorMod(wz, 16);
        int cellX = Math.floorDiv(wx, 16);
        int cellZ = Math.floorDiv(wz, 16);
        // Every eighth cell on each axis is a major road, leaving seven cells between roads.
        // floorMod keeps the pattern periodic across negative cells.
        boolean majorRoadX = Math.floorMod(cellX, 8) == 0;
        boolean majorRoadZ = Math.floorMod(cellZ, 8) == 0;

        BlockState surface;
        if (majorRoadX || majorRoadZ) {
            // === 道路エリア（大通り）===
            int cellSize = 16;
            if (majorRoadX && majorRoadZ) {
                // wx % 3 == 0 holds for every multiple of 3, negatives included, so stripes fall
                // on every third block within two blocks of a cell edge.
                boolean crosswalk = (wx % 3 == 0 && localInCellZ <= 1)
                    || (wz % 3 == 0 && localInCellX <= 1)
                    || (wx % 3 == 0 && localInCellZ >= cellSize - 2)
                    || (wz % 3 == 0 && localInCellX >= cellSize - 2);
                surface = crosswalk ? Blocks.f_50542_.m_49966_() : Blocks.f_50497_.m_49966_();
            } else {
                // crossPos is the position across the road: 0-1 and 14-15 are the edge, 2 and 13
                // the next strip, and 7-8 the centre line.
                int crossPos = majorRoadX ? localInCellX : localInCellZ;
                if (crossPos <= 1 || crossPos >= cellSize - 2) {
                    // 歩道の縁（上に草を置く）
                    surface = Blocks.f_50470_.m_49966_();
                    chunk.m_6978_(new BlockPos(lx, surfaceY + 1, lz), Blocks.f_50405_.m_49966_(), false);
                } else if (crossPos == 2 || crossPos == cellSize - 3) {
                    surface = Blocks.f_50542_.m_49966_();
                } else if ((crossPos == cellSize / 2 - 1 || crossPos == cellSize / 2) && Math.floorMod(wx + wz, 4) < 2) {
                    // 中央線（破線）
                    surface = Blocks.f_50494_.m_49966_();
                } else {
                    surface = Blocks.f_50497_.m_49966_();
                }
            }
        } else {
            // GroundType に応じた地表
            IslandShapeHelper.GroundType groundType = IslandShapeHelper.getGroundType(wx, wz);
            // variant is 0..19: 14 values give the first state, 3 the second and 3 the third.
            // Math.abs leaves Long.MIN_VALUE negative, and that hash lands in the first branch.
            long hash = wx * 73856093L ^ wz * 19349663L;
            int variant = (int)(Math.abs(hash) % 20);
            // The switch expression has no default, so a new GroundType constant needs a case here
            // or the code will not compile.
            surface = switch (groundType) {
                case COBBLESTONE -> variant < 14 ? Blocks.f_50470_.m_49966_()
                    : variant < 17 ? Blocks.f_50387_.m_49966_()
                    : Blocks.f_50069_.m_49966_();
                case ANDESITE -> variant < 14 ? Blocks.f_50222_.m_49966_()
                    : variant < 17 ? Blocks.f_50387_.m_49966_()
                    : Blocks.f_50069_.m_49966_();
                case WOOD -> variant < 14 ? Blocks.f_50652_.m_49966_()
                    : variant < 17 ? Blocks.f_50069_.m_49966_()
                    : Blocks.f_50222_.m_49966_();
            };
        }
        chunk.m_6978_(new BlockPos(lx, surfaceY, lz), surface, false);
    }

    // 砂浜：中心から離れるほど低くなり、海面まで水で満たす
    private void fillBeach(ChunkAccess chunk, int lx, int lz, int wx, int wz) {
        int minY = chunk.m_141937_();
        double dist = IslandShapeHelper.distFromCenter(wx, wz);
        double beachStart = 950.0;
        // The surface drops 3 blocks per 50 of distance past 950: dist 975 gives 61 and dist 1000
        // gives 59. Only the lower clamp of 59 applies, so dist below 950 can raise the surface
        // above 62.
        int surfaceY = 62 - (int) ((dist - beachStart) / 50.0 * 3.0);
        surfaceY = Math.max(surfaceY, 59);
        // The top three layers of the column take the second state.
        for (int y = minY + 1; y <= surfaceY; y++) {
            chunk.m_6978_(new BlockPos(lx, y, lz),
                    y < surfaceY - 2 ? Blocks.f_50069_.m_49966_() : Blocks.f_49992_.m_49966_(), false);
        }
        // There is no water when surfaceY is 62 or higher.
        for (int y = surfaceY + 1; y <= 62; y++) {
            chunk.m_6978_(new BlockPos(lx, y, lz), Blocks.f_49990_.m_49966_(), false);
        }
    }

    private void fillCityEdge(ChunkAccess chunk, int lx, int lz) {
        int minY = chunk.m_141937_();
        // Fixed column up to 64. Only y 63 and 64 take the second state.
        for (int y = minY + 1; y <= 64; y++) {
            chunk.m_6978_(new BlockPos(lx, y, lz), y <= 62 ? Blocks.f_50069_.m_49966_() : Blocks.f_50222_.m_49966_(),
                    false);
        }
    }

    // 海：距離に応じて海底を下げる（最大15ブロック）
    private void fillOcean(ChunkAccess chunk, int lx, int lz, int wx, int wz) {
        int minY = chunk.m_141937_();
        double dist = IslandShapeHelper.distFromCenter(wx, wz);
        // The floor lowers by 1 per 20 of distance past 1000, at most 15: dist 1100 gives 52, and
        // dist 1300 or more gives 42. minY + 2 is the lowest it can go.
        int oceanFloor = Math.max(57 - (int) Math.min((dist - 1000.0) / 20.0, 15.0), minY + 2);
        for (int y = minY + 1; y <= oceanFloor; y++) {
            chunk.m_6978_(new BlockPos(lx, y, lz), Blocks.f_50069_.m_49966_(), false);
        }
        // With oceanFloor 52, the first state fills up to 52, one layer sits at 53, and water
        // fills 54..62.
        chunk.m_6978_(new BlockPos(lx, oceanFloor + 1, lz), Blocks.f_49992_.m_49966_(), false);
        for (int y = oceanFloor + 2; y <= 62; y++) {
            chunk.m_6978_(new BlockPos(lx, y, lz), Blocks.f_49990_.m_49966_(), false);
        }
    }

    public void m_213679_(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager,
            StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step) {}

    public void m_214194_(WorldGenRegion region, StructureManager structureManager, RandomState randomState,
            ChunkAccess chunk) {}

    // チャンク単位の装飾（建物・地物）
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        int chunkX = chunk.m_7697_().f_45578_;
        int chunkZ = chunk.m_7697_().f_45579_;
        int startX = chunk.m_7697_().m_45604_();
        int startZ = chunk.m_7697_().m_45605_();
        int centerX = startX + 8;
        int centerZ = startZ + 8;
        long seed = level.m_7328_();
        // Java binds + tighter than ^, so this is seed ^ (chunkX * 341873128712L + chunkZ *
        // 132897987541L). The int coordinates are widened to long before multiplying.
        RandomSource rand = RandomSource.m_216335_(seed ^ chunkX * 341873128712L + chunkZ * 132897987541L);
        // The zone is read once at the chunk centre (start + 8), so a chunk that straddles a zone
        // border is decorated entirely as one zone.
        IslandShapeHelper.Zone zone = IslandShapeHelper.getZone(centerX, centerZ);
        if (zone == IslandShapeHelper.Zone.OCEAN) {
            return;
        }
        if (zone == IslandShapeHelper.Zone.BEACH) {
            placeBeachDetails(level, startX, startZ, rand);
            return;
        }
        if (chunkX >= -4 && chunkX <= 3 && chunkZ >= -4 && chunkZ <= 3) {
            PracticeAreaBuilder.buildForChunk(level, chunkX, chunkZ, rand);
            return;
        }
        // The four placers share rand in this order. Reordering them, or changing how many draws
        // one makes, changes everything the later ones place.
        placeCityContent(level, centerX, centerZ, seed, rand);
        placeGapContent(level, startX, startZ, seed, rand);
        placeBombCraters(level, startX, startZ, seed, rand);
        placeRuinDebris(level, startX, startZ, rand);
    }

    private void placeBeachDetails(WorldGenLevel level, int sx, int sz, RandomSource rand) {
        for (int lx = 0; lx < 16; lx++) {
            for (int lz = 0; lz < 16; lz++) {
                int wx = sx + lx;
                int wz = sz + lz;
                BlockPos above = new BlockPos(wx, 63, wz);
                if (level.m_46859_(above)) {
                    float r = rand.m_188501_();
                    // Draws rand only for columns passing the check at y 63, so the number of
                    // draws depends on the terrain.
                    if (r < 0.003F) {
                        level.m_7731_(above, Blocks.f_49999_.m_49966_(), 2);
                    }
                }
            }
        }
    }

    private void placeCityContent(WorldGenLevel level, int cx, int cz, long seed, RandomSource rand) {
        CityLayoutPlanner.CellType cellType = CityLayoutPlanner.getCellType(cx, cz, seed);
        if (cellType == CityLayoutPlanner.CellType.RUBBLE_LOT) {
            placeRubblePile(level, cx, cz, rand);
            return;
        }
        if (cellType == CityLayoutPlanner.CellType.PARK) {
            placeDarkOakGrove(level, cx, cz, rand);
            return;
        }
        if (cellType != CityLayoutPlanner.CellType.BUILDING_PLOT) {
            return;
        }
        // A chunk lines up with one 16-block cell, so the chunk centre picks exactly one cell.
        // floorDiv and floorMod keep negative coordinates right: cx = -8 gives cell -1 and road
        // index 7.
        int cellX = Math.floorDiv(cx, 16);
        int cellZ = Math.floorDiv(cz, 16);
        int roadModX = Math.floorMod(cellX, 8);
        int roadModZ = Math.floorMod(cellZ, 8);
        // 2x2セルの洋館：アンカーセル(1,1)でのみ配置し、残りのセルは空ける
        if (roadModX >= 1 && roadModX <= 2 && roadModZ >= 1 && roadModZ <= 2) {
            int anchorCellX = cellX - (roadModX - 1);
            int anchorCellZ = cellZ - (roadModZ - 1);
            int anchorBX = anchorCellX * 16 + 8;
            int anchorBZ = anchorCellZ * 16 + 8;
            if (IslandShapeHelper.getZone(anchorBX, anchorBZ) == IslandShapeHelper.Zone.CITY_MIDDLE) {
                long mansionHash = anchorCellX * 198491317L ^ anchorCellZ * 6542989L;
                // About one anchor in 11 qualifies.
                boolean isMansion = Math.abs(mansionHash) % 11L < 1L;
                if (isMansion) {
                    if (roadModX == 1 && roadModZ == 1) {
                        // Anchor start + 16 is the corner shared by the four cells; anchor cell 1
                        // gives x = 32.
                        int mansionCenterX = anchorCellX * 16 + 16;
                        int mansionCenterZ = anchorCellZ * 16 + 16;
                        // Seeded only from the anchor and the world seed, so the mansion does not
                        // depend on this chunk's rand sequence.
                        RandomSource mRand = RandomSource.m_216335_(anchorCellX * 341873128712L
                                + anchorCellZ * 132897987541L + seed);
                        placeSpruceMansion(level, mansionCenterX, mansionCenterZ, seed, mRand);
                    }
                    // Non-anchor cells of a mansion block return here and stay empty. This check
                    // runs first, so those cells never reach the mega check.
                    return;
                }
            }
        }
        // 4x4セルの巨大団地（都心部のみ）
        // As for the mansion, the zone is read at the anchor cell, so all sixteen cells agree.
        if (IslandShapeHelper.getZone((cellX - roadModX + 1) * 16 + 8, (cellZ - roadModZ + 1) * 16 + 8)
                == IslandShapeHelper.Zone.CITY_INNER) {
            int cellX1 = Math.floorDiv(cx, 16);
            int cellZ1 = Math.floorDiv(cz, 16);
            int roadModX1 = Math.floorMod(cellX1, 8);
            int roadModZ1 = Math.floorMod(cellZ1, 8);
            if (roadModX1 >= 1 && roadModX1 <= 4 && roadModZ1 >= 1 && roadModZ1 <= 4) {
                int anchorCellX = cellX1 - (roadModX1 - 1);
                int anchorCellZ = cellZ1 - (roadModZ1 - 1);
                long megaHash = anchorCellX * 73856093L ^ anchorCellZ * 19349663L;
                // 60 of every 100 residues select a mega block. Anchor start + 32 is the middle of
                // the 4-cell span; anchor cell 1 gives x = 48.
                boolean isMega = Math.abs(megaHash) % 100L < 60L;
                if (isMega) {
                    if (roadModX1 == 1 && roadModZ1 == 1) {
                        int megaCenterX = anchorCellX * 16 + 32;
                        int megaCenterZ = anchorCellZ * 16 + 32;
                        // Unlike the mansion, this draws from the chunk's shared rand.
                        placeMegaApartment(level, megaCenterX, megaCenterZ, seed, rand);
                    }
                    return;
                }
            }
        }
        int category = selectCategory(cx, cz, rand);
        int palette = rand.m_188503_(10);
        BlockState wall = getWallBlock(palette);
        BlockState wallAlt = getWallAltBlock(palette);
        BlockState floor = getFloorBlock(palette);
        BlockState glass = getGlassBlock(palette);
        BlockState roof = getRoofBlock(palette);
        int baseY = IslandShapeHelper.getTerrainY(cx, cz);
        int maxFloors = IslandShapeHelper.getMaxFloors(cx, cz);
        switch (category) {
            case 0:
            case 1:
            case 2:
            case 3:
                {
                    // The value is reduced mod 10 before abs, so houseShape is 0..9 for any sign.
                    // Categories 0..3 give 1..4 base floors.
                    int houseShape = (int) Math.abs((cx * 341L + cz * 719L) % 10L);
                    int baseFloors = 1 + category;
                    placeShapedHouse(level, cx, cz, baseY, houseShape, baseFloors, palette, wall, wallAlt, floor, glass,
                            roof, rand);
                    break;
                }
            case 4:
                {
                    int w = 16;
                    int d = 16;
                    IslandShapeHelper.Zone aZone = IslandShapeHelper.getZone(cx, cz);
                    int f = aZone == IslandShapeHelper.Zone.CITY_OUTER ? 3
                            : 3 + rand.m_188503_(Math.max(1, Math.min(maxFloors, 6) - 2));
                    placeApartment(level, cx, cz, baseY, w, d, f, 4, false, false, wall, wallAlt, floor, glass, true,
                            rand);
                    break;
                }
            case 5:
                {
                    int w = 16;
                    int d = 16;
                    // maxFloors 15 gives bound 11; maxFloors 5 or less gives bound 1.
                    int f = 5 + rand.m_188503_(Math.max(1, Math.min(maxFloors, 15) - 4));
                    placeApartment(level, cx, cz, baseY, w, d, f, 4, false, false, wall, wallAlt, floor, glass, true,
                            rand);
                    break;
                }
            case 6:
                {
                    int w = 14 + rand.m_188503_(3);
                    int d = 14 + rand.m_188503_(3);
                    // maxFloors 20 gives bound 13.
                    int f = 8 + rand.m_188503_(Math.max(1, maxFloors - 7));
                    placeApartment(level, cx, cz, baseY, w, d, f, 4, false, false, wall, wallAlt, floor, glass, false,
                            rand);
                    break;
                }
            case 7:
                {
                    int w = 16;
                    int d = 16;
                    int f = 8 + rand.m_188503_(Math.max(1, maxFloors - 6));
                    placeApartment(level, cx, cz, baseY, w, d, f, 4, false, false, wall, wallAlt, floor, glass, true,
                            rand);
                    break;
                }
            case 8:
                {
                    int w = 15 + rand.m_188503_(2);
                    int d = 15 + rand.m_188503_(2);
                    int f = 2 + rand.m_188503_(2);
                    placeHouse(level, cx, cz, baseY, w, d, f, 4, palette, wall, wallAlt, floor, glass, roof, rand);
                    break;
                }
            case 9:
                {
                    int w = 16;
                    int d = 16;
                    placeWarehouse(level, cx, cz, baseY, w, d, wall, wallAlt, floor, false, rand);
                    break;
                }
            // Categories outside 0..9 place nothing.
            default:
                break;
        }
    }

    // 切妻屋根の家（基礎・壁・窓・屋根・煙突・扉・階段・蔦・蜘蛛の巣）
    private void placeHouse(WorldGenLevel level, int cx, int cz, int baseY, int w, int d, int floors, int floorH,
            int palette, BlockState wall, BlockState wallAlt, BlockState floor, BlockState glass, BlockState roof,
            RandomSource rand) {
        // The footprint is centred on (cx, cz). With w 16 and cx at chunk start + 8, bx is the
        // chunk start.
        int bx = cx - w / 2;
        int bz = cz - d / 2;
        int totalH = floors * floorH;
        // 基礎：下の空気を最大4ブロックまで石で埋める
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                // Stops at the first position that fails the check, so the fill never skips over a
                // gap.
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
            int inF = y % floorH;
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < d; z++) {
                    BlockPos pos = new BlockPos(bx + x, baseY + y, bz + z);
                    boolean onXWall = x == 0 || x == w - 1;
                    boolean onZWall = z == 0 || z == d - 1;
                    boolean isWall = onXWall || onZWall;
                    boolean isCorner = onXWall && onZWall;
                    // Layer 0 of each storey covers the whole footprint. Other layers touch only
                    // the perimeter and leave the interior as it was.
                    if (inF == 0) {
                        level.m_7731_(pos, floor, 2);
                    } else if (isWall) {
                        if (inF >= 1 && inF <= 2 && !isCorner) {
                            // Window slots are at index 1, 4, 7 and so on, on layers 1..2, never
                            // at corners. With floorH 4, layer 3 is a solid band.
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
                            level.m_7731_(pos, rand.m_188501_() < 0.15F ? wallAlt : wall, 2);
                        }
                    }
                }
            }
        }
        int halfD = d / 2;
        for (int x = -1; x <= w; x++) {
            for (int z = 0; z < d; z++) {
                int distC = Math.abs(z - halfD);
                // With d 16, the height is 8 at z 8, 0 at z 0 and 1 at z 15. x runs from -1 to w,
                // one block past each wall.
                int roofH = halfD - distC;
                if (roofH >= 0) {
                    BlockPos rp = new BlockPos(bx + x, baseY + totalH + roofH, bz + z);
                    level.m_7731_(rp, roof, 2);
                }
            }
        }
        // 妻壁
        for (int z = 0; z < d; z++) {
            // Fills both end walls up to one below the roof line at each z.
            int maxH = halfD - Math.abs(z - halfD);
            for (int dy = 0; dy < maxH; dy++) {
                level.m_7731_(new BlockPos(bx, baseY + totalH + dy, bz + z), wall, 2);
                level.m_7731_(new BlockPos(bx + w - 1, baseY + totalH + dy, bz + z), wall, 2);
            }
        }
        if (rand.m_188501_() < 0.4F) {
            int chimneyX = bx + w - 2;
            int chimneyZ = bz + d / 2;
            // Under the ridge, ending two blocks above the ridge height halfD.
            int chimneyTop = baseY + totalH + halfD + 2;
            for (int y = baseY + totalH; y <= chimneyTop; y++) {
                level.m_7731_(new BlockPos(chimneyX, y, chimneyZ), Blocks.f_50076_.m_49966_(), 2);
            }
        }
        BlockPos doorPos = new BlockPos(bx + w / 2, baseY + 1, bz);
        level.m_7731_(doorPos, Blocks.f_50016_.m_49966_(), 2);
        level.m_7731_(doorPos.m_7494_(), Blocks.f_50016_.m_49966_(), 2);
        if (d > 4) {
            BlockPos backDoor = new BlockPos(bx + w / 2, baseY + 1, bz + d - 1);
            level.m_7731_(backDoor, Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(backDoor.m_7494_(), Blocks.f_50016_.m_49966_(), 2);
        }
        // Runs before the stairs, so the stairs and their headroom overwrite whatever it placed on
        // their path.
        placeHouseInterior(level, bx, bz, baseY, w, d, floors, floorH, palette, rand);
        // 階段：各階の間に東向きの階段を置き、頭上を空ける
        for (int fl = 0; fl < floors - 1; fl++) {
            int yo = fl * floorH;
            // Step i sits at x bx + 1 + i, one block higher each. The w - 1 bound keeps steps
            // inside the far x wall. With floorH 4, the last step is on the next floor layer.
            for (int step = 0; step < floorH && 1 + step < w - 1; step++) {
                int sx = bx + 1 + step;
                int sy = baseY + yo + step + 1;
                level.m_7731_(new BlockPos(sx, sy, bz + 1),
                        Blocks.f_50086_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.EAST),
                        2);
                // Three blocks above each step, capped at z d - 2, cutting through the floor
                // above.
                for (int sz = bz + 1; sz <= Math.min(bz + 2, bz + d - 2); sz++) {
                    level.m_7731_(new BlockPos(sx, sy + 1, sz), Blocks.f_50016_.m_49966_(), 2);
                    level.m_7731_(new BlockPos(sx, sy + 2, sz), Blocks.f_50016_.m_49966_(), 2);
                    level.m_7731_(new BlockPos(sx, sy + 3, sz), Blocks.f_50016_.m_49966_(), 2);
                }
            }
            // Landing one block past the top step, on layer 1 of the next storey.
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
                            // && draws rand only for positions passing the check.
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
            int webX = 1 + rand.m_188503_(Math.max(1, w - 2));
            int webZ = 1 + rand.m_188503_(Math.max(1, d - 2));
            // Attempts whose position fails the check are dropped, not retried.
            int webY = 1 + rand.m_188503_(totalH);
            BlockPos cp = new BlockPos(bx + webX, baseY + webY, bz + webZ);
            if (level.m_46859_(cp)) {
                level.m_7731_(cp, Blocks.f_50033_.m_49966_(), 2);
            }
        }
    }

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
        // The carpet covers at most 3×3, staying one block inside x2 and z2, and leaves out the
        // chair and furniture cells below, which are placed only where empty.
        for (int x = x1+1; x <= Math.min(x1+3, x2-1); x++)
        for (int z = z1; z <= Math.min(z1+2, z2-1); z++) {
            if (x == x1+3 || z == z1+1) placeIfEmpty(level, x, yo+1, z, carpet);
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
        level.m_7731_(new BlockPos(x1, yo, z1), Blocks.f_50618_.m_49966_(), 2);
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

    /**
     * Each builder below takes a corner (bx, bz) and a baseY that is the lowest floor layer, and
     * writes blocks with m_7731_ and flag 2.
     */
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
            // For odd w the slopes meet one row higher, in the middle column at r = halfW + 1.
            for (int r = 1; r <= (w + 1) / 2; r++) {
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
            // Light in center of each floor, in place of the top block of the centre pillar
            level.m_7731_(new BlockPos(bx + midX, yo + floorH - 1, bz + midZ),
                    Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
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

    /**
     * Each helper draws from rand in a fixed order, so adding, removing or reordering a draw changes
     * every later choice for the same RandomSource state.
     */
    private void placeAptBedroom(WorldGenLevel level, int x1, int z1, int x2, int z2, int yo, int floorH, RandomSource rand) {
        int rw = x2 - x1;
        int rd = z2 - z1;
        // Rooms under 2 wide or deep are skipped; placeMegaApartment always passes 6 by 6.
        if (rw < 2 || rd < 2) return;

        // Bed (2 blocks: foot and head)
        BlockPos footPos = new BlockPos(x1 + 1, yo + 1, z1 + 1);
        BlockPos headPos = new BlockPos(x1 + 1, yo + 1, z1);
        // Both halves are checked before either is set, so a half bed is never left behind. Facing
        // north puts the head at z1, the low-z side.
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
        // The candle sits on top of the nightstand at x1, z1, beside the bed head.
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
        IslandShapeHelper.Zone bZone = IslandShapeHelper.getZone(x1, z1);
        if (rw > 2 && rd > 2) {
            placeLootChest(level, x2 - 1, yo + 1, z2 - 1, bZone, rand);
        }

        // This replaces one block of the floor slab beside the bed foot, and it is set
        // unconditionally, unlike the furniture around it.
        level.m_7731_(new BlockPos(x1, yo, z1 + 1), Blocks.f_50141_.m_49966_(), 2);

        // Hanging ceiling light
        if (floorH > 2) {
            // With floorH 4 the light hangs at yo + 3, the row just under the next slab.
            placeIfEmpty(level, x1 + rw / 2, yo + floorH - 1, z1 + rd / 2,
                Blocks.f_50681_.m_49966_().m_61124_(
                    BlockStateProperties.f_61435_, true));
        }
    }

    private void placeAptUtility(WorldGenLevel level, int x1, int z1, int x2, int z2, int yo, RandomSource rand) {
        int rw = x2 - x1;
        int rd = z2 - z1;
        if (rw < 2 || rd < 2) return;

        // Floor
        for (int x = x1; x <= x2; x++) {
            for (int z = z1; z <= z2; z++) {
                // This replaces the building's floor slab under the room rather than adding a
                // layer on top.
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
        IslandShapeHelper.Zone uZone = IslandShapeHelper.getZone(x1, z1);
        if (rw > 2 && rd > 2) {
            placeLootChest(level, x1 + 1, yo + 1, z2 - 1, uZone, rand);
        }

        // Ceiling light
        placeIfEmpty(level, x1 + rw / 2, yo + 3, z1 + rd / 2, Blocks.f_50681_.m_49966_());
    }

    private void placeMegaApartment(WorldGenLevel level, int centerX, int centerZ, long seed, RandomSource rand) {
        int baseY = IslandShapeHelper.getTerrainY(centerX, centerZ);
        int maxFloors = IslandShapeHelper.getMaxFloors(centerX, centerZ);

        // Size
        int w = 48 + rand.m_188503_(17);
        int d = 48 + rand.m_188503_(17);
        // There are always at least 10 floors. When maxFloors is 10 or less the bound clamps to 1;
        // otherwise the range is 10 to maxFloors.
        int floors = 10 + rand.m_188503_(Math.max(1, maxFloors - 9));
        int floorH = 4;

        int bx = centerX - w / 2;
        int bz = centerZ - d / 2;
        // The extra block adds a slab at y = floors * floorH, where inF is 0, as the top storey's
        // ceiling. For example, 10 floors give totalH 41 and the roof row at baseY + 41.
        int totalH = floors * floorH + 1;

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
                    // This fills only the gap directly under the footprint, at most 6 blocks deep.
                    // A column stops at its first non-empty block, so deeper voids remain.
                    BlockPos fp = new BlockPos(bx + x, baseY + dy, bz + z);
                    if (!level.m_46859_(fp)) break;
                    level.m_7731_(fp, Blocks.f_50069_.m_49966_(), 2);
                }
            }
        }

        // Shell
        for (int y = 0; y < totalH; y++) {
            // inF 0 is the floor slab of each 4-block storey, and walls, windows and partitions
            // fill inF 1 to 3.
            int inF = y % floorH;
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < d; z++) {
                    BlockPos pos = new BlockPos(bx + x, baseY + y, bz + z);
                    boolean wx = x == 0 || x == w - 1;
                    boolean wz = z == 0 || z == d - 1;
                    boolean isW = wx || wz;
                    boolean isCor = wx && wz;

                    if (inF == 0) {
                        level.m_7731_(pos, floor, 2);
                    } else if (isW) {
                        if (inF >= 1 && inF <= 2 && !isCor) {
                            // Windows go in every third column on the lower two rows of each
                            // storey, and corner columns stay solid.
                            boolean win = (wx && (z % 3 == 1)) || (wz && (x % 3 == 1));
                            if (win) {
                                level.m_7731_(pos, orientGlass(glass, wx), 2);
                            } else {
                                level.m_7731_(pos, wall, 2);
                            }
                        } else {
                            level.m_7731_(pos, wall, 2);
                        }
                    }

                    if (!isW && inF > 0 && inF < floorH && x % 8 == 0 && z % 8 == 0) {
                        level.m_7731_(pos, wall, 2);
                    }
                    if (!isW && inF > 0 && inF < floorH) {
                        // Partition walls run along multiples of 8 but start at offset 2, so the
                        // cell at offset 1 beside each post stays open as a doorway. The x > 0 and
                        // x < w - 1 bounds keep them off the outer walls.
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
                level.m_7731_(rp, edge ? Blocks.f_50609_.m_49966_() : Blocks.f_50405_.m_49966_(), 2);
            }
        }

        // Rooftop units: each is a 2x2 base, an iron block layer,
        // and a ring of curved rails on top
        RailShape[][] railO = {
            {RailShape.SOUTH_EAST, RailShape.SOUTH_WEST},
            {RailShape.NORTH_EAST, RailShape.NORTH_WEST}
        };
        int numAC = 4 + rand.m_188503_(6); // 4-9 units
        for (int ac = 0; ac < numAC; ac++) {
            // acX ranges from 2 to w - 4, so with dx the unit stays inside the roof edge at w - 1.
            // Units may overlap one another.
            int acX = 2 + rand.m_188503_(Math.max(1, w - 5));
            int acZ = 2 + rand.m_188503_(Math.max(1, d - 5));
            // railO is read as [dz][dx], so each corner rail curves toward its two neighbours in
            // the 2x2 (the dx 0, dz 0 corner turns south-east) and the four rails close a loop.
            for (int dx = 0; dx < 2; dx++) {
                for (int dz = 0; dz < 2; dz++) {
                    BlockPos roofPos = new BlockPos(bx + acX + dx, baseY + totalH, bz + acZ + dz);
                    level.m_7731_(roofPos, Blocks.f_50470_.m_49966_(), 2);
                    BlockPos ironPos = roofPos.m_7494_();
                    level.m_7731_(ironPos, Blocks.f_50075_.m_49966_(), 2); // iron block
                    // Rail
                    level.m_7731_(ironPos.m_7494_(), Blocks.f_50156_.m_49966_()
                        .m_61124_(BlockStateProperties.f_61403_, railO[dz][dx]), 2);
                }
            }
        }

        // Entrance openings (2 wide, 2 tall)
        for (int e = 8; e < w - 2; e += 16) {
            int doorX = bx + e;
            for (int dz : new int[]{0, d - 1}) {
                level.m_7731_(new BlockPos(doorX, baseY + 1, bz + dz), Blocks.f_50016_.m_49966_(), 2);
                level.m_7731_(new BlockPos(doorX, baseY + 2, bz + dz), Blocks.f_50016_.m_49966_(), 2);
                level.m_7731_(new BlockPos(doorX + 1, baseY + 1, bz + dz), Blocks.f_50016_.m_49966_(), 2);
                level.m_7731_(new BlockPos(doorX + 1, baseY + 2, bz + dz), Blocks.f_50016_.m_49966_(), 2);
            }
        }
        for (int e = 8; e < d - 2; e += 16) {
            level.m_7731_(new BlockPos(bx, baseY + 1, bz + e), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(new BlockPos(bx, baseY + 2, bz + e), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(new BlockPos(bx + w - 1, baseY + 1, bz + e), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(new BlockPos(bx + w - 1, baseY + 2, bz + e), Blocks.f_50016_.m_49966_(), 2);
        }

        // Interior rooms (8x8 grid)
        for (int fl = 0; fl < floors; fl++) {
            int yo = baseY + fl * floorH;
            // Rooms are 7 cells wide (rx to rx + 6), sitting between partitions at multiples of 8.
            // The bound keeps rx + 6 inside the outer wall.
            for (int rx = 1; rx < w - 7; rx += 8) {
                for (int rz = 1; rz < d - 7; rz += 8) {
                    // Adding fl shifts the pattern each storey, so rooms stacked in one column
                    // cycle through all four types.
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
            // Offset 4 puts one light in the middle of each 8-block bay.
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
                // yo here is an offset from baseY, not an absolute height as in the room and light
                // loops, and sy adds baseY back. For example, fl 2 gives yo 8 and steps at baseY +
                // 9 to baseY + 12.
                int yo = fl * floorH;
                for (int step = 0; step < floorH && stairOff + step < w - 1; step++) {
                    int sx = bx + stairOff + step;
                    // Each step rises one block, so a 4-step flight ends at yo + floorH, the level
                    // of the next floor slab, and its last step replaces a slab block.
                    int sy = baseY + yo + step + 1;

                    // Step facing east
                    level.m_7731_(new BlockPos(sx, sy, bz + 1),
                        Blocks.f_50194_.m_49966_()
                            .m_61124_(BlockStateProperties.f_61374_, Direction.EAST), 2);

                    // Shaft above stairs
                    for (int cz = bz + 1; cz <= Math.min(bz + 2, bz + d - 2); cz++) {
                        // Clearing three blocks above every step cuts the opening through the next
                        // floor slab. The shaft is two wide, at bz + 1 and bz + 2, because d is
                        // always at least 48.
                        level.m_7731_(new BlockPos(sx, sy + 1, cz), Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(sx, sy + 2, cz), Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(sx, sy + 3, cz), Blocks.f_50016_.m_49966_(), 2);
                    }
                }

                // Clear headroom past the top step of the flight
                int topSx = bx + stairOff + floorH;
                int topSy = baseY + yo + floorH + 1;
                if (topSx < bx + w - 1) {
                    for (int cz = bz + 1; cz <= Math.min(bz + 2, bz + d - 2); cz++) {
                        level.m_7731_(new BlockPos(topSx, topSy, cz),
                            Blocks.f_50016_.m_49966_(), 2);
                        level.m_7731_(new BlockPos(topSx, topSy + 1, cz),
                            Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
        }
    }

    private void placeShopBuilding(WorldGenLevel level, int cx, int cz, int baseY, int w, int d, int palette, BlockState wall, BlockState wallAlt, BlockState floor, BlockState glass, RandomSource rand) {
        int bx = cx - w / 2;
        int bz = cz - d / 2;
        // There is a 30% chance of 8 high, and the roof always sits at baseY + h.
        int h = 4 + (rand.m_188501_() < 0.3f ? 4 : 0); // высота 4 или 8

        // Пол и стены
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < d; z++) {
                    BlockPos pos = new BlockPos(bx + x, baseY + y, bz + z);
                    boolean wx = x == 0 || x == w - 1;
                    boolean wz = z == 0 || z == d - 1;
                    boolean isW = wx || wz;

                    if (y == 0) {
                        level.m_7731_(pos, floor, 2); // Пол
                    } else if (isW) {
                        // Передняя стена - стеклянные витрины на уровне 1-2
                        if (z == 0 && !wx && y <= 2) {
                            // Широкие окна для магазина
                            if (rand.m_188501_() > 0.2f) {
                                // About 20% of front cells are left unset, so whatever was there
                                // before stays.
                                level.m_7731_(pos, orientGlass(glass, false), 2);
                            }
                        } else {
                            level.m_7731_(pos, rand.m_188501_() < 0.15f ? wallAlt : wall, 2); // 15% decorative wall
                        }
                    }
                }
            }
        }

        // Крыша
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                level.m_7731_(new BlockPos(bx + x, baseY + h, bz + z), Blocks.f_50405_.m_49966_(), 2);
            }
        }

        // Вывеска (перед передней стеной)
        // Случайный цвет шерсти для разнообразия
        BlockState wool;
        switch (rand.m_188503_(6)) {
            case 0 -> wool = Blocks.f_50108_.m_49966_();
            case 1 -> wool = Blocks.f_50105_.m_49966_();
            case 2 -> wool = Blocks.f_50107_.m_49966_();
            case 3 -> wool = Blocks.f_50098_.m_49966_();
            case 4 -> wool = Blocks.f_50042_.m_49966_();
            default -> wool = Blocks.f_50041_.m_49966_();
        }

        for (int x = 0; x < w; x++) {
            // The sign stands outside the front wall at bz - 1 and bz - 2, fixed at baseY + 3 even
            // for 8-high shops.
            level.m_7731_(new BlockPos(bx + x, baseY + 3, bz - 1), wool, 2);
            if (rand.m_188501_() > 0.2f) { // Второй ряд вывески (с вероятностью 80%)
                level.m_7731_(new BlockPos(bx + x, baseY + 3, bz - 2), wool, 2);
            }
        }

        // Прилавок (барная стойка)
        for (int x = 1; x < w - 1; x++) {
            level.m_7731_(new BlockPos(bx + x, baseY + 1, bz + d - 2), Blocks.f_50398_.m_49966_(), 2);
        }

        // Вход
        level.m_7731_(new BlockPos(bx + w / 2, baseY + 1, bz), Blocks.f_50016_.m_49966_(), 2);
        // The entrance is cut after the glass, so it always opens at w / 2.
        level.m_7731_(new BlockPos(bx + w / 2, baseY + 2, bz), Blocks.f_50016_.m_49966_(), 2);

        // Свет
        level.m_7731_(new BlockPos(bx, baseY + 3, bz), Blocks.f_50681_.m_49966_(), 2);
    }

    private void placeWarehouse(WorldGenLevel level, int cx, int cz, int baseY, int w, int d, BlockState wall, BlockState wallAlt, BlockState floor, boolean bombed, RandomSource rand) {
        int bx = cx - w / 2;
        int bz = cz - d / 2;
        int floorH = 6;
        int floors = 2 + rand.m_188503_(2); // 2-3 этажа
        // The loop lays no top slab, so the roof row at baseY + totalH closes the box.
        int totalH = floors * floorH;

        // Сердцевина взрыва: сферическая дырка от центра (радиус 4-7 блоков)
        int bombX = w / 2;
        int bombZ = d / 2;
        // The blast centre is the middle of the box; for example, w 20, d 16 and 2 floors give
        // (10, 6, 8).
        int bombY = totalH / 2;
        // The radius is 0 when not bombed, so the distance test never skips a cell.
        int bombR = bombed ? 4 + rand.m_188503_(4) : 0; // 4-7 блоков радиус

        for (int y = 0; y < totalH; y++) {
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < d; z++) {
                    // Cells inside the sphere are skipped, not cleared, so anything already there
                    // stays. Floor slabs and columns are cut as well.
                    if (bombed) {
                        // Сферический ореол взрыва пробивает центр
                        double dist = Math.sqrt((x - bombX) * (x - bombX) + (y - bombY) * (y - bombY) + (z - bombZ) * (z - bombZ));
                        // Дырка в радиусе bombR
                        if (dist < bombR) continue;
                    }

                    BlockPos pos = new BlockPos(bx + x, baseY + y, bz + z);
                    boolean wx = x == 0 || x == w - 1;
                    boolean wz = z == 0 || z == d - 1;
                    boolean isW = wx || wz;

                    int inF = y % floorH;

                    if (inF == 0) {
                        level.m_7731_(pos, floor, 2);
                    } else if (isW) {
                        // Стены (20% альтернативный блок)
                        level.m_7731_(pos, rand.m_188501_() < 0.2f ? wallAlt : wall, 2);
                    }

                    // Колонны (Iron Block)
                    if (!isW && x % 5 == 0 && z % 5 == 0 && inF > 0) {
                        level.m_7731_(pos, Blocks.f_50075_.m_49966_(), 2);
                    }
                }
            }
        }

        // Крыша с провалами
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                if (rand.m_188501_() < 0.1f) continue; // 10% блоков крыши пропущено
                level.m_7731_(new BlockPos(bx + x, baseY + totalH, bz + z), Blocks.f_50376_.m_49966_(), 2);
            }
        }

        // Центральные ворота-вход
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = 1; dy <= 4; dy++) {
                level.m_7731_(new BlockPos(bx + w / 2 + dx, baseY + dy, bz), Blocks.f_50016_.m_49966_(), 2);
            }
        }

        // Ящики на первом этаже, иногда в два яруса
        for (int i = 0; i < 8; i++) {
            // bxr and bzr fall in 1 to w - 2 and 1 to d - 2, inside the walls.
            int bxr = 1 + rand.m_188503_(w - 2);
            int bzr = 1 + rand.m_188503_(d - 2);
            BlockPos bp = new BlockPos(bx + bxr, baseY + 1, bz + bzr);
            if (level.m_46859_(bp)) {
                level.m_7731_(bp, Blocks.f_50618_.m_49966_(), 2);
                if (rand.m_188501_() < 0.3f && level.m_46859_(bp.m_7494_())) {
                    level.m_7731_(bp.m_7494_(), Blocks.f_50618_.m_49966_(), 2);
                }
            }
        }
    }

    private void placeBombCraters(WorldGenLevel level, int sx, int sz, long seed, RandomSource rand) {
        // Only about 8% of calls make a crater.
        if (rand.m_188501_() > 0.08f) return;

        int cx = sx + 3 + rand.m_188503_(10);
        int cz = sz + 3 + rand.m_188503_(10);

        IslandShapeHelper.Zone zone = IslandShapeHelper.getZone(cx, cz);
        // The zone is checked at the crater centre only.
        if (zone == IslandShapeHelper.Zone.OCEAN
                || zone == IslandShapeHelper.Zone.BEACH
                || zone == IslandShapeHelper.Zone.SPAWN_AREA) return;

        int baseY = IslandShapeHelper.getTerrainY(cx, cz);
        int radius = 2 + rand.m_188503_(4); // 2-5 блоков радиус

        for (int dx = -radius - 1; dx <= radius + 1; dx++) {
            for (int dz = -radius - 1; dz <= radius + 1; dz++) {
                double dist = Math.sqrt(dx * dx + dz * dz);
                // The square loop is clipped to a disc of radius + 1, and the outer one-block band
                // forms the ring.
                if (dist > radius + 1) continue;

                BlockPos pos = new BlockPos(cx + dx, baseY, cz + dz);

                if (dist <= radius) {
                    // Сердцевина: Глубокая воронка
                    int depth = (int)((1.0 - dist / radius) * 3) + 1;

                    // depth is 4 at the centre and falls to 1 at the rim; for example, radius 4
                    // and dist 2 give 1 + 1 = 2. This loop clears depth blocks from baseY down and
                    // sets the bottom at baseY - depth.
                    for (int dy = 0; dy >= -depth; dy--) {
                        BlockPos dp = pos.m_6630_(dy);
                        // Дно воронки
                        if (dy == -depth) {
                            level.m_7731_(dp, rand.m_188501_() < 0.4f ? Blocks.f_50730_.m_49966_() : Blocks.f_49994_.m_49966_(), 2);
                        } else {
                            level.m_7731_(dp, Blocks.f_50016_.m_49966_(), 2); // Пустота (воздух)
                        }
                    }

                    // Воздух над воронкой
                    level.m_7731_(pos.m_7494_(), Blocks.f_50016_.m_49966_(), 2);
                } else {
                    // Кольцо вокруг воронки

                    // Поверхность кольца
                    if (rand.m_188501_() < 0.6f) {
                        level.m_7731_(pos, rand.m_188501_() < 0.5f ? Blocks.f_50730_.m_49966_() : Blocks.f_50224_.m_49966_(), 2);
                    }

                    // Обломки на поверхности
                    if (rand.m_188501_() < 0.3f) {
                        BlockPos above = pos.m_7494_();
                        if (level.m_46859_(above)) {
                            float r = rand.m_188501_();
                            // The debris odds for r are 30%, 20% and 20%, leaving 30% with
                            // nothing.
                            if (r < 0.3f) level.m_7731_(above, Blocks.f_50652_.m_49966_(), 2);
                            else if (r < 0.5f) level.m_7731_(above, Blocks.f_49994_.m_49966_(), 2);
                            else if (r < 0.7f) level.m_7731_(above, Blocks.f_50409_.m_49966_(), 2);
                        }
                    }
                }
            }
        }

        // Блок в центре под воронкой
        if (rand.m_188501_() < 0.3f) {
            // This runs after the carving, so it replaces the air set at baseY - 1 in the centre
            // column.
            BlockPos firePos = new BlockPos(cx, baseY - 1, cz);
            level.m_7731_(firePos, Blocks.f_50450_.m_49966_(), 2);
        }
    }

	/** 瓦砾堆 */
	private void placeRubblePile(WorldGenLevel level, int cx, int cz, RandomSource rand) {
		// Height is read only at the centre, so the whole pile stacks from that level even where
		// the ground under an offset is higher or lower.
		int baseY = IslandShapeHelper.getTerrainY(cx, cz);
		int radius = 4 + rand.m_188503_(6);
		int height = 2 + rand.m_188503_(4);

		BlockState[] rubble = {
				Blocks.f_50652_.m_49966_(),
				Blocks.f_49994_.m_49966_(),
				Blocks.f_50224_.m_49966_(),
				Blocks.f_50334_.m_49966_(),
				Blocks.f_50079_.m_49966_(),
				Blocks.f_50411_.m_49966_()
		};

		for (int dx = -radius; dx <= radius; dx++) {
			for (int dz = -radius; dz <= radius; dz++) {
				double dist = Math.sqrt(dx * dx + dz * dz);
				// Because of short-circuiting, rand is drawn only for cells inside the circle;
				// swapping the two tests would change every later random result.
				if (dist > radius || rand.m_188501_() < 0.3f) continue;
				// Height fades from the centre outward. With radius 5, height 4 and dist 2.5, (1 -
				// 0.5) * 4 gives 2, so dy runs 0..2 for three blocks; at the rim the max keeps it
				// at 1, which still gives two blocks.
				int ph = Math.max(1, (int)((1.0 - dist / radius) * height));
				for (int dy = 0; dy <= ph; dy++) {
					level.m_7731_(new BlockPos(cx + dx, baseY + 1 + dy,
							cz + dz), rubble[rand.m_188503_(rubble.length)], 2);
				}
			}
		}

		for (int i = 0; i < 5; i++) {
			BlockPos cp = new BlockPos(
					cx + rand.m_188503_(radius * 2) - radius,
					baseY + 1,
					cz + rand.m_188503_(radius * 2) - radius);
			// rand is drawn only when m_46859_ holds, so the random sequence depends on blocks
			// already placed.
			if (level.m_46859_(cp) && rand.m_188501_() < 0.5f) {
				level.m_7731_(cp, Blocks.f_50033_.m_49966_(), 2);
			}
		}
	}

	// ========== 间隔区填充内容 ==========

	/** 在非海洋/海滩/城市边缘区域的主路格子上放置道路装饰 */
	private void placeGapContent(WorldGenLevel level, int sx, int sz, long seed, RandomSource rand) {
		// 沿主路放细节
		for (int bx = 0; bx < 16; bx += 4) {
			for (int bz = 0; bz < 16; bz += 4) {
				// Samples one point in each 4x4 block, at offsets 1, 5, 10 and 14, mirrored about the
				// cell's middle so that both sidewalk edges (1 and 14) are reached: sixteen points
				// per 16x16 area.
				int wx = sx + bx + (bx < 8 ? 1 : 2);
				int wz = sz + bz + (bz < 8 ? 1 : 2);
				IslandShapeHelper.Zone zone = IslandShapeHelper.getZone(wx, wz);
				if (zone == IslandShapeHelper.Zone.OCEAN || zone == IslandShapeHelper.Zone.BEACH
						|| zone == IslandShapeHelper.Zone.CITY_EDGE) continue;
				if (CityLayoutPlanner.isMajorRoadCell(wx, wz)) {
					placeMajorRoadDecor(level, wx, wz, seed);
				}
			}
		}
	}

	/** 主路装饰：人行道边缘的路灯 */
	private void placeMajorRoadDecor(WorldGenLevel level, int wx, int wz, long seed) {
		// floorMod and floorDiv keep negative coordinates in the right cell: wx = -1 gives cell -1
		// and local 15, not cell 0 and local -1.
		int localX = Math.floorMod(wx, 16);
		int localZ = Math.floorMod(wz, 16);
		int cellX = Math.floorDiv(wx, 16);
		int cellZ = Math.floorDiv(wz, 16);
		// A road cell is every eighth 16-block cell on that axis, so road lines sit 128 blocks
		// apart.
		boolean roadX = Math.floorMod(cellX, 8) == 0;
		boolean roadZ = Math.floorMod(cellZ, 8) == 0;

		// Crossings are left bare because the across-road axis is ambiguous there.
		if (roadX && roadZ) return;

		int gs = 16;
		// On a road running along z (roadX), the across-road coordinate is localX, and the reverse
		// for roadZ.
		int crossPos = roadX ? localX : localZ;
		int alongRoad = roadX ? wz : wx;
		boolean onSidewalkEdge = crossPos == 1 || crossPos == gs - 2;

		if (onSidewalkEdge) {
			// A position-only hash, independent of rand and seed, so the same lamp spots come back
			// on every run. The multiplications happen before the XOR.
			long hash = (long) wx * 73856093L ^ (long) wz * 19349663L;
			// Roughly one in five sidewalk-edge positions gets a lamp.
			if (Math.abs(hash) % 5 == 0) {
				int sy = IslandShapeHelper.getTerrainY(wx, wz);
				for (int i = 2; i <= 6; i++) {
					BlockPos p = new BlockPos(wx, sy + i, wz);
					if (level.m_46859_(p))
						level.m_7731_(p, Blocks.f_50609_.m_49966_(), 2);
				}
				// The top block is placed without the m_46859_ check, unlike the column under it,
				// which starts at sy + 2 and leaves sy + 1 untouched.
				level.m_7731_(new BlockPos(wx, sy + 7, wz), Blocks.f_50681_.m_49966_(), 2);
			}
		}
	}

	/** 市场摊位 */
	private void placeMarketStall(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		int w = 3 + rand.m_188503_(2);
		BlockState slab = rand.m_188501_() < 0.5f
				? Blocks.f_50398_.m_49966_()
				: Blocks.f_50399_.m_49966_();
		BlockState fence = rand.m_188501_() < 0.5f
				? Blocks.f_50132_.m_49966_()
				: Blocks.f_50479_.m_49966_();

		for (int dx = 0; dx < w; dx++)
			level.m_7731_(new BlockPos(x + dx, y + 1, z), slab, 2);

		level.m_7731_(new BlockPos(x, y + 1, z - 1), fence, 2);
		level.m_7731_(new BlockPos(x, y + 2, z - 1), fence, 2);
		level.m_7731_(new BlockPos(x + w - 1, y + 1, z - 1), fence, 2);
		level.m_7731_(new BlockPos(x + w - 1, y + 2, z - 1), fence, 2);
		level.m_7731_(new BlockPos(x, y + 1, z + 2), fence, 2);
		level.m_7731_(new BlockPos(x, y + 2, z + 2), fence, 2);
		level.m_7731_(new BlockPos(x + w - 1, y + 1, z + 2), fence, 2);
		level.m_7731_(new BlockPos(x + w - 1, y + 2, z + 2), fence, 2);

		BlockState wool = switch (rand.m_188503_(5)) {
			case 0 -> Blocks.f_50108_.m_49966_();
			case 1 -> Blocks.f_50105_.m_49966_();
			case 2 -> Blocks.f_50107_.m_49966_();
			case 3 -> Blocks.f_50098_.m_49966_();
			default -> Blocks.f_50041_.m_49966_();
		};
		for (int dx = 0; dx < w; dx++) {
			// The canopy spans z - 1 to z + 2, the same rows as the posts, and sits at y + 3
			// directly on top of the two-block posts.
			for (int dz = -1; dz <= 2; dz++) {
				if (rand.m_188501_() > 0.15f)
					level.m_7731_(new BlockPos(x + dx, y + 3, z + dz), wool, 2);
			}
		}

		if (rand.m_188501_() < 0.5f)
			level.m_7731_(new BlockPos(x + 1, y + 2, z), Blocks.f_50276_.m_49966_(), 2);
		if (rand.m_188501_() < 0.5f)
			level.m_7731_(new BlockPos(x, y + 2, z), Blocks.f_50681_.m_49966_(), 2);
	}

	/** 路障 */
	private void placeBarricade(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		int len = 3 + rand.m_188503_(3);
		boolean xA = rand.m_188499_();
		BlockState[] mats = {
				Blocks.f_50652_.m_49966_(),
				Blocks.f_50705_.m_49966_(),
				Blocks.f_50274_.m_49966_(),
				Blocks.f_50183_.m_49966_()
		};
		for (int i = 0; i < len; i++) {
			int bx2 = xA ? x + i : x;
			int bz2 = xA ? z : z + i;
			// The loop bound calls rand again on every check, so each column's height is redrawn
			// per step rather than fixed once, and each extra check shifts the random sequence.
			for (int dy = 1; dy <= 1 + rand.m_188503_(2); dy++) {
				BlockPos p = new BlockPos(bx2, y + dy, bz2);
				if (level.m_46859_(p))
					level.m_7731_(p, mats[rand.m_188503_(mats.length)], 2);
			}
		}
	}

	/** 幸存者营地 */
	private void placeSurvivorCamp(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		BlockPos fp = new BlockPos(x, y + 1, z);
		if (level.m_46859_(fp)) level.m_7731_(fp, Blocks.f_50683_.m_49966_(), 2);

		BlockState wool = Blocks.f_50041_.m_49966_();
		for (int dy = 1; dy <= 2; dy++) {
			level.m_7731_(new BlockPos(x + 2, y + dy, z), wool, 2);
			level.m_7731_(new BlockPos(x + 2, y + dy, z + 1), wool, 2);
		}
		level.m_7731_(new BlockPos(x + 1, y + 2, z), wool, 2);
		level.m_7731_(new BlockPos(x + 1, y + 2, z + 1), wool, 2);

		if (rand.m_188501_() < 0.6f) {
			BlockPos bp = new BlockPos(x - 1, y + 1, z + 1);
			if (level.m_46859_(bp)) level.m_7731_(bp, Blocks.f_50618_.m_49966_(), 2);
		}
		if (rand.m_188501_() < 0.7f)
			level.m_7731_(new BlockPos(x - 1, y + 1, z - 1), Blocks.f_49999_.m_49966_(), 2);
	}

	/** 损坏的车辆 */
	private void placeBrokenVehicle(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		BlockState gray = Blocks.f_50497_.m_49966_();
		BlockState iron = Blocks.f_50075_.m_49966_();
		BlockState gl = Blocks.f_152498_.m_49966_();

		level.m_7731_(new BlockPos(x, y + 1, z), gray, 2);
		level.m_7731_(new BlockPos(x + 1, y + 1, z), gray, 2);
		level.m_7731_(new BlockPos(x + 2, y + 1, z), gray, 2);
		level.m_7731_(new BlockPos(x, y + 1, z + 1), gray, 2);
		level.m_7731_(new BlockPos(x + 1, y + 1, z + 1), iron, 2);
		level.m_7731_(new BlockPos(x + 2, y + 1, z + 1), gray, 2);

		if (rand.m_188501_() > 0.3f) {
			level.m_7731_(new BlockPos(x, y + 2, z), gl, 2);
			level.m_7731_(new BlockPos(x + 1, y + 2, z), gl, 2);
		}
		if (rand.m_188501_() > 0.4f)
			level.m_7731_(new BlockPos(x + 1, y + 2, z + 1), iron, 2);
	}

	/** 路灯（有柱子+灯笼，或倒塌的灯柱） */
	private void placeStreetLight(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		boolean broken = rand.m_188501_() < 0.3f;
		int h = broken ? 2 + rand.m_188503_(2) : 4 + rand.m_188503_(2);
		for (int i = 1; i <= h; i++) {
			BlockPos p = new BlockPos(x, y + i, z);
			if (level.m_46859_(p))
				level.m_7731_(p, Blocks.f_50609_.m_49966_(), 2);
		}
		if (!broken && h >= 4)
			level.m_7731_(new BlockPos(x, y + h + 1, z), Blocks.f_50681_.m_49966_(), 2);
	}

	/** 补给箱堆 */
	private void placeSupplyCrate(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		// As in the barricade, the bound draws from rand on every pass, so the stack count is not
		// fixed up front.
		for (int i = 0; i < 1 + rand.m_188503_(3); i++) {
			BlockPos p = new BlockPos(x + rand.m_188503_(2), y + 1 + i, z + rand.m_188503_(2));
			if (level.m_46859_(p))
				level.m_7731_(p, Blocks.f_50618_.m_49966_(), 2);
		}
	}

	/** 长椅 */
	private void placeBench(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		level.m_7731_(new BlockPos(x, y + 1, z), Blocks.f_50086_.m_49966_(), 2);
		level.m_7731_(new BlockPos(x + 1, y + 1, z), Blocks.f_50086_.m_49966_(), 2);

		if (rand.m_188501_() < 0.4f) {
			BlockPos lp = new BlockPos(x - 1, y + 1, z);
			// Only the base cell is checked; the three blocks above it are placed regardless.
			if (level.m_46859_(lp)) {
				level.m_7731_(lp, Blocks.f_50609_.m_49966_(), 2);
				level.m_7731_(lp.m_7494_(), Blocks.f_50609_.m_49966_(), 2);
				level.m_7731_(lp.m_6630_(2), Blocks.f_50609_.m_49966_(), 2);
				level.m_7731_(lp.m_6630_(3), Blocks.f_50681_.m_49966_(), 2);
			}
		}
	}

	/** 垃圾堆 */
	private void placeTrashPile(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		BlockState[] trash = {
				Blocks.f_49994_.m_49966_(),
				Blocks.f_50652_.m_49966_(),
				Blocks.f_50493_.m_49966_(),
				Blocks.f_50079_.m_49966_()
		};
		for (int dx = -1; dx <= 1; dx++) {
			for (int dz = -1; dz <= 1; dz++) {
				if (rand.m_188501_() < 0.3f) continue;
				BlockPos p = new BlockPos(x + dx, y + 1, z + dz);
				if (level.m_46859_(p))
					level.m_7731_(p, trash[rand.m_188503_(trash.length)], 2);
			}
		}
	}

	/** 植被斑块 */
	private void placeVegetationPatch(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		for (int dx = -2; dx <= 2; dx++) {
			for (int dz = -2; dz <= 2; dz++) {
				if (rand.m_188501_() < 0.2f) continue;
				BlockPos p = new BlockPos(x + dx, y + 1, z + dz);
				if (level.m_46859_(p)) {
					float r = rand.m_188501_();
					if (r < 0.4f) level.m_7731_(p, Blocks.f_50034_.m_49966_(), 2);
					else if (r < 0.6f) level.m_7731_(p, Blocks.f_50359_.m_49966_(), 2);
					else if (r < 0.7f) level.m_7731_(p, Blocks.f_50035_.m_49966_(), 2);
					else if (r < 0.8f) level.m_7731_(p, Blocks.f_50036_.m_49966_(), 2);
					else if (r < 0.9f) level.m_7731_(p, Blocks.f_50111_.m_49966_(), 2);
					else level.m_7731_(p, Blocks.f_50112_.m_49966_(), 2);
				}
			}
		}
		// The tree's base is y + 1, so it replaces whatever plant landed at the centre.
		if (rand.m_188501_() < 0.3f)
			placeSmallTree(level, x, y + 1, z, rand);
	}

	/** 小型砾石 */
	private void placeSmallRubble(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		BlockState[] r2 = {
				Blocks.f_50652_.m_49966_(),
				Blocks.f_50224_.m_49966_(),
				Blocks.f_49994_.m_49966_(),
				Blocks.f_50334_.m_49966_()
		};
		for (int dx = -1; dx <= 1; dx++) {
			for (int dz = -1; dz <= 1; dz++) {
				if (rand.m_188501_() < 0.4f) continue;
				// Places at y itself, not y + 1 like the other placers, so y here is the first
				// layer filled.
				BlockPos p = new BlockPos(x + dx, y, z + dz);
				if (level.m_46859_(p)) {
					level.m_7731_(p, r2[rand.m_188503_(r2.length)], 2);
					// Only a cell that was just filled can get a second layer, and only where the
					// cell above passes m_46859_.
					if (rand.m_188501_() < 0.3f && level.m_46859_(p.m_7494_()))
						level.m_7731_(p.m_7494_(), r2[rand.m_188503_(r2.length)], 2);
				}
			}
		}
	}

	/** 小型树木（4-6格高） */
	private void placeSmallTree(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		int h = 4 + rand.m_188503_(3);
		for (int i = 0; i < h; i++)
			level.m_7731_(new BlockPos(x, y + i, z), Blocks.f_49999_.m_49966_(), 2);

		for (int dx = -2; dx <= 2; dx++) {
			for (int dz = -2; dz <= 2; dz++) {
				for (int dy = h - 2; dy <= h + 1; dy++) {
					// Skips trunk cells but lets leaves cap the centre from h upward.
					if (dx == 0 && dz == 0 && dy < h) continue;
					if (Math.abs(dx) == 2 && Math.abs(dz) == 2 && rand.m_188501_() < 0.5f)
						continue;
					BlockPos lp = new BlockPos(x + dx, y + dy, z + dz);
					if (level.m_46859_(lp))
						level.m_7731_(lp, Blocks.f_50050_.m_49966_(), 2);
				}
			}
		}
		for (int dx = -2; dx <= 2; dx++) {
			for (int dz = -2; dz <= 2; dz++) {
				if (rand.m_188501_() < 0.7f) continue;
				// Vines hang from just under the leaves and stop at the first cell where m_46859_
				// fails, so they only fill open air. The centre column meets the trunk at once.
				for (int dy = h - 3; dy >= 0; dy--) {
					BlockPos vp = new BlockPos(x + dx, y + dy, z + dz);
					if (!level.m_46859_(vp)) break;
					level.m_7731_(vp, Blocks.f_50191_.m_49966_(), 2);
				}
			}
		}
	}

// ========== 暗橡树 ==========

	/** 跨地图暗橡树装饰 */
	private void placeDarkOakGrove(WorldGenLevel level, int cx, int cz, RandomSource rand) {
		IslandShapeHelper.getTerrainY(cx, cz);

		// 暗橡树分散在周围
		int numTrees = 2 + rand.m_188503_(3);
		for (int t = 0; t < numTrees; t++) {
			// Each tree takes its own terrain height, unlike the rubble pile.
			int tx = cx - 5 + rand.m_188503_(11);
			int tz = cz - 5 + rand.m_188503_(11);
			int ty = IslandShapeHelper.getTerrainY(tx, tz);
			placeDarkOakTree(level, tx, ty + 1, tz, rand);
		}

		// 地面植被斑点
		for (int dx = -7; dx <= 7; dx++) {
			for (int dz = -7; dz <= 7; dz++) {
				int gx = cx + dx, gz = cz + dz;
				int gy = IslandShapeHelper.getTerrainY(gx, gz);
				BlockPos above = new BlockPos(gx, gy + 1, gz);
				if (level.m_46859_(above)) {
					float r = rand.m_188501_();
					if (r < 0.15f) level.m_7731_(above, Blocks.f_50034_.m_49966_(), 2);
					else if (r < 0.22f) level.m_7731_(above, Blocks.f_50035_.m_49966_(), 2);
					else if (r < 0.25f) level.m_7731_(above, Blocks.f_50036_.m_49966_(), 2);
				}
			}
		}
	}

	/** 暗橡树（5-8格高，四根树干+宽冠） */
	private void placeDarkOakTree(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		int h = 5 + rand.m_188503_(4);
		// 四根树干
		for (int i = 0; i < h; i++) {
			level.m_7731_(new BlockPos(x, y + i, z), Blocks.f_50004_.m_49966_(), 2);
			level.m_7731_(new BlockPos(x + 1, y + i, z), Blocks.f_50004_.m_49966_(), 2);
			level.m_7731_(new BlockPos(x, y + i, z + 1), Blocks.f_50004_.m_49966_(), 2);
			level.m_7731_(new BlockPos(x + 1, y + i, z + 1), Blocks.f_50004_.m_49966_(), 2);
		}
		// 宽冠
		int leafR = 3 + rand.m_188503_(2);
		// The range runs to leafR + 1 so the crown covers the 2x2 trunk, which sits at offsets 0
		// and 1.
		for (int dx = -leafR; dx <= leafR + 1; dx++) {
			for (int dz = -leafR; dz <= leafR + 1; dz++) {
				for (int dy = h - 3; dy <= h + 2; dy++) {
					double dist = Math.sqrt(dx * dx + dz * dz);
					if (dist > leafR + 0.5) continue;
					// The top layer is one block narrower, which rounds the crown.
					if (dy == h + 2 && dist > leafR - 1) continue;
					// Keeps leaves out of the four trunk columns below the crown top.
					if (dx >= 0 && dx <= 1 && dz >= 0 && dz <= 1 && dy < h) continue;
					if (Math.abs(dx) == leafR && Math.abs(dz) == leafR && rand.m_188501_() < 0.5f) continue;
					BlockPos lp = new BlockPos(x + dx, y + dy, z + dz);
					if (level.m_46859_(lp))
						level.m_7731_(lp, Blocks.f_50055_.m_49966_(), 2);
				}
			}
		}
		// 藤蔓下垂
		for (int dx = -leafR; dx <= leafR + 1; dx++) {
			for (int dz = -leafR; dz <= leafR + 1; dz++) {
				if (rand.m_188501_() < 0.75f) continue;
				// Starts one layer below the lowest leaves at h - 3.
				for (int dy = h - 4; dy >= 0; dy--) {
					BlockPos vp = new BlockPos(x + dx, y + dy, z + dz);
					if (!level.m_46859_(vp)) break;
					level.m_7731_(vp, Blocks.f_50191_.m_49966_(), 2);
				}
			}
		}
	}

	/** 废墟碎片：在地面散布植被与零星方块 */
	private void placeRuinDebris(WorldGenLevel level, int sx, int sz, RandomSource rand) {
		for (int lx = 0; lx < 16; lx++) {
			for (int lz = 0; lz < 16; lz++) {
				int wx = sx + lx, wz = sz + lz;
				int sy = IslandShapeHelper.getTerrainY(wx, wz);
				IslandShapeHelper.Zone zone = IslandShapeHelper.getZone(wx, wz);
				if (zone == IslandShapeHelper.Zone.SPAWN_AREA
						|| zone == IslandShapeHelper.Zone.OCEAN
						|| zone == IslandShapeHelper.Zone.BEACH) continue;
				// 主路上不放废墟碎片
				if (CityLayoutPlanner.isMajorRoadCell(wx, wz)) continue;
				BlockPos above = new BlockPos(wx, sy + 1, wz);
				if (level.m_46859_(above)) {
					float r = rand.m_188501_();
					// The thresholds stack: 12%, 6%, 2%, 2% and 1% for the five blocks, and
					// nothing for the remaining 77%.
					if (r < 0.12f) level.m_7731_(above, Blocks.f_50034_.m_49966_(), 2);
					else if (r < 0.18f) level.m_7731_(above, Blocks.f_50359_.m_49966_(), 2);
					else if (r < 0.2f) level.m_7731_(above, Blocks.f_50035_.m_49966_(), 2);
					else if (r < 0.22f) level.m_7731_(above, Blocks.f_50036_.m_49966_(), 2);
					else if (r < 0.23f) level.m_7731_(above, Blocks.f_50033_.m_49966_(), 2);
				}
			}
		}
	}

	// ========== 高度查询 ==========

	@Override
	public int m_214096_(int x, int z, Heightmap.Types t, LevelHeightAccessor l, RandomState rs) {
		// 直接返回解析数学高度
		return IslandShapeHelper.getTerrainY(x, z) + 1;
	}

	@Override
	public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor l, RandomState rs) {
		int h = l.m_141928_();
		int minY = l.m_141937_();
		BlockState[] s = new BlockState[h];
		int sy = IslandShapeHelper.getTerrainY(x, z);
		// Index i maps to y = minY + i. The bottom layer gets its own block, everything up to sy
		// inclusive is filled, and the rest is open.
		for (int i = 0; i < h; i++) {
			int y = minY + i;
			s[i] = y == minY ? Blocks.f_50752_.m_49966_()
					: y <= sy ? Blocks.f_50069_.m_49966_()
					: Blocks.f_50016_.m_49966_();
		}
		return new NoiseColumn(minY, s);
	}

	@Override
	public void m_213600_(List<String> list, RandomState rs, BlockPos pos) {
		list.add("Zone: " + IslandShapeHelper.getZone(pos.m_123341_(), pos.m_123343_()).name());
		list.add("Y: " + IslandShapeHelper.getTerrainY(pos.m_123341_(), pos.m_123343_()));
		// %.0f rounds the distance to a whole number for display.
		list.add("Dist: " + String.format("%.0f", IslandShapeHelper.distFromCenter(pos.m_123341_(), pos.m_123343_())));
	}

	@Override
	public int m_142062_() { return -64; }
	@Override
	public int m_6331_() { return 384; }
	@Override
	public int m_6337_() { return 62; }
	@Override
	public void m_6929_(WorldGenRegion r) {}

    // ────────────────────────────────────────────────────────────────
    // placeSpruceMansion
    // 12階建ての邸宅を配置する。外壁、中央コア、階段、各階の部屋。
    // ────────────────────────────────────────────────────────────────

    private void placeSpruceMansion(WorldGenLevel level, int centerX, int centerZ, long seed, RandomSource rand) {
        BlockState sFloor = Blocks.f_50741_.m_49966_();
        BlockState sLog = Blocks.f_50000_.m_49966_();
        BlockState sFence = Blocks.f_50479_.m_49966_();
        BlockState andesite = Blocks.f_50387_.m_49966_();
        BlockState stab = Blocks.f_50745_.m_49966_();
        BlockState air = Blocks.f_50016_.m_49966_();

        // bx = centerX - 13, so the footprint runs from centerX-13 to centerX+12 and index 13 from
        // bx is centerX. Every centerX/centerZ offset below maps onto these indices.
        int W = 26, D = 26; // 外壁込み26x26
        int bx = centerX - W / 2; // building X start
        int bz = centerZ - D / 2; // building Z start
        int floors = 12; // 12F
        int floorH = 5; // 1F=5ブロック
        // 12 storeys of 5 blocks make 60, so the roof layer sits at baseY + 60.
        int totalH = floors * floorH; // 全体の高さ（60ブロック）
        int baseY = IslandShapeHelper.getTerrainY(centerX, centerZ); // 地表Y

        // 1. 地表下の空気を最大6ブロック埋めて浮遊を防ぐ
        for (int x = 0; x < W; x++) {
            for (int z = 0; z < D; z++) {
                // Fills downward from baseY-1 and stops at the first position that fails the
                // check. Each column therefore gets a contiguous fill of at most 6 blocks, and
                // nothing is placed below a gap.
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
            // Each storey uses yo for the floor, yo+1..yo+3 for walls and rooms, and yo+4 for the
            // ceiling. The next storey starts at yo+5, so the layers never overlap.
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
                                // Odd indices 1..23 get panes, while 0 and 25 are corners and
                                // already logs. Each side therefore alternates log and pane, with
                                // a log at both ends.
                                boolean isGlass = (wallPos % 2 == 1);
                                if (isGlass) {
                                    // ガラス板: 縦壁(x=0/x=W-1)は南北、横壁(z=0/z=D-1)は東西に接続
                                    boolean connectNS = isXWall; // x=0/x=W-1壁 → 南北向き
                                    boolean connectEW = isZWall; // z=0/z=D-1壁 → 東西向き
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
                level.m_7731_(new BlockPos(bx + x, baseY + totalH, bz + z), sFloor, 2);
            }
        }

        // 2.6. 1F: 外壁を除く床を whiteFloor で張り替え
        BlockState whiteFloor = Blocks.f_50472_.m_49966_();
        for (int x = 1; x < W - 1; x++) {
            for (int z = 1; z < D - 1; z++) {
                level.m_7731_(new BlockPos(bx + x, baseY, bz + z), whiteFloor, 2);
            }
        }

        // 3. 正面入口（z=bz の壁、3ブロック幅 x-1..x+1、dy=1..3）
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = 1; dy <= 3; dy++) {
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
        // Skips bz+1, the cell directly inside the door.
        level.m_7731_(new BlockPos(centerX, baseY + 1, bz + 2), Blocks.f_50165_.m_49966_(), 2);
        // 入口前の床（5x3）
        for (int dx = -2; dx <= 2; dx++) {
            // dz -3..-1 lies outside the wall at bz, so the path is level with baseY in front of
            // the door.
            for (int dz = -3; dz <= -1; dz++) {
                level.m_7731_(new BlockPos(centerX + dx, baseY, bz + dz), whiteFloor, 2);
            }
        }
        // 階段の吹き抜け: 各階(dy=1..4)で centerX-2..+2 x centerZ-1..+1 を air
        // 屋上の床(baseY+totalH)は残す
        for (int fl = 0; fl < floors; fl++) {
            int yo = baseY + fl * floorH;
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
            // Even storeys climb east along centerZ-1 and odd storeys climb west along centerZ+1.
            // Each flight ends at the x where the next one starts (centerX+2 or centerX-2).
            boolean goEast = (fl % 2 == 0);

            // 階段（5段）
            int stairZ = goEast ? centerZ - 1 : centerZ + 1;
            for (int step = 0; step < 5; step++) {
                int sx = goEast ? centerX - 2 + step : centerX + 2 - step;
                // Steps sit at yo+1..yo+5, so the fifth step lands in the next storey's floor
                // layer, replacing one block per flight.
                int sy = yo + step + 1;
                level.m_7731_(new BlockPos(sx, sy, stairZ),
                    Blocks.f_50641_.m_49966_()
                        .m_61124_(BlockStateProperties.f_61374_,
                            goEast ? Direction.EAST : Direction.WEST), 2);
                // 頭上空掘り
                for (int ch = 1; ch <= 2; ch++) {
                    level.m_7731_(new BlockPos(sx, sy + ch, stairZ), air, 2);
                }
            }
            // 到達側（Y+floorH）の頭上を空ける
            int landingX = goEast ? centerX + 2 : centerX - 2;
            // Clears yo+6..yo+8 over the arrival column, across all three shaft rows.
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
                        if (!level.m_8055_(cp).m_60713_(Blocks.f_50641_)) level.m_7731_(cp, air, 2);
                    }
                }
            }
            // 東西通路(centerZ -1..0、x=-5..4)
            for (int czOff = -1; czOff <= 0; czOff++) {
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
            // Storey 11 is tested before the 1 and 2 cases. Storeys 3..10 fall through to the
            // pattern branch.
            if (fl == 0) {
                // 1F: 四方の床にランタン
                for (int dir = 0; dir < 4; dir++) {
                    // dir 0..3 gives north, south, east and west at distance 9, each inside a room
                    // zone.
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
                // Storeys 3..10 give patterns 0, 1, 2, 3, 0, 1, 2, 3.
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

    /**
     * Lays a carpet strip and fixtures in the box x1..x2, z1..z2, with the floor at yo.
     */
    private void placeMansionEntrance(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                      int yo, int fh, RandomSource rand) {
        BlockState redCarpet = Blocks.f_50350_.m_49966_();

        // Integer division truncates toward zero: x1 = -5 and x2 = 0 give -2, not -3.
        int mx = (x1 + x2) / 2;
        // 中央に3列の絨毯
        for (int z = z1; z <= z2; z++) {
            for (int dx = -1; dx <= 1; dx++) {
                mpe(level, mx + dx, yo + 1, z, redCarpet);
            }
        }

        // 手前の左右にフェンスとランタン
        mpe(level, x1 + 1, yo + 1, z1 + 1, Blocks.f_50479_.m_49966_());
        mpe(level, x1 + 1, yo + 2, z1 + 1, Blocks.f_50681_.m_49966_());
        mpe(level, x2 - 1, yo + 1, z1 + 1, Blocks.f_50479_.m_49966_());
        mpe(level, x2 - 1, yo + 2, z1 + 1, Blocks.f_50681_.m_49966_());

        mpe(level, x1 + 1, yo + 1, z1 + 4, Blocks.f_50231_.m_49966_());
        mpe(level, x2 - 1, yo + 1, z1 + 4, Blocks.f_50231_.m_49966_());

        // 天井のランタン（3個）
        int cy = yo + fh - 1; // ceiling center
        // The clamp keeps the lantern row off the far edge: with z2 = z1 + 6 it becomes z1 + 5.
        int lanternZ = Math.min(z1 + 6, z2 - 1);
        ms(level, new BlockPos(mx, cy, lanternZ), Blocks.f_50184_.m_49966_(), 2);
        ms(level, new BlockPos(mx, cy - 1, lanternZ),
            Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        ms(level, new BlockPos(mx - 2, cy, lanternZ),
            Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        ms(level, new BlockPos(mx + 2, cy, lanternZ),
            Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);

        // 床への埋め込み（3か所）
        ms(level, new BlockPos(mx, yo, Math.min(z1 + 5, z2 - 1)), Blocks.f_50141_.m_49966_(), 2);
        // In rooms shallower than 12 both clamps yield z2, so the same block is set twice.
        ms(level, new BlockPos(mx, yo, Math.min(z1 + 12, z2)), Blocks.f_50141_.m_49966_(), 2);
        ms(level, new BlockPos(mx, yo, Math.min(z1 + 18, z2)), Blocks.f_50141_.m_49966_(), 2);
    }

    /**
     * Fills a living room inside x1..x2, z1..z2, with the floor at yo.
     */
    private void placeMansionLiving(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                    int yo, int fh, IslandShapeHelper.Zone zone, RandomSource rand) {
        BlockState carpet = Blocks.f_50344_.m_49966_();

        // カーペット
        // It leaves out the sofa row and the loot chest's cell below, which are placed only where empty.
        for (int x = x1 + 2; x <= Math.min(x1 + 10, x2 - 2); x++) {
            for (int z = z1 + 2; z <= Math.min(z1 + 8, z2 - 2); z++) {
                if ((z != z1 + 3 || x > x1 + 5) && (z != z2 - 2 || x != Math.min(x1 + 8, x2 - 2)))
                    mpe(level, x, yo + 1, z, carpet);
            }
        }

        // L字ソファ（x=x1+1 の列と z=z1+3 の行）
        for (int z = z1 + 3; z <= z1 + 7; z++) {
            mpe(level, x1 + 1, yo + 1, z,
                Blocks.f_50269_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.EAST));
        }
        for (int x = x1 + 2; x <= x1 + 5; x++) {
            mpe(level, x, yo + 1, z1 + 3,
                Blocks.f_50269_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
        }

        // コーヒーテーブル
        mpe(level, x1 + 4, yo + 1, z1 + 5, Blocks.f_50479_.m_49966_());
        mpe(level, x1 + 4, yo + 2, z1 + 5, Blocks.f_50169_.m_49966_());
        mpe(level, x1 + 5, yo + 1, z1 + 5, Blocks.f_50479_.m_49966_());
        mpe(level, x1 + 5, yo + 2, z1 + 5, Blocks.f_50169_.m_49966_());

        // 暖炉（x2-1 側の壁際）
        int fpZ1 = Math.min(z1 + 8, z2 - 1);
        int fpZ2 = Math.min(z1 + 10, z2);
        int fpZm = Math.min(z1 + 9, z2 - 1);
        for (int dy = 1; dy <= 3; dy++) {
            mpe(level, x2 - 1, yo + dy, fpZ1, Blocks.f_50076_.m_49966_());
            mpe(level, x2 - 1, yo + dy, fpZ2, Blocks.f_50076_.m_49966_());
        }
        mpe(level, x2 - 1, yo + 3, fpZm, Blocks.f_50076_.m_49966_());
        mpe(level, x2 - 1, yo + 1, fpZm, Blocks.f_50683_.m_49966_());
        // z2-1 の壁際に2段積み
        for (int x = x1 + 1; x <= Math.min(x1 + 5, x2 - 1); x++) {
            mpe(level, x, yo + 1, z2 - 1, Blocks.f_50078_.m_49966_());
            mpe(level, x, yo + 2, z2 - 1, Blocks.f_50078_.m_49966_());
        }
        // Set after the row above, so it wins wherever that row reaches x2-1.
        mpe(level, x2 - 1, yo + 1, z2 - 1, Blocks.f_50572_.m_49966_());

        // 戦利品チェスト
        mLootChest(level, Math.min(x1 + 8, x2 - 2), yo + 1, z2 - 2, zone, rand);

        // 天井中央にランタン
        int cy = yo + fh - 1;
        // The midpoint truncates toward zero, as in placeMansionEntrance.
        ms(level, new BlockPos((x1+x2)/2, cy, (z1+z2)/2),
            Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);

        // 床への埋め込み
        ms(level, new BlockPos(Math.min(x1 + 5, x2 - 1), yo, Math.min(z1 + 5, z2 - 1)),
            Blocks.f_50141_.m_49966_(), 2);
        ms(level, new BlockPos(Math.min(x1 + 9, x2 - 1), yo, Math.min(z1 + 10, z2)),
            Blocks.f_50141_.m_49966_(), 2);
    }

    /**
     * Room decorators share one scheme: furniture sits at yOff+1 on the floor layer at yOff, and
     * chandeliers hang at yOff+floorH-1, one block below the next floor. Offsets are taken from x1/z1
     * and mostly clamped with Math.min so small rooms pull items back toward x2/z2.
     */
    // ═══ MANSION: ROOM DECORATION ════════════════════════════════════════════

    private void placeMansionDining(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                     int yOff, int floorH, IslandShapeHelper.Zone zone, RandomSource rand) {
        BlockState carpet  = Blocks.f_50350_.m_49966_();
        // tz1 is always strictly below tz2, so the table has at least two rows. For z1=0, z2=20 it
        // spans z 5..14; for z2=8 it shrinks to z 6..7.
        int tz1 = Math.min(z1 + 5, z2 - 2);
        int tz2 = Math.min(z1 + 14, z2 - 1);
        // Carpet floor in centre. It leaves out the cells of the table, its chairs and the far-wall
        // furniture set below, which are placed only where empty.
        for (int x = x1 + 2; x <= Math.min(x1 + 9, x2 - 1); x++)
            for (int z = tz1 - 1; z <= Math.min(tz2 + 1, z2); z++) {
                boolean tableRow = z >= tz1 && z <= tz2;
                boolean table = tableRow && x >= Math.min(x1 + 5, x2 - 2) && x <= Math.min(x1 + 6, x2 - 1);
                boolean chair = tableRow && (z - tz1) % 2 == 0
                        && x >= Math.min(x1 + 4, x2 - 3) && x <= Math.min(x1 + 7, x2 - 1);
                boolean headChair = z == tz1 - 1 && x == Math.min(x1 + 5, x2 - 2);
                boolean farWall = z == z2 - 1 && x <= x1 + 3;
                if (!table && !chair && !headChair && !farWall) mpe(level, x, yOff + 1, z, carpet);
            }
        // Long dining table along z, two blocks wide
        int tblX1 = Math.min(x1 + 5, x2 - 2);
        // Same clamping pattern as tz1/tz2: tblX1 is always less than tblX2, so the table stays
        // two columns wide even in narrow rooms.
        int tblX2 = Math.min(x1 + 6, x2 - 1);
        for (int z = tz1; z <= tz2; z++) {
            mpe(level, tblX1, yOff + 1, z, Blocks.f_50479_.m_49966_());
            mpe(level, tblX1, yOff + 2, z, Blocks.f_50399_.m_49966_());
            mpe(level, tblX2, yOff + 1, z, Blocks.f_50479_.m_49966_());
            mpe(level, tblX2, yOff + 2, z, Blocks.f_50399_.m_49966_());
        }
        // Chairs facing the table on each side
        int chairL = Math.min(x1 + 4, x2 - 3);
        // chairL always equals tblX1-1, directly west of the table. For rooms at least eight wide,
        // chairR is x1+7, just east of tblX2 = x1+6.
        int chairR = Math.min(x1 + 7, x2 - 1);
        // Every other row gets a chair pair. With tz1=5 and tz2=14 that is z 5, 7, 9, 11, 13.
        for (int z = tz1; z <= tz2; z += 2) {
            mpe(level, chairL, yOff + 1, z, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.EAST));
            mpe(level, chairR, yOff + 1, z, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.WEST));
        }
        // Head chair at the near end
        mpe(level, tblX1, yOff + 1, Math.max(tz1 - 1, z1 + 1),
            Blocks.f_50269_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));
        // yOff+3 is one above the table's second layer. The z is clamped to tz2 so it never lands
        // past the table's end.
        mpe(level, tblX1, yOff + 3, Math.min(tz1 + 3, tz2), Blocks.f_50235_.m_49966_());
        // Furniture along the far wall
        for (int x = x1 + 1; x <= Math.min(x1 + 3, x2 - 1); x++) {
            mpe(level, x, yOff + 1, z2 - 1, Blocks.f_50618_.m_49966_());
            mpe(level, x, yOff + 2, z2 - 1, Blocks.f_50618_.m_49966_());
        }
        // Chandeliers
        int cy = yOff + floorH - 1;
        // Chandeliers sit at chandZ-2, chandZ and chandZ+2, clamped into z1..z2. For tz1=5 and
        // tz2=14, chandZ is 9 and they hang at 7, 9 and 11.
        int chandZ = (tz1 + tz2) / 2;
        for (int dz = -2; dz <= 2; dz += 2) {
            ms(level, new BlockPos(tblX1, cy, Math.min(Math.max(chandZ + dz, z1), z2)),
               Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        }
        // Loot chest in corner
        mLootChest(level, x2 - 2, yOff + 1, z1 + 2, zone, rand);
        // Block set into the floor
        ms(level, new BlockPos(tblX1, yOff, Math.min(tz1 + 4, z2)), Blocks.f_50141_.m_49966_(), 2);
    }

    private void placeMansionKitchen(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                      int yOff, int floorH, IslandShapeHelper.Zone zone, RandomSource rand) {
        // Counter along the far wall
        for (int x = x1 + 1; x <= x2 - 1; x++) {
            // x-x1 starts at 1, so the pattern begins with case 1, then 2, then default, then 0,
            // and repeats every four blocks.
            BlockState counter = switch ((x - x1) % 4) {
                case 0  -> Blocks.f_50094_.m_49966_();
                case 1  -> Blocks.f_50619_.m_49966_();
                case 2  -> Blocks.f_50256_.m_49966_();
                default -> Blocks.f_50618_.m_49966_();
            };
            mpe(level, x, yOff + 1, z2 - 1, counter);
        }
        // Central island counter
        int islandZ1 = Math.min(z1 + 5, z2 - 2);
        // As in the dining room, islandZ1 is always less than islandZ2, so the island keeps two
        // rows.
        int islandZ2 = Math.min(z1 + 6, z2 - 1);
        for (int x = Math.min(x1 + 4, x2 - 2); x <= Math.min(x1 + 7, x2 - 1); x++) {
            mpe(level, x, yOff + 1, islandZ1, Blocks.f_50399_.m_49966_());
            mpe(level, x, yOff + 1, islandZ2, Blocks.f_50399_.m_49966_());
        }
        // Stove + oven against wall
        mpe(level, x1 + 1, yOff + 1, z1 + 3, Blocks.f_50094_.m_49966_());
        // z1+3 and x1+1..x1+2 are unclamped and assume the room is at least that deep and wide.
        mpe(level, x1 + 2, yOff + 1, z1 + 3, Blocks.f_50094_.m_49966_());
        mpe(level, Math.min(x1 + 3, x2 - 1), yOff + 1, z1 + 3, Blocks.f_50620_.m_49966_());
        // Refrigerator
        mpe(level, x2 - 1, yOff + 1, z1 + 1, Blocks.f_50075_.m_49966_());
        mpe(level, x2 - 1, yOff + 2, z1 + 1, Blocks.f_50075_.m_49966_());
        // Pantry chests
        int chestZ = Math.min(z1 + 8, z2 - 1);
        mLootChest(level, x1 + 1, yOff + 1, chestZ, zone, rand);
        mLootChest(level, x1 + 2, yOff + 1, chestZ, zone, rand);
        // Chandelier
        int cy = yOff + floorH - 1;
        ms(level, new BlockPos((x1+x2)/2, cy, (z1+z2)/2),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Blocks set into the floor
        ms(level, new BlockPos(Math.min(x1+5, x2-1), yOff, Math.min(z1+4, z2-1)), Blocks.f_50141_.m_49966_(), 2);
        ms(level, new BlockPos(Math.min(x1+9, x2-1), yOff, Math.min(z1+8, z2)), Blocks.f_50141_.m_49966_(), 2);
    }

    private void placeMansionGreatRoom(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                        int yOff, int floorH, IslandShapeHelper.Zone zone, RandomSource rand) {
        BlockState carpet = Blocks.f_50339_.m_49966_();
        // Carpet floor, leaving out the centre piece's and the chairs' cells below, which are placed
        // only where empty
        for (int x = x1 + 3; x <= x2 - 3; x++)
            for (int z = z1 + 3; z <= z2 - 3; z++)
                if (x < (x1+x2)/2 - 2 || x > (x1+x2)/2 + 3 || Math.abs(z - (z1+z2)/2) != 3
                        && (z != (z1+z2)/2 || x < (x1+x2)/2 || x > (x1+x2)/2 + 1))
                    mpe(level, x, yOff + 1, z, carpet);
        // Centre piece
        int mx = (x1+x2)/2, mz = (z1+z2)/2;
        // The centre piece is two columns wide, at mx and mx+1. With integer division, x1=0 and
        // x2=15 give mx=7.
        mpe(level, mx,   yOff+1, mz, Blocks.f_50479_.m_49966_());
        mpe(level, mx,   yOff+2, mz, Blocks.f_50169_.m_49966_());
        mpe(level, mx+1, yOff+1, mz, Blocks.f_50479_.m_49966_());
        mpe(level, mx+1, yOff+2, mz, Blocks.f_50169_.m_49966_());
        // Rows of chairs facing the centre
        for (int dx = -2; dx <= 3; dx++) {
            // dx runs -2..3 so the six chairs in each row span both centre-piece columns
            // symmetrically. Rows sit three blocks north and south and face inward.
            mpe(level, mx+dx, yOff+1, mz-3, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));
            mpe(level, mx+dx, yOff+1, mz+3, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
        }
        // Corner decorations
        mpe(level, x1+1, yOff+1, z1+1, Blocks.f_50231_.m_49966_());
        mpe(level, x2-1, yOff+1, z1+1, Blocks.f_50572_.m_49966_());
        mpe(level, x1+1, yOff+1, z2-1, Blocks.f_50234_.m_49966_());
        mpe(level, x2-1, yOff+1, z2-1, Blocks.f_50235_.m_49966_());
        // Loot chest
        mLootChest(level, x2-2, yOff+1, z2-2, zone, rand);
        // Chandeliers (3 along axis)
        int cy = yOff + floorH - 1;
        // The three chandeliers line up with the two chair rows and the centre. Centre-relative
        // offsets here are unclamped and reach up to ±4 from (mx, mz).
        ms(level, new BlockPos(mx, cy, mz-3),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        ms(level, new BlockPos(mx, cy, mz),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        ms(level, new BlockPos(mx, cy, mz+3),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Blocks set into the floor
        ms(level, new BlockPos(mx, yOff, mz), Blocks.f_50141_.m_49966_(), 2);
        ms(level, new BlockPos(mx-4, yOff, mz-4), Blocks.f_50141_.m_49966_(), 2);
        ms(level, new BlockPos(mx+4, yOff, mz+4), Blocks.f_50141_.m_49966_(), 2);
    }

    private void placeMansionStorage(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                      int yOff, int floorH, RandomSource rand) {
        // Rows of containers
        for (int z = z1+1; z <= z2-2; z += 2)
            for (int x = x1+1; x <= x2-2; x += 3) {
                // The grid steps 3 in x and 2 in z and stops two short of x2/z2. For x1=0 and
                // x2=12 that gives x = 1, 4, 7, 10.
                BlockPos cp = new BlockPos(x, yOff + 1, z);
                // Containers are set straight on the level instead of through mpe. Each one is
                // gated on mIn for its column and on the level check at that position.
                if (mIn(cp.m_123341_(), cp.m_123343_()) && level.m_46859_(cp))
                    level.m_7731_(cp, Blocks.f_50087_.m_49966_(), 2);
            }
        // Shelving on the far wall
        mpe(level, x2-1, yOff+1, z1+1, Blocks.f_50091_.m_49966_());
        for (int z = z1+1; z <= z1+4; z++) {
            mpe(level, x2-1, yOff+1, z, Blocks.f_50618_.m_49966_());
            mpe(level, x2-1, yOff+2, z, Blocks.f_50618_.m_49966_());
        }
        // Chandeliers
        int cy = yOff + floorH - 1;
        ms(level, new BlockPos(Math.min(x1+4, x2-1), cy, Math.min(z1+5, z2-1)),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        ms(level, new BlockPos(Math.min(x1+8, x2-1), cy, Math.min(z1+12, z2-1)),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Blocks set into the floor
        ms(level, new BlockPos(Math.min(x1+4, x2-1), yOff, Math.min(z1+4, z2-1)), Blocks.f_50141_.m_49966_(), 2);
        ms(level, new BlockPos(Math.min(x1+8, x2-1), yOff, Math.min(z1+9, z2-1)), Blocks.f_50141_.m_49966_(), 2);
    }

    private void placeMansionMasterBed(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                        int yOff, int floorH, IslandShapeHelper.Zone zone, RandomSource rand) {
        BlockState carpet = Blocks.f_50336_.m_49966_();
        // Carpet centre. It leaves out the cells of the beds, the wardrobe, the vanity and the loot
        // chest below, which are placed only where empty.
        for (int x = x1+2; x <= Math.min(x1+10, x2-1); x++)
            for (int z = z1+2; z <= Math.min(z1+8, z2-1); z++)
                if ((x > x1+3 || z < Math.min(z1+5, z2-2) || z > Math.min(z1+6, z2-1))
                        && (x != x2-1 || z != z1+3 && z != z1+4) && (x != x2-2 || z != z1+2 && z != z2-2))
                    mpe(level, x, yOff + 1, z, carpet);
        // Double bed: two beds side by side, heads to the west
        int bedZ = Math.min(z1 + 5, z2 - 2);
        // bedZ is at most z2-2, so the second bed at bedZ+1 still lands on z2-1 or earlier.
        for (int dz = 0; dz <= 1; dz++) {
            BlockPos foot = new BlockPos(x1+3, yOff+1, bedZ+dz);
            BlockPos head = new BlockPos(x1+2, yOff+1, bedZ+dz);
            // Both halves are placed together or not at all, so a bed is never left with only one
            // half. The bed's facing points from foot to head, hence WEST with the head at the
            // lower x.
            if (mIn(foot.m_123341_(), foot.m_123343_()) && level.m_46859_(foot) && level.m_46859_(head)) {
                level.m_7731_(foot, Blocks.f_50028_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61374_, Direction.WEST)
                    .m_61124_(BlockStateProperties.f_61391_, BedPart.FOOT), 2);
                level.m_7731_(head, Blocks.f_50028_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61374_, Direction.WEST)
                    .m_61124_(BlockStateProperties.f_61391_, BedPart.HEAD), 2);
            }
        }
        // Nightstands
        mpe(level, x1+1, yOff+1, z1+4, Blocks.f_50618_.m_49966_());
        mpe(level, x1+1, yOff+2, z1+4, Blocks.f_152482_.m_49966_());
        // When the room is deep enough, the stands at z1+4 and z1+7 bracket the two beds at
        // z1+5..z1+6.
        int ns2Z = Math.min(z1+7, z2-1);
        mpe(level, x1+1, yOff+1, ns2Z, Blocks.f_50618_.m_49966_());
        mpe(level, x1+1, yOff+2, ns2Z, Blocks.f_152482_.m_49966_());
        // Large wardrobe
        mpe(level, x2-1, yOff+1, z1+3, Blocks.f_50618_.m_49966_());
        mpe(level, x2-1, yOff+1, z1+4, Blocks.f_50618_.m_49966_());
        mpe(level, x2-1, yOff+2, z1+3, Blocks.f_50618_.m_49966_());
        mpe(level, x2-1, yOff+2, z1+4, Blocks.f_50618_.m_49966_());
        // Vanity
        mpe(level, x2-2, yOff+1, z2-2, Blocks.f_50236_.m_49966_());
        // Loot chest
        mLootChest(level, x2-2, yOff+1, z1+2, zone, rand);
        // Chandelier
        int cy = yOff + floorH - 1;
        ms(level, new BlockPos((x1+x2)/2, cy, (z1+z2)/2),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Block set into the floor
        ms(level, new BlockPos(x1+5, yOff, z1+5), Blocks.f_50141_.m_49966_(), 2);
    }

    private void placeMansionBedroom(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                      int yOff, int floorH, IslandShapeHelper.Zone zone, RandomSource rand) {
        BlockState carpet = Blocks.f_50339_.m_49966_();
        // Carpet, leaving out the cells of the bed's foot, the nightstand, the vanity and the loot
        // chest below, which are placed only where empty
        for (int x = x1+2; x <= Math.min(x1+7, x2-1); x++)
            for (int z = z1+2; z <= Math.min(z1+6, z2-1); z++)
                if ((x != x1+2 || z != Math.min(z1+4, z2-1)) && (x != x2-1 || z != z1+2)
                        && (x != x2-2 || z != z2-2 && z != Math.min(z1+8, z2-1)))
                    mpe(level, x, yOff + 1, z, carpet);
        // Bed with its head to the west
        BlockPos foot = new BlockPos(x1+2, yOff+1, Math.min(z1+4, z2-1));
        // The head is at x1+1 and the foot at x1+2. The nightstand at z1+3 sits just north of the
        // head.
        BlockPos head = new BlockPos(x1+1, yOff+1, Math.min(z1+4, z2-1));
        if (mIn(foot.m_123341_(), foot.m_123343_()) && level.m_46859_(foot) && level.m_46859_(head)) {
            level.m_7731_(foot, Blocks.f_50066_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.WEST)
                .m_61124_(BlockStateProperties.f_61391_, BedPart.FOOT), 2);
            level.m_7731_(head, Blocks.f_50066_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.WEST)
                .m_61124_(BlockStateProperties.f_61391_, BedPart.HEAD), 2);
        }
        // Nightstands
        mpe(level, x1+1, yOff+1, z1+3, Blocks.f_50618_.m_49966_());
        mpe(level, x1+1, yOff+2, z1+3, Blocks.f_152482_.m_49966_());
        mpe(level, x2-1, yOff+1, z1+2, Blocks.f_50618_.m_49966_());
        mpe(level, x2-1, yOff+2, z1+2, Blocks.f_50618_.m_49966_());
        // Vanity / dressing table
        mpe(level, x2-2, yOff+1, z2-2, Blocks.f_50232_.m_49966_());
        // Loot chest
        mLootChest(level, x2-2, yOff+1, Math.min(z1+8, z2-1), zone, rand);
        // Chandelier
        int cy = yOff + floorH - 1;
        ms(level, new BlockPos((x1+x2)/2, cy, (z1+z2)/2),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Block set into the floor
        ms(level, new BlockPos(Math.min(x1+4, x2-1), yOff, Math.min(z1+4, z2-1)), Blocks.f_50141_.m_49966_(), 2);
    }

    private void placeMansionLibrary(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                      int yOff, int floorH, IslandShapeHelper.Zone zone, RandomSource rand) {
        // Shelf-lined walls on the far, west and east sides
        for (int x = x1+1; x <= x2-1; x++) {
            // The far wall is three high across the whole width.
            mpe(level, x, yOff+1, z2-1, Blocks.f_50078_.m_49966_());
            mpe(level, x, yOff+2, z2-1, Blocks.f_50078_.m_49966_());
            mpe(level, x, yOff+3, z2-1, Blocks.f_50078_.m_49966_());
        }
        // The side walls stop at z2-2, so the corner columns at z2-1 come only from the far-wall
        // loop above.
        for (int z = z1+1; z <= z2-2; z++) {
            mpe(level, x1+1, yOff+1, z, Blocks.f_50078_.m_49966_());
            mpe(level, x1+1, yOff+2, z, Blocks.f_50078_.m_49966_());
        }
        for (int z = z1+1; z <= z2-2; z++) {
            mpe(level, x2-1, yOff+1, z, Blocks.f_50078_.m_49966_());
            mpe(level, x2-1, yOff+2, z, Blocks.f_50078_.m_49966_());
        }
        // Desk and chair in centre
        int mx = (x1+x2)/2, mz = (z1+z2)/2;
        mpe(level, mx, yOff+1, mz, Blocks.f_50479_.m_49966_());
        mpe(level, mx, yOff+2, mz, Blocks.f_50399_.m_49966_());
        mpe(level, mx, yOff+1, mz+1, Blocks.f_50269_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
        // Carpet around the desk
        BlockState rc = Blocks.f_50350_.m_49966_();
        // This 5x5 covers the desk and chair cells at yOff+1, which are set before it. Reordering
        // these steps changes what ends up in those two cells if mpe overwrites.
        for (int x = mx-2; x <= mx+2; x++)
            for (int z = mz-2; z <= mz+2; z++)
                mpe(level, x, yOff+1, z, rc);
        // Loot chest
        mLootChest(level, x1+3, yOff+1, z1+2, zone, rand);
        // Chandelier
        int cy = yOff + floorH - 1;
        ms(level, new BlockPos(mx, cy, mz),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Blocks set into the floor
        ms(level, new BlockPos(mx, yOff, mz), Blocks.f_50141_.m_49966_(), 2);
        ms(level, new BlockPos(x1+4, yOff, z2-4), Blocks.f_50141_.m_49966_(), 2);
    }

    private void placeMansionHallway(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                      int yOff, int floorH) {
        BlockState carpet = Blocks.f_50350_.m_49966_();
        // The runner covers z1..z2 in full with no inset, unlike the rooms. It is three wide,
        // centred on mx.
        int mx = (x1+x2)/2;
        // Carpet runner, three blocks wide
        for (int z = z1; z <= z2; z++)
            for (int dx = -1; dx <= 1; dx++)
                mpe(level, mx+dx, yOff+1, z, carpet);
        // Hanging chandeliers
        int cy = yOff + floorH - 1;
        // Chandeliers go every 6 blocks from z1+4 while the z is at most z2-2. For z1=0 and z2=20
        // that is 4, 10, 16. A hall shorter than z2=z1+6 gets none.
        for (int z = z1+4; z <= z2-2; z += 6)
            ms(level, new BlockPos(mx, cy, z), Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Blocks set into the floor
        for (int z = z1+3; z <= z2-2; z += 8) {
            // Floor blocks go every 8 from z1+3. For z1=0 and z2=20 that is 3 and 11, since 19
            // passes z2-2.
            ms(level, new BlockPos(mx, yOff, z), Blocks.f_50141_.m_49966_(), 2);
        }
    }

    private void placeMansionEnchanting(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                         int yOff, int floorH, RandomSource rand) {
        BlockState carpet = Blocks.f_50350_.m_49966_();
        // The carpet is laid first over a 9x9 around the centre. It leaves out the cells of the
        // table and the shelves that follow, which are placed only where empty.
        int mx = (x1+x2)/2, mz = (z1+z2)/2;
        // Carpet centre
        for (int x = mx-4; x <= mx+4; x++)
            for (int z = mz-4; z <= mz+4; z++)
                if (Math.abs(x-mx) + Math.abs(z-mz) > 3
                        || Math.max(Math.abs(x-mx), Math.abs(z-mz)) != 2 && (x != mx || z != mz))
                    mpe(level, x, yOff+1, z, carpet);
        // Enchantment table at centre
        mpe(level, mx, yOff+1, mz, Blocks.f_50201_.m_49966_());
        // Shelf ring around the table, leaving the inner 3x3 free
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -2; dz <= 2; dz++)
                if ((Math.abs(dx) > 1 || Math.abs(dz) > 1) && Math.abs(dx)+Math.abs(dz) <= 3) {
                    // The condition keeps the 5x5 ring outside the inner 3x3 and drops the four
                    // (±2, ±2) corners. That is 25-9-4 = 12 cells, two high, so 24 blocks, with a
                    // one-block gap around the table.
                    mpe(level, mx+dx, yOff+1, mz+dz, Blocks.f_50078_.m_49966_());
                    mpe(level, mx+dx, yOff+2, mz+dz, Blocks.f_50078_.m_49966_());
                }
        // Chandeliers
        int cy = yOff + floorH - 1;
        ms(level, new BlockPos(mx, cy, mz), Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        ms(level, new BlockPos(mx-4, cy, mz-4), Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        ms(level, new BlockPos(mx+4, cy, mz+4), Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Block set into the floor
        ms(level, new BlockPos(mx, yOff, mz), Blocks.f_50141_.m_49966_(), 2);
    }

    /**
     * Room and rooftop builders. Each room method takes corners (x1, z1) and (x2, z2) and expects x1 <
     * x2 and z1 < z2. Furniture goes at baseY + 1, floor lights at baseY itself, and the ceiling row
     * at baseY + floorHeight - 1.
     */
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
