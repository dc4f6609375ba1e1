/*
 * Draws the paraglider on each player while it is deployed. The gliding progress from
 * PlayerMovementState drives both a sideways scale, from 0.3 up to full width, and the model's
 * alpha, so the canopy widens and fades in together. Below a small threshold nothing is drawn.
 */
package com.quameren.client.renderer;

import com.quameren.client.model.ParagliderModel;
import com.quameren.movement.PlayerMovementState;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * プレイヤーにパラグライダーモデルを描画するレイヤー。
 * glidingProgress に応じて展開アニメーション。
 */
@OnlyIn(Dist.CLIENT)
public class ParagliderLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("eigou_toshi", "textures/entity/paraglider.png");
    /**
     * Supplied already baked by the caller; this layer only draws it.
     */
    private final ParagliderModel model;

    public ParagliderLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent,
                           ParagliderModel model) {
        super(parent);
        this.model = model;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                       AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTick,
                       float ageInTicks, float netHeadYaw, float headPitch) {
        PlayerMovementState state = PlayerMovementState.get(player.m_20148_());
        // partialTick blends last tick's value with the current one, so the animation moves
        // smoothly between ticks.
        float progress = Mth.m_14179_(partialTick, state.prevGlidingProgress, state.glidingProgress);
        // Skipping values near zero avoids drawing an almost invisible canopy on every frame.
        if (progress < 0.01f) return;

        // This is paired with the call at the end, which keeps the scale from reaching later
        // layers; any early return added between them must undo it too.
        poseStack.m_85836_();

        // 展開アニメーション（横方向に広がる）
        float scale = Mth.m_14179_(progress, 0.3f, 1.0f);
        // Y stays at 1, so only width and depth grow with progress.
        poseStack.m_85841_(scale, 1.0f, scale);

        VertexConsumer consumer = bufferSource.m_6299_(
                RenderType.m_110473_(TEXTURE));

        // Alpha is the progress itself, so at 0.5 the canopy is half transparent while the colour
        // channels stay at 1.
        model.m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_,
                1.0f, 1.0f, 1.0f, progress);

        poseStack.m_85849_();
    }
}
