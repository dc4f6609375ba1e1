/*
 * A target-selection goal that keeps all of the parent goal's search and changes only the area it
 * scans. It passes the same distance along all three axes, so a target's height counts as fully as
 * its horizontal reach.
 */
package com.quameren.zombie;

import java.util.function.Predicate;
import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.phys.AABB;

/** 上下方向にも水平と同じ距離まで探索するターゲットゴール（ビルの上階のターゲット用）。*/
public class VerticalNearestTargetGoal<T extends LivingEntity> extends NearestAttackableTargetGoal<T> {

    public VerticalNearestTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
                                     boolean mustReach, @Nullable Predicate<LivingEntity> targetPredicate) {
        super(mob, targetType, randomInterval, mustSee, mustReach, targetPredicate);
    }

    /**
     * The box from f_26135_ is widened by targetDistance along each axis. With 16, the reach above
     * and below is also 16.
     */
    @Override
    protected AABB m_7255_(double targetDistance) {
        return this.f_26135_.m_20191_().m_82377_(targetDistance, targetDistance, targetDistance);
    }
}
