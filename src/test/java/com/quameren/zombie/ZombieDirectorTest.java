/*
 * Exercises the zombie director in one island world started once for the whole class. Scene sets
 * the day and spawns mobs as the game does, and the tests check tier stats on join, the cancelling
 * of other natural monsters, a spawn tick near a player, the vertical target goals and, from day
 * 30, a scent that draws other zombies. Only the last test restarts the server, so mobs from
 * earlier tests can remain; each test works at its own z to keep them apart.
 */
package com.quameren.zombie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The zombie director in a world of the island generator, by day. */
class ZombieDirectorTest {
    private static Host host;

    @BeforeAll
    static void start() {
        host = Host.start();
    }

    @Test
    void joiningZombiesTakeTheTierOfTheDay() {
        Scene.day(host, 1);
        // Day 1's tier: f_22276_ 14 with full health, f_22281_ 4, f_22279_ 0.23 × 0.333 = 0.07659,
        // f_22277_ 20, and no break-block goal.
        Zombie early = Scene.mob(host, EntityType.f_20501_, 0, 100, 300, MobSpawnType.NATURAL);
        assertEquals(14.0, early.m_21133_(Attributes.f_22276_));
        assertEquals(14.0F, early.m_21223_());
        assertEquals(4.0, early.m_21133_(Attributes.f_22281_));
        assertEquals(0.23 * 0.333, early.m_21133_(Attributes.f_22279_), 1e-9);
        assertEquals(20.0, early.m_21133_(Attributes.f_22277_));
        assertFalse(Scene.has(early, ZombieBreakBlockGoal.class));

        // Day 30 raises f_22276_ to 80, f_22281_ to 24 and f_22279_ to 0.345, and adds the
        // break-block goal.
        Scene.day(host, 30);
        Zombie late = Scene.mob(host, EntityType.f_20501_, 0, 100, 400, MobSpawnType.NATURAL);
        assertEquals(80.0, late.m_21133_(Attributes.f_22276_));
        assertEquals(24.0, late.m_21133_(Attributes.f_22281_));
        assertEquals(0.345, late.m_21133_(Attributes.f_22279_), 1e-9);
        assertTrue(Scene.has(late, ZombieBreakBlockGoal.class));
    }

    @Test
    void aFlaggedNaturalMonsterOfAnotherTypeIsCancelled() {
        Skeleton skeleton = EntityType.f_20524_.m_20615_(host.level);
        skeleton.m_6034_(0, 100, 500);
        // The join is refused, yet the skeleton's data still holds the eigou_natural flag and it
        // is absent from the level.
        assertFalse(host.spawn(skeleton, MobSpawnType.NATURAL));
        assertTrue(skeleton.getPersistentData().m_128471_("eigou_natural"));
        assertFalse(host.level.getAllEntities().contains(skeleton));
    }

    @Test
    void aSpawnTickAddsAZombie24To48BlocksFromThePlayer() {
        host.makeChunks(9, -41, 15, -35); // city land all around (200, -600)
        ServerPlayer player = host.join("DirectorWatcher");
        player.m_6034_(200.5, 81, -599.5);
        Scene.day(host, 1);
        host.level.setGameTime(1000); // a multiple of day 1's interval, 500
        // A snapshot before the tick; removing it from the list after the tick isolates the zombie
        // the director added, whatever earlier tests left.
        List<Zombie> before = Scene.all(host, Zombie.class);
        host.tick();

        List<Zombie> added = new ArrayList<>(Scene.all(host, Zombie.class));
        added.removeAll(before);
        assertEquals(1, added.size());
        Zombie zombie = added.get(0);
        double distance = Math.hypot(zombie.m_20185_() - player.m_20185_(), zombie.m_20189_() - player.m_20189_());
        // 24..48 along the drawn angle; the int cast of each offset can take off up to one block on each axis
        assertTrue(distance >= 24 - Math.sqrt(2) && distance <= 48, "distance " + distance);
        // The added zombie also took day 1's tier, f_22276_ 14.
        assertEquals(14.0, zombie.m_21133_(Attributes.f_22276_));
        // Logs the player out so it is not in the level for later tests.
        host.logOut(player);
    }

    @Test
    void aDayOneZombieTargetsALivingThing12BlocksAboveButNoZombieOrMage() {
        Scene.day(host, 1);
        // The sheep is 12 blocks up at y 112 and 3 off in x, while another zombie and a mage stand
        // 1 block away; picking the sheep shows both that they are skipped and that the reach
        // upward covers 12.
        Zombie zombie = Scene.mob(host, EntityType.f_20501_, 0.5, 100, -300.5, MobSpawnType.NATURAL);
        Scene.mob(host, EntityType.f_20501_, 1.5, 100, -300.5, MobSpawnType.NATURAL);
        Scene.mob(host, ModEntities.MAGE_ZOMBIE.get(), 0.5, 100, -299.5, MobSpawnType.NATURAL);
        Sheep above = Scene.creature(host, 3.5, 112, -300.5); // nearer ones: the zombie and mage beside it

        for (int i = 0; i < 200 && zombie.m_5448_() == null; i++) host.tick();
        assertSame(above, zombie.m_5448_());
        // The first running target goal is the vertical one, and its m_26012_ value is 3.
        WrappedGoal running = zombie.f_21346_.m_25386_().findFirst().orElseThrow();
        assertTrue(running.m_26015_() instanceof VerticalNearestTargetGoal, running.toString());
        assertEquals(3, running.m_26012_());
        // the vanilla goal (4 blocks up and down) is gone: only the controller's two remain
        assertEquals(2, zombie.f_21346_.m_148105_().stream().filter(w -> w.m_26015_() instanceof NearestAttackableTargetGoal).count());
        assertTrue(zombie.f_21346_.m_148105_().stream().filter(w -> w.m_26015_() instanceof NearestAttackableTargetGoal)
                .allMatch(w -> w.m_26015_() instanceof VerticalNearestTargetGoal));
        // No zombie in the level, including those left by earlier tests, targets a zombie or a
        // mage.
        for (Zombie other : Scene.all(host, Zombie.class)) {
            assertFalse(other.m_5448_() instanceof Zombie || other.m_5448_() instanceof MageZombieEntity, other.toString());
        }
    }

    @Test
    void fromDay30ATargetSeenLeavesAScentAndTheOthersAreSentToIt() {
        // Restarts the server with the preset generator and seed 0 before its own setup.
        host.startServer(host.presetGenerator(), 0L);
        ServerPlayer player = host.join("ScentWatcher");
        player.m_6034_(0.5, 100, 300.5);
        Scene.day(host, 30);
        host.level.setGameTime(10); // the scent check runs every 10 ticks
        // The seer stands 10 blocks from the player with a sheep 2 blocks beyond as its target;
        // the other zombie, 30 blocks from the player, has none.
        Zombie seer = Scene.mob(host, EntityType.f_20501_, 0.5, 100, 310.5, MobSpawnType.NATURAL);
        seer.m_6710_(Scene.creature(host, 0.5, 100, 312.5));
        Zombie other = Scene.mob(host, EntityType.f_20501_, 0.5, 100, 340.5, MobSpawnType.NATURAL);
        host.tick();

        // After one tick at game time 10 the scent is the seer's target's block, and the other
        // zombie's current path ends there.
        BlockPos scent = ScentManager.getScent(host.level);
        assertEquals(seer.m_5448_().m_20183_(), scent);
        assertEquals(scent, other.m_21573_().m_26570_().m_77406_());
    }
}
