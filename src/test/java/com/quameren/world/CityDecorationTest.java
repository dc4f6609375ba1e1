/*
 * Generates city chunks through the preset generator and checks what decoration leaves in them:
 * buildings with filled chests, living-room tables, a mansion's stairs and furniture, a building
 * in a mega block cell, and the practice area at the centre. Each test restarts the shared host's
 * server with seed 0 before making its chunks, and chunkStates flattens a chunk's blocks into a
 * list so that two runs can be compared.
 */
package com.quameren.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quameren.world.dimension.IslandShapeHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Per-chunk decoration builds the city, and the practice area at the centre. */
class CityDecorationTest {
    private static Host host;

    @BeforeAll
    static void start() {
        host = Host.start();
    }

    /** Every state of chunk (cx, cz), bottom to top. */
    static List<BlockState> chunkStates(int cx, int cz) {
        List<BlockState> states = new ArrayList<>();
        // Columns go in x and then z, and within each column y runs from -64 to 319, so
        // consecutive entries are stacked blocks. Chunk 5 covers x 80 to 95, and each chunk gives
        // 16 × 16 × 384 = 98304 states.
        for (int x = cx << 4; x < (cx + 1) << 4; x++)
            for (int z = cz << 4; z < (cz + 1) << 4; z++)
                for (int y = -64; y < 320; y++) states.add(host.level.m_8055_(new BlockPos(x, y, z)));
        return states;
    }

    @Test
    void decorationBuildsWithFilledChestsAndTheSameSeedGivesTheSameBlocks() {
        host.startServer(host.presetGenerator(), 0L);
        host.makeChunks(5, 5, 5, 5); // a building plot in CITY_INNER
        int built = 0, filledChests = 0;
        for (int x = 80; x < 96; x++) {
            for (int z = 80; z < 96; z++) {
                // Counting starts two blocks above the terrain surface, so ground blocks are not
                // counted as building.
                for (int y = IslandShapeHelper.getTerrainY(x, z) + 2; y < 320; y++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (!host.level.m_8055_(pos).m_60795_()) built++;
                    if (host.level.m_7702_(pos) instanceof ChestBlockEntity chest) {
                        for (int slot = 0; slot < chest.m_6643_(); slot++) {
                            // A chest counts once, however many of its slots hold items.
                            if (!chest.m_8020_(slot).m_41619_()) { filledChests++; break; }
                        }
                    }
                }
            }
        }
        assertTrue(built > 500, "a building stands: " + built);
        assertTrue(filledChests > 0);
        List<BlockState> first = chunkStates(5, 5);

        // A second server with the same seed must rebuild chunk (5, 5) block for block.
        host.startServer(host.presetGenerator(), 0L);
        host.makeChunks(5, 5, 5, 5);
        assertEquals(first, chunkStates(5, 5));
    }

    @Test
    void livingRoomsGetTheirTablesBesideTheCarpet() {
        host.startServer(host.presetGenerator(), 0L);
        host.makeChunks(4, 3, 5, 3); // a house at (4, 3), an apartment at (5, 3)
        for (int cx = 4; cx <= 5; cx++) {
            List<BlockState> s = chunkStates(cx, 3); // a table: a fence under a pressure plate
            // Because chunkStates puts y innermost, index i - 1 is the block directly under index
            // i.
            assertTrue(IntStream.range(1, s.size()).anyMatch(i -> s.get(i).m_60734_() == Blocks.f_50169_
                    && s.get(i - 1).m_60734_() == Blocks.f_50132_), "chunk " + cx);
        }
    }

