/*
 * Builds an island world from coordinates alone: each column's blocks come from IslandShapeHelper
 * zones and heights, and a later per-chunk pass places buildings and scattered details. Terrain
 * filling runs column by column, dispatching by zone to ocean, beach, city-edge or city fills,
 * each of which starts one block above the chunk's bottom layer. Decoration seeds one RandomSource
 * per chunk and passes it through the placement helpers in a fixed order, so that order decides
 * which random values each helper sees. Height and column queries answer from the same
 * IslandShapeHelper functions instead of reading generated chunks.
 */
package com.quameren.world.dimension;

import static com.quameren.world.dimension.CityApartments.*;
import static com.quameren.world.dimension.CityBlocks.*;
import static com.quameren.world.dimension.CityDetails.*;
import static com.quameren.world.dimension.CityHouses.*;
import static com.quameren.world.dimension.SpruceMansion.*;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

/**
 * Declares no fields of its own, so every placement is recomputed from world coordinates and the
 * world seed.
 */
public class QuameRenChunkGenerator extends ChunkGenerator {

    /**
     * Serializes the generator as a record with one field, "biome_source", read back through
     * f_62137_ and rebuilt with the one-argument constructor.
     */
    public static final Codec<QuameRenChunkGenerator> CODEC =
            RecordCodecBuilder.create(instance -> instance.group(
                    BiomeSource.f_47888_.fieldOf("biome_source")
                            .forGetter(g -> g.f_62137_)
            ).apply(instance, QuameRenChunkGenerator::new));

