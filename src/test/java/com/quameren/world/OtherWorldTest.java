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

/** Jobs 6 and 17 in a normal world: no beach spawn, and the ruins placed by the mod's data. */
class OtherWorldTest {
    private static Host host;

    @BeforeAll
    static void start() {
        host = Host.load();
    }

    @Test
    void anotherGeneratorKeepsItsSpawn() {
        host.startServer(new FlatLevelSource(), 1L);
        assertEquals(new BlockPos(0, 64, 0), host.level.m_220360_());
        ServerPlayer player = host.join("Flatlander");
        assertEquals(0.5, player.m_20185_());
        assertFalse(player.getPersistentData().m_128469_("PlayerPersisted").m_128441_("eigou_toshi_joined"));
    }

    @Test
    void ruinsStandOnTheGroundOutsideOceansAndRivers() {
        for (String feature : List.of("ruined_building", "ruined_road", "city_ground")) {
            host.startServer(new FlatLevelSource(), 1L);
            host.makeChunks(-2, -2, 2, 2);
            assertTrue(host.placeFeature("eigou_toshi:" + feature, new BlockPos(0, 64, 0)), feature);
            assertFalse(host.level.m_46859_(new BlockPos(0, 64, 0)) && host.level.m_8055_(new BlockPos(0, 63, 0)).m_60713_(Blocks.f_50069_), feature);

            host.startServer(new FlatLevelSource(), 1L);
            host.level.setBiome(Biome.byName("minecraft:ocean"));
            host.makeChunks(-2, -2, 2, 2);
            assertFalse(host.placeFeature("eigou_toshi:" + feature, new BlockPos(0, 64, 0)), feature);
        }
    }
}
