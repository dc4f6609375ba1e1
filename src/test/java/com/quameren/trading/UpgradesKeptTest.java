/*
 * Checks that upgrade levels survive death: a player with muscle 2 and resistance 2 dies and
 * respawns as a new ServerPlayer that still holds both levels and the raised health, then takes a
 * 10-point hit.
 */
package com.quameren.trading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.Test;

/** Upgrades kept after death, and resistance cutting damage. */
class UpgradesKeptTest {

    @Test
    void aRespawnedPlayerKeepsItsUpgradesAndResistanceCutsDamage() {
        Host host = Host.start();
        ServerPlayer player = host.join("Survivor");
        PlayerUpgradeManager.setUpgradeLevel(player, "muscle", 2);
        PlayerUpgradeManager.setUpgradeLevel(player, "resistance", 2);
        PlayerUpgradeManager.applyUpgrades(player);

        ServerPlayer respawned = host.dieAndRespawn(player);

        assertNotSame(player, respawned);
        assertEquals(2, PlayerUpgradeManager.getUpgradeLevel(respawned, "muscle"));
        assertEquals(2, PlayerUpgradeManager.getUpgradeLevel(respawned, "resistance"));
        // Muscle 2 adds 8 to the maximum health, giving 28, and the respawned player starts at
        // full health.
        assertEquals(28.0F, respawned.m_21233_());
        assertEquals(28.0F, respawned.m_21223_());

        host.hurt(respawned, 10);

        // The 10-point hit removes only 6, so resistance 2 cuts the damage by 40 percent.
        assertEquals(22.0F, respawned.m_21223_(), 1e-4);
    }
}
