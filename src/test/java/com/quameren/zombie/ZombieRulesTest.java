/*
 * Checks the director's rule tables and timings, each in a server restarted with the preset
 * generator and seed 0. DayManager's tier and follow-range lookups, ScentManager's scent lifetime,
 * the spawn reasons that keep a monster, the crowd cap and the sea check come first. The bridge
 * and fang goal cooldowns follow. Timing tests step host.tick a known number of times and assert
 * the state on the tick a rule should switch.
 */
package com.quameren.zombie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.level.levelgen.flat.FlatLevelSource;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The zombie rules, each in a fresh world. */
class ZombieRulesTest {
    private static Host host;

    @BeforeAll
    static void load() { host = Host.start(); }

    @BeforeEach
    void freshWorld() { host.startServer(host.presetGenerator(), 0L); }

    @Test
    void dayManagerTierEdgesDayZeroAndFollowRange() {
        // Day and expected health pairs: tiers change between 2 and 3, 5 and 6, 29 and 30, and 49
        // and 50; day 0 gives 14 like day 2, and 9999 keeps the last tier's 90.
        long[][] dayHealth = {{0, 14}, {2, 14}, {3, 20}, {5, 20}, {6, 24}, {29, 70}, {30, 80}, {49, 86}, {50, 90}, {9999, 90}};
        for (long[] c : dayHealth) {
            assertEquals(c[1], DayManager.getTier(c[0]).health(), "day " + c[0]);
        }
        // Day 30 is index 7, and 9999 maps to the last index, getTierCount() - 1.
        assertEquals(0, DayManager.getTierIndex(0));
        assertEquals(7, DayManager.getTierIndex(30));
        assertEquals(DayManager.getTierCount() - 1, DayManager.getTierIndex(9999));
        // The three follow ranges fit 15 + 5 × day: 15 at day 0, 15 + 50 = 65 at day 10, 15 + 145
        // = 160 at day 29.
        assertEquals(15.0, DayManager.getFollowRange(0));
        assertEquals(65.0, DayManager.getFollowRange(10));

        assertEquals(160.0, DayManager.getFollowRange(29));
        host.level.setDayTime(29 * 24000L - 1); // the last tick of day 29
        // 29 × 24000 - 1 = 695999, and 695999 / 24000 = 28, plus 1 is day 29, as in Scene.day's
        // rule.
        assertEquals(29, DayManager.getCurrentDay(host.level));
    }

    @Test
    void aScentIsKeptFor200TicksAndGoneAt201() {
        BlockPos pos = new BlockPos(5, 70, 5);
        ScentManager.emitScent(host.level, pos);
        // After 200 ticks the scent is still read back; on the 201st it is null.
        host.tick(200);
        assertEquals(pos, ScentManager.getScent(host.level));
        host.tick();
        assertNull(ScentManager.getScent(host.level));
    }

    @Test
    void eggsAndCommandsJoinAndAnotherGeneratorCancelsNothing() {
        // Spawn egg and command joins go through and leave no eigou_natural flag, even for a
        // skeleton in the island world.
        for (MobSpawnType kept : new MobSpawnType[] {MobSpawnType.SPAWN_EGG, MobSpawnType.COMMAND}) {
            Skeleton skeleton = Scene.mob(host, EntityType.f_20524_, 0, 100, 0, kept);
            assertTrue(skeleton != null && !skeleton.getPersistentData().m_128471_("eigou_natural"), kept.name());
        }

        // Under a flat generator a natural skeleton is flagged but not cancelled, and a zombie
        // keeps f_22276_ 20, the exact NearestAttackableTargetGoal class and no break-block goal,
        // even on day 30.
        host.startServer(new FlatLevelSource(), 1L);
        Scene.day(host, 30);
        Skeleton natural = Scene.mob(host, EntityType.f_20524_, 0, 100, 0, MobSpawnType.NATURAL);
        assertTrue(natural != null && natural.getPersistentData().m_128471_("eigou_natural"));
        Zombie zombie = Scene.mob(host, EntityType.f_20501_, 2, 100, 0, MobSpawnType.NATURAL);
        assertEquals(20.0, zombie.m_21133_(Attributes.f_22276_)); // vanilla stats and goals
        assertTrue(zombie.f_21346_.m_148105_().stream().anyMatch(w -> w.m_26015_().getClass() == NearestAttackableTargetGoal.class));
        assertFalse(Scene.has(zombie, ZombieBreakBlockGoal.class));
    }

