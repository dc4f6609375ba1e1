/*
 * Goal that moves a zombie toward ScentManager's scent position while the zombie has no target.
 * m_8036_ accepts only with no target, a ServerLevel, an existing scent, and a distance of at
 * least 4 blocks; it takes a snapshot of the scent into scentPos. m_8056_ paths to the snapshot.
 * m_8037_ refreshes it every 20 calls. m_8045_ ends the goal when a target appears, the snapshot
 * is reached or the scent is gone, and m_8041_ stops navigation and clears scentPos.
 */
package com.quameren.zombie;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Zombie;

/** バニラゾンビ用の気配追従ゴール。ターゲットがいない間、ScentManagerの気配位置へ向かう。*/
public class ZombieScentGoal extends Goal {

    private final Zombie zombie;
    private BlockPos scentPos;
    /**
     * Counts down m_8037_ calls until the next scent re-read and re-path.
     */
    private int recheckCooldown;

    private static final int RECHECK_INTERVAL = 20;
    private static final double SPEED_MULT = 1.3;
    /**
     * Squared distance, so arrival means within 4 blocks.
     */
    private static final double ARRIVED_DIST_SQ = 16.0;

    public ZombieScentGoal(Zombie zombie) {
        this.zombie = zombie;
        // Claims the MOVE flag so this goal competes with other movement goals.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (zombie.m_5448_() != null) return false;
        if (!(zombie.m_9236_() instanceof ServerLevel serverLevel)) return false;
        BlockPos scent = ScentManager.getScent(serverLevel);
        if (scent == null) return false;
        if (zombie.m_20183_().m_123331_(scent) < ARRIVED_DIST_SQ) return false;
        this.scentPos = scent;
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (zombie.m_5448_() != null) return false;
        if (!(zombie.m_9236_() instanceof ServerLevel serverLevel)) return false;
        // Arrival is measured against the stored snapshot, not the newest scent.
        if (scentPos != null && zombie.m_20183_().m_123331_(scentPos) < ARRIVED_DIST_SQ) return false;
        return ScentManager.getScent(serverLevel) != null;
    }

    @Override
    public void m_8056_() {
        if (scentPos != null) {
            zombie.m_21573_().m_26519_(
                    scentPos.m_123341_() + 0.5, scentPos.m_123342_(), scentPos.m_123343_() + 0.5,
                    SPEED_MULT);
        }
        recheckCooldown = RECHECK_INTERVAL;
    }

    @Override
    public void m_8037_() {
        // m_8056_ sets the counter to 20, so the first re-path comes on the 20th m_8037_ call.
        recheckCooldown--;
        if (recheckCooldown <= 0) {
            recheckCooldown = RECHECK_INTERVAL;
            if (zombie.m_9236_() instanceof ServerLevel serverLevel) {
                BlockPos newScent = ScentManager.getScent(serverLevel);
                if (newScent != null && !newScent.equals(scentPos)) {
                    this.scentPos = newScent;
                }
            }
            if (scentPos != null) {
                zombie.m_21573_().m_26519_(
                        scentPos.m_123341_() + 0.5, scentPos.m_123342_(), scentPos.m_123343_() + 0.5,
                        SPEED_MULT);
            }
        }
    }

    @Override
    public void m_8041_() {
        // Clearing scentPos makes the next m_8036_ take a fresh snapshot.
        zombie.m_21573_().m_26573_();
        scentPos = null;
    }
}
