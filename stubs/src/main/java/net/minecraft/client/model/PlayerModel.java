// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/** The player: the humanoid parts plus the outer layer (sleeves, pants, jacket) that follows them. */
public class PlayerModel<T extends net.minecraft.world.entity.LivingEntity> extends HumanoidModel<T> {
    /** leftSleeve */
    public final ModelPart f_103374_;
    /** rightSleeve */
    public final ModelPart f_103375_;
    /** leftPants */
    public final ModelPart f_103376_;
    /** rightPants */
    public final ModelPart f_103377_;
    /** jacket */
    public final ModelPart f_103378_;

    public PlayerModel(ModelPart root) {
        super(root);
        f_103374_ = root.getChild("left_sleeve");
        f_103375_ = root.getChild("right_sleeve");
        f_103376_ = root.getChild("left_pants");
        f_103377_ = root.getChild("right_pants");
        f_103378_ = root.getChild("jacket");
    }

    /** The player mesh; slim skins have 3-pixel arms. */
    public static MeshDefinition createMesh(boolean slim) {
        MeshDefinition mesh = HumanoidModel.createMesh();
        PartDefinition root = mesh.m_171576_();
        float arm = slim ? 3 : 4;
        // Minecraft also lowers slim arms by half a pixel (pivot y 2.5), but here both widths use
        // y 2.
        root.m_171599_("left_arm", box(32, 48, -1, -2, arm), PartPose.m_171419_(5, 2, 0));
        // In Minecraft the sleeves, pants and jacket are inflated by a quarter pixel over the
        // parts they cover; here they are the same size.
        root.m_171599_("left_sleeve", box(48, 48, -1, -2, arm), PartPose.m_171419_(5, 2, 0));
        root.m_171599_("right_arm", box(40, 16, 1 - arm, -2, arm), PartPose.m_171419_(-5, 2, 0));
        root.m_171599_("right_sleeve", box(40, 32, 1 - arm, -2, arm), PartPose.m_171419_(-5, 2, 0));
        root.m_171599_("left_leg", box(16, 48, -2, 0, 4), PartPose.m_171419_(1.9F, 12, 0));
        root.m_171599_("left_pants", box(0, 48, -2, 0, 4), PartPose.m_171419_(1.9F, 12, 0));
        root.m_171599_("right_pants", box(0, 32, -2, 0, 4), PartPose.m_171419_(-1.9F, 12, 0));
        root.m_171599_("jacket", CubeListBuilder.m_171558_().m_171514_(16, 32).m_171481_(-4, 0, -2, 8, 12, 4),
                PartPose.ZERO);
        return mesh;
    }

    private static CubeListBuilder box(int u, int v, float x, float y, float width) {
        return CubeListBuilder.m_171558_().m_171514_(u, v).m_171481_(x, y, -2, width, 12, 4);
    }

    /** setupAnim: the humanoid pose, then each outer-layer part copies the part it covers. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        f_103376_.m_104315_(f_102814_);
        f_103377_.m_104315_(f_102813_);
        f_103374_.m_104315_(f_102812_);
        f_103375_.m_104315_(f_102811_);
        f_103378_.m_104315_(f_102810_);
    }

    @Override
    protected List<ModelPart> parts() {
        List<ModelPart> parts = new ArrayList<>(super.parts());
        parts.addAll(List.of(f_103374_, f_103375_, f_103376_, f_103377_, f_103378_));
        return parts;
    }
}