    @Test
    void noSpawnAtTheCrowdCapOrOverTheSea() {
        host.makeChunks(9, -41, 15, -35); // city land around (200, -600)
        ServerPlayer player = host.join("CrowdedOut");
        player.m_6034_(200.5, 81, -599.5);
        Scene.day(host, 1); // cap 6, interval 500
        // Six zombies 4 blocks apart near the player fill day 1's cap of 6; the spawn tick at 1000
        // must add none.
        for (int i = 0; i < 6; i++) Scene.mob(host, EntityType.f_20501_, 190.5 + 4 * i, 81, -590.5, MobSpawnType.NATURAL);
        assertEquals(0, zombiesAfterASpawnTick(1000) - 6);

        // The player moves over sea near (0, -1200) and the zombies are discarded; at 2000, also a
        // multiple of 500, none spawn.
        host.makeChunks(-4, -78, 3, -72); // open sea around (0, -1200)
        player.m_6034_(0.5, 63, -1199.5);
        Scene.all(host, Zombie.class).forEach(Zombie::m_146870_);
        assertEquals(0, zombiesAfterASpawnTick(2000));
    }

    /**
     * Sets the game time, ticks once and returns the level's zombie count; callers pass multiples
     * of the day's interval so the tick is a spawn tick.
     */
    private static int zombiesAfterASpawnTick(long gameTime) {
        host.level.setGameTime(gameTime);
        host.tick();
        return Scene.all(host, Zombie.class).size();
    }

    @Test
    void theBridgeGoalWaits12ChecksAfterItStops() {
        Scene.day(host, 40);
        host.makeChunks(0, -69, 0, -69);
        // A 5 by 5 floor at y 99 and a sheep 3 blocks up on day 40: the first tick jumps, and
        // setting the zombie on the ground stands in for landing.
        Scene.floor(host, 4, 100, -1096, 2);
        Zombie zombie = Scene.mob(host, EntityType.f_20501_, 4.5, 100, -1095.5, MobSpawnType.NATURAL);
        Sheep target = Scene.creature(host, 6.5, 103, -1095.5);
        zombie.m_6710_(target);
        host.tick();
        assertFalse(zombie.m_20096_()); // jumped
        zombie.m_6853_(true); // landed
        host.tick();
        // With the target level and no gap ahead, the goal stops on this tick.
        target.m_6034_(6.5, 100, -1095.5); // level with it, no gap: the goal stops
        host.tick();
        assertFalse(Scene.running(zombie, ZombieBridgeGoal.class));

        // The target goes back up at once, yet the goal stays off for 11 ticks and starts on the
        // 12th with a new jump.
        target.m_6034_(6.5, 103, -1095.5);
        host.tick(11);
        assertFalse(Scene.running(zombie, ZombieBridgeGoal.class));
        assertTrue(zombie.m_20096_());
        host.tick();
        assertTrue(Scene.running(zombie, ZombieBridgeGoal.class));
        assertFalse(zombie.m_20096_());
    }

    @Test
    void theFangGoalWaitsItsCooldownsAndDropsALostTarget() {
        // The sheep stands 4 blocks from the mage along x.
        MageZombieEntity mage = Scene.mob(host, ModEntities.MAGE_ZOMBIE.get(), 0.5, 100, 0.5, MobSpawnType.SPAWN_EGG);
        Sheep target = Scene.creature(host, 4.5, 100, 0.5);
        mage.m_6710_(target);
        host.tick(40); // the first cast waits 40 checks
        // 40 ticks bring no cast and no fangs; 25 more bring the five fangs.
        assertFalse(mage.isCasting());
        assertTrue(Scene.all(host, EvokerFangs.class).isEmpty());
        host.tick(25);
        assertEquals(5, Scene.all(host, EvokerFangs.class).size());

        // After the fangs 80 ticks pass without a cast, and the 81st starts the next one.
        host.tick(80); // then 80 before the next
        assertFalse(mage.isCasting());
        host.tick();
        assertTrue(mage.isCasting());

        // Removing the target mid-cast ends the cast on the next tick, and 30 more ticks add no
        // fangs, leaving the count at 5.
        target.m_146870_(); // the target is gone mid-cast
        host.tick();
        assertFalse(mage.isCasting());
        host.tick(30);
        assertEquals(5, Scene.all(host, EvokerFangs.class).size());
    }
}
