// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;

/** About once in 120 ticks the mob is sent to a random dry spot up to 10 blocks away. */
public class WaterAvoidingRandomStrollGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private BlockPos wanted;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override public boolean m_8036_() {
        if (mob.m_217043_().m_188503_(120) != 0) return false;
        BlockPos pos = mob.m_20183_().m_7918_(mob.m_217043_().m_188503_(21) - 10,
                mob.m_217043_().m_188503_(15) - 7, mob.m_217043_().m_188503_(21) - 10);
        if (!mob.m_9236_().m_8055_(pos).m_60819_().m_76178_()) return false;
        wanted = pos;
        return true;
    }

    @Override public boolean m_8045_() { return !mob.m_21573_().m_26571_(); }

    @Override public void m_8056_() {
        mob.m_21573_().m_26519_(wanted.m_123341_() + 0.5, wanted.m_123342_(), wanted.m_123343_() + 0.5, speedModifier);
    }

    @Override public void m_8041_() { mob.m_21573_().m_26573_(); }
}
