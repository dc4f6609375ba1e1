// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;

public abstract class AbstractZombieRenderer<T extends net.minecraft.world.entity.monster.Zombie, M extends net.minecraft.client.model.ZombieModel<T>> extends HumanoidMobRenderer<T, M> {
    private static final ResourceLocation ZOMBIE_LOCATION =
            new ResourceLocation("minecraft", "textures/entity/zombie/zombie.png");

    protected AbstractZombieRenderer(EntityRendererProvider.Context context, M model) {
        super(context, model, 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return ZOMBIE_LOCATION;
    }
}
