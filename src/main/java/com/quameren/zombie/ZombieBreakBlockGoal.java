/*
 * Lets a zombie dig through a wall toward its target when no complete path exists. m_8036_ checks
 * a path at most once per PATH_CHECK_INTERVAL calls. It then picks the block in the main compass
 * direction toward the target, at foot height or one above, and stores it in targetBlock. m_8037_
 * raises breakProgress each call, shows crack stages, plays sounds and swings, and destroys the
 * block at BREAK_TIME. m_8045_ keeps the goal running while the block is still there and a target
 * exists, and m_8041_ removes the crack overlay.
 */
package com.quameren.zombie;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;

/** ゾンビが直前の壁ブロックを破壊して道を作るAIゴール
 *  ターゲットへの直接経路が無い場合にターゲット方向の壁を壊す。 */
public class ZombieBreakBlockGoal extends Goal {

    private final Zombie zombie;
    /**
     * Set only by m_8036_, and cleared when the block breaks or the goal ends; once it is null,
     * m_8045_ returns false and the goal stops.
     */
    private BlockPos targetBlock;
    private int breakProgress;
    private int pathCheckCooldown;

    private static final int BREAK_TIME = 40; // 40tick = 2秒で破壊
    private static final int PATH_CHECK_INTERVAL = 20; // 1秒ごとに経路確認

    public ZombieBreakBlockGoal(Zombie zombie) {
        this.zombie = zombie;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.zombie.m_5448_();
        if (target == null) return false;

        // 経路確認用クールダウン
        if (this.pathCheckCooldown > 0) {
            this.pathCheckCooldown--;
            return false;
        }
        // Reset before the path query, so the query runs at most once in every 21 calls while no
        // wall is chosen.
        this.pathCheckCooldown = PATH_CHECK_INTERVAL;

        // ターゲットまでの経路が生成できないか確認
        Path path = this.zombie.m_21573_().m_6570_(target, 0);
        // The result of m_77403_ decides; a null path and a path for which it is false both go on
        // to look for a wall.
        if (path != null && path.m_77403_()) {
            // 経路がある → 壊す必要なし
            return false;
        }

        // ターゲット方向にある壁ブロックを探す
        Direction dir = getDirectionToTarget(target);
        BlockPos front = this.zombie.m_20183_().m_121945_(dir);
        BlockState state = this.zombie.m_9236_().m_8055_(front);

        if (isBreakable(state, front)) {
            this.targetBlock = front;
            return true;
        }

        // 正面が壊せなければ1つ上も試す（高い壁）
        BlockPos headFront = front.m_7494_();
        state = this.zombie.m_9236_().m_8055_(headFront);
        if (isBreakable(state, headFront)) {
            this.targetBlock = headFront;
            return true;
        }

        return false;
    }

    @Override
    public boolean m_8045_() {
        return this.targetBlock != null
                && !this.zombie.m_9236_().m_8055_(this.targetBlock).m_60795_()
                && this.zombie.m_5448_() != null;
    }

    @Override
    public void m_8056_() {
        this.breakProgress = 0;
    }

    @Override
    public void m_8041_() {
        if (this.targetBlock != null) {
            this.zombie.m_9236_().m_6801_(this.zombie.m_19879_(), this.targetBlock, -1);
        }
        this.targetBlock = null;
        this.breakProgress = 0;
    }

    @Override
    public void m_8037_() {
        if (this.targetBlock == null) return;

        this.zombie.m_21563_().m_24946_(
                this.targetBlock.m_123341_() + 0.5,
                this.targetBlock.m_123342_() + 0.5,
                this.targetBlock.m_123343_() + 0.5
        );

        this.breakProgress++;
        // Scales breakProgress from 1 to 40 into stages 0 to 10: 4 gives 1, 36 gives 9, and 40
        // gives 10, which Math.min caps at 9.
        int progress = (int) (this.breakProgress / (float) BREAK_TIME * 10.0F);
        this.zombie.m_9236_().m_6801_(this.zombie.m_19879_(), this.targetBlock, Math.min(progress, 9));

        // 壊す音
        if (this.breakProgress % 8 == 0) {
            // Runs every 8th call, so a 40-call break makes five sounds and swings, at 8, 16, 24,
            // 32 and 40.
            BlockState state = this.zombie.m_9236_().m_8055_(this.targetBlock);
            this.zombie.m_9236_().m_5594_(null, this.targetBlock, state.m_60827_().m_56778_(),
                    SoundSource.HOSTILE, 1.0F, 0.8F);
            this.zombie.m_6674_(this.zombie.m_7655_());
        }

        if (this.breakProgress >= BREAK_TIME) {
            // Breaks the block, clears the crack overlay with -1, and nulls targetBlock so m_8045_
            // ends the goal.
            this.zombie.m_9236_().m_46961_(this.targetBlock, true);
            this.zombie.m_9236_().m_6801_(this.zombie.m_19879_(), this.targetBlock, -1);
            this.targetBlock = null;
            this.breakProgress = 0;
        }
    }

    private boolean isBreakable(BlockState state, BlockPos pos) {
        if (state.m_60795_()) return false;
        float hardness = state.m_60800_(this.zombie.m_9236_(), pos);
        // Negative hardness and hardness of 50 or more are refused; anything allowed, even 49.9,
        // breaks in the same 40 calls.
        return hardness >= 0 && hardness < 50; // 空気・壊せないブロック・硬すぎるブロック以外は壊せる
    }

    private Direction getDirectionToTarget(LivingEntity target) {
        double dx = target.m_20185_() - this.zombie.m_20185_();
        double dz = target.m_20189_() - this.zombie.m_20189_();
        // On a tie of |dx| and |dz|, the z axis is chosen, and a dz of exactly zero then gives
        // NORTH.
        if (Math.abs(dx) > Math.abs(dz)) {
            return dx > 0 ? Direction.EAST : Direction.WEST;
        } else {
            return dz > 0 ? Direction.SOUTH : Direction.NORTH;
        }
    }
}
