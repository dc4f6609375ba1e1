/*
 * Checks the beach spawn: the level's spawn is (0, 63, -950), and a player's first join puts them
 * at that block's centre facing 180, even after the spawn was moved elsewhere, and sets a flag in
 * their persisted data. Later joins, including one after a death and respawn, return the player to
 * where they logged out.
 */
package com.quameren.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.Test;

/** The island's world spawn is the beach, and a first join is sent there once. */
class BeachSpawnTest {

    @Test
    void firstJoinGoesToTheBeachOnce() {
        Host host = Host.start();
        assertEquals(new BlockPos(0, 63, -950), host.level.m_220360_());

        host.level.m_8733_(new BlockPos(100, 70, 100), 0F); // the player joins elsewhere first
        ServerPlayer player = host.join("Beachgoer");
        // This is the centre of the beach spawn block: 0 + 0.5, and -950 + 0.5 = -949.5.
        assertEquals(0.5, player.m_20185_());
        assertEquals(63.0, player.m_20186_());
        assertEquals(-949.5, player.m_20189_());
        assertEquals(180F, player.m_146908_());
        // The flag is kept under PlayerPersisted; the rejoins below come back where the player
        // logged out, not at the beach.
        assertTrue(player.getPersistentData().m_128469_("PlayerPersisted").m_128471_("eigou_toshi_joined"));

        player.m_6034_(10, 70, 10);
        host.logOut(player);
        assertFalse(player.m_6084_());
        ServerPlayer back = host.join("Beachgoer");
        assertEquals(new Vec3(10, 70, 10), back.m_20182_());

        // The join after this respawn still keeps (20, 70, 20), so the death does not bring back
        // the first-join move.
        ServerPlayer respawned = host.dieAndRespawn(back); // a death, then logging out and in
        respawned.m_6034_(20, 70, 20);
        host.logOut(respawned);
        assertEquals(new Vec3(20, 70, 20), host.join("Beachgoer").m_20182_());
    }
}
