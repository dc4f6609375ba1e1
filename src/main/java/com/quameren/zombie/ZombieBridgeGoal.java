/*
 * Makes a zombie jump and place a block under itself, either to climb toward a target more than
 * 1.5 higher or to bridge a gap toward a target at about its own level or lower. m_8036_ chooses
 * the mode and stores it in bridgeMode. m_8037_ runs a jump cycle: it jumps when grounded, pushes
 * toward the target in bridge mode, places one block on the way down, and resets and sets the
 * cooldown on landing. m_8045_ re-checks the same height and gap rules but never cuts a jump
 * short, and m_8041_ clears the state.
 */
package com.quameren.zombie;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.Vec3;

public class ZombieBridgeGoal extends Goal {

    private final Zombie zombie;
    private boolean isJumping;
    /**
     * Counts down by one per call of m_8036_, and is set to JUMP_COOLDOWN both on landing and in
     * m_8041_.
     */
    private int cooldown;
    /**
     * Keeps placement to one try per jump; it is reset when a jump starts and when the zombie
     * lands.
     */
    private boolean placed;
    /** true: 前方の穴に橋を架けて進む / false: ターゲットが高所にいる */
    private boolean bridgeMode;

    private static final int JUMP_COOLDOWN = 12;
    private static final double BRIDGE_FORWARD_SPEED = 0.25;

    public ZombieBridgeGoal(Zombie zombie) {
        this.zombie = zombie;
        this.m_7021_(EnumSet.of(Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        if (cooldown > 0) {
            cooldown--;
            return false;
        }

        LivingEntity target = zombie.m_5448_();
        if (target == null) {
            return false;
        }

        // Example: a target at y 70 and a zombie at y 68 give 2.0, which means climbing; exactly
        // 1.5 does not climb, and a target more than 1.0 lower never triggers either mode.
        double heightDiff = target.m_20186_() - zombie.m_20186_();
        // 高所ターゲット: 足元にブロックを置いて登る
        if (heightDiff > 1.5) {
            bridgeMode = false;
            return true;
        }
        // 真横 or 低所: ターゲット方向に穴があるときだけ橋を架ける
        if (heightDiff >= -1.0 && hasGapAhead(target)) {
            bridgeMode = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = zombie.m_5448_();
        if (target == null) {
            return false;
        }
        // ジャンプ中は条件が崩れても動作を完了させる（半端に止まらない）
        if (isJumping) {
            return true;
        }

        double heightDiff = target.m_20186_() - zombie.m_20186_();
        if (bridgeMode) {
            // 前方に穴がある間は継続
            return heightDiff >= -1.0 && hasGapAhead(target);
        }
        return heightDiff > 1.5;
    }

    @Override
    public void m_8056_() {
        isJumping = false;
        placed = false;
    }

    @Override
    public void m_8041_() {
        isJumping = false;
        placed = false;
        cooldown = JUMP_COOLDOWN;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = zombie.m_5448_();
        if (target == null) {
            return;
        }

        zombie.m_21563_().m_148051_(target);

        // The first grounded call only starts the jump and returns, so placement waits for a later
        // call with the zombie in the air.
        if (zombie.m_20096_() && !isJumping) {
            zombie.m_21569_().m_24901_();
            isJumping = true;
            placed = false;
            return;
        }

        if (isJumping && !zombie.m_20096_()) {
            // ブリッジ中はターゲットの方へ前進する
            if (bridgeMode) {
                double dx = target.m_20185_() - zombie.m_20185_();
                double dz = target.m_20189_() - zombie.m_20189_();
                double dist = Math.sqrt(dx * dx + dz * dz);
                // Replaces horizontal motion with a step of length 0.25 toward the target and
                // keeps vertical motion: dx 3 and dz 4 give dist 5 and motion 0.15 and 0.2. The
                // step is skipped within 0.1 of the target.
                if (dist > 0.1) {
                    Vec3 motion = zombie.m_20184_();
                    zombie.m_20334_(
                            (dx / dist) * BRIDGE_FORWARD_SPEED,
                            motion.f_82480_,
                            (dz / dist) * BRIDGE_FORWARD_SPEED
                    );
                }
            }

            // Places at most one block per jump, once vertical velocity reaches 0 or below, into
            // the cell under the feet; a bridge goes one lower, level with the ground it left.
            if (!placed && zombie.m_20184_().f_82480_ <= 0) {
                BlockPos placePos = zombie.m_20183_().m_7495_();
                if (bridgeMode) placePos = placePos.m_7495_();
                // Only a cell that passes m_60795_ is filled; if the cell is occupied, placed
                // still becomes true, so that jump places nothing.
                if (zombie.m_9236_().m_8055_(placePos).m_60795_()) {
                    zombie.m_9236_().m_7731_(placePos, Blocks.f_50652_.m_49966_(), 3);
                    zombie.m_9236_().m_5594_(null, placePos, SoundType.f_56742_.m_56777_(),
                            SoundSource.HOSTILE, 1.0F, 1.0F);

                    // Lifts the zombie to the top of the new block if it has dropped below it, so
                    // it stands on the block rather than inside it.
                    double safeY = placePos.m_123342_() + 1.0;
                    if (zombie.m_20186_() < safeY) {
                        zombie.m_6034_(zombie.m_20185_(), safeY, zombie.m_20189_());
                    }
                }
                placed = true;
            }
        }

        // Landing ends the cycle; this cooldown only holds back m_8036_, because m_8045_ does not
        // check it and the running goal jumps again on the next grounded call.
        if (zombie.m_20096_() && isJumping) {
            isJumping = false;
            placed = false;
            cooldown = JUMP_COOLDOWN;
        }
    }

    /** ターゲット方向の前方1マスとその下が両方空気か（穴があるか） */
    private boolean hasGapAhead(LivingEntity target) {
        // Only the single neighbouring cell in the main direction and the cell below it are
        // tested, so a diagonal gap is not seen.
        Direction dir = getDirectionToTarget(target);
        BlockPos ahead = zombie.m_20183_().m_121945_(dir);     // 足の高さ
        BlockPos belowAhead = ahead.m_7495_();                 // 足場の高さ
        return zombie.m_9236_().m_8055_(ahead).m_60795_()
                && zombie.m_9236_().m_8055_(belowAhead).m_60795_();
    }

    /**
     * Same axis rule as in ZombieBreakBlockGoal: the larger of |dx| and |dz| wins, and a tie goes
     * to the z axis.
     */
    private Direction getDirectionToTarget(LivingEntity target) {
        double dx = target.m_20185_() - zombie.m_20185_();
        double dz = target.m_20189_() - zombie.m_20189_();
        if (Math.abs(dx) > Math.abs(dz)) {
            return dx > 0 ? Direction.EAST : Direction.WEST;
        } else {
            return dz > 0 ? Direction.SOUTH : Direction.NORTH;
        }
    }
}
