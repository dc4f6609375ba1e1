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

    private static boolean place(String feature, String biome) {
        host.startServer(new FlatLevelSource(), 1L);
        host.level.setBiome(Biome.byName(biome));
        host.makeChunks(-2, -2, 2, 2);
        return host.placeFeature("eigou_toshi:" + feature, new BlockPos(0, 64, 0));
    }

    @Test
    void ruinsStandOnTheGroundOutsideOceansAndRivers() {
        assertTrue(place("ruined_road", "minecraft:plains")); // the centre line's first dash, in the ground at the origin
        assertTrue(host.level.m_8055_(new BlockPos(0, 63, 0)).m_60713_(Blocks.f_50542_));
        assertTrue(host.level.m_46859_(new BlockPos(0, 64, 0)));

        assertTrue(place("city_ground", "minecraft:plains")); // its ground laid from the origin on
        assertFalse(host.level.m_8055_(new BlockPos(0, 63, 0)).m_60713_(Blocks.f_50069_));

        assertTrue(place("ruined_building", "minecraft:plains")); // walls standing over the ground around the origin
        int standing = 0;
        for (int x = -4; x <= 4; x++)
            for (int z = -4; z <= 4; z++)
                for (int y = 66; y <= 75; y++) standing += host.level.m_46859_(new BlockPos(x, y, z)) ? 0 : 1;
        assertTrue(standing > 0);

        for (String feature : List.of("ruined_building", "ruined_road", "city_ground")) {
            assertFalse(place(feature, "minecraft:ocean"), feature);
        }
    }
}
