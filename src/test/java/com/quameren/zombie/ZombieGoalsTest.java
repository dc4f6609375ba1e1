/*
 * Tests the goals the controller gives a zombie, each after a server restart with only the sea
 * chunk (0, -69) built. Scene lays stone and places zombies and target sheep at y 100; each test
 * sets the day first, since the goals given depend on it. Ticks are then stepped one at a time to
 * pin when a goal runs, which blocks it changes and what it spawns.
 */
package com.quameren.zombie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The goals the controller gives a zombie, each in a fresh world, over the sea at y 100. */
class ZombieGoalsTest {
    private static Host host;

    @BeforeAll
    static void load() {
        host = Host.start();
    }

    @BeforeEach
    void freshWorld() {
        // Restarts with the preset generator and seed 0 before each test, so blocks and mobs are
        // set up anew.
        host.startServer(host.presetGenerator(), 0L);
        host.makeChunks(0, -69, 0, -69); // open sea: x 0..15, z -1104..-1089
    }

    @Test
    void aWalledOffZombieBreaksTheStoneTowardItsTargetAfter40Ticks() {
        Scene.day(host, 30);
        Scene.floor(host, 4, 100, -1096, 4);
        // Two stone blocks at x 5, y 100 and 101, between the zombie at x 4.5 and the sheep at x
        // 7.5.
        BlockPos wall = new BlockPos(5, 100, -1096);
        host.level.m_7731_(wall, Blocks.f_50069_.m_49966_(), 3);
        host.level.m_7731_(wall.m_7494_(), Blocks.f_50069_.m_49966_(), 3);
        Zombie zombie = Scene.mob(host, EntityType.f_20501_, 4.5, 100, -1095.5, MobSpawnType.NATURAL);
        zombie.m_6710_(Scene.creature(host, 7.5, 100, -1095.5));

        // After 39 ticks the goal runs, the stone still stands and destroyProgress for the wall
        // reads 9; tick 40 removes the block and its entry.
        host.tick(39);
        assertTrue(Scene.running(zombie, ZombieBreakBlockGoal.class));
        assertEquals(Blocks.f_50069_, host.level.m_8055_(wall).m_60734_());
        assertEquals(9, host.level.destroyProgress.get(wall));
        host.tick();
        assertTrue(host.level.m_8055_(wall).m_60795_());
        assertFalse(host.level.destroyProgress.containsKey(wall));
    }

    @Test
    void theBridgeGoalPillarsUpToATargetAboveAndBridgesAGapAtGroundLevel() {
        Scene.day(host, 40);
        Scene.floor(host, 4, 100, -1096, 1); // no gap ahead: it climbs because the target is above
        Zombie zombie = Scene.mob(host, EntityType.f_20501_, 4.5, 100, -1095.5, MobSpawnType.NATURAL);
        // The sheep is 3 blocks higher, at y 103, and 2 blocks on in x.
        zombie.m_6710_(Scene.creature(host, 6.5, 103, -1095.5));

        // On the first tick the goal starts with a jump: off the ground, 0.42 on f_82480_.
        host.tick();
        assertTrue(Scene.running(zombie, ZombieBridgeGoal.class));
        assertFalse(zombie.m_20096_());
        assertEquals(0.42, zombie.m_20184_().f_82480_, 1e-9);
        zombie.m_6034_(4.5, 101.2, -1095.5); // the host has no gravity: the test carries it over the top of its jump
        zombie.m_20334_(0, -0.08, 0);
        host.tick();
        // The next tick puts f_50652_ at (4, 100, -1096), the space the zombie stood in before it
        // jumped.
        assertEquals(Blocks.f_50652_, host.level.m_8055_(new BlockPos(4, 100, -1096)).m_60734_());

        // a gap toward a target at its own level: the bridge block goes in level with the ground it left
        Scene.floor(host, 10, 100, -1096, 0);
        Zombie bridger = Scene.mob(host, EntityType.f_20501_, 10.5, 100, -1095.5, MobSpawnType.NATURAL);
        bridger.m_6710_(Scene.creature(host, 14.5, 100, -1095.5));
        host.tick();
        assertTrue(Scene.running(bridger, ZombieBridgeGoal.class));
        bridger.m_6034_(11.5, 101.2, -1095.5);
        bridger.m_20334_(0, -0.08, 0);
        host.tick();
        // This time the block goes at y 99 beside the floor block, and y 100 stays empty.
        assertEquals(Blocks.f_50652_, host.level.m_8055_(new BlockPos(11, 99, -1096)).m_60734_());
        assertTrue(host.level.m_8055_(new BlockPos(11, 100, -1096)).m_60795_());
    }

    @Test
    void aTargetTenBlocksAwayBehindAWallGetsAPrimedTntWithFuse50() {
        Scene.day(host, 30);
        host.level.m_7731_(new BlockPos(9, 100, -1096), Blocks.f_50069_.m_49966_(), 3); // no path: it does not set out to hit
        host.level.m_7731_(new BlockPos(9, 101, -1096), Blocks.f_50069_.m_49966_(), 3);
        Zombie zombie = null;
        // Spawns and discards zombies up to 200 times until one has the TNT goal, each spawn a new
        // roll.
        for (int i = 0; i < 200 && (zombie == null || !Scene.has(zombie, ZombieThrowTNTGoal.class)); i++) {
            if (zombie != null) zombie.m_146870_();
            zombie = Scene.mob(host, EntityType.f_20501_, 4.5, 100, -1095.5, MobSpawnType.NATURAL); // 15% get the goal
        }
        // The sheep at x 14.5 is 10 blocks from the zombie at 4.5, behind the wall at x 9.
        zombie.m_6710_(Scene.creature(host, 14.5, 100, -1095.5));

        List<PrimedTnt> tnt = List.of();
        // Ticks until a primed TNT appears, at most 200; there must be one, with m_32100_ 50,
        // owned by the zombie.
        for (int i = 0; i < 200 && tnt.isEmpty(); i++) {
            host.tick();
            tnt = Scene.all(host, PrimedTnt.class);
        }
        assertEquals(1, tnt.size());
        assertEquals(50, tnt.get(0).m_32100_());
        assertSame(zombie, tnt.get(0).m_19749_());
        assertEquals(0.7, tnt.get(0).m_20184_().f_82479_, 1e-9); // thrown toward the target, east
    }

    @Test
    void onDay30AZombieWithoutATargetFollowsAFreshScent() {
        Scene.day(host, 30);
        BlockPos scent = new BlockPos(4, 100, -1076);
        ScentManager.emitScent(host.level, scent);
        Zombie zombie = Scene.mob(host, EntityType.f_20501_, 4.5, 100, -1095.5, MobSpawnType.NATURAL); // 20 blocks off
        // One tick starts the scent goal: the path ends at the scent block and the speed modifier
        // is 1.3.
        host.tick();
        assertTrue(Scene.running(zombie, ZombieScentGoal.class));
        Path path = zombie.m_21573_().m_26570_();
        assertNotNull(path);
        assertEquals(scent, path.m_77406_());
        assertEquals(1.3, zombie.m_21573_().getSpeedModifier());

        // On day 1 the scent goal is not given at all, though the scent emitted one tick earlier
        // is within its 200 ticks.
        Scene.day(host, 1);
        Zombie early = Scene.mob(host, EntityType.f_20501_, 4.5, 100, -1095.5, MobSpawnType.NATURAL);
        assertFalse(Scene.has(early, ZombieScentGoal.class));
    }
}