    /**
     * The biome source goes only to the superclass; the terrain code below never consults it.
     */
    public QuameRenChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        // Returning CODEC ties this generator type to the record format declared above.
        return CODEC;
    }

    // Zone → カテゴリ変数（0-9）選択
    private int selectCategory(int centerX, int centerZ, RandomSource rand) {
        // The zone is read at the point passed in, and one float from the shared rand picks the
        // category by cumulative thresholds.
        IslandShapeHelper.Zone zone = IslandShapeHelper.getZone(centerX, centerZ);
        float r = rand.m_188501_();
        return switch (zone) {
            // Outer city cells never yield category 7; for example r = 0.5 passes 0.45 and stops
            // at 0.65, giving 5.
            case CITY_OUTER -> r < 0.05f ? 0 : r < 0.10f ? 1 : r < 0.15f ? 2 : r < 0.20f ? 3
                             : r < 0.45f ? 4 : r < 0.65f ? 5 : r < 0.80f ? 6 : r < 0.90f ? 8 : 9;
            // Middle city cells never yield small categories 0 to 3; r = 0.85 gives 8.
            case CITY_MIDDLE -> r < 0.15f ? 4 : r < 0.40f ? 5 : r < 0.60f ? 6 : r < 0.80f ? 7 : r < 0.90f ? 8 : 9;
            // Every other zone lands here, where 7 is tested before 6, so r = 0.5 gives 7 and r =
            // 0.6 gives 6.
            default          -> r < 0.05f ? 4 : r < 0.35f ? 5 : r < 0.55f ? 7 : r < 0.75f ? 6 : r < 0.85f ? 8 : 9;
        };
    }

    // ================================================================================
    // fillFromNoise: チャンク内の全カラムを生成
    // ================================================================================

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender,
            RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {

        // Works synchronously: all 256 columns are written before returning an already completed
        // future.
        int startX = chunk.m_7697_().m_45604_();
        int startZ = chunk.m_7697_().m_45605_();

        for (int lx = 0; lx < 16; lx++) {
            for (int lz = 0; lz < 16; lz++) {
                fillColumn(chunk, lx, lz, startX + lx, startZ + lz);
            }
        }

        return CompletableFuture.completedFuture(chunk);
    }

    /**
     * Writes f_50752_ at the chunk's bottom Y first; every zone fill then starts at minY + 1, so
     * that layer is never overwritten.
     */
    private void fillColumn(ChunkAccess chunk, int lx, int lz, int wx, int wz) {
        IslandShapeHelper.Zone zone = IslandShapeHelper.getZone(wx, wz);

        // bedrock
        chunk.m_6978_(new BlockPos(lx, chunk.m_141937_(), lz), Blocks.f_50752_.m_49966_(), false);

        // CITY_MIDDLE, CITY_OUTER and any zone not listed, including CITY_INNER, share fillCity.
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
        // Fills f_50069_ up to surfaceY - 3, leaving two f_50493_ layers and the surface block on
        // top.
        for (int y = minY + 1; y < surfaceY - 2; y++) {
            chunk.m_6978_(new BlockPos(lx, y, lz), Blocks.f_50069_.m_49966_(), false);
        }
        chunk.m_6978_(new BlockPos(lx, surfaceY - 2, lz), Blocks.f_50493_.m_49966_(), false);
        chunk.m_6978_(new BlockPos(lx, surfaceY - 1, lz), Blocks.f_50493_.m_49966_(), false);

        // floorMod and floorDiv keep negative coordinates consistent, so wx = -1 lands in cell -1
        // at the last in-cell offset rather than cell 0.
        int localInCellX = Math.floorMod(wx, CityLayoutPlanner.GRID_CELL_SIZE);
        int localInCellZ = Math.floorMod(wz, CityLayoutPlanner.GRID_CELL_SIZE);
        int cellX = Math.floorDiv(wx, CityLayoutPlanner.GRID_CELL_SIZE);
        int cellZ = Math.floorDiv(wz, CityLayoutPlanner.GRID_CELL_SIZE);
        // A whole cell becomes road when its cell index is a multiple of MAJOR_ROAD_INTERVAL on
        // either axis.
        boolean majorRoadX = Math.floorMod(cellX, CityLayoutPlanner.MAJOR_ROAD_INTERVAL) == 0;
        boolean majorRoadZ = Math.floorMod(cellZ, CityLayoutPlanner.MAJOR_ROAD_INTERVAL) == 0;

        BlockState surface;
        if (majorRoadX || majorRoadZ) {
            // === 道路エリア（大通り）===
            int cellSize = CityLayoutPlanner.GRID_CELL_SIZE;
            // Where two road cells cross, crosswalk stripes sit two blocks from each cell edge on
            // every third coordinate; % is safe here for negatives because only a zero remainder
            // is tested.
            if (majorRoadX && majorRoadZ) {
                boolean crosswalk = (wx % 3 == 0 && localInCellZ <= 1)
                    || (wz % 3 == 0 && localInCellX <= 1)
                    || (wx % 3 == 0 && localInCellZ >= cellSize - 2)
                    || (wz % 3 == 0 && localInCellX >= cellSize - 2);
                surface = crosswalk ? Blocks.f_50542_.m_49966_() : Blocks.f_50497_.m_49966_();
            } else {
                // Along a single road, the offset across the road picks a stripe: two edge blocks
                // each side, then one f_50542_ border, then the dashed centre pair.
                int crossPos = majorRoadX ? localInCellX : localInCellZ;
                if (crossPos <= 1 || crossPos >= cellSize - 2) {
                    // 歩道の縁（上に草を置く）
                    surface = Blocks.f_50470_.m_49966_();
                    // Sidewalk edge columns also get f_50405_ one block above the surface.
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
            // Coordinate hash gives a stable variant from 0 to 19, so the same column always gets
            // the same surface: 14 of 20 variants use the main block and 3 each use the two
            // alternatives.
            long hash = wx * 73856093L ^ wz * 19349663L;
            int variant = (int)(Math.abs(hash) % 20);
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
        // The surface always sits at surfaceY, one above the two f_50493_ layers.
        chunk.m_6978_(new BlockPos(lx, surfaceY, lz), surface, false);
    }

    // 砂浜：中心から離れるほど低くなり、海面まで水で満たす
    private void fillBeach(ChunkAccess chunk, int lx, int lz, int wx, int wz) {
        int minY = chunk.m_141937_();
        double dist = IslandShapeHelper.distFromCenter(wx, wz);
        double beachStart = 950.0;
        // Drops 3 blocks per 50 of distance past 950; at dist 1000, (50 / 50) * 3 = 3 gives
        // OCEAN_LEVEL - 3, and closer than 950 rises above sea level with no water placed.
        int surfaceY = IslandShapeHelper.OCEAN_LEVEL - (int) ((dist - beachStart) / 50.0 * 3.0);
        // Clamps the beach floor at Y 59 however far out the column is.
        surfaceY = Math.max(surfaceY, 59);
        // The top three layers up to surfaceY are f_49992_, with f_50069_ below.
        for (int y = minY + 1; y <= surfaceY; y++) {
            chunk.m_6978_(new BlockPos(lx, y, lz),
                    y < surfaceY - 2 ? Blocks.f_50069_.m_49966_() : Blocks.f_49992_.m_49966_(), false);
        }
        // Water fills from just above the beach up to OCEAN_LEVEL; when surfaceY is at or above
        // OCEAN_LEVEL this loop writes nothing.
        for (int y = surfaceY + 1; y <= IslandShapeHelper.OCEAN_LEVEL; y++) {
            chunk.m_6978_(new BlockPos(lx, y, lz), Blocks.f_49990_.m_49966_(), false);
        }
    }

    private void fillCityEdge(ChunkAccess chunk, int lx, int lz) {
        int minY = chunk.m_141937_();
        // Fills a flat column up to CITY_BASE_Y, switching block type above Y 62.
        for (int y = minY + 1; y <= IslandShapeHelper.CITY_BASE_Y; y++) {
            chunk.m_6978_(new BlockPos(lx, y, lz), y <= 62 ? Blocks.f_50069_.m_49966_() : Blocks.f_50222_.m_49966_(),
                    false);
        }
    }

    // 海：距離に応じて海底を下げる（最大15ブロック）
    private void fillOcean(ChunkAccess chunk, int lx, int lz, int wx, int wz) {
        int minY = chunk.m_141937_();
        double dist = IslandShapeHelper.distFromCenter(wx, wz);
        // Sinks one block per 20 of distance past 1000, capped at 15: dist 1100 gives 57 - 5 = 52,
        // dist 1300 or more gives 42; the cast truncates toward zero, so dist 990 stays at 57, and
        // the floor never drops below minY + 2.
        int oceanFloor = Math.max(57 - (int) Math.min((dist - 1000.0) / 20.0, 15.0), minY + 2);
        for (int y = minY + 1; y <= oceanFloor; y++) {
            chunk.m_6978_(new BlockPos(lx, y, lz), Blocks.f_50069_.m_49966_(), false);
        }
        // One f_49992_ layer caps the floor before water starts at oceanFloor + 2.
        chunk.m_6978_(new BlockPos(lx, oceanFloor + 1, lz), Blocks.f_49992_.m_49966_(), false);
        for (int y = oceanFloor + 2; y <= IslandShapeHelper.OCEAN_LEVEL; y++) {
            chunk.m_6978_(new BlockPos(lx, y, lz), Blocks.f_49990_.m_49966_(), false);
        }
    }

    /**
     * Left empty, so this carving step changes no blocks.
     */
    public void m_213679_(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager,
            StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step) {}

    /**
     * Left empty; the column fills already place the final surface blocks.
     */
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
        // ^ binds looser than +, so this is seed ^ (chunkX * C1 + chunkZ * C2), giving each chunk
        // its own repeatable random sequence.
        RandomSource rand = RandomSource.m_216335_(seed ^ chunkX * 341873128712L + chunkZ * 132897987541L);
        // The zone is read at the chunk centre only, so a chunk straddling two zones is decorated
        // by one.
        IslandShapeHelper.Zone zone = IslandShapeHelper.getZone(centerX, centerZ);
        if (zone == IslandShapeHelper.Zone.OCEAN) {
            return;
        }
        // Beach is checked before the practice area, so a beach chunk inside that range still gets
        // only beach details.
        if (zone == IslandShapeHelper.Zone.BEACH) {
            placeBeachDetails(level, startX, startZ, rand);
            return;
        }
        // Chunks -4 to 3 on both axes, an 8 by 8 chunk square around the origin, get the practice
        // area instead of city content.
        if (chunkX >= -4 && chunkX <= 3 && chunkZ >= -4 && chunkZ <= 3) {
            PracticeAreaBuilder.buildForChunk(level, chunkX, chunkZ, rand);
            return;
        }
        // These four calls share rand in this order; adding or reordering one shifts the random
        // values all later calls receive.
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
                // Checks only Y 63 in each column; rand is drawn only where the m_46859_ test
                // passes, so about 0.3 percent of those columns get f_49999_.
                BlockPos above = new BlockPos(wx, 63, wz);
                if (level.m_46859_(above)) {
                    float r = rand.m_188501_();
                    if (r < 0.003F) {
                        level.m_7731_(above, Blocks.f_49999_.m_49966_(), 2);
                    }
                }
            }
        }
    }

    private void placeCityContent(WorldGenLevel level, int cx, int cz, long seed, RandomSource rand) {
        // The cell type is read at the chunk centre; only BUILDING_PLOT continues past these
        // checks.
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
        int cellX = Math.floorDiv(cx, CityLayoutPlanner.GRID_CELL_SIZE);
        int cellZ = Math.floorDiv(cz, CityLayoutPlanner.GRID_CELL_SIZE);
        int roadModX = Math.floorMod(cellX, CityLayoutPlanner.MAJOR_ROAD_INTERVAL);
        int roadModZ = Math.floorMod(cellZ, CityLayoutPlanner.MAJOR_ROAD_INTERVAL);
        // 2x2セルの洋館：アンカーセル(1,1)でのみ配置し、残りのセルは空ける
        if (roadModX >= 1 && roadModX <= 2 && roadModZ >= 1 && roadModZ <= 2) {
            int anchorCellX = cellX - (roadModX - 1);
            int anchorCellZ = cellZ - (roadModZ - 1);
            int anchorBX = anchorCellX * 16 + 8;
            int anchorBZ = anchorCellZ * 16 + 8;
            // Zone and hash both use the anchor cell, so all four cells agree on whether the group
            // is a mansion.
            if (IslandShapeHelper.getZone(anchorBX, anchorBZ) == IslandShapeHelper.Zone.CITY_MIDDLE) {
                long mansionHash = anchorCellX * 198491317L ^ anchorCellZ * 6542989L;
                // About one anchor in eleven becomes a mansion.
                boolean isMansion = Math.abs(mansionHash) % 11L < 1L;
                if (isMansion) {
                    // Only the anchor cell builds it; the other three return empty so the mansion
                    // can span them.
                    if (roadModX == 1 && roadModZ == 1) {
                        int mansionCenterX = anchorCellX * 16 + 16;
                        int mansionCenterZ = anchorCellZ * 16 + 16;
                        // The mansion draws from its own RandomSource seeded by anchor and world
                        // seed, leaving the chunk's rand untouched.
                        RandomSource mansionRand = RandomSource.m_216335_(anchorCellX * 341873128712L
                                + anchorCellZ * 132897987541L + seed);
                        placeSpruceMansion(level, mansionCenterX, mansionCenterZ, seed, mansionRand);
                    }
                    return;
                }
            }
        }
        // 4x4セルの巨大団地（都心部のみ）
        // As for the mansion, the zone is read at the anchor cell, so all sixteen cells agree.
        if (IslandShapeHelper.getZone((cellX - roadModX + 1) * 16 + 8, (cellZ - roadModZ + 1) * 16 + 8)
                == IslandShapeHelper.Zone.CITY_INNER) {
            // The anchor cell is the same one used for the mansion test, and the zones required
            // differ, so one group can't be both.
            if (roadModX >= 1 && roadModX <= 4 && roadModZ >= 1 && roadModZ <= 4) {
                int anchorCellX = cellX - (roadModX - 1);
                int anchorCellZ = cellZ - (roadModZ - 1);
                long megaHash = anchorCellX * 73856093L ^ anchorCellZ * 19349663L;
                // Sixty of every hundred hash values make the 4 by 4 group one apartment block,
                // built only from the anchor cell and centred 32 blocks past its origin.
                boolean isMega = Math.abs(megaHash) % 100L < 60L;
                if (isMega) {
                    if (roadModX == 1 && roadModZ == 1) {
                        int megaCenterX = anchorCellX * 16 + 32;
                        int megaCenterZ = anchorCellZ * 16 + 32;
                        placeMegaApartment(level, megaCenterX, megaCenterZ, seed, rand);
                    }
                    return;
                }
            }
        }
        // selectCategory draws from rand before the palette draw, so both values depend on that
        // order.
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
                    // The remainder lies in -9 to 9, and abs maps it to a shape from 0 to 9 that
                    // depends only on position.
                    int houseShape = (int) Math.abs((cx * 341L + cz * 719L) % 10L);
                    // Categories 0 to 3 give one to four floors.
                    int baseFloors = 1 + category;
                    placeShapedHouse(level, cx, cz, baseY, houseShape, baseFloors, palette, wall, wallAlt, floor, glass,
                            roof, rand);
                    break;
                }
            case 4:
                {
                    // Outer city plots always get three floors; elsewhere the argument to
                    // m_188503_ is min(maxFloors, 6) - 2, kept at least 1, so maxFloors 10 gives
                    // 4.
                    int floors = IslandShapeHelper.getZone(cx, cz) == IslandShapeHelper.Zone.CITY_OUTER ? 3
                            : 3 + rand.m_188503_(Math.max(1, Math.min(maxFloors, 6) - 2));
                    placeApartment(level, cx, cz, baseY, 16, 16, floors, 4, false, false, wall, wallAlt, floor, glass, true,
                            rand);
                    break;
                }
            case 5:
                {
                    // For maxFloors 12 the argument is min(12, 15) - 4 = 8; for maxFloors 5 or
                    // less it is held at 1.
                    int floors = 5 + rand.m_188503_(Math.max(1, Math.min(maxFloors, 15) - 4));
                    placeApartment(level, cx, cz, baseY, 16, 16, floors, 4, false, false, wall, wallAlt, floor, glass, true,
                            rand);
                    break;
                }
            case 6:
                {
                    int w = 14 + rand.m_188503_(3);
                    int d = 14 + rand.m_188503_(3);
                    // Footprint varies per axis; this case passes false where cases 4, 5 and 7
                    // pass true.
                    int floors = 8 + rand.m_188503_(Math.max(1, maxFloors - 7));
                    placeApartment(level, cx, cz, baseY, w, d, floors, 4, false, false, wall, wallAlt, floor, glass, false,
                            rand);
                    break;
                }
            case 7:
                {
                    int floors = 8 + rand.m_188503_(Math.max(1, maxFloors - 6));
                    placeApartment(level, cx, cz, baseY, 16, 16, floors, 4, false, false, wall, wallAlt, floor, glass, true,
                            rand);
                    break;
                }
            case 8:
                {
                    int w = 15 + rand.m_188503_(2);
                    int d = 15 + rand.m_188503_(2);
                    int floors = 2 + rand.m_188503_(2);
                    placeHouse(level, cx, cz, baseY, w, d, floors, 4, palette, wall, wallAlt, floor, glass, roof, rand);
                    break;
                }
            case 9:
                {
                    placeWarehouse(level, cx, cz, baseY, 16, 16, wall, wallAlt, floor, false, rand);
                    break;
                }
            // selectCategory only returns 0 to 9, so this branch places nothing.
            default:
                break;
        }
    }

	// ========== 高度查询 ==========

	@Override
	public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
		// 直接返回解析数学高度
		return IslandShapeHelper.getTerrainY(x, z) + 1;
	}

	@Override
	public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) {
		// The array holds one entry per level height, so index i covers minY + i across the whole
		// range.
		int h = level.m_141928_();
		int minY = level.m_141937_();
		BlockState[] states = new BlockState[h];
		int surfaceY = IslandShapeHelper.getTerrainY(x, z);
		// Index i maps to y = minY + i. The bottom layer gets its own block, everything up to
		// surfaceY inclusive is filled, and the rest is open.
		for (int i = 0; i < h; i++) {
			int y = minY + i;
			states[i] = y == minY ? Blocks.f_50752_.m_49966_()
					: y <= surfaceY ? Blocks.f_50069_.m_49966_()
					: Blocks.f_50016_.m_49966_();
		}
		// The column never contains water; everything up to surfaceY uses f_50069_ whatever the
		// zone.
		return new NoiseColumn(minY, states);
	}

	@Override
	public void m_213600_(List<String> list, RandomState randomState, BlockPos pos) {
		// Adds three debug lines, the distance rounded to whole blocks by %.0f.
		list.add("Zone: " + IslandShapeHelper.getZone(pos.m_123341_(), pos.m_123343_()).name());
		list.add("Y: " + IslandShapeHelper.getTerrainY(pos.m_123341_(), pos.m_123343_()));
		list.add("Dist: " + String.format("%.0f", IslandShapeHelper.distFromCenter(pos.m_123341_(), pos.m_123343_())));
	}

	/**
	 * Fixed -64 regardless of the level passed to the fills.
	 */
	@Override
	public int m_142062_() { return -64; }
	@Override
	public int m_6331_() { return 384; }
	/**
	 * Same OCEAN_LEVEL the beach and ocean fills raise water to.
	 */
	@Override
	public int m_6337_() { return IslandShapeHelper.OCEAN_LEVEL; }
	/**
	 * Left empty, so this step changes nothing.
	 */
	@Override
	public void m_6929_(WorldGenRegion region) {}
}
