// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;

/**
 * Once in randomInterval ticks, targets the nearest attackable entity of the class that passes the
 * predicate inside the search area (the mob's box grown by the follow range, 4 up and down).
 */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    /** targetType */
    protected final Class<T> f_26048_;
    /** randomInterval */
    protected final int f_26049_;
    /** target */
    @Nullable protected LivingEntity f_26050_;
    @Nullable private final Predicate<LivingEntity> predicate;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
                                       boolean mustReach, @Nullable Predicate<LivingEntity> predicate) {
        super(mob, mustSee, mustReach);
        this.f_26048_ = targetType;
        this.f_26049_ = randomInterval;
        this.predicate = predicate;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override public boolean m_8036_() {
        if (f_26049_ > 0 && f_26135_.m_217043_().m_188503_(f_26049_) != 0) return false;
        m_26073_();
        return f_26050_ != null;
    }

    /** getTargetSearchArea */
    protected AABB m_7255_(double distance) { return f_26135_.m_20191_().m_82377_(distance, 4.0, distance); }

    /** findTarget */
    protected void m_26073_() {
        f_26050_ = f_26135_.m_9236_().m_45976_(f_26048_, m_7255_(m_7623_())).stream()
                .filter(e -> canAttack(e) && (predicate == null || predicate.test(e)))
                .min(Comparator.comparingDouble(f_26135_::m_20280_)).orElse(null);
    }

    @Override public void m_8056_() {
        f_26135_.m_6710_(f_26050_);
        super.m_8056_();
    }
}
