/*
 * Pins the island world's rules at their boundary values. IslandShapeHelper's getZone, getTerrainY
 * and getMaxFloors and CityLayoutPlanner's road and cell checks are called directly with
 * coordinates. The column test builds terrain through IslandTerrainTest, and the loot test reaches
 * CityBlocks' placeLootChest and addLoot by reflection and places chests in a generated level.
 */
package com.quameren.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quameren.world.dimension.CityLayoutPlanner;
import com.quameren.world.dimension.CityLayoutPlanner.CellType;
import com.quameren.world.dimension.IslandShapeHelper;
import com.quameren.world.dimension.IslandShapeHelper.Zone;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.Test;

/** The world rules: zone borders, heights, density, road cells, the column at borders, loot. */
class WorldRulesTest {

    @Test
    void zoneBordersAreExclusiveOutwardAndInclusiveInward() {
        // Along the axes these probes give inner below 200, middle 200..499, outer 500..945, edge
        // 946..950, beach 951..1000 and ocean from 1001; each border value belongs to the zone
        // nearer the centre.
        assertEquals(Zone.BEACH, IslandShapeHelper.getZone(0, 1000));
        assertEquals(Zone.OCEAN, IslandShapeHelper.getZone(0, 1001));
        assertEquals(Zone.CITY_EDGE, IslandShapeHelper.getZone(0, 950));
        // (951, 0) is beach while (0, 950) is edge, so the 950 border holds on the x axis too.
        assertEquals(Zone.BEACH, IslandShapeHelper.getZone(951, 0));
        // On the negative side -945 is still outer and -946 edge, the same border as on the
        // positive side.
        assertEquals(Zone.CITY_OUTER, IslandShapeHelper.getZone(0, -945));
        assertEquals(Zone.CITY_EDGE, IslandShapeHelper.getZone(-946, 0));
        assertEquals(Zone.CITY_MIDDLE, IslandShapeHelper.getZone(200, 0));
        assertEquals(Zone.CITY_INNER, IslandShapeHelper.getZone(199, 0));
        assertEquals(Zone.CITY_OUTER, IslandShapeHelper.getZone(0, 500));
        assertEquals(Zone.CITY_MIDDLE, IslandShapeHelper.getZone(0, 499));
    }

    @Test
    void heightsStayInRangeAndCoastsAreFlat() {
        // Samples the land in steps of 37 in x and 41 in z; each sampled height must lie in
        // 54..74.
        for (int x = -940; x <= 940; x += 37) {
            for (int z = -600; z <= 600; z += 41) {
                int y = IslandShapeHelper.getTerrainY(x, z);
                assertTrue(y >= 54 && y <= 74, x + "," + z + ": " + y);
            }
        }
        // Past the island at 1200 the height is 59, on the beach at 960 it is 62, and at the edge
        // at 948 it is 64.
        assertEquals(59, IslandShapeHelper.getTerrainY(0, 1200));
        assertEquals(62, IslandShapeHelper.getTerrainY(0, 960));
        assertEquals(64, IslandShapeHelper.getTerrainY(0, 948));
        // Floors fall along the x axis from 30 at the centre to 20 at 700, 12 at 850 and 6 at 930.
        assertEquals(30, IslandShapeHelper.getMaxFloors(0, 0));
        assertEquals(20, IslandShapeHelper.getMaxFloors(700, 0));
        assertEquals(12, IslandShapeHelper.getMaxFloors(850, 0));
        assertEquals(6, IslandShapeHelper.getMaxFloors(930, 0));
    }

    @Test
    void roadCellsRepeatEveryEighthCellAcrossNegativeCoordinates() {
        // (-128, 40) is a road cell but (-1, 40) is not, so negative x is not a mirror of positive
        // x; -113 and -112 pin the edge of a road on the negative side.
        assertTrue(CityLayoutPlanner.isMajorRoadCell(0, 40));
        assertTrue(CityLayoutPlanner.isMajorRoadCell(40, 143));
        assertTrue(CityLayoutPlanner.isMajorRoadCell(-128, 40));
        assertFalse(CityLayoutPlanner.isMajorRoadCell(-1, 40));
        assertTrue(CityLayoutPlanner.isMajorRoadCell(-113, 40));
        assertFalse(CityLayoutPlanner.isMajorRoadCell(-112, 40));
        // getCellType is called with 0 as its third argument: (-20, -20) is a building plot and
        // (-20, 5) a gap.
        assertEquals(CellType.BUILDING_PLOT, CityLayoutPlanner.getCellType(-20, -20, 0));
        assertEquals(CellType.GAP, CityLayoutPlanner.getCellType(-20, 5, 0));
        assertEquals(CellType.GAP, CityLayoutPlanner.getCellType(20, -960, 0)); // beach, off the road lines
    }

