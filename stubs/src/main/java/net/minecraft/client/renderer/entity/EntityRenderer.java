// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;

/** Draws one kind of entity. */
public abstract class EntityRenderer<T extends net.minecraft.world.entity.Entity> {
    protected EntityRenderer(float shadowRadius) {
    }

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);

    /** Draws the entity at the pose stack's origin. */
    public abstract void render(T entity, float yaw, float partialTick, PoseStack poseStack,
                                MultiBufferSource buffers, int packedLight);
}
