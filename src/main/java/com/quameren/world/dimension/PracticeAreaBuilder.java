/*
 * Builds a fixed practice ground centered on world block (0, 0) during chunk generation.
 * buildForChunk first paves a radius-50 disc at y 64 and clears the space above it within the
 * chunk. It then builds, in full, each of five facilities (the center platform and one course per
 * quadrant) whose bounding square overlaps the chunk. Every builder writes fixed positions
 * relative to BASE_Y and uses no randomness, so a facility rebuilt by several chunks comes out
 * identical each time. The helpers offset heights from BASE_Y, except placeStairStep, which takes
 * an absolute y.
 */
package com.quameren.world.dimension;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 练习区建造器
 * 在WorldGenLevel中直接放置方块
 */
public class PracticeAreaBuilder {

    // 地面Y坐标
    private static final int BASE_Y = 64;

    /**
     * 单区块建造入口
     * 铺设该区块内的练习区地面；若区块与某个练习设施重叠，则建造整个设施
     */
    public static void buildForChunk(WorldGenLevel level, int chunkX, int chunkZ, RandomSource rand) {
        // Converts chunk coordinates to a block origin: chunk -1 starts at block -16 and chunk 3
        // at block 48.
        int startX = chunkX * 16;
        int startZ = chunkZ * 16;

        // === 铺设圆形练习区地面（贯穿所有象限） ===
        for (int lx = 0; lx < 16; lx++) {
            for (int lz = 0; lz < 16; lz++) {
                int wx = startX + lx;
                int wz = startZ + lz;
                // Distance is measured from world (0, 0), not from the chunk, so only chunks -4
                // through 3 on each axis hold any disc block. Chunk -4 reaches x -49, and chunk 3
                // starts at x 48.
                double dist = IslandShapeHelper.distFromCenter(wx, wz);

                // 练习区：半径50的圆形
                if (dist < 50) {
                    // 地面
                    level.m_7731_(new BlockPos(wx, BASE_Y, wz),
                            Blocks.f_50470_.m_49966_(), 2);
                    // 清空地面上方29格
                    for (int y = BASE_Y + 1; y < BASE_Y + 30; y++) {
                        // The cleared column spans y 65 through 93, which contains the tallest
                        // facility part, the slide tower's guardrail at y 91.
                        level.m_7731_(new BlockPos(wx, y, wz),
                                Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
        }

        // === 中心平台构筑物（与平台重叠的每个区块都重建） ===
        if (chunkOverlaps(startX, startZ, -4, -4, 9)) {
            // The platform and its sign posts span x and z -4..4, so chunks -1 and 0 on each axis
            // rebuild it, whichever comes last. Facilities are placed after the ground pass so this
            // chunk's clearing does not erase them.
            buildCenterPlatform(level);
        }

        // === 西北：跑酷 ===
        if (chunkOverlaps(startX, startZ, -30, -30, 20)) {
            // The parkour square spans x and z -30 through -11, so chunks -2 and -1 on each axis,
            // four chunks in all, rebuild it.
            buildParkourTowers(level);
        }

        // === 东北：铁栏迷宫 ===
        if (chunkOverlaps(startX, startZ, 10, -30, 20)) {
            // This square covers x 10..29 and z -30..-11, which means chunks 0 and 1 in x and
            // chunks -2 and -1 in z.
            buildIronBarMaze(level);
        }

        // === 西南：翻越 ===
        if (chunkOverlaps(startX, startZ, -30, 10, 20)) {
            // This square covers chunks -2 and -1 in x and chunks 0 and 1 in z.
            buildVaultCourse(level);
        }

        // === 东南：滑滑梯+滑翔 ===
        if (chunkOverlaps(startX, startZ, 10, 10, 20)) {
            // This square covers chunks 0 and 1 on both axes.
            buildSlideAndGlideTower(level);
        }
    }

    /** 判断区块 [startX, startZ] 是否与矩形 [areaX, areaZ, size, size] 重叠 */
    private static boolean chunkOverlaps(int startX, int startZ,
                                          int areaX, int areaZ, int areaSize) {
        // Both ranges are half-open: [area, area + size) is tested against [start, start + 16).
        // For the parkour square at -30 with size 20, chunk start -16 overlaps because -16 < -10
        // and 0 > -30, while chunk start 0 fails the test 0 < -10.
        return startX < areaX + areaSize && startX + 16 > areaX
            && startZ < areaZ + areaSize && startZ + 16 > areaZ;
    }

    // ==================== 中心平台 ====================
    private static void buildCenterPlatform(WorldGenLevel level) {
        // 5×5平台（两层）
        for (int x = -2; x <= 2; x++) {
            // The 5×5 core is two blocks thick, at y 64 and 65, and replaces the disc floor under
            // it.
            for (int z = -2; z <= 2; z++) {
                level.m_7731_(new BlockPos(x, BASE_Y, z),
                        Blocks.f_50333_.m_49966_(), 2);
                level.m_7731_(new BlockPos(x, BASE_Y + 1, z),
                        Blocks.f_50333_.m_49966_(), 2);
            }
        }
        // 外圈
        for (int x = -3; x <= 3; x++) {
            // Only the ring where |x| or |z| equals 3 is set, at y 65, which widens the top layer
            // to 7×7 without touching the core.
            for (int z = -3; z <= 3; z++) {
                if (Math.abs(x) == 3 || Math.abs(z) == 3) {
                    level.m_7731_(new BlockPos(x, BASE_Y + 1, z),
                            Blocks.f_50284_.m_49966_(), 2);
                }
            }
        }
        // 四角立柱，顶上再放一个方块
        int[][] corners = {{-2, -2}, {2, -2}, {-2, 2}, {2, 2}};
        for (int[] c : corners) {
            // Corner posts stand on the core's top layer at y 66, with a second block at y 67.
            BlockPos pos = new BlockPos(c[0], BASE_Y + 2, c[1]);
            level.m_7731_(pos, Blocks.f_50609_.m_49966_(), 2);
            level.m_7731_(pos.m_7494_(),
                    Blocks.f_50681_.m_49966_(), 2);
        }
        // 路标
        placeSignPost(level, new BlockPos(0, BASE_Y + 2, -4));
        placeSignPost(level, new BlockPos(0, BASE_Y + 2, 4));
        placeSignPost(level, new BlockPos(-4, BASE_Y + 2, 0));
        placeSignPost(level, new BlockPos(4, BASE_Y + 2, 0));
    }

    private static void placeSignPost(WorldGenLevel level, BlockPos pos) {
        // Writes pos and the block directly above it, so each post is two blocks tall. The four
        // posts stand four blocks out on the axes, one block past the ring, at y 66 and 67.
        level.m_7731_(pos, Blocks.f_50132_.m_49966_(), 2);
        level.m_7731_(pos.m_7494_(),
                Blocks.f_50081_.m_49966_(), 2);
    }

    // ==================== 跑酷：实心建筑塔群 ====================
    private static void buildParkourTowers(WorldGenLevel level) {
        // From this origin, tower 1 covers x -25..-22 and z -25..-22 and rises to y 76, and tower
        // 3 covers z -18..-16 and reaches y 80. The wall runs along x -13 from z -28 to -14, at y
        // 65 through 72.
        int originX = -25;
        int originZ = -25;

        // 塔1: 12格高 4×4
        buildSolidTower(level, originX, originZ, 4, 4, 12,
                Blocks.f_50222_.m_49966_());

        // 塔2: 12格高 4×4
        buildSolidTower(level, originX + 6, originZ, 4, 4, 12,
                Blocks.f_50222_.m_49966_());

        // 塔3: 16格高 3×3
        buildSolidTower(level, originX, originZ + 7, 3, 3, 16,
                Blocks.f_152589_.m_49966_());
        // 塔4: 6格高 3×3
        buildSolidTower(level, originX + 5, originZ + 7, 3, 3, 6,
                Blocks.f_50223_.m_49966_());
        // 塔5: 10格高 3×3
        buildSolidTower(level, originX + 10, originZ + 7, 3, 3, 10,
                Blocks.f_50222_.m_49966_());

        // 实心长墙
        for (int z = originZ - 3; z <= originZ + 11; z++) {
            for (int y = BASE_Y + 1; y <= BASE_Y + 8; y++) {
                level.m_7731_(new BlockPos(originX + 12, y, z),
                        Blocks.f_50470_.m_49966_(), 2);
            }
        }

        // 跳跃柱（递增高度）
        for (int i = 0; i < 5; i++) {
            // Pillars step 3 blocks in x and 2 blocks in height. i = 0..4 gives x -28, -25, -22,
            // -19, -16 with heights 3, 5, 7, 9, 11, and each pillar is 2×2 at z -14..-13.
            int px = originX - 3 + i * 3;
            int py = BASE_Y + 3 + i * 2;
            // Passing py - BASE_Y turns the top y back into a height, because buildSolidTower adds
            // BASE_Y itself.
            buildSolidTower(level, px, originZ + 11, 2, 2, py - BASE_Y,
                    Blocks.f_50076_.m_49966_());
        }
    }

    /**
     * Fills a w×d box from y BASE_Y + 1 up to BASE_Y + height, leaving the floor block at BASE_Y
     * untouched. A height of 0 or less writes nothing.
     */
    private static void buildSolidTower(WorldGenLevel level, int x, int z,
                                         int w, int d, int height, BlockState block) {
        for (int lx = 0; lx < w; lx++) {
            for (int lz = 0; lz < d; lz++) {
                for (int y = 1; y <= height; y++) {
                    level.m_7731_(new BlockPos(x + lx, BASE_Y + y, z + lz),
                            block, 2);
                }
            }
        }
    }

    // ==================== 铁栏迷宫 ====================
    private static void buildIronBarMaze(WorldGenLevel level) {
        // The maze square is 17×17, covering x 12..28 and z -28..-12, with a fresh floor at y 64.
        int originX = 12;
        int originZ = -28;

        // 地面
        for (int x = originX; x <= originX + 16; x++) {
            for (int z = originZ; z <= originZ + 16; z++) {
                level.m_7731_(new BlockPos(x, BASE_Y, z),
                        Blocks.f_50387_.m_49966_(), 2);
            }
        }

        // 外围墙：铁栏高3
        BlockState bars = Blocks.f_50183_.m_49966_();
        // Perimeter bars are three high, at y 65 through 67, and corner columns are written by
        // both loops with the same state. The openings cut at x 20 afterwards clear only y 65, so
        // bars remain above them.
        for (int x = originX; x <= originX + 16; x++) {
            for (int y = BASE_Y + 1; y <= BASE_Y + 3; y++) {
                level.m_7731_(new BlockPos(x, y, originZ), bars, 2);
                level.m_7731_(new BlockPos(x, y, originZ + 16), bars, 2);
            }
        }
        for (int z = originZ; z <= originZ + 16; z++) {
            for (int y = BASE_Y + 1; y <= BASE_Y + 3; y++) {
                level.m_7731_(new BlockPos(originX, y, z), bars, 2);
                level.m_7731_(new BlockPos(originX + 16, y, z), bars, 2);
            }
        }

        // 入口开口（南面中间）
        level.m_7731_(new BlockPos(originX + 8, BASE_Y + 1, originZ + 16),
                Blocks.f_50016_.m_49966_(), 2); // 空气=通行
        // 出口开口（北面中间）
        level.m_7731_(new BlockPos(originX + 8, BASE_Y + 1, originZ),
                Blocks.f_50016_.m_49966_(), 2);

        // 内部隔断墙（铁栏，开口位置交错，必须左右移动）
        buildBarWallWithHoles(level, originX + 1, originZ + 3, originX + 15, originZ + 3,
                2, originX + 4);
        // Inner walls are two high, at y 65 and 66, and span x 13..27. The four cross walls sit at
        // z -25, -22, -19 and -16, with one-block holes at x 16, 22, 18 and 24.
        buildBarWallWithHoles(level, originX + 1, originZ + 6, originX + 15, originZ + 6,
                2, originX + 10);
        buildBarWallWithHoles(level, originX + 1, originZ + 9, originX + 15, originZ + 9,
                2, originX + 6);
        buildBarWallWithHoles(level, originX + 1, originZ + 12, originX + 15, originZ + 12,
                2, originX + 12);

        // 垂直隔断
        buildBarWallWithHoles(level, originX + 5, originZ + 1, originX + 5, originZ + 15,
                2, originZ + 8);
        // The walls at x 17 and 23 run along z -27..-13 with holes at z -20 and -17. They are
        // drawn last, so their blocks win where they cross the earlier walls.
        buildBarWallWithHoles(level, originX + 11, originZ + 1, originX + 11, originZ + 15,
                2, originZ + 11);
    }

    private static void buildBarWallWithHoles(WorldGenLevel level, int x1, int z1,
                                                int x2, int z2, int height, int holePos) {
        BlockState bars = Blocks.f_50183_.m_49966_();
        // Orientation comes only from z1 == z2, so a wall whose two ends are equal counts as
        // horizontal. The horizontal branch reads only z1, and the other branch reads only x1.
        boolean horizontal = (z1 == z2);

        if (horizontal) {
            // Z固定，X变化
            for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++) {
                // holePos is compared with x here and with z in the other branch, and a value
                // outside the wall's range leaves the wall without a hole. Only layer y = 1 is
                // opened, so with a height of 2 the hole is one block high.
                boolean isHole = (x == holePos);
                for (int y = 1; y <= height; y++) {
                    if (isHole && y == 1) {
                        // 开口=空气
                        level.m_7731_(new BlockPos(x, BASE_Y + y, z1),
                                Blocks.f_50016_.m_49966_(), 2);
                    } else {
                        level.m_7731_(new BlockPos(x, BASE_Y + y, z1), bars, 2);
                    }
                }
            }
        } else {
            // X固定，Z变化
            for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++) {
                boolean isHole = (z == holePos);
                for (int y = 1; y <= height; y++) {
                    if (isHole && y == 1) {
                        level.m_7731_(new BlockPos(x1, BASE_Y + y, z),
                                Blocks.f_50016_.m_49966_(), 2);
                    } else {
                        level.m_7731_(new BlockPos(x1, BASE_Y + y, z), bars, 2);
                    }
                }
            }
        }
    }

    // ==================== 翻越：跳板+递增高度 ====================
    private static void buildVaultCourse(WorldGenLevel level) {
        // The vault square spans x -28..-12 and z 12..28 and gets a fresh floor at y 64.
        int originX = -28;
        int originZ = 12;

        // 地面
        for (int x = originX; x <= originX + 16; x++) {
            for (int z = originZ; z <= originZ + 16; z++) {
                level.m_7731_(new BlockPos(x, BASE_Y, z),
                        Blocks.f_50281_.m_49966_(), 2);
            }
        }

        // 助跑道两侧的矮栏
        for (int z = originZ + 1; z <= originZ + 5; z++) {
            // These are two one-high rows at x -26 and -25, running along z 13..17.
            level.m_7731_(new BlockPos(originX + 2, BASE_Y + 1, z),
                    Blocks.f_50609_.m_49966_(), 2);
            level.m_7731_(new BlockPos(originX + 3, BASE_Y + 1, z),
                    Blocks.f_50609_.m_49966_(), 2);
        }

        // 第一个跳板（2格高）
        for (int z = originZ + 1; z <= originZ + 5; z++) {
            // The first vault is a 2×5 block covering x -22..-21 and z 13..17, at y 65 and 66.
            for (int y = 1; y <= 2; y++) {
                level.m_7731_(new BlockPos(originX + 6, BASE_Y + y, z),
                        Blocks.f_50222_.m_49966_(), 2);
                level.m_7731_(new BlockPos(originX + 7, BASE_Y + y, z),
                        Blocks.f_50222_.m_49966_(), 2);
            }
        }

        // 第二个跳板（渐进高度：2格→3→4→5）
        for (int i = 0; i < 4; i++) {
            // i = 0..3 gives one-wide steps at x -18, -16, -14 and -12 with heights 2, 3, 4 and 5.
            // Each step spans z 13..15, with a one-block gap between steps.
            int px = originX + 10 + i * 2;
            int stepHeight = 2 + i;
            for (int z = originZ + 1; z <= originZ + 3; z++) {
                for (int y = 1; y <= stepHeight; y++) {
                    level.m_7731_(new BlockPos(px, BASE_Y + y, z),
                            Blocks.f_152589_.m_49966_(), 2);
                }
            }
        }

        // 跳台 A（2格高）
        buildPlatform(level, originX + 1, originZ + 8, 3, 3, 2,
                Blocks.f_50705_.m_49966_());

        // 跳台 B（4格高）
        buildPlatform(level, originX + 5, originZ + 10, 3, 3, 4,
                Blocks.f_50741_.m_49966_());

        // 跳台 C（6格高）
        buildPlatform(level, originX + 9, originZ + 8, 3, 3, 6,
                Blocks.f_50745_.m_49966_());

        // 跳台 D（8格高 — 挑战）
        buildPlatform(level, originX + 13, originZ + 10, 3, 3, 8,
                Blocks.f_50742_.m_49966_());

        // 落地区边栏
        for (int x = originX; x <= originX + 15; x++) {
            // The edge row lies at z 26 from x -28 to -13, at y 65, two blocks past platforms B
            // and D, which end at z 24.
            level.m_7731_(new BlockPos(x, BASE_Y + 1, originZ + 14),
                    Blocks.f_50132_.m_49966_(), 2);
        }
    }

    /** 顶面铺满，只在四个角放支柱 */
    private static void buildPlatform(WorldGenLevel level, int x, int z,
                                       int w, int d, int height, BlockState block) {
        // The top sits at BASE_Y + height, and corner pillars run from BASE_Y + 1 up to the block
        // under it. For example, platform D has height 8, so its top is at y 72 on pillars from y
        // 65 to 71. With height 1 only the top is placed, and with w or d equal to 1 the corners
        // coincide.
        for (int lx = 0; lx < w; lx++) {
            for (int lz = 0; lz < d; lz++) {
                level.m_7731_(new BlockPos(x + lx, BASE_Y + height, z + lz),
                        block, 2);
                if ((lx == 0 || lx == w - 1) && (lz == 0 || lz == d - 1)) {
                    for (int y = 1; y < height; y++) {
                        level.m_7731_(new BlockPos(x + lx, BASE_Y + y, z + lz),
                                Blocks.f_50132_.m_49966_(), 2);
                    }
                }
            }
        }
    }

    // ==================== 滑滑梯+滑翔：高塔 ====================
    private static void buildSlideAndGlideTower(WorldGenLevel level) {
        // The course square spans x 12..28 and z 12..28 and gets a fresh floor at y 64.
        int originX = 12;
        int originZ = 12;

        // 地面
        for (int x = originX; x <= originX + 16; x++) {
            for (int z = originZ; z <= originZ + 16; z++) {
                level.m_7731_(new BlockPos(x, BASE_Y, z),
                        Blocks.f_50175_.m_49966_(), 2);
            }
        }

        // 矮通道（爬行区：1格高×1格宽）
        buildCrawlTunnel(level, originX + 1, originZ + 2, 5, Direction.EAST);
        buildCrawlTunnel(level, originX + 1, originZ + 6, 8, Direction.EAST);
        buildCrawlTunnel(level, originX + 1, originZ + 10, 12, Direction.EAST);

        // 主塔（4×4，25格高，内部螺旋楼梯）
        int towerX = originX + 11;
        int towerZ = originZ + 8;
        int towerH = 25;

        // 外壳
        for (int y = 1; y <= towerH; y++) {
            for (int lx = 0; lx < 4; lx++) {
                for (int lz = 0; lz < 4; lz++) {
                    boolean edge = (lx == 0 || lx == 3 || lz == 0 || lz == 3);
                    BlockPos pos = new BlockPos(towerX + lx, BASE_Y + y, towerZ + lz);
                    // 北面底部留出2×2入口
                    if (edge && !(lx == 1 && lz == 0 && y <= 2) && !(lx == 2 && lz == 0 && y <= 2)) {
                        level.m_7731_(pos, Blocks.f_50470_.m_49966_(), 2);
                    } else if (!edge) {
                        // The 2×2 shaft is cleared, so the crawl tunnel that runs into it leaves
                        // nothing there.
                        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
        }

        // 楼梯（塔内螺旋上升，每升1格转四分之一圈）
        for (int floor = 0; floor < towerH / 3; floor++) {
            // 25 / 3 gives 8 flights (0..7). Flight n starts at y 65 + 3n, so the last starts at
            // 86 and tops out at 88. Each flight climbs three steps inside the 2×2 interior and
            // starts at the corner after the last flight's top step, so every corner gets a step
            // every fourth block and the steps leave head room.
            int sy = BASE_Y + floor * 3 + 1;
            // floor * 3 % 4 cycles through 0, 3, 2, 1, so floor 1 uses case 3 and floor 2 uses
            // case 2, walking the switch backwards.
            int stairDir = floor * 3 % 4;
            switch (stairDir) {
                case 0:
                    placeStairStep(level, towerX + 1, sy, towerZ + 1);
                    placeStairStep(level, towerX + 2, sy + 1, towerZ + 1);
                    placeStairStep(level, towerX + 2, sy + 2, towerZ + 2);
                    break;
                case 1:
                    placeStairStep(level, towerX + 2, sy, towerZ + 1);
                    placeStairStep(level, towerX + 2, sy + 1, towerZ + 2);
                    placeStairStep(level, towerX + 1, sy + 2, towerZ + 2);
                    break;
                case 2:
                    placeStairStep(level, towerX + 2, sy, towerZ + 2);
                    placeStairStep(level, towerX + 1, sy + 1, towerZ + 2);
                    placeStairStep(level, towerX + 1, sy + 2, towerZ + 1);
                    break;
                case 3:
                    placeStairStep(level, towerX + 1, sy, towerZ + 2);
                    placeStairStep(level, towerX + 1, sy + 1, towerZ + 1);
                    placeStairStep(level, towerX + 2, sy + 2, towerZ + 1);
                    break;
            }
        }

        // 顶部平台（6×6，楼梯井上方留口）
        for (int lx = -1; lx <= 4; lx++) {
            for (int lz = -1; lz <= 4; lz++) {
                // The platform sits at y 90 and overhangs the shell by one block on every side (x
                // 22..27, z 19..24). The 2×2 over the shaft stays open, where the stairs come up.
                if (lx >= 1 && lx <= 2 && lz >= 1 && lz <= 2) continue;
                level.m_7731_(new BlockPos(towerX + lx, BASE_Y + towerH + 1, towerZ + lz),
                        Blocks.f_50405_.m_49966_(), 2);
            }
        }

        // 顶部护栏
        for (int lx = -1; lx <= 4; lx++) {
            for (int lz = -1; lz <= 4; lz++) {
                // The guardrail is one block high, at y 91, on the platform's outer ring (x
                // 22..27, z 19..24).
                if (lx == -1 || lx == 4 || lz == -1 || lz == 4) {
                    level.m_7731_(new BlockPos(towerX + lx, BASE_Y + towerH + 2, towerZ + lz),
                            Blocks.f_50609_.m_49966_(), 2);
                }
            }
        }

        // 滑翔降落点（塔北侧地面，5×5靶心）
        for (int lx = -2; lx <= 2; lx++) {
            for (int lz = -2; lz <= 2; lz++) {
                // The target is centered on x 24, z 15, five blocks north of the tower's z 20
                // face. The 13 cells with |lx| + |lz| ≤ 2 get one state and the 12 outer cells get
                // the other, replacing the floor at y 64.
                BlockState wool = Math.abs(lx) + Math.abs(lz) <= 2
                        ? Blocks.f_50108_.m_49966_() // 目标区域
                        : Blocks.f_50041_.m_49966_(); // 外圈
                level.m_7731_(new BlockPos(towerX + 1 + lx, BASE_Y, towerZ - 5 + lz),
                        wool, 2);
            }
        }
    }

    private static void buildCrawlTunnel(WorldGenLevel level, int startX, int startZ,
                                          int length, Direction dir) {
        int dx = dir.m_122429_();
        int dz = dir.m_122431_();
        for (int i = 0; i < length; i++) {
            int x = startX + i * dx;
            int z = startZ + i * dz;
            for (int y = 1; y <= 2; y++) {
                // Side walls are fixed at z - 1 and z + 1 and are two high, and the block at y
                // BASE_Y + 2 over the path leaves a one-high passage at BASE_Y + 1. Because the
                // wall positions are fixed on z, they flank the path only when dir runs along x.
                level.m_7731_(new BlockPos(x, BASE_Y + y, z - 1),
                        Blocks.f_50222_.m_49966_(), 2);
                level.m_7731_(new BlockPos(x, BASE_Y + y, z + 1),
                        Blocks.f_50222_.m_49966_(), 2);
            }
            level.m_7731_(new BlockPos(x, BASE_Y + 2, z),
                    Blocks.f_50411_.m_49966_(), 2);
        }
        // 入口和出口标记
        level.m_7731_(new BlockPos(startX - 1, BASE_Y + 1, startZ),
                Blocks.f_50081_.m_49966_(), 2);
        // The exit marker sits one step past the last cell: for the 5-long tunnel from x 13 that
        // is x 18. The entry marker is always at startX - 1, which is x 12 here.
        level.m_7731_(new BlockPos(startX + length * dx, BASE_Y + 1,
                        startZ + length * dz),
                Blocks.f_50081_.m_49966_(), 2);
    }

    private static void placeStairStep(WorldGenLevel level, int x, int y, int z) {
        // y is used as given, with no BASE_Y added, so callers pass sy, which already includes it.
        level.m_7731_(new BlockPos(x, y, z),
                Blocks.f_50194_.m_49966_(), 2);
    }
}