    @Test
    void columnsChangeAtTheZoneBorders() {
        IslandTerrainTest.host();
        // The chunk holding (0, 945) spans z 944..959, so it contains the outer column at 945, the
        // edge at 946..950 and the beach from 951.
        ChunkAccess chunk = IslandTerrainTest.terrain(0, 945);
        assertEquals(Blocks.f_50222_, IslandTerrainTest.at(chunk, 0, 64, 946)); // edge: fixed column
        assertEquals(Blocks.f_50222_, IslandTerrainTest.at(chunk, 0, 63, 950));
        assertEquals(Blocks.f_49992_, IslandTerrainTest.at(chunk, 0, 62, 951)); // beach: sand at 62
        // At 945, still outer, the block one under surface(0, 945) is f_50493_, not the edge's
        // fixed f_50222_.
        assertEquals(Blocks.f_50493_, IslandTerrainTest.at(chunk, 0, IslandTerrainTest.surface(0, 945) - 1, 945));
    }

    @Test
    void lootGoesOnlyIntoAirWithWeaponsByZoneAndAFullChestDropsTheRest() throws Exception {
        Host host = IslandTerrainTest.host();
        // CityBlocks' two methods are looked up by name and parameter types, made accessible and
        // invoked with a null receiver, which requires them to be static.
        Class<?> cityBlocks = Class.forName("com.quameren.world.dimension.CityBlocks");
        Method place = cityBlocks.getDeclaredMethod("placeLootChest", WorldGenLevel.class,
                int.class, int.class, int.class, Zone.class, RandomSource.class);
        Method add = cityBlocks.getDeclaredMethod("addLoot", ChestBlockEntity.class, RandomSource.class, ItemStack.class);
        place.setAccessible(true);
        add.setAccessible(true);
        // Only chunk (10, 10) is built; it covers x and z 160..175, which holds every position
        // used below.
        host.makeChunks(10, 10, 10, 10);
        BlockPos stone = new BlockPos(160, 40, 160);
        // y 40 is inside the ground: the call leaves the f_50069_ block at (160, 40, 160) in
        // place, so no chest goes there.
        place.invoke(null, host.level, 160, 40, 160, Zone.CITY_OUTER, RandomSource.m_216335_(1));
        assertEquals(Blocks.f_50069_, host.level.m_8055_(stone).m_60734_());

        // Both chests use seed 7, at x and z 170 and 172 in the air at y 200; the outer chest must
        // hold every inner stack and more besides.
        List<String> inner = chestAt(host, place, 170, Zone.CITY_INNER), outer = chestAt(host, place, 172, Zone.CITY_OUTER);
        assertTrue(outer.containsAll(inner) && outer.size() > inner.size(), inner + " / " + outer);

        ChestBlockEntity chest = (ChestBlockEntity) host.level.m_7702_(new BlockPos(170, 200, 170));
        // Fills all 27 slots of the inner chest with f_42000_, then adds one more stack; every
        // slot must still hold f_42000_ afterwards.
        for (int slot = 0; slot < 27; slot++) chest.m_6836_(slot, new ItemStack(Items.f_42000_));
        add.invoke(null, chest, RandomSource.m_216335_(2), new ItemStack(Items.f_42406_));
        for (int slot = 0; slot < 27; slot++) assertEquals(Items.f_42000_, chest.m_8020_(slot).m_41720_());
    }

    /** The stacks of a loot chest placed in the air at (x, 200, x) for the zone, with seed 7. */
    private static List<String> chestAt(Host host, Method place, int x, Zone zone) throws Exception {
        place.invoke(null, host.level, x, 200, x, zone, RandomSource.m_216335_(7));
        ChestBlockEntity chest = (ChestBlockEntity) host.level.m_7702_(new BlockPos(x, 200, x));
        List<String> stacks = new ArrayList<>();
        // Collects the toString of each non-empty slot in slot order, so equal draws give equal
        // strings.
        for (int slot = 0; slot < 27; slot++) if (!chest.m_8020_(slot).m_41619_()) stacks.add(chest.m_8020_(slot).toString());
        return stacks;
    }
}
