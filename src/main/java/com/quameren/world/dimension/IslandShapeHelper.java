/*
 * Maps a world x, z to a ring-shaped zone by straight-line distance from (0, 0), and derives city
 * density, a floor cap, terrain height and ground material from that distance. getZone is the
 * shared classifier for getTerrainY, getSurfaceY and getGroundType, and getMaxFloors sorts
 * getDensityFactor into buckets. All methods are static and depend on the coordinates alone, with
 * no seed, so the same block always gets the same result.
 */
package com.quameren.world.dimension;

/**
 * 岛屿形状和区位布局
 * 
 * 以 (0,0) 为中心，岛屿半径1000方块
 * 
 * 从内到外的区域：
 *   0-200    : 商业中心
 *   200-500  : 商住混合
 *   500-945  : 居民区/村庄
 *   945-950  : 城市边缘
 *   950-1000 : 海滩/码头
 *   >1000    : 海洋
 */
public class IslandShapeHelper {

    /** 岛屿半径（方块） */
    public static final int ISLAND_RADIUS = 1000;

    /** 海滩宽度 */
    public static final int BEACH_WIDTH = 50;

    /** 城市基准高度 */
    public static final int CITY_BASE_Y = 64;

    /** 海平面高度 */
    public static final int OCEAN_LEVEL = 62;

    /**
     * 获取给定世界坐标到岛屿中心的欧几里得距离
     */
    public static double distFromCenter(int blockX, int blockZ) {
        // Each coordinate is widened to double before squaring, because as an int 50000 × 50000
        // would overflow.
        return Math.sqrt(blockX * (double) blockX + blockZ * (double) blockZ);
    }

    /**
     * 判断给定世界坐标所在区域
     */
    public static Zone getZone(int blockX, int blockZ) {
        // Checks run from the outside in with strict comparisons, so a point exactly on a boundary
        // lands in the inner zone for the outer rings and in the outer zone for the inner rings.
        // For example, (600, 800) is exactly 1000 away and is BEACH, and (300, 400) at 500 is
        // CITY_OUTER.
        double dist = distFromCenter(blockX, blockZ);
        if (dist > ISLAND_RADIUS) return Zone.OCEAN;
        if (dist > ISLAND_RADIUS - BEACH_WIDTH) return Zone.BEACH;
        if (dist > ISLAND_RADIUS - BEACH_WIDTH - 5) return Zone.CITY_EDGE; // 城市边缘
        if (dist < 200) return Zone.CITY_INNER;          // 商业中心
        if (dist < 500) return Zone.CITY_MIDDLE;          // 商住混合
        return Zone.CITY_OUTER;                           // 居民区/村庄(500-945)
    }

    /** 城市密度因子：0.0=纯居民区，1.0=商业区 */
    public static float getDensityFactor(int blockX, int blockZ) {
        // Dividing by 950, the inner edge of the beach, makes the value fall linearly from 1 at
        // the center to 0 there, and it is clamped at 0 beyond that. After the ×1.8 boost it
        // reaches 1 at about 422 blocks, and at 700 blocks it is (1 - 700/950) × 1.8 ≈ 0.47.
        double dist = distFromCenter(blockX, blockZ);
        // 0=边缘居民区, 1=中心商业区
        float normalized = (float)(1.0 - dist / (ISLAND_RADIUS - BEACH_WIDTH));
        normalized = Math.max(0, normalized);
        // 乘以1.8并封顶为1，中心较大范围内为满密度
        return Math.min(normalized * 1.8F, 1.0F);
    }

    /**
     * 获取该位置的最大楼层数
     */
    public static int getMaxFloors(int blockX, int blockZ) {
        float density = getDensityFactor(blockX, blockZ);
        // Given the ×1.8 scale, the thresholds fall at roughly 633, 792 and 897 blocks from the
        // center. That means 30 floors inside 633, 20 up to 792, 12 up to 897 and 6 beyond.
        if (density < 0.1F) return 6;          // 居民区：最多6层
        if (density < 0.3F) return 12;          // 村庄/郊区：最多12层
        if (density < 0.6F) return 20;          // 中等密度
        return 30;  // 高层商圈：最多30层
    }

    /**
     * 获取给定位置的地形高度
     * 使用多频率噪声叠加
     */
    public static int getTerrainY(int blockX, int blockZ) {
        // Shore zones skip the noise and take getSurfaceY's fixed levels, so the city edge stays
        // flat at CITY_BASE_Y.
        Zone zone = getZone(blockX, blockZ);
        if (zone == Zone.OCEAN || zone == Zone.BEACH || zone == Zone.CITY_EDGE) {
            return getSurfaceY(blockX, blockZ);
        }

        // === 多频率噪声叠加 ===
        // 超大尺度：丘陵（振幅5格）
        double n1 = Math.sin(blockX * 0.012) * Math.cos(blockZ * 0.012) * 5.0;
        // 大尺度：缓坡
        double n2 = Math.sin(blockX * 0.035 + 1.7) * Math.cos(blockZ * 0.04 + 2.3) * 3.0;
        // 中尺度：沟壑/微高
        double n3 = Math.sin(blockX * 0.07 + 5.1) * Math.sin(blockZ * 0.08 + 3.7) * 1.5;
        // 小尺度：细节
        double n4 = Math.sin(blockX * 0.15 + 2.9) * Math.cos(blockZ * 0.13 + 4.1) * 0.8;

        // The four amplitudes add up to 10.3, so rounding keeps the offset within ±10.
        int offset = (int) Math.round(n1 + n2 + n3 + n4);
        return CITY_BASE_Y + offset; // 54-74
    }

    /**
     * 获取地面表层Y坐标（用于海滩和边缘）
     */
    public static int getSurfaceY(int blockX, int blockZ) {
        Zone zone = getZone(blockX, blockZ);
        if (zone == Zone.OCEAN) return OCEAN_LEVEL - 3;
        if (zone == Zone.BEACH) return OCEAN_LEVEL;
        if (zone == Zone.CITY_EDGE) return CITY_BASE_Y;
        return CITY_BASE_Y;
    }

    /**
     * 获取给定位置应该使用的地面材料类型
     */
    public static GroundType getGroundType(int blockX, int blockZ) {
        Zone zone = getZone(blockX, blockZ);
        // The default arm covers OCEAN, BEACH, CITY_EDGE and SPAWN_AREA.
        return switch (zone) {
            case CITY_INNER -> GroundType.COBBLESTONE;      // 商业中心
            case CITY_MIDDLE -> GroundType.ANDESITE;         // 商住混合
            case CITY_OUTER -> GroundType.WOOD;               // 居民区→村庄
            default -> GroundType.WOOD;                       // 其他区域
        };
    }

    public enum Zone {
        OCEAN,
        BEACH,
        CITY_EDGE,    // 城市边缘(945-950)
        CITY_OUTER,   // 居民区→村庄(500-945)
        CITY_MIDDLE,  // 商住混合(200-500)
        CITY_INNER,      // 商业中心 (0-200)
        SPAWN_AREA        // 预留：当前未被 getZone 使用
    }

    public enum GroundType {
        COBBLESTONE,
        ANDESITE,
        WOOD
    }
}
