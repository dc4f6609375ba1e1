package com.quameren.world.dimension;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class QuameRenChunkGenerator extends ChunkGenerator {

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
				// Samples the centre of each 4x4 block, at offsets 2, 6, 10 and 14: sixteen points
				// per 16x16 area.
				int wx = sx + bx + 2;
				int wz = sz + bz + 2;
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
}
