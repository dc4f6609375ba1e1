/*
 * Poses a humanoid model for MageZombieEntity. The parent first computes its usual animation, then
 * the entity's isCasting flag picks one of two fixed sets of part values that overwrite it on
 * every frame.
 */
package com.quameren.client.model;

import com.quameren.zombie.MageZombieEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * 魔法ゾンビのモデル。詠唱中は両手を前に突き出す。
 */
@OnlyIn(Dist.CLIENT)
public class MageZombieModel extends HumanoidModel<MageZombieEntity> {

    public MageZombieModel(ModelPart root) {
        super(root);
    }

    @Override
    public void m_6973_(MageZombieEntity entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        // The parent call must come first so that the assignments below override its results.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // Only four values are set in this branch, and every other part keeps what the parent
        // computed.
        if (entity.isCasting()) {
            // 詠唱中: 両手を前に突き出す
            this.f_102811_.f_104203_ = -2.2F;
            this.f_102811_.f_104205_ = 0.2F;
            this.f_102812_.f_104203_ = -2.2F;
            this.f_102812_.f_104205_ = -0.2F;
        } else {
            // 通常時のポーズ（NaturalZombieModelと同じ）
            this.f_102808_.f_104205_ = 0.35F;
            // Here += offsets the parent's value instead of replacing it.
            this.f_102808_.f_104203_ += 0.2F;
            this.f_102812_.f_104203_ = -1.05F;
            this.f_102812_.f_104205_ = -0.08F;
            this.f_102811_.f_104203_ = -0.9F;
            this.f_102811_.f_104205_ = 0.1F;
            this.f_102814_.f_104205_ = -0.12F;
            this.f_102813_.f_104205_ = 0.12F;
        }
    }
}
