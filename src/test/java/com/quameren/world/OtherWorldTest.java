/*
 * Checks the mod's world features under a flat, non-island generator, with each scenario calling
 * startServer with FlatLevelSource and seed 1 before it acts. One Host, loaded once before all
 * tests, carries the level that the assertions read. place starts the server, sets one biome,
 * builds chunks -2..2 on both axes and places an eigou_toshi feature at (0, 64, 0), returning
 * whether placement succeeded. The tests then probe blocks near the origin, outside the origin's
 * neighbour chunks and on top of a built pillar.
 */
package com.quameren.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.flat.FlatLevelSource;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** In a normal world: no beach spawn, and the ruins placed by the mod's data. */
class OtherWorldTest {
    /**
     * Loaded once by start and shared by every test; tests restart its server rather than load a
     * new Host.
     */
    private static Host host;

    @BeforeAll
    static void start() {
        host = Host.load();
    }

    @Test
    void anotherGeneratorKeepsItsSpawn() {
        host.startServer(new FlatLevelSource(), 1L);
        // The level's m_220360_ value stays at (0, 64, 0), and the joining player's x is 0.5, the
        // centre of block 0.
        assertEquals(new BlockPos(0, 64, 0), host.level.m_220360_());
        ServerPlayer player = host.join("Flatlander");
        assertEquals(0.5, player.m_20185_());
        // The compound under "PlayerPersisted" must not hold the eigou_toshi_joined key after this
        // join.
        assertFalse(player.getPersistentData().m_128469_("PlayerPersisted").m_128441_("eigou_toshi_joined"));
    }

    /**
     * Starts a flat server, sets one biome by name, builds the 5 by 5 chunks from (-2, -2) to (2,
     * 2) and returns placeFeature's result for the namespaced id at (0, 64, 0); false means the
     * feature did not place.
     */
    private static boolean place(String feature, String biome) {
        host.startServer(new FlatLevelSource(), 1L);
        host.level.setBiome(Biome.byName(biome));
        host.makeChunks(-2, -2, 2, 2);
        return host.placeFeature("eigou_toshi:" + feature, new BlockPos(0, 64, 0));
    }

    @Test
    void ruinsStandOnTheGroundOutsideOceansAndRivers() {
        assertTrue(place("ruined_road", "minecraft:plains")); // the centre line's first dash, in the ground at the origin
        // The block under the placement point, y 63, becomes f_50542_, and the m_46859_ check at y
        // 64 holds.
        assertTrue(host.level.m_8055_(new BlockPos(0, 63, 0)).m_60713_(Blocks.f_50542_));
        assertTrue(host.level.m_46859_(new BlockPos(0, 64, 0)));

        assertTrue(place("city_ground", "minecraft:plains")); // its ground laid from the origin on
        // The strip test below expects f_50069_ at y 62 and 63 in untouched chunks, so a different
        // block at (0, 63, 0) shows city_ground rewrote the top layer.
        assertFalse(host.level.m_8055_(new BlockPos(0, 63, 0)).m_60713_(Blocks.f_50069_));

        assertTrue(place("ruined_building", "minecraft:plains")); // walls standing over the ground around the origin
        // Counts positions in the 9 by 9 columns around the origin, y 66 to 75, where m_46859_ is
        // false; one such position is enough.
        int standing = 0;
        for (int x = -4; x <= 4; x++)
            for (int z = -4; z <= 4; z++)
                for (int y = 66; y <= 75; y++) standing += host.level.m_46859_(new BlockPos(x, y, z)) ? 0 : 1;
        assertTrue(standing > 0);

        for (String feature : List.of("ruined_building", "ruined_road", "city_ground")) {
            // In an ocean biome each feature's place call must return false; the feature name is
            // the failure message.
            assertFalse(place(feature, "minecraft:ocean"), feature);
        }
    }

    @Test
    void ruinsStayInTheChunksMinecraftLetsThemWrite() { // the origin chunk (0, 0) and its neighbours: x and z < 32
        for (String feature : List.of("ruined_road", "city_ground")) {
            host.startServer(new FlatLevelSource(), 1L);
            host.makeChunks(-2, -2, 2, 2);
            // (15, 64, 15) is the far corner of chunk (0, 0); blocks from x or z 32 on lie in
            // chunk 2 (32 / 16 = 2), outside its neighbours.
            assertTrue(host.placeFeature("eigou_toshi:" + feature, new BlockPos(15, 64, 15)));
            // Each (a, b) pair is checked both ways round, so one loop covers the strip x 32..47
            // and the strip z 32..47, each for the other axis 0..47.
            for (int a = 32; a < 48; a++)
                for (int b = 0; b < 48; b++)
                    for (int y = 62; y <= 63; y++)
                        for (BlockPos pos : List.of(new BlockPos(a, y, b), new BlockPos(b, y, a)))
                            assertTrue(host.level.m_8055_(pos).m_60713_(Blocks.f_50069_), feature + " at " + pos);
        }
    }

    @Test
    void ruinsOnAHillOver120StandOnItsTop() {
        for (String feature : List.of("city_ground", "ruined_building", "ruined_road")) {
            host.startServer(new FlatLevelSource(), 1L);
            host.makeChunks(-2, -2, 2, 2);
            // Stacks stone from y 64 to 130 at the origin, so the top face is at 131, where each
            // feature is placed; the pillar is one block wide.
            for (int y = 64; y <= 130; y++) host.level.m_7731_(new BlockPos(0, y, 0), Blocks.f_50069_.m_49966_(), 3);
            assertTrue(host.placeFeature("eigou_toshi:" + feature, new BlockPos(0, 131, 0)), feature);
        }
        // Only the last feature, ruined_road, is checked here: its dash replaces the pillar's top
        // block at 130, one under the placement point, as y 63 was under y 64 on flat ground.
        assertTrue(host.level.m_8055_(new BlockPos(0, 130, 0)).m_60713_(Blocks.f_50542_)); // the road's first dash on the top
    }
}
