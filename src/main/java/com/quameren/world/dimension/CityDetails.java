/*
 * Writes city buildings and the clutter between them straight into a WorldGenLevel with m_7731_ at
 * flag 2, without the CLIP_RANGE test of CityBlocks. The package-level entry points take a world
 * anchor and the caller's RandomSource. Most of them look up heights with
 * IslandShapeHelper.getTerrainY, zones with getZone and road cells with
 * CityLayoutPlanner.isMajorRoadCell, and some pass finer work to private helpers. Decorations
 * mostly write only where m_46859_ holds, while buildings, crater cores and rubble piles
 * overwrite. Apart from the street lamps, which hash their position, all variation comes from rand
 * draws taken in program order, so adding, removing or reordering a draw changes everything
 * generated after it for a seed.
 */
package com.quameren.world.dimension;

import static com.quameren.world.dimension.CityBlocks.*;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Shops, warehouses and what lies between the buildings: bomb craters, rubble piles, street
 * content, groves and ruin debris.
 */
final class CityDetails {

    private static void placeShopBuilding(WorldGenLevel level, int cx, int cz, int baseY, int w, int d, int palette, BlockState wall, BlockState wallAlt, BlockState floor, BlockState glass, RandomSource rand) {
        // The footprint is centred on cx, cz by integer halving. cx = 100 with w = 9 gives bx = 96
        // and x from 96 to 104. With w = 8 it spans 96 to 103, so cx falls on the higher of the
        // two middle columns.
        int bx = cx - w / 2;
        int bz = cz - d / 2;
        int h = 4 + (rand.m_188501_() < 0.3f ? 4 : 0); // высота 4 или 8

        // Пол и стены
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < d; z++) {
                    BlockPos pos = new BlockPos(bx + x, baseY + y, bz + z);
                    boolean onXWall = x == 0 || x == w - 1;
                    boolean onZWall = z == 0 || z == d - 1;
                    boolean isWall = onXWall || onZWall;

                    // Layer 0 is floored across the whole footprint. Above it only perimeter cells
                    // are written, so interior cells keep whatever the level already held.
                    if (y == 0) {
                        level.m_7731_(pos, floor, 2); // Пол
                    } else if (isWall) {
                        // Передняя стена - стеклянные витрины на уровне 1-2
                        if (z == 0 && !onXWall && y <= 2) {
                            // Широкие окна для магазина
                            if (rand.m_188501_() > 0.2f) {
                                // The front row at z == 0, corners excluded, gets panes on layers
                                // 1 and 2. A draw of 0.2f or less writes nothing, and that cell
                                // stays as it was.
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
                // The roof sits at baseY + h, one layer above the top wall layer, and covers the
                // full footprint without draws.
                level.m_7731_(new BlockPos(bx + x, baseY + h, bz + z), Blocks.f_50405_.m_49966_(), 2);
            }
        }

        // Вывеска (перед передней стеной)
        // Случайный цвет шерсти для разнообразия
        BlockState wool;
        // m_188503_(6) chooses the sign colour. Results 0 to 4 each name a block, and anything
        // else lands on the default arm.
        switch (rand.m_188503_(6)) {
            case 0 -> wool = Blocks.f_50108_.m_49966_();
            case 1 -> wool = Blocks.f_50105_.m_49966_();
            case 2 -> wool = Blocks.f_50107_.m_49966_();
            case 3 -> wool = Blocks.f_50098_.m_49966_();
            case 4 -> wool = Blocks.f_50042_.m_49966_();
            default -> wool = Blocks.f_50041_.m_49966_();
        }

        // The sign rows lie at bz - 1 and bz - 2, outside the front wall, on layer 3. The first
        // row is always full, while each cell of the second row takes its own draw.
        for (int x = 0; x < w; x++) {
            level.m_7731_(new BlockPos(bx + x, baseY + 3, bz - 1), wool, 2);
            if (rand.m_188501_() > 0.2f) { // Второй ряд вывески (с вероятностью 80%)
                level.m_7731_(new BlockPos(bx + x, baseY + 3, bz - 2), wool, 2);
            }
        }

        // Прилавок (барная стойка)
        for (int x = 1; x < w - 1; x++) {
            // The counter runs along z = bz + d - 2, one cell inside the back wall. It goes from x
            // = 1 to w - 2, so it stops short of both side walls.
            level.m_7731_(new BlockPos(bx + x, baseY + 1, bz + d - 2), Blocks.f_50398_.m_49966_(), 2);
        }

        // Вход
        level.m_7731_(new BlockPos(bx + w / 2, baseY + 1, bz), Blocks.f_50016_.m_49966_(), 2);
        // Together with the write above, this opens the front centre on layers 1 and 2. Because it
        // runs after the wall loop, it replaces the pane or wall there, for example at x = bx + 4
        // when w = 9.
        level.m_7731_(new BlockPos(bx + w / 2, baseY + 2, bz), Blocks.f_50016_.m_49966_(), 2);

        // Свет
        level.m_7731_(new BlockPos(bx, baseY + 3, bz), Blocks.f_50681_.m_49966_(), 2);
    }

    static void placeWarehouse(WorldGenLevel level, int cx, int cz, int baseY, int w, int d, BlockState wall, BlockState wallAlt, BlockState floor, boolean bombed, RandomSource rand) {
        // Centred the same way as placeShopBuilding. Floors stack every floorH = 6 layers, so
        // three floors give totalH = 18, with floor slabs at y 0, 6 and 12 and the roof at 18.
        int bx = cx - w / 2;
        int bz = cz - d / 2;
        int floorH = 6;
        int floors = 2 + rand.m_188503_(2); // 2-3 этажа
        int totalH = floors * floorH;

        // Сердцевина взрыва: сферическая дырка от центра (радиус 4-7 блоков)
        int bombX = w / 2;
        int bombZ = d / 2;
        // The blast centre is in local coordinates (w / 2, totalH / 2, d / 2), for example (10, 9,
        // 8) for w = 20, d = 16 and totalH = 18. When bombed is false, bombR stays 0 and the
        // sphere test is skipped.
        int bombY = totalH / 2;
        int bombR = bombed ? 4 + rand.m_188503_(4) : 0; // 4-7 блоков радиус

        for (int y = 0; y < totalH; y++) {
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < d; z++) {
                    // A cell inside the sphere is skipped before any write, so it loses its floor,
                    // wall and column alike and keeps whatever the level held. The roof loop below
                    // ignores the sphere.
                    if (bombed) {
                        // Сферический ореол взрыва пробивает центр
                        double dist = Math.sqrt((x - bombX) * (x - bombX) + (y - bombY) * (y - bombY) + (z - bombZ) * (z - bombZ));
                        // Дырка в радиусе bombR
                        if (dist < bombR) continue;
                    }

                    BlockPos pos = new BlockPos(bx + x, baseY + y, bz + z);
                    boolean onXWall = x == 0 || x == w - 1;
                    boolean onZWall = z == 0 || z == d - 1;
                    boolean isWall = onXWall || onZWall;

                    // inF is the height within the current floor. A value of 0 marks a slab layer,
                    // which is laid across the whole footprint, walls included.
                    int inF = y % floorH;

                    if (inF == 0) {
                        level.m_7731_(pos, floor, 2);
                    } else if (isWall) {
                        // Стены (20% альтернативный блок)
                        level.m_7731_(pos, rand.m_188501_() < 0.2f ? wallAlt : wall, 2);
                    }

                    // Колонны (Iron Block)
                    if (!isWall && x % 5 == 0 && z % 5 == 0 && inF > 0) {
                        // Columns stand on interior cells where both local coordinates are
                        // multiples of 5, for example x = 5, 10 and 15 for w = 20, on every layer
                        // except slabs. Cells with x = 0 or z = 0 are wall, so they get no column.
                        level.m_7731_(pos, Blocks.f_50075_.m_49966_(), 2);
                    }
                }
            }
        }

