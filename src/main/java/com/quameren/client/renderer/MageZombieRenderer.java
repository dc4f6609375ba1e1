/*
 * Renders MageZombieEntity with MageZombieModel, built on the same baked zombie layer as the
 * vanilla model. It picks one of eight textures from the entity's UUID, using the same texture
 * paths as CustomZombieRenderer.
 */
package com.quameren.client.renderer;

import com.quameren.client.model.MageZombieModel;
import com.quameren.zombie.MageZombieEntity;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * 魔法ゾンビのレンダラー。UUIDに応じた外見バリエーション。
 */
@OnlyIn(Dist.CLIENT)
public class MageZombieRenderer extends HumanoidMobRenderer<MageZombieEntity, MageZombieModel> {

    private static final int VARIANT_COUNT = 8;
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[VARIANT_COUNT];

    static {
        for (int i = 0; i < VARIANT_COUNT; i++) {
            TEXTURES[i] = new ResourceLocation("eigou_toshi",
                    "textures/entity/zombie/zombie_" + i + ".png");
        }
    }

    public MageZombieRenderer(EntityRendererProvider.Context context) {
        // 0.5f is the shadow radius passed to the humanoid renderer.
        super(context, new MageZombieModel(context.m_174023_(ModelLayers.f_171223_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(MageZombieEntity entity) {
        // This follows the same rule as CustomZombieRenderer: the absolute hash mod 8, which
        // always falls in 0 to 7, even for Integer.MIN_VALUE.
        int idx = Math.abs(entity.m_20148_().hashCode()) % VARIANT_COUNT;
        return TEXTURES[idx];
    }
}
