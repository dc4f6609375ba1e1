/*
 * Builds and draws the paraglider mesh. createBodyLayer defines a curved canopy of eight boxes
 * plus four thin lines. The constructor receives the root part baked from that definition, and
 * m_7695_ draws it with the caller's buffer, light and colour. LAYER names this layer under the
 * eigou_toshi namespace.
 */
package com.quameren.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * パラグライダーのモデル。8セグメントで全体がかまぼこ型に湾曲。
 * 中央上部が高く、左右端が下がる形状。
 */
@OnlyIn(Dist.CLIENT)
public class ParagliderModel extends Model {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("eigou_toshi", "paraglider"), "main");

    /**
     * Holds the whole tree, so rendering it draws the canopy and all four lines together.
     */
    private final ModelPart root;

    public ParagliderModel(ModelPart root) {
        super(RenderType::m_110458_);
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.m_171576_();

        // The canopy is a group with no boxes of its own, and its offset of -24 in Y moves every
        // segment by the same amount.
        PartDefinition canopy = partDefinition.m_171599_("canopy",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, -24.0F, 0.0F));

        // 8セグメントで全幅48pxに。左右中央が上がるアーチ形状
        // バニラ MC: 1ピクセル = 1/16ブロック。キャラクター（2ブロック）≒ 32px
        float segWidth = 6.0f;          // 各セグメントの幅(X軸)
        float totalWidth = segWidth * 8; // 48px全幅
        float halfWidth = totalWidth / 2;

        for (int i = 0; i < 8; i++) {
            // Segments run edge to edge: i = 0 starts at -24 and i = 7 starts at 18, so the last
            // one ends at 24.
            float xOff = -halfWidth + i * segWidth;
            // アーチ形状: 中央(i=3.5付近)が上がり、端が下がる
            float distFromCenter = Math.abs(i - 3.5f) / 3.5f;
            // Worked values: the end segments get yOff 3.0 and zOff 1.5, while segments 3 and 4
            // get about 0.06 and 0.21. The squared term makes Y change faster toward the edges
            // than Z does.
            float yOff = distFromCenter * distFromCenter * 3.0f; // 2次曲線で湾曲
            float zOff = distFromCenter * 1.5f;

            // The offset i*10 gives each segment its own band, running from 0 to 70.
            canopy.m_171599_("seg_" + i,
                    CubeListBuilder.m_171558_()
                            .m_171514_(0, i * 10)
                            .m_171481_(0.0F, 0.0F, 0.0F, segWidth, 1.0f, 10.0f),
                    PartPose.m_171419_(xOff, yOff, -5.0f + zOff));
        }

        // サスライン — 20px
        float lineLength = 20.0f;
        // FL
        partDefinition.m_171599_("line_fl",
                CubeListBuilder.m_171558_().m_171514_(48, 0)
                        .m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, lineLength, 1.0F),
                PartPose.m_171423_(-8.0F, -24.0F, -3.0F, 0.1F, 0.0F, 0.15F));
        // FR
        partDefinition.m_171599_("line_fr",
                CubeListBuilder.m_171558_().m_171514_(48, 0)
                        .m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, lineLength, 1.0F),
                PartPose.m_171423_(8.0F, -24.0F, -3.0F, 0.1F, 0.0F, -0.15F));
        // BL
        partDefinition.m_171599_("line_bl",
                CubeListBuilder.m_171558_().m_171514_(52, 0)
                        .m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, lineLength, 1.0F),
                PartPose.m_171423_(-8.0F, -24.0F, 3.0F, -0.1F, 0.0F, 0.15F));
        // BR
        partDefinition.m_171599_("line_br",
                CubeListBuilder.m_171558_().m_171514_(52, 0)
                        .m_171481_(-0.5F, 0.0F, -0.5F, 1.0F, lineLength, 1.0F),
                PartPose.m_171423_(8.0F, -24.0F, 3.0F, -0.1F, 0.0F, -0.15F));

        return LayerDefinition.m_171565_(meshDefinition, 64, 128);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight,
                               int packedOverlay, float red, float green, float blue, float alpha) {
        // The four lines hang off the root rather than the canopy, so they carry their own -24
        // instead of inheritance; drawing root still includes them with the segments.
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