        // Крыша с провалами
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                // Each roof cell takes its own draw, independent of bombed, so even an intact
                // building gets a scattering of roof holes.
                if (rand.m_188501_() < 0.1f) continue; // 10% блоков крыши пропущено
                level.m_7731_(new BlockPos(bx + x, baseY + totalH, bz + z), Blocks.f_50376_.m_49966_(), 2);
            }
        }

        // Центральные ворота-вход
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = 1; dy <= 4; dy++) {
                // The gate is 3 wide and 4 high at the centre of the front wall. It is written
                // after the walls, so it cuts through them, and its 4 layers stay below the slab
                // at y = 6.
                level.m_7731_(new BlockPos(bx + w / 2 + dx, baseY + dy, bz), Blocks.f_50016_.m_49966_(), 2);
            }
        }

        // Ящики на первом этаже, иногда в два яруса
        for (int i = 0; i < 8; i++) {
            // crateX and crateZ fall in 1 to w - 2 and 1 to d - 2, inside the walls.
            int crateX = 1 + rand.m_188503_(w - 2);
            int crateZ = 1 + rand.m_188503_(d - 2);
            BlockPos bp = new BlockPos(bx + crateX, baseY + 1, bz + crateZ);
            // A crate goes only on a cell that passes m_46859_. The stacking draw is taken only
            // after a crate lands, so the number of draws depends on what is already there.
            if (level.m_46859_(bp)) {
                level.m_7731_(bp, Blocks.f_50618_.m_49966_(), 2);
                if (rand.m_188501_() < 0.3f && level.m_46859_(bp.m_7494_())) {
                    level.m_7731_(bp.m_7494_(), Blocks.f_50618_.m_49966_(), 2);
                }
            }
        }
    }

    static void placeBombCraters(WorldGenLevel level, int sx, int sz, long seed, RandomSource rand) {
        // A draw above 0.08f ends the call after that single draw.
        if (rand.m_188501_() > 0.08f) return;

        // The centre lands at an offset from the anchor; for example, m_188503_(10) returning 4
        // gives cx = sx + 7. Only that centre's zone is checked, so a crater near a boundary can
        // spill into an excluded zone.
        int cx = sx + 3 + rand.m_188503_(10);
        int cz = sz + 3 + rand.m_188503_(10);

        IslandShapeHelper.Zone zone = IslandShapeHelper.getZone(cx, cz);
        if (zone == IslandShapeHelper.Zone.OCEAN
                || zone == IslandShapeHelper.Zone.BEACH
                || zone == IslandShapeHelper.Zone.SPAWN_AREA) return;

        // baseY is sampled once at the centre and used for every column, so the crater follows a
        // flat plane rather than each column's own height.
        int baseY = IslandShapeHelper.getTerrainY(cx, cz);
        int radius = 2 + rand.m_188503_(4); // 2-5 блоков радиус

        // The square reaches one past radius so that the ring at radius < dist <= radius + 1 is
        // visited. Corners beyond radius + 1 are skipped.
        for (int dx = -radius - 1; dx <= radius + 1; dx++) {
            for (int dz = -radius - 1; dz <= radius + 1; dz++) {
                double dist = Math.sqrt(dx * dx + dz * dz);
                if (dist > radius + 1) continue;

                BlockPos pos = new BlockPos(cx + dx, baseY, cz + dz);

                if (dist <= radius) {
                    // Сердцевина: Глубокая воронка
                    int depth = (int)((1.0 - dist / radius) * 3) + 1;

                    // depth = (int)((1 - dist / radius) * 3) + 1, so the centre is always 4 deep
                    // whatever the radius; with radius 4, dist 2 gives 2 and dist 4 gives 1. The
                    // loop covers depth + 1 cells from pos downward, and the lowest cell becomes
                    // the floor.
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
                        // Ring cells at baseY itself are replaced when a draw falls below 0.6f,
                        // and a second draw chooses between two states.
                        level.m_7731_(pos, rand.m_188501_() < 0.5f ? Blocks.f_50730_.m_49966_() : Blocks.f_50224_.m_49966_(), 2);
                    }

                    // Обломки на поверхности
                    if (rand.m_188501_() < 0.3f) {
                        BlockPos above = pos.m_7494_();
                        if (level.m_46859_(above)) {
                            // The thresholds are cumulative: r below 0.3f, from 0.3f to 0.5f, and
                            // from 0.5f to 0.7f give three debris states. An r of 0.7f or more
                            // leaves the cell alone, though the draw is still spent.
                            float r = rand.m_188501_();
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
            // Runs after the core loop, so it replaces the f_50016_ written at baseY - 1 under the
            // centre, which always lies inside the 4-deep centre.
            BlockPos firePos = new BlockPos(cx, baseY - 1, cz);
            level.m_7731_(firePos, Blocks.f_50450_.m_49966_(), 2);
        }
    }

	/** 瓦砾堆 */
	static void placeRubblePile(WorldGenLevel level, int cx, int cz, RandomSource rand) {
		// One terrain height taken at the centre serves the whole pile. Blocks start at baseY + 1,
		// so the surface block stays.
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
				// The skip draw is taken only for cells inside the disc, because the distance test
				// short-circuits first.
				if (dist > radius || rand.m_188501_() < 0.3f) continue;
				// ph = max(1, (int)((1 - dist / radius) * height)), and the loop writes ph + 1
				// blocks. With radius 4 and height 5, the centre column gets 6 blocks and an edge
				// cell at dist 4 gets 2.
				int ph = Math.max(1, (int)((1.0 - dist / radius) * height));
				for (int dy = 0; dy <= ph; dy++) {
					level.m_7731_(new BlockPos(cx + dx, baseY + 1 + dy,
							cz + dz), rubble[rand.m_188503_(rubble.length)], 2);
				}
			}
		}

		for (int i = 0; i < 5; i++) {
			// Offsets come from m_188503_(radius * 2) - radius; with radius 4, a draw of 0 gives
			// -4 and a draw of 7 gives 3.
			BlockPos cp = new BlockPos(
					cx + rand.m_188503_(radius * 2) - radius,
					baseY + 1,
					cz + rand.m_188503_(radius * 2) - radius);
			// Every kept disc cell already has rubble at baseY + 1, so these blocks can land only
			// in gaps left by the 0.3f skip or off the disc. The draw is taken only after m_46859_
			// passes.
			if (level.m_46859_(cp) && rand.m_188501_() < 0.5f) {
				level.m_7731_(cp, Blocks.f_50033_.m_49966_(), 2);
			}
		}
	}

	// ========== 间隔区填充内容 ==========

	/** 在非海洋/海滩/城市边缘区域的主路格子上放置道路装饰 */
	static void placeGapContent(WorldGenLevel level, int sx, int sz, long seed, RandomSource rand) {
		// 沿主路放细节
		for (int bx = 0; bx < 16; bx += 4) {
			for (int bz = 0; bz < 16; bz += 4) {
				// Samples one point in each 4x4 block, at offsets 1, 5, 10 and 14, mirrored about the
				// cell's middle so that both sidewalk edges (1 and 14) are reached: sixteen points
				// per 16x16 area.
				int wx = sx + bx + (bx < 8 ? 1 : 2);
				int wz = sz + bz + (bz < 8 ? 1 : 2);
				// The zone is read at the sampled point. OCEAN, BEACH and CITY_EDGE samples are
				// dropped, and rand is not drawn anywhere in this loop.
				IslandShapeHelper.Zone zone = IslandShapeHelper.getZone(wx, wz);
				if (zone == IslandShapeHelper.Zone.OCEAN || zone == IslandShapeHelper.Zone.BEACH
						|| zone == IslandShapeHelper.Zone.CITY_EDGE) continue;
				// Only samples on a major road cell go further, and placeMajorRoadDecor then
				// decides by position alone whether a lamp stands there.
				if (CityLayoutPlanner.isMajorRoadCell(wx, wz)) {
					placeMajorRoadDecor(level, wx, wz, seed);
				}
			}
		}
	}

	/** 主路装饰：人行道边缘的路灯 */
	private static void placeMajorRoadDecor(WorldGenLevel level, int wx, int wz, long seed) {
		// floorMod and floorDiv keep negative coordinates consistent. For a GRID_CELL_SIZE of 8,
		// wx = -3 gives localX 5 in cellX -1, where plain % and / would give -3 and 0.
		int localX = Math.floorMod(wx, CityLayoutPlanner.GRID_CELL_SIZE);
		int localZ = Math.floorMod(wz, CityLayoutPlanner.GRID_CELL_SIZE);
		int cellX = Math.floorDiv(wx, CityLayoutPlanner.GRID_CELL_SIZE);
		int cellZ = Math.floorDiv(wz, CityLayoutPlanner.GRID_CELL_SIZE);
		// roadX and roadZ flag a cell index that is a multiple of MAJOR_ROAD_INTERVAL. When both
		// hold, the method returns with nothing placed.
		boolean roadX = Math.floorMod(cellX, CityLayoutPlanner.MAJOR_ROAD_INTERVAL) == 0;
		boolean roadZ = Math.floorMod(cellZ, CityLayoutPlanner.MAJOR_ROAD_INTERVAL) == 0;

		if (roadX && roadZ) return;

		int cellSize = CityLayoutPlanner.GRID_CELL_SIZE;
		// crossPos is the local coordinate across the road: localX when roadX holds, otherwise
		// localZ. The edge offsets are 1 and cellSize - 2, for example 1 and 14 for a size of 16.
		int crossPos = roadX ? localX : localZ;
		boolean onSidewalkEdge = crossPos == 1 || crossPos == cellSize - 2;

		if (onSidewalkEdge) {
			// The hash depends only on wx and wz, so the same positions get lamps every time the
			// area is generated, and rand is left untouched. abs(hash) % 5 == 0 keeps the
			// positions whose hash is a multiple of 5.
			long hash = wx * 73856093L ^ wz * 19349663L;
			if (Math.abs(hash) % 5 == 0) {
				int sy = IslandShapeHelper.getTerrainY(wx, wz);
				// The post fills sy + 2 to sy + 6 only where cells are free and leaves sy + 1
				// alone. The lamp at sy + 7 is written whether or not the post is complete.
				for (int i = 2; i <= 6; i++) {
					BlockPos p = new BlockPos(wx, sy + i, wz);
					if (level.m_46859_(p))
						level.m_7731_(p, Blocks.f_50609_.m_49966_(), 2);
				}
				level.m_7731_(new BlockPos(wx, sy + 7, wz), Blocks.f_50681_.m_49966_(), 2);
			}
		}
	}

	/** 市场摊位 */
	private static void placeMarketStall(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		// w sets the counter length. Posts stand at both ends, at z - 1 and z + 2, so the canopy
		// spans four rows from z - 1 to z + 2 over a single-row counter.
		int w = 3 + rand.m_188503_(2);
		BlockState slab = rand.m_188501_() < 0.5f
				? Blocks.f_50398_.m_49966_()
				: Blocks.f_50399_.m_49966_();
		// The two fence options are the states getFenceBlock gives for variants 0 and 1.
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

		// Uses the shop sign's colour set without its f_50042_ arm, chosen from five outcomes.
		BlockState wool = switch (rand.m_188503_(5)) {
			case 0 -> Blocks.f_50108_.m_49966_();
			case 1 -> Blocks.f_50105_.m_49966_();
			case 2 -> Blocks.f_50107_.m_49966_();
			case 3 -> Blocks.f_50098_.m_49966_();
			default -> Blocks.f_50041_.m_49966_();
		};
		for (int dx = 0; dx < w; dx++) {
			for (int dz = -1; dz <= 2; dz++) {
				// Each of the w * 4 canopy cells draws separately. The canopy at y + 3 sits one
				// layer above the tops of the posts at y + 2.
				if (rand.m_188501_() > 0.15f)
					level.m_7731_(new BlockPos(x + dx, y + 3, z + dz), wool, 2);
			}
		}

		// The two extras sit at y + 2 on the counter's first two cells, each with its own draw.
		if (rand.m_188501_() < 0.5f)
			level.m_7731_(new BlockPos(x + 1, y + 2, z), Blocks.f_50276_.m_49966_(), 2);
		if (rand.m_188501_() < 0.5f)
			level.m_7731_(new BlockPos(x, y + 2, z), Blocks.f_50681_.m_49966_(), 2);
	}

	/** 路障 */
	private static void placeBarricade(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		// The direction comes from m_188499_, and each of the len columns then runs along X or Z
		// from x, z.
		int len = 3 + rand.m_188503_(3);
		boolean alongX = rand.m_188499_();
		BlockState[] mats = {
				Blocks.f_50652_.m_49966_(),
				Blocks.f_50705_.m_49966_(),
				Blocks.f_50274_.m_49966_(),
				Blocks.f_50183_.m_49966_()
		};
		for (int i = 0; i < len; i++) {
			int bx = alongX ? x + i : x;
			int bz = alongX ? z : z + i;
			// The bound 1 + rand.m_188503_(2) is evaluated again before every step, with a new
			// draw each time. A column therefore stops at the first check that fails, and the
			// number of draws varies per column.
			for (int dy = 1; dy <= 1 + rand.m_188503_(2); dy++) {
				BlockPos p = new BlockPos(bx, y + dy, bz);
				// Materials are drawn only for free cells, so an occupied cell consumes no
				// material draw.
				if (level.m_46859_(p))
					level.m_7731_(p, mats[rand.m_188503_(mats.length)], 2);
			}
		}
	}

	/** 幸存者营地 */
	private static void placeSurvivorCamp(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		BlockPos fp = new BlockPos(x, y + 1, z);
		// f_50683_ goes at the centre only if that cell is free. The wool frame beside it, two
		// columns at x + 2 and a top row at x + 1, overwrites whatever is there.
		if (level.m_46859_(fp)) level.m_7731_(fp, Blocks.f_50683_.m_49966_(), 2);

		BlockState wool = Blocks.f_50041_.m_49966_();
		for (int dy = 1; dy <= 2; dy++) {
			level.m_7731_(new BlockPos(x + 2, y + dy, z), wool, 2);
			level.m_7731_(new BlockPos(x + 2, y + dy, z + 1), wool, 2);
		}
		level.m_7731_(new BlockPos(x + 1, y + 2, z), wool, 2);
		level.m_7731_(new BlockPos(x + 1, y + 2, z + 1), wool, 2);

		// The crate at x - 1, z + 1 needs a free cell, while the f_49999_ block at x - 1, z - 1
		// overwrites. Each has its own draw.
		if (rand.m_188501_() < 0.6f) {
			BlockPos bp = new BlockPos(x - 1, y + 1, z + 1);
			if (level.m_46859_(bp)) level.m_7731_(bp, Blocks.f_50618_.m_49966_(), 2);
		}
		if (rand.m_188501_() < 0.7f)
			level.m_7731_(new BlockPos(x - 1, y + 1, z - 1), Blocks.f_49999_.m_49966_(), 2);
	}

	/** 损坏的车辆 */
	private static void placeBrokenVehicle(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		BlockState gray = Blocks.f_50497_.m_49966_();
		BlockState iron = Blocks.f_50075_.m_49966_();
		BlockState gl = Blocks.f_152498_.m_49966_();

		// Builds a 3 by 2 body at y + 1 with f_50075_ in the middle of the back row. f_50497_ is
		// the getWallBlock(8) state, and f_152498_ is the glass getGlassBlock gives from variant 4
		// up. Nothing here checks for free cells.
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
		// The second iron block sits directly above the f_50075_ in the middle of the back row.
		if (rand.m_188501_() > 0.4f)
			level.m_7731_(new BlockPos(x + 1, y + 2, z + 1), iron, 2);
	}

	/** 路灯（有柱子+灯笼，或倒塌的灯柱） */
	private static void placeStreetLight(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		// A broken pole draws its height from a base of 2 and never gets a lamp; an intact pole
		// uses a base of 4.
		boolean broken = rand.m_188501_() < 0.3f;
		int h = broken ? 2 + rand.m_188503_(2) : 4 + rand.m_188503_(2);
		for (int i = 1; i <= h; i++) {
			BlockPos p = new BlockPos(x, y + i, z);
			if (level.m_46859_(p))
				level.m_7731_(p, Blocks.f_50609_.m_49966_(), 2);
		}
		// The post fills only free cells from y + 1 to y + h, but the lamp at y + h + 1
		// overwrites.
		if (!broken && h >= 4)
			level.m_7731_(new BlockPos(x, y + h + 1, z), Blocks.f_50681_.m_49966_(), 2);
	}

	/** 补给箱堆 */
	private static void placeSupplyCrate(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		// The bound 1 + rand.m_188503_(3) is drawn again at each check, so the stack height comes
		// from a run of draws. Each crate picks x or x + 1 and z or z + 1, rises one level per
		// iteration, and goes only into free cells.
		for (int i = 0; i < 1 + rand.m_188503_(3); i++) {
			BlockPos p = new BlockPos(x + rand.m_188503_(2), y + 1 + i, z + rand.m_188503_(2));
			if (level.m_46859_(p))
				level.m_7731_(p, Blocks.f_50618_.m_49966_(), 2);
		}
	}

	/** 长椅 */
	private static void placeBench(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		level.m_7731_(new BlockPos(x, y + 1, z), Blocks.f_50086_.m_49966_(), 2);
		level.m_7731_(new BlockPos(x + 1, y + 1, z), Blocks.f_50086_.m_49966_(), 2);

		if (rand.m_188501_() < 0.4f) {
			BlockPos lp = new BlockPos(x - 1, y + 1, z);
			// Only the lowest cell is tested. The two post cells above it and the lamp at y + 4
			// are written without a check, and the seats at y + 1 always overwrite.
			if (level.m_46859_(lp)) {
				level.m_7731_(lp, Blocks.f_50609_.m_49966_(), 2);
				level.m_7731_(lp.m_7494_(), Blocks.f_50609_.m_49966_(), 2);
				level.m_7731_(lp.m_6630_(2), Blocks.f_50609_.m_49966_(), 2);
				level.m_7731_(lp.m_6630_(3), Blocks.f_50681_.m_49966_(), 2);
			}
		}
	}

	/** 垃圾堆 */
	private static void placeTrashPile(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		BlockState[] trash = {
				Blocks.f_49994_.m_49966_(),
				Blocks.f_50652_.m_49966_(),
				Blocks.f_50493_.m_49966_(),
				Blocks.f_50079_.m_49966_()
		};
		for (int dx = -1; dx <= 1; dx++) {
			for (int dz = -1; dz <= 1; dz++) {
				// A draw below 0.3f skips the cell. A surviving cell gets a material only if it is
				// free, drawn from four states.
				if (rand.m_188501_() < 0.3f) continue;
				BlockPos p = new BlockPos(x + dx, y + 1, z + dz);
				if (level.m_46859_(p))
					level.m_7731_(p, trash[rand.m_188503_(trash.length)], 2);
			}
		}
	}

	/** 植被斑块 */
	private static void placeVegetationPatch(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		for (int dx = -2; dx <= 2; dx++) {
			for (int dz = -2; dz <= 2; dz++) {
				if (rand.m_188501_() < 0.2f) continue;
				BlockPos p = new BlockPos(x + dx, y + 1, z + dz);
				if (level.m_46859_(p)) {
					// r picks a plant by cumulative bands: below 0.4f, then up to 0.6f, 0.7f, 0.8f
					// and 0.9f, then the rest. For example, r = 0.65f gives f_50035_.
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
		// The tree trunk starts at y + 1 at the centre and overwrites whatever plant was just
		// placed there.
		if (rand.m_188501_() < 0.3f)
			placeSmallTree(level, x, y + 1, z, rand);
	}

	/** 小型砾石 */
	private static void placeSmallRubble(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		BlockState[] rubble = {
				Blocks.f_50652_.m_49966_(),
				Blocks.f_50224_.m_49966_(),
				Blocks.f_49994_.m_49966_(),
				Blocks.f_50334_.m_49966_()
		};
		for (int dx = -1; dx <= 1; dx++) {
			for (int dz = -1; dz <= 1; dz++) {
				if (rand.m_188501_() < 0.4f) continue;
				// Unlike the other helpers, this one writes at y itself rather than y + 1, and
				// only into free cells. A second block goes into the cell from p.m_7494_() when a
				// draw falls below 0.3f and that cell is free too.
				BlockPos p = new BlockPos(x + dx, y, z + dz);
				if (level.m_46859_(p)) {
					level.m_7731_(p, rubble[rand.m_188503_(rubble.length)], 2);
					if (rand.m_188501_() < 0.3f && level.m_46859_(p.m_7494_()))
						level.m_7731_(p.m_7494_(), rubble[rand.m_188503_(rubble.length)], 2);
				}
			}
		}
	}

	/** 小型树木（4-6格高） */
	private static void placeSmallTree(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		// The trunk fills y to y + h - 1 and overwrites.
		int h = 4 + rand.m_188503_(3);
		for (int i = 0; i < h; i++)
			level.m_7731_(new BlockPos(x, y + i, z), Blocks.f_49999_.m_49966_(), 2);

		for (int dx = -2; dx <= 2; dx++) {
			for (int dz = -2; dz <= 2; dz++) {
				// Leaves fill a 5 by 5 square over four layers, h - 2 to h + 1, and only go into
				// free cells. The centre column is skipped below h, where the trunk stands. With h
				// = 5, leaves span y + 3 to y + 6, and the centre gets leaves at y + 5 and y + 6.
				for (int dy = h - 2; dy <= h + 1; dy++) {
					if (dx == 0 && dz == 0 && dy < h) continue;
					// Each corner column draws once per layer, so corners come out ragged; other
					// cells take no draw here.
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
				// Every column of the square draws. A column with a draw of 0.7f or above hangs
				// f_50191_ from h - 3, one below the lowest leaf layer, down to y, and stops at
				// the first cell that fails m_46859_.
				if (rand.m_188501_() < 0.7f) continue;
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
	static void placeDarkOakGrove(WorldGenLevel level, int cx, int cz, RandomSource rand) {
		IslandShapeHelper.getTerrainY(cx, cz);

		// 暗橡树分散在周围
		int numTrees = 2 + rand.m_188503_(3);
		for (int t = 0; t < numTrees; t++) {
			// m_188503_(11) returning 0 gives cx - 5, and returning 10 gives cx + 5. Each tree
			// sits on its own terrain height.
			int tx = cx - 5 + rand.m_188503_(11);
			int tz = cz - 5 + rand.m_188503_(11);
			int ty = IslandShapeHelper.getTerrainY(tx, tz);
			placeDarkOakTree(level, tx, ty + 1, tz, rand);
		}

		// 地面植被斑点
		for (int dx = -7; dx <= 7; dx++) {
			for (int dz = -7; dz <= 7; dz++) {
				int gx = cx + dx, gz = cz + dz;
				// Ground cover reads each column's own height over a 15 by 15 square. It runs
				// after the trees, so their blocks are already in place when m_46859_ is tested,
				// and only cells that pass take a draw.
				int gy = IslandShapeHelper.getTerrainY(gx, gz);
				BlockPos above = new BlockPos(gx, gy + 1, gz);
				if (level.m_46859_(above)) {
					float r = rand.m_188501_();
					// r below 0.15f, from 0.15f to 0.22f, and from 0.22f to 0.25f give the three
					// plants; 0.25f or more leaves the cell bare.
					if (r < 0.15f) level.m_7731_(above, Blocks.f_50034_.m_49966_(), 2);
					else if (r < 0.22f) level.m_7731_(above, Blocks.f_50035_.m_49966_(), 2);
					else if (r < 0.25f) level.m_7731_(above, Blocks.f_50036_.m_49966_(), 2);
				}
			}
		}
	}

	/** 暗橡树（5-8格高，四根树干+宽冠） */
	private static void placeDarkOakTree(WorldGenLevel level, int x, int y, int z, RandomSource rand) {
		// h comes from a base of 5. The trunk is a 2 by 2 block covering x to x + 1 and z to z +
		// 1, written from y to y + h - 1 without checks.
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
		// The square runs one past leafR on the positive side, but dist is measured from x, z.
		// With leafR = 3, a cell at (2, 2) is 2.83 away and kept, while (3, 2) at 3.61 is past 3.5
		// and dropped.
		for (int dx = -leafR; dx <= leafR + 1; dx++) {
			for (int dz = -leafR; dz <= leafR + 1; dz++) {
				for (int dy = h - 3; dy <= h + 2; dy++) {
					double dist = Math.sqrt(dx * dx + dz * dz);
					if (dist > leafR + 0.5) continue;
					// The top layer h + 2 keeps only cells with dist up to leafR - 1. With leafR =
					// 3, the (2, 2) cell is dropped there, so the crown narrows.
					if (dy == h + 2 && dist > leafR - 1) continue;
					// Trunk cells below h are left out of the crown.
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
				// Each column of the square draws. A column with a draw of 0.75f or above hangs
				// f_50191_ from h - 4 down to y until a cell fails m_46859_, and columns outside
				// the crown draw as well.
				if (rand.m_188501_() < 0.75f) continue;
				for (int dy = h - 4; dy >= 0; dy--) {
					BlockPos vp = new BlockPos(x + dx, y + dy, z + dz);
					if (!level.m_46859_(vp)) break;
					level.m_7731_(vp, Blocks.f_50191_.m_49966_(), 2);
				}
			}
		}
	}

	/** 废墟碎片：在地面散布植被与零星方块 */
	static void placeRuinDebris(WorldGenLevel level, int sx, int sz, RandomSource rand) {
		// Covers the 16 by 16 area from sx, sz and takes one draw for each cell that passes every
		// test.
		for (int lx = 0; lx < 16; lx++) {
			for (int lz = 0; lz < 16; lz++) {
				int wx = sx + lx, wz = sz + lz;
				int sy = IslandShapeHelper.getTerrainY(wx, wz);
				IslandShapeHelper.Zone zone = IslandShapeHelper.getZone(wx, wz);
				// SPAWN_AREA, OCEAN and BEACH are skipped here. CITY_EDGE is not, unlike in
				// placeGapContent.
				if (zone == IslandShapeHelper.Zone.SPAWN_AREA
						|| zone == IslandShapeHelper.Zone.OCEAN
						|| zone == IslandShapeHelper.Zone.BEACH) continue;
				// 主路上不放废墟碎片
				if (CityLayoutPlanner.isMajorRoadCell(wx, wz)) continue;
				BlockPos above = new BlockPos(wx, sy + 1, wz);
				if (level.m_46859_(above)) {
					float r = rand.m_188501_();
					// The bands are below 0.12f, then 0.12f to 0.18f, 0.18f to 0.2f, 0.2f to
					// 0.22f, and 0.22f to 0.23f. For example, r = 0.19f gives f_50035_, and
					// anything from 0.23f up leaves the cell bare.
					if (r < 0.12f) level.m_7731_(above, Blocks.f_50034_.m_49966_(), 2);
					else if (r < 0.18f) level.m_7731_(above, Blocks.f_50359_.m_49966_(), 2);
					else if (r < 0.2f) level.m_7731_(above, Blocks.f_50035_.m_49966_(), 2);
					else if (r < 0.22f) level.m_7731_(above, Blocks.f_50036_.m_49966_(), 2);
					else if (r < 0.23f) level.m_7731_(above, Blocks.f_50033_.m_49966_(), 2);
				}
			}
		}
	}
}
