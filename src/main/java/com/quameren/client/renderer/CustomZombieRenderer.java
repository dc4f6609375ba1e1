/*
 * Renders zombies with NaturalZombieModel and one of eight textures picked from the entity's UUID,
 * so each zombie keeps the same look on every frame.
 */
package com.quameren.client.renderer;

import com.quameren.client.model.NaturalZombieModel;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * TDゾンビの自然湧き・捕獲時用レンダラー。
 * バニラのZombieRendererを拡張し、テクスチャをUUIDに応じて変える。
 * 腕を下ろしたモデルを使用。
 */
@OnlyIn(Dist.CLIENT)
public class CustomZombieRenderer extends ZombieRenderer {

    private static final int VARIANT_COUNT = 8;
    /**
     * Filled once in the static block with zombie_0 to zombie_7; MageZombieRenderer builds the
     * same paths.
     */
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[VARIANT_COUNT];

    static {
        for (int i = 0; i < VARIANT_COUNT; i++) {
            TEXTURES[i] = new ResourceLocation("eigou_toshi",
                    "textures/entity/zombie/zombie_" + i + ".png");
        }
    }

    public CustomZombieRenderer(EntityRendererProvider.Context context) {
        super(context);
        // ZombieModelをNaturalZombieModelに置き換え
        this.f_115290_ = new NaturalZombieModel(context.m_174023_(ModelLayers.f_171223_));
    }

    @Override
    public ResourceLocation m_5478_(Zombie entity) {
        // Example: a hashCode of -13 gives 13 % 8 = 5. Math.abs(Integer.MIN_VALUE) stays negative,
        // but that value is a multiple of 8, so the index is 0 and stays in range.
        int idx = Math.abs(entity.m_20148_().hashCode()) % VARIANT_COUNT;
        return TEXTURES[idx];
    }
}
