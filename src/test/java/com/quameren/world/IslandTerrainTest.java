/*
 * Checks the island generator's terrain fill without decoration: each terrain call runs the
 * generator's fill step on a fresh chunk, and the tests read blocks, heights and debug lines from
 * the result. The host starts once and the generator is taken from its level's chunk source. Zones
 * are probed at set distances south of the origin, along with city cells, roads and crossings, and
 * the height and column queries are compared with IslandShapeHelper's surface.
 */
package com.quameren.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quameren.world.dimension.IslandShapeHelper;
import com.quameren.world.dimension.QuameRenChunkGenerator;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The world preset's overworld is the island, and its terrain fill follows the zones. */
class IslandTerrainTest {
    private static Host host;
    private static ChunkGenerator generator;

    @BeforeAll
    static void start() {
        host();
    }

    static Host host() {
        // Starts the host only once and keeps its generator, which every helper below reads.
        if (host == null) {
            host = Host.start();
            generator = host.level.m_7726_().m_8481_();
        }
        return host;
    }

    static int surface(int x, int z) { return IslandShapeHelper.getTerrainY(x, z); }

    /** The terrain of the chunk holding (x, z), as the server fills it. */
    static ChunkAccess terrain(int x, int z) {
        // This is the chunk holding (x, z): x >> 4 rounds down, so z -1100 gives chunk -69 and z
        // -975 gives -61.
        ChunkAccess chunk = new ChunkAccess(new ChunkPos(x >> 4, z >> 4));
        // Runnable::run and join make the fill finish on this thread before the chunk is returned;
        // each call uses a fresh RandomState and StructureManager.
        generator.m_213974_(Runnable::run, Blender.m_190153_(), new RandomState(), new StructureManager(), chunk).join();
        return chunk;
    }

    static Block at(ChunkAccess chunk, int x, int y, int z) { return chunk.m_8055_(new BlockPos(x, y, z)).m_60734_(); }

    /**
     * Both ends are inclusive, so fromY 59 to toY 61 checks three blocks.
     */
    static void assertColumn(ChunkAccess chunk, int x, int z, int fromY, int toY, Block block) {
        for (int y = fromY; y <= toY; y++) assertEquals(block, at(chunk, x, y, z), "y " + y);
    }

    @Test
    void zonesFillTheirColumns() {
        assertInstanceOf(QuameRenChunkGenerator.class, generator);

        // Going south from the origin, the column at 1100 is ocean, at 975 beach, and at 947 the
        // island's edge.
        ChunkAccess ocean = terrain(0, -1100); // dist 1100: floor at 52
        assertEquals(Blocks.f_50752_, at(ocean, 0, -64, -1100));
        assertColumn(ocean, 0, -1100, -63, 52, Blocks.f_50069_);
        assertEquals(Blocks.f_49992_, at(ocean, 0, 53, -1100));
        assertColumn(ocean, 0, -1100, 54, 62, Blocks.f_49990_);
        // Y 63 is the first air block over the ocean column.
        assertTrue(ocean.m_8055_(new BlockPos(0, 63, -1100)).m_60795_());

        ChunkAccess beach = terrain(0, -975); // surface 61, sand from 59, water at 62
        assertColumn(beach, 0, -975, -63, 58, Blocks.f_50069_);
        assertColumn(beach, 0, -975, 59, 61, Blocks.f_49992_);
        assertEquals(Blocks.f_49990_, at(beach, 0, 62, -975));

        ChunkAccess edge = terrain(0, -947);
        assertColumn(edge, 0, -947, -63, 62, Blocks.f_50069_);
        assertColumn(edge, 0, -947, 63, 64, Blocks.f_50222_);
        assertTrue(edge.m_8055_(new BlockPos(0, 65, -947)).m_60795_());
    }

