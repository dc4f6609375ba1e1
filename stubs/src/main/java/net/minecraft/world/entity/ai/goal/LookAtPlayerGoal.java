// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Now and then (2% a tick) the mob looks at the nearest entity of the class within range, for 2-4 s. */
public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> lookAtType;
    private final float lookDistance;
    private LivingEntity lookAt;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override public boolean m_8036_() {
        if (mob.m_217043_().m_188501_() >= 0.02F) return false;
        lookAt = mob.m_9236_().m_45976_(lookAtType, mob.m_20191_().m_82377_(lookDistance, 3.0, lookDistance)).stream()
                .filter(e -> e != mob && mob.m_20280_(e) <= lookDistance * lookDistance)
                .min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        return lookAt != null;
    }

    @Override public boolean m_8045_() {
        return lookAt.m_6084_() && mob.m_20280_(lookAt) <= lookDistance * lookDistance && lookTime > 0;
    }

    @Override public void m_8056_() { lookTime = 40 + mob.m_217043_().m_188503_(40); }

    @Override public void m_8041_() { lookAt = null; }

    @Override public void m_8037_() {
        mob.m_21563_().m_148051_(lookAt);
        lookTime--;
    }
}
