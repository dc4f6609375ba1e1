// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

/** The zombie: arms held forward, higher while aggressive. */
public class ZombieModel<T extends net.minecraft.world.entity.monster.Zombie> extends HumanoidModel<T> {
    public ZombieModel(ModelPart root) {
        super(root);
    }

    /** isAggressive */
    public boolean m_7134_(T entity) {
        return entity.m_5912_();
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        float armPitch = m_7134_(entity) ? -2.0F : -(float) Math.PI / 2;
        f_102811_.f_104203_ = armPitch;
        f_102812_.f_104203_ = armPitch;
    }
}
