/*
 * Adjusts the player model's pose after vanilla setupAnim finishes, using per-player movement
 * progress to bend limbs for wall grab, wall jump, wall-run lean, dodge roll and gliding. Each
 * factor comes from a previous/current pair in PlayerMovementState combined with the fractional
 * part of ageInTicks, and each pose block is skipped while its factor is at most 0.01. The blocks
 * run in a fixed order and read the angles earlier blocks wrote, so where two active poses share a
 * part, the later one works on the earlier one's result. The overlay layers are updated from the
 * base parts last, after every block.
 */
package com.quameren.mixin;

import com.quameren.movement.PlayerMovementState;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to apply wall grab / wall jump arm animations without
 * completely overriding vanilla setupAnim.
 */
@Mixin(PlayerModel.class)
public class PlayerModelMixin {

    @Shadow @Final private ModelPart rightSleeve;
    @Shadow @Final private ModelPart leftSleeve;
    @Shadow @Final private ModelPart rightPants;
    @Shadow @Final private ModelPart leftPants;
    @Shadow @Final private ModelPart jacket;

    /**
     * Injecting at TAIL runs after vanilla's pose is set, so these blocks adjust that pose rather
     * than replacing it.
     */
    @Inject(method = "setupAnim", at = @At("TAIL"))
    private void quameRen_afterSetupAnim(LivingEntity entity, float limbSwing, float limbSwingAmount,
                                            float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // Non-player entities keep vanilla's pose untouched.
        if (!(entity instanceof Player player)) return;

        // The cast through Object is needed because the mixin class is not a PlayerModel when
        // compiled, though the instance is one at runtime.
        PlayerModel<?> model = (PlayerModel<?>) (Object) this;
        PlayerMovementState state = PlayerMovementState.get(player.m_20148_());
        // A player with no movement state keeps vanilla's pose.
        if (state == null) return;

        // pt is the fractional part of ageInTicks, e.g. 105.25 gives 0.25, and it is used for
        // every previous/current pair below.
        float pt = ageInTicks - (float) Math.floor(ageInTicks);

        // ===== ウォールグラブ: 壁に手をつくポーズ =====
        float grabT = Mth.m_14179_(pt, state.prevWallGrabProgress, state.wallGrabProgress);
        // ===== 壁ジャンプ: ジャンプ体操 =====
        float wallJumpT = Mth.m_14179_(pt, state.prevWallJumpProgress, state.wallJumpProgress);
        // ===== 壁ラン: 斜め走り =====
        float leanVal = Mth.m_14179_(pt, state.prevLeanAngle, state.leanAngle);
        // A lean of -11 gives leanT 0.5, and leanVal's sign later picks the side.
        float leanT = Math.abs(leanVal) / 22f;

        // ===== ウォールグラブ: 両腕を壁方向に伸ばす =====
        if (grabT > 0.01f) {
            // The 0.01 check above leaves vanilla's angles alone while grab is inactive; each line
            // passes grabT, the angle already set and a fixed value to Mth.m_14179_.
            model.f_102811_.f_104203_ = Mth.m_14179_(grabT, model.f_102811_.f_104203_, -2.9f);
            model.f_102812_.f_104203_ = Mth.m_14179_(grabT, model.f_102812_.f_104203_, -2.9f);
            model.f_102811_.f_104205_ = Mth.m_14179_(grabT, model.f_102811_.f_104205_, 0.25f);
            model.f_102812_.f_104205_ = Mth.m_14179_(grabT, model.f_102812_.f_104205_, -0.25f);
            model.f_102813_.f_104203_ = Mth.m_14179_(grabT, model.f_102813_.f_104203_, 0.3f);
            model.f_102814_.f_104203_ = Mth.m_14179_(grabT, model.f_102814_.f_104203_, 0.1f);
            model.f_102810_.f_104203_ = Mth.m_14179_(grabT, model.f_102810_.f_104203_, 0.05f);
        }

        // ===== 壁ジャンプ: ジャンプ体操（両手を上げて踏み切る）=====
        if (wallJumpT > 0.01f) {
            // 両腕を振り上げ
            model.f_102811_.f_104203_ = Mth.m_14179_(wallJumpT, model.f_102811_.f_104203_, -1.5f);
            // Wall-jump lines work on whatever the grab block left, so when both are active they
            // act on its output for the same parts.
            model.f_102812_.f_104203_ = Mth.m_14179_(wallJumpT, model.f_102812_.f_104203_, -1.2f);
            model.f_102811_.f_104205_ = Mth.m_14179_(wallJumpT, model.f_102811_.f_104205_, 0.6f);
            model.f_102812_.f_104205_ = Mth.m_14179_(wallJumpT, model.f_102812_.f_104205_, -0.6f);
            // 足を曲げて踏み切る
            model.f_102813_.f_104203_ = Mth.m_14179_(wallJumpT, model.f_102813_.f_104203_, 0.6f);
            model.f_102814_.f_104203_ = Mth.m_14179_(wallJumpT, model.f_102814_.f_104203_, -0.3f);
            // 体を壁から離す方向に傾ける
            model.f_102810_.f_104203_ = Mth.m_14179_(wallJumpT, model.f_102810_.f_104203_, -0.1f);
        }

        // ===== 壁ラン: 斜め走り（体を傾ける）=====
        if (leanT > 0.01f) {
            // dir keeps only the sign of leanVal, so the size of the tilt comes from leanT alone.
            float dir = leanVal > 0 ? 1f : -1f;
            model.f_102810_.f_104205_ = Mth.m_14179_(leanT, model.f_102810_.f_104205_, dir * 0.35f);
            model.f_102808_.f_104205_ = Mth.m_14179_(leanT, model.f_102808_.f_104205_, dir * 0.15f);
            // 壁側の腕を前に出す
            if (dir > 0) {
                // Positive lean sets f_102812_'s f_104205_ and f_102811_'s f_104203_; the else
                // branch mirrors this onto the other arm with the signs reversed.
                model.f_102812_.f_104205_ = Mth.m_14179_(leanT, model.f_102812_.f_104205_, 0.6f);
                model.f_102811_.f_104203_ = Mth.m_14179_(leanT, model.f_102811_.f_104203_, -0.3f);
            } else {
                model.f_102811_.f_104205_ = Mth.m_14179_(leanT, model.f_102811_.f_104205_, -0.6f);
                model.f_102812_.f_104203_ = Mth.m_14179_(leanT, model.f_102812_.f_104203_, -0.3f);
            }
        }

        // ===== 受け身: 丸まってゴロゴロ =====
        float dodgeT = Mth.m_14179_(pt, state.prevDodgeRollProgress, state.dodgeRollProgress);
        // The dodge block also sets f_102808_'s f_104203_ and f_104204_, which no earlier block
        // writes.
        if (dodgeT > 0.01f) {
            model.f_102808_.f_104203_ = Mth.m_14179_(dodgeT, model.f_102808_.f_104203_, 0f);
            model.f_102808_.f_104204_ = Mth.m_14179_(dodgeT, model.f_102808_.f_104204_, 0f);
            model.f_102811_.f_104203_ = Mth.m_14179_(dodgeT, model.f_102811_.f_104203_, -3.0f);
            model.f_102812_.f_104203_ = Mth.m_14179_(dodgeT, model.f_102812_.f_104203_, -3.0f);
            model.f_102811_.f_104205_ = Mth.m_14179_(dodgeT, model.f_102811_.f_104205_, 0.1f);
            model.f_102812_.f_104205_ = Mth.m_14179_(dodgeT, model.f_102812_.f_104205_, -0.1f);
            model.f_102813_.f_104203_ = Mth.m_14179_(dodgeT, model.f_102813_.f_104203_, 0f);
            model.f_102814_.f_104203_ = Mth.m_14179_(dodgeT, model.f_102814_.f_104203_, 0f);
        }

        // ===== 滑空: 腕を横に広げる =====
        float glideT = Mth.m_14179_(pt, state.prevGlidingProgress, state.glidingProgress);
        // Glide is the last pose block, so its arm values are applied over any earlier active
        // pose.
        if (glideT > 0.01f) {
            // 両腕を横に広げる（凧のように）
            model.f_102811_.f_104203_ = Mth.m_14179_(glideT, model.f_102811_.f_104203_, -3.0f);
            model.f_102812_.f_104203_ = Mth.m_14179_(glideT, model.f_102812_.f_104203_, -3.0f);
            model.f_102811_.f_104205_ = Mth.m_14179_(glideT, model.f_102811_.f_104205_, 0.15f);
            model.f_102812_.f_104205_ = Mth.m_14179_(glideT, model.f_102812_.f_104205_, -0.15f);
        }

        // Sync overlay layers
        rightSleeve.m_104315_(model.f_102811_);
        // These calls come after every pose block, so each reads its part's final values for this
        // frame.
        leftSleeve.m_104315_(model.f_102812_);
        rightPants.m_104315_(model.f_102813_);
        leftPants.m_104315_(model.f_102814_);
        jacket.m_104315_(model.f_102810_);
        // f_102809_ is reached through the model rather than shadowed, and is paired with
        // f_102808_.
        model.f_102809_.m_104315_(model.f_102808_);
    }
}
