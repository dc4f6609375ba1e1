/*
 * Turns PlayerMovementState values into visuals on the client: camera roll and pitch for the local
 * player, and a rotated model pose for any player partway through a dodge. Each value is blended
 * between its prev and current fields by the partial tick, so motion stays smooth between the
 * ticks that ClientMovementHandler advances. The pre and post render handlers are paired: the post
 * handler pops the pose stack only when the same dodge test that made the pre handler push is
 * true.
 */
package com.quameren.client;

import com.quameren.movement.PlayerMovementState;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.joml.Quaternionf;

/**
 * Client-side camera and player-model animation for movement actions.
 */
@OnlyIn(Dist.CLIENT)
public class PlayerAnimationRenderer {

    /**
     * Applies lean roll and gliding pitch to the first-person camera.
     */
    @SubscribeEvent
    public void onCameraSetup(ViewportEvent.ComputeCameraAngles event) {
        try {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null) return;
            if (!mc.f_91066_.m_92176_().m_90612_()) return;

            PlayerMovementState state = PlayerMovementState.get(mc.f_91074_.m_20148_());
            float pt = (float) event.getPartialTick();

            // Wall lean roll (interpolated from state.leanAngle, driven by the lean keys)
            float lean = Mth.m_14179_(pt, state.prevLeanAngle, state.leanAngle);
            // Leans of 0.5 or less add nothing; above that, roll grows by half the lean, so a lean
            // of 20 adds 10.
            if (Math.abs(lean) > 0.5f) {
                event.setRoll(event.getRoll() + lean * 0.5f);
            }

            // Gliding: nose-down pitch
            float glide = Mth.m_14179_(pt, state.prevGlidingProgress, state.glidingProgress);
            if (glide > 0.01f) {
                // Pitch grows by three times the glide progress, so a progress of 0.5 adds 1.5.
                event.setPitch(event.getPitch() + glide * 3.0f);
            }
        } catch (Exception ignored) {}
    }

    @SubscribeEvent
    public void onRenderPre(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        PlayerMovementState state = PlayerMovementState.get(player.m_20148_());
        if (state == null) return;
        float pt = event.getPartialTick();

        // Dodge roll: body barrel roll
        float dodgeT = Mth.m_14179_(pt, state.prevDodgeRollProgress, state.dodgeRollProgress);
        // This 0.01 threshold has to match the one in onRenderPost; otherwise a push would be left
        // on the stack or a pop would run without a push.
        if (dodgeT > 0.01f) {
            PoseStack pose = event.getPoseStack();
            pose.m_85836_();
            float bodyYaw = Mth.m_14189_(pt, player.f_20884_, player.f_20883_);
            // 0.017453292 is π/180, turning body yaw from degrees to radians; at dodgeT = 1 the
            // angle is -1.5707964 rad, a quarter turn, with the model raised 0.3, and at dodgeT =
            // 0.5 it is an eighth turn raised 0.15.
            float yawRad = bodyYaw * 0.017453292f;
            float axisX = -Mth.m_14089_(yawRad);
            float axisZ = -Mth.m_14031_(yawRad);
            float angle = dodgeT * -1.5707964f;
            Quaternionf q = new Quaternionf().setAngleAxis(angle, axisX, 0, axisZ);
            pose.m_85837_(0, 0.3 * dodgeT, 0);
            pose.m_252781_(q);
        }
    }

    @SubscribeEvent
    public void onRenderPost(RenderPlayerEvent.Post event) {
        Player player = event.getEntity();
        PlayerMovementState state = PlayerMovementState.get(player.m_20148_());
        if (state == null) return;
        float dodgeT = Mth.m_14179_(event.getPartialTick(), state.prevDodgeRollProgress, state.dodgeRollProgress);
        if (dodgeT > 0.01f) event.getPoseStack().m_85849_();
    }
}