    @Test
    void theMansionKeepsEveryStepAndItsFurnitureBesideTheCarpet() {
        host.startServer(host.presetGenerator(), 0L);
        host.makeChunks(25, 1, 25, 1); // a mansion anchor in CITY_MIDDLE, centre (416, 32), storeys 5 high
        int baseY = IslandShapeHelper.getTerrainY(416, 32);
        for (int fl = 0; fl < 11; fl++) {
            // The stairs zigzag: even storeys climb east along z 31 from x 414, and odd storeys
            // climb west along z 33 from x 418. For example, storey 1 step 0 is (418, baseY + 6,
            // 33).
            boolean east = fl % 2 == 0;
            for (int step = 0; step < 5; step++) {
                BlockPos pos = new BlockPos(east ? 414 + step : 418 - step, baseY + fl * 5 + step + 1, east ? 31 : 33);
                assertEquals(Blocks.f_50641_, host.level.m_8055_(pos).m_60734_(), "storey " + fl + " step " + step);
            }
        }
        // Furniture floors sit at baseY + 1 plus a multiple of the 5-block storey height.
        int y = baseY + 1;
        assertEquals(Blocks.f_50201_, host.level.m_8055_(new BlockPos(416, y + 10, 23)).m_60734_()); // enchanting
        assertEquals(Blocks.f_50269_, host.level.m_8055_(new BlockPos(417, y + 20, 23)).m_60734_()); // living sofa
        assertEquals(Blocks.f_50087_, host.level.m_8055_(new BlockPos(418, y + 20, 24)).m_60734_()); // its chest
        assertEquals(Blocks.f_50269_, host.level.m_8055_(new BlockPos(417, y + 25, 40)).m_60734_()); // dining chair
        assertEquals(Blocks.f_50479_, host.level.m_8055_(new BlockPos(417, y + 25, 41)).m_60734_()); // its table
        assertEquals(Blocks.f_50028_, host.level.m_8055_(new BlockPos(415, y + 5, 24)).m_60734_()); // master bed
        assertEquals(Blocks.f_50066_, host.level.m_8055_(new BlockPos(414, y + 5, 41)).m_60734_()); // bed
    }

    @Test
    void megaBlockZoneIsReadAtItsAnchor() {
        host.startServer(host.presetGenerator(), 0L);
        // Chunk (-12, 1) spans x -192 to -177 and z 16 to 31, the ranges counted below.
        host.makeChunks(-12, 1, -12, 1); // CITY_INNER cell of a mega block whose anchor (-15, 1) is CITY_MIDDLE
        int built = 0;
        for (int x = -192; x < -176; x++)
            for (int z = 16; z < 32; z++)
                for (int y = IslandShapeHelper.getTerrainY(x, z) + 2; y < 320; y++)
                    if (!host.level.m_8055_(new BlockPos(x, y, z)).m_60795_()) built++;
        assertTrue(built > 500, "the cell gets its own building: " + built);
    }

    @Test
    void practiceAreaTakesTheCentreChunks() {
        host.startServer(host.presetGenerator(), 0L);
        host.makeChunks(-4, -4, 5, 5);
        // Chunks -4 to 5 on both axes cover the practice area and reach chunk (5, 5) beyond it.
        assertEquals(Blocks.f_50333_, host.level.m_8055_(new BlockPos(0, 65, 0)).m_60734_()); // centre platform
        BlockState ground = host.level.m_8055_(new BlockPos(40, 64, 0));
        assertEquals(Blocks.f_50470_, ground.m_60734_());
        // The ground 40 blocks out is the same state along both axes, and on the x axis there is
        // open air from 65 to 93 above it.
        assertEquals(ground, host.level.m_8055_(new BlockPos(0, 64, 40)));
        for (int y = 65; y < 94; y++) assertTrue(host.level.m_8055_(new BlockPos(40, y, 0)).m_60795_(), "y " + y);
        int built = 0;
        for (int x = 80; x < 96; x++)
            for (int z = 80; z < 96; z++)
                if (!host.level.m_8055_(new BlockPos(x, 90, z)).m_60795_()) built++;
        assertTrue(built > 0, "chunk (5, 5) keeps its city content");
        for (int x = 24; x <= 25; x++) // the tower's stairs: two open cells over every step, up through the top platform
            for (int z = 21; z <= 22; z++)
                for (int y = 65; y <= 88; y++)
                    if (host.level.m_8055_(new BlockPos(x, y, z)).m_60713_(Blocks.f_50194_))
                        for (int up = 1; up <= 2; up++)
                            assertTrue(host.level.m_46859_(new BlockPos(x, y + up, z)), x + " " + (y + up) + " " + z);
    }

    @Test
    void centrePlatformStaysWholeWhenItsOtherChunksComeAfterChunkZero() {
        host.startServer(host.presetGenerator(), 0L);
        // Chunk (0, 0) is made first, then the 2 × 2 area around it. The platform at (-2, -2) and
        // the posts at (0, -4) and (-4, 0) lie in chunks (-1, -1), (0, -1) and (-1, 0).
        host.makeChunks(0, 0, 0, 0);
        host.makeChunks(-1, -1, 0, 0);
        assertEquals(Blocks.f_50333_, host.level.m_8055_(new BlockPos(-2, 65, -2)).m_60734_());
        assertEquals(Blocks.f_50132_, host.level.m_8055_(new BlockPos(0, 66, -4)).m_60734_()); // the north and west sign posts
        assertEquals(Blocks.f_50132_, host.level.m_8055_(new BlockPos(-4, 66, 0)).m_60734_());
    }
}
