/*
 * One-shot goal that throws a PrimedTnt at the zombie's target. m_8036_ first runs down a
 * cooldown, then accepts only when the target is more than 4 and less than 20 blocks away (squared
 * 16 to 400). m_8056_ throws once and resets the cooldown to 200. Because m_8045_ always returns
 * false, the goal ends right after it starts.
 */
package com.quameren.zombie;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public class ZombieThrowTNTGoal extends Goal {

    private final Zombie zombie;
    private int cooldown;

    private static final int THROW_INTERVAL = 200;
    private static final double MIN_DIST_SQ = 16.0;
    private static final double MAX_DIST_SQ = 400.0;

    public ZombieThrowTNTGoal(Zombie zombie) {
        this.zombie = zombie;
        // A starting cooldown of 60 plus a random int with bound 100 spreads out the first throws
        // of different zombies.
        this.cooldown = 60 + zombie.m_217043_().m_188503_(100);
        this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // The cooldown drops by one on each m_8036_ call while it is positive.
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        LivingEntity target = zombie.m_5448_();
        if (target == null) return false;
        double distSq = zombie.m_20280_(target);
        return distSq > MIN_DIST_SQ && distSq < MAX_DIST_SQ;
    }

    @Override
    public boolean m_8045_() {
        return false;
    }

    @Override
    public void m_8056_() {
        LivingEntity target = zombie.m_5448_();
        // This early return leaves the cooldown at zero, so the next m_8036_ call can try again.
        if (target == null || zombie.m_9236_().m_5776_()) return;

        zombie.m_21563_().m_148051_(target);

        Level level = zombie.m_9236_();
        PrimedTnt tnt = new PrimedTnt(level,
                zombie.m_20185_(), zombie.m_20188_(), zombie.m_20189_(), zombie);
        tnt.m_32085_(50);

        double dx = target.m_20185_() - zombie.m_20185_();
        double dy = target.m_20188_() - zombie.m_20188_();
        double dz = target.m_20189_() - zombie.m_20189_();
        // Aim uses only horizontal distance. For example, dx 6 and dz 8 give dist 10 and
        // velocities 0.42 and 0.56, and dy 2 gives 0.4 + 0.1 = 0.5 upward. With dist 0 the TNT
        // keeps its default motion.
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist > 0) {
            double speed = 0.7;
            tnt.m_20334_(dx / dist * speed, 0.4 + dy * 0.05, dz / dist * speed);
        }

        level.m_7967_(tnt);
        level.m_6263_(null, zombie.m_20185_(), zombie.m_20186_(), zombie.m_20189_(),
                SoundEvents.f_12512_, SoundSource.HOSTILE, 1.5f, 0.8f);
        zombie.m_6674_(zombie.m_7655_());

        // This cooldown applies only after a throw actually happens.
        cooldown = THROW_INTERVAL;
    }
}
