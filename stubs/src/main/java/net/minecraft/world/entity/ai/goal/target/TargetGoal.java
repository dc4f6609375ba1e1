// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;

/** Keeps the mob's target while it stays attackable and within follow range. */
public abstract class TargetGoal extends net.minecraft.world.entity.ai.goal.Goal {
    /** mob */
    protected final Mob f_26135_;
    /** mustSee */
    protected final boolean f_26136_;
    private final boolean mustReach;
    /** targetMob */
    @Nullable protected LivingEntity f_26137_;

    public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) {
        this.f_26135_ = mob;
        this.f_26136_ = mustSee;
        this.mustReach = mustReach;
    }

    /** getFollowDistance */
    protected double m_7623_() { return f_26135_.m_21133_(Attributes.f_22277_); }

    @Override public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_() != null ? f_26135_.m_5448_() : f_26137_;
        if (!canAttack(target)) return false;
        double range = m_7623_();
        if (f_26135_.m_20280_(target) > range * range) return false;
        f_26135_.m_6710_(target);
        return true;
    }

    @Override public void m_8056_() {}

    @Override public void m_8041_() {
        f_26135_.m_6710_(null);
        f_26137_ = null;
    }

    /** Alive, not the mob itself, not a creative or spectator player, and seen or reached if asked. */
    protected boolean canAttack(@Nullable LivingEntity target) {
        if (target == null || target == f_26135_ || !target.m_6084_()) return false;
        if (target instanceof Player p && (p.m_5833_() || p.m_7500_())) return false;
        if (f_26136_ && !PathNavigation.isClear(f_26135_.m_9236_(), f_26135_.m_20185_(), f_26135_.m_20188_(),
                f_26135_.m_20189_(), target.m_20185_(), target.m_20188_(), target.m_20189_(), false)) return false;
        return !mustReach || f_26135_.m_21573_().m_6570_(target, 0).m_77403_();
    }
}