    @Test
    void cityGroundHasRoadsEveryEighthCellAndZoneGround() {
        // Cells are 16 blocks wide: (0, 16) is cell (0, 1) and (40, 40) is cell (2, 2).
        ChunkAccess road = terrain(0, 16); // cell (0, 1): a major road along x
        int y = IslandShapeHelper.getTerrainY(0, 16);
        assertEquals(Blocks.f_50470_, at(road, 0, y, 16)); // sidewalk edge...
        assertEquals(Blocks.f_50405_, at(road, 0, y + 1, 16)); // ...with its block above
        assertEquals(Blocks.f_50542_, at(road, 2, IslandShapeHelper.getTerrainY(2, 16), 16));
        assertEquals(Blocks.f_50494_, at(road, 7, IslandShapeHelper.getTerrainY(7, 17), 17)); // centre line
        // At (7, -8), x + z = -1, so the centre line has its gap there.
        assertEquals(Blocks.f_50497_, at(terrain(7, -8), 7, IslandShapeHelper.getTerrainY(7, -8), -8)); // its gap where x + z < 0
        assertEquals(Blocks.f_50497_, at(road, 4, IslandShapeHelper.getTerrainY(4, 16), 16));
        assertEquals(Blocks.f_50493_, at(road, 4, IslandShapeHelper.getTerrainY(4, 16) - 1, 16));

        ChunkAccess crossing = terrain(3, 0); // cells (0, 0): both roads, crosswalk stripes
        assertEquals(Blocks.f_50542_, at(crossing, 3, IslandShapeHelper.getTerrainY(3, 0), 0));
        assertEquals(Blocks.f_50497_, at(crossing, 4, IslandShapeHelper.getTerrainY(4, 0), 0));

        // Inner and middle zone ground may each be one of three blocks, so only membership in the
        // list is checked.
        ChunkAccess inner = terrain(40, 40); // cell (2, 2) in CITY_INNER: cobblestone-type ground
        Block ground = at(inner, 40, IslandShapeHelper.getTerrainY(40, 40), 40);
        assertTrue(List.of(Blocks.f_50470_, Blocks.f_50387_, Blocks.f_50069_).contains(ground));
        ChunkAccess middle = terrain(300, 40);
        ground = at(middle, 300, IslandShapeHelper.getTerrainY(300, 40), 40);
        assertTrue(List.of(Blocks.f_50222_, Blocks.f_50387_, Blocks.f_50069_).contains(ground));
    }

    @Test
    void heightColumnAndDebugLinesAgreeWithTheIslandShape() {
        for (int[] c : new int[][] {{40, 40}, {0, -975}, {0, -1100}}) {
            int surface = IslandShapeHelper.getTerrainY(c[0], c[1]);
            // The height query returns the surface plus one, the first free y above it; a surface
            // of 61 gives 62.
            assertEquals(surface + 1, generator.m_214096_(c[0], c[1], Heightmap.Types.WORLD_SURFACE_WG, terrain(c[0], c[1]), new RandomState()));
            NoiseColumn column = generator.m_214184_(c[0], c[1], terrain(c[0], c[1]), new RandomState());
            assertEquals(Blocks.f_50752_, column.m_183556_(-64).m_60734_());
            assertEquals(Blocks.f_50069_, column.m_183556_(surface).m_60734_());
            assertTrue(column.m_183556_(surface + 1).m_60795_());
        }
        ChunkAccess inner = terrain(40, 40);
        // The fill step alone leaves air right above the city surface at (40, 40).
        assertTrue(inner.m_8055_(new BlockPos(40, IslandShapeHelper.getTerrainY(40, 40) + 1, 40)).m_60795_());

        List<String> lines = new ArrayList<>();
        generator.m_213600_(lines, new RandomState(), new BlockPos(0, 70, -975));
        // For (0, 70, -975) the lines give the zone, a Y value and the distance 975 from the
        // origin, in that order.
        assertEquals(List.of("Zone: BEACH", "Y: 62", "Dist: 975"), lines);
    }
}
