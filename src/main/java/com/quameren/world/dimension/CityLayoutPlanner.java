/*
 * Splits the world into 16×16-block cells and marks each one as a building plot or a gap.
 * getCellType first asks IslandShapeHelper for the zone, so ocean, beach and city-edge cells are
 * gaps. It then applies the same road-line test as isMajorRoadCell, where every eighth row and
 * column of cells, counted from cell 0, is a road. The two center helpers map any block coordinate
 * to the middle of its cell.
 */
package com.quameren.world.dimension;

/**
 * 园区布局规划器
 * 
 * 将城市划分为网格，决定每个格子是：
 * - 建筑地块（可以放建筑）
 * - 空地（主干道网格线上的格子，以及海洋/海滩/城市边缘）
 * 
 * 网格单元大小：16×16方块 = 1个区块
 */
public class CityLayoutPlanner {

    public enum CellType {
        /** 空地 — 道路或非城市区域 */
        GAP,
        /** 建筑地块 — 可以放建筑 */
        BUILDING_PLOT,
        /** 公园 */
        PARK,
        /** 广场 */
        PLAZA,
        /** 废墟地 */
        RUBBLE_LOT,
        /** 出生区域 */
        SPAWN_AREA
    }

    /** 格子大小（方块） */
    public static final int GRID_CELL_SIZE = 16;

    /** 园区间主干道间隔（格子数） */
    public static final int MAJOR_ROAD_INTERVAL = 8; // 每8格 = 128方块

    /** 建筑间间隔（0=紧凑街区模式） */
    public static final int BUILDING_GAP = 0;

    /**
     * 判断给定世界坐标是否在道路上
     * 网格线本身就是道路
     */
    public static boolean isMajorRoadCell(int blockX, int blockZ) {
        // floorDiv and floorMod keep negative coordinates on the same grid. Block -1 falls in cell
        // -1, and floorMod(-1, 8) is 7, so that cell is not a road; a plain % would give -1 there.
        int cellX = Math.floorDiv(blockX, GRID_CELL_SIZE);
        int cellZ = Math.floorDiv(blockZ, GRID_CELL_SIZE);
        return Math.floorMod(cellX, MAJOR_ROAD_INTERVAL) == 0
            || Math.floorMod(cellZ, MAJOR_ROAD_INTERVAL) == 0;
    }

    /**
     * 获取给定世界坐标所在格子的类型
     */
    public static CellType getCellType(int blockX, int blockZ, long seed) {
        IslandShapeHelper.Zone zone = IslandShapeHelper.getZone(blockX, blockZ);
        if (zone == IslandShapeHelper.Zone.OCEAN
                || zone == IslandShapeHelper.Zone.BEACH
                || zone == IslandShapeHelper.Zone.CITY_EDGE) {
            return CellType.GAP; // 海滩边缘空旷
        }

        int cellX = Math.floorDiv(blockX, GRID_CELL_SIZE);
        int cellZ = Math.floorDiv(blockZ, GRID_CELL_SIZE);

        // 主干道网格线上的格子留空，其余为建筑地块
        if (Math.floorMod(cellX, MAJOR_ROAD_INTERVAL) != 0
                && Math.floorMod(cellZ, MAJOR_ROAD_INTERVAL) != 0) {
            return CellType.BUILDING_PLOT;
        }

        return CellType.GAP;
    }

    /**
     * 获取格子中心的世界坐标
     */
    public static int getCellCenterX(int blockX) {
        int cellX = Math.floorDiv(blockX, GRID_CELL_SIZE);
        // Block -1 lies in cell -1, which gives -16 + 8 = -8. Block 20 lies in cell 1, which gives
        // 24.
        return cellX * GRID_CELL_SIZE + GRID_CELL_SIZE / 2;
    }

    public static int getCellCenterZ(int blockZ) {
        int cellZ = Math.floorDiv(blockZ, GRID_CELL_SIZE);
        return cellZ * GRID_CELL_SIZE + GRID_CELL_SIZE / 2;
    }
}
