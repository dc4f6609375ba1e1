/*
 * Runs the mage's fang spell as a cycle of casting and cooldown. m_8036_ spends the cooldown one
 * step per call and then needs a live target. m_8056_ raises the casting flag and plays a sound.
 * m_8037_ faces the target, stops navigation and counts castingTick up to CAST_TIME; at that point
 * it spawns five fangs on the ground around the target, clears the flag and resets the cooldown.
 * m_8045_ ends the goal once castingTick reaches CAST_TIME or the target dies, and m_8041_ clears
 * the flag, the target and the counter.
 */
package com.quameren.zombie;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.projectile.EvokerFangs;

public class MageZombieFangGoal extends Goal {

    private final MageZombieEntity mage;
    /**
     * Counted down only inside m_8036_, so it shrinks only while the goal is not running; it
     * starts at 40, so a new mage waits before its first cast.
     */
    private int cooldown;
    private int castingTick;
    /**
     * Captured in m_8036_ and kept for the whole cast, even if the mage's own target changes in
     * the meantime.
     */
    private LivingEntity target;

    private static final int CAST_TIME = 25; // 詠唱時間（約1.25秒）
    private static final int COOLDOWN = 80;  // 次に撃つまでの待ち（約4秒）

    public MageZombieFangGoal(MageZombieEntity mage) {
        this.mage = mage;
        this.cooldown = 40;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.cooldown > 0) {
            this.cooldown--;
            return false;
        }

        this.target = mage.m_5448_();
        if (this.target == null || !this.target.m_6084_()) {
            return false;
        }

        return true;
    }

    @Override
    public void m_8056_() {
        this.castingTick = 0;
        this.mage.setCasting(true);

        // 詠唱サウンド
        mage.m_9236_().m_6263_(null, mage.m_20185_(), mage.m_20186_(), mage.m_20189_(),
                SoundEvents.f_11867_, SoundSource.HOSTILE, 1.0F, 1.0F);
    }

    @Override
    public boolean m_8045_() {
        return this.castingTick < CAST_TIME && this.target != null && this.target.m_6084_();
    }

    @Override
    public void m_8037_() {
        // If the target dies mid-cast, this call does nothing and m_8045_ ends the goal; cooldown
        // is left at 0, so m_8036_ can start another cast as soon as a live target exists.
        if (this.target == null || !this.target.m_6084_()) {
            return;
        }

        // ターゲットの方向を見る
        mage.m_21563_().m_148051_(this.target);
        // 移動停止（詠唱中）
        mage.m_21573_().m_26573_();

        this.castingTick++;

        // 詠唱完了 → 牙を召喚
        if (this.castingTick >= CAST_TIME) {
            // Reached on the 25th call; the cooldown of 80 then counts down through calls to
            // m_8036_ before the next cast.
            spawnFangs();
            this.mage.setCasting(false);
            this.cooldown = COOLDOWN;
        }
    }

    @Override
    public void m_8041_() {
        this.mage.setCasting(false);
        this.target = null;
        this.castingTick = 0;
    }

    private void spawnFangs() {
        // Returns when m_5776_ is true; otherwise the level is cast to ServerLevel below.
        if (this.target == null || this.mage.m_9236_().m_5776_()) return;

        ServerLevel level = (ServerLevel) this.mage.m_9236_();
        double tx = this.target.m_20185_();
        double tz = this.target.m_20189_();
        double ty = this.target.m_20186_();

        // ターゲットの地表を探す
        BlockPos groundPos = BlockPos.m_274561_(tx, ty + 1, tz);
        // Starts one block above the target's position and steps down while the block below passes
        // m_60795_, for at most five steps, so a target higher up than that gets fangs placed in
        // the air.
        int j = 0;
        while (j < 5 && level.m_8055_(groundPos.m_7495_()).m_60795_()) {
            groundPos = groundPos.m_7495_();
            j++;
        }
        double groundY = groundPos.m_123342_();

        // 5本の牙をターゲットの周囲に配置
        for (int i = 0; i < 5; i++) {
            // Five fangs spaced 72 degrees apart on a circle of radius 1 around the target.
            double angle = (Math.PI * 2.0 / 5) * i; // 放射状
            double radius = 1.0; // 中心からの距離
            double x = tx + Math.cos(angle) * radius;
            double z = tz + Math.sin(angle) * radius;

            // i * 2 staggers the fangs' delay as 0, 2, 4, 6 and 8, so they appear one after
            // another around the circle.
            EvokerFangs fangs = new EvokerFangs(level, x, groundY, z, (float) angle, i * 2, this.mage);
            level.m_7967_(fangs);
        }

        // 召喚サウンド
        level.m_6263_(null, tx, ty, tz, SoundEvents.f_11862_,
                SoundSource.HOSTILE, 1.0F, 1.0F);
    }
}
