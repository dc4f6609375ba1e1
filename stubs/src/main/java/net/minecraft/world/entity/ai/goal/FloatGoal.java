// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

/** In a fluid, the mob keeps jumping to stay up. */
public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.JUMP));
    }

    @Override public boolean m_8036_() { return !mob.m_9236_().m_8055_(mob.m_20183_()).m_60819_().m_76178_(); }

    @Override public void m_8037_() {
        if (mob.m_217043_().m_188501_() < 0.8F) mob.m_21569_().m_24901_();
    }
}
