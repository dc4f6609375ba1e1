/*
 * A zombie model that never reports the aggressive state. After the parent's animation runs, it
 * forces fixed values onto several parts every frame.
 */
package com.quameren.client.model;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * 自然湧き・捕獲ゾンビ用のモデル。攻撃姿勢を取らず、独自のポーズを付ける。
 */
@OnlyIn(Dist.CLIENT)
public class NaturalZombieModel extends ZombieModel<Zombie> {

    public NaturalZombieModel(ModelPart root) {
        super(root);
    }

    @Override
    public boolean m_7134_(Zombie entity) {
        // This holds for every entity, whatever its state.
        return false; // 常に攻撃姿勢を取らない
    }

    /**
     * 頭・腕・足に固定のポーズを付ける
     */
    @Override
    public void m_6973_(Zombie entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        // The parent call must run first: the lines after it overwrite its output, and the single
        // += adds onto it.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        this.f_102808_.f_104205_ = 0.35F;
        this.f_102808_.f_104203_ += 0.2F;
        this.f_102812_.f_104203_ = -1.05F;
        this.f_102812_.f_104205_ = -0.08F;

        // These values match MageZombieModel's non-casting branch, so both kinds look alike when
        // idle; change both together.
        this.f_102811_.f_104203_ = -0.9F;
        this.f_102811_.f_104205_ = 0.1F;
        this.f_102814_.f_104205_ = -0.12F;
        this.f_102813_.f_104205_ = 0.12F;
    }
}
