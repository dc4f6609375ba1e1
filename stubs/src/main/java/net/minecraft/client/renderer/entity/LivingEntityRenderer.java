// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import org.joml.Quaternionf;

/** Poses the model from the entity (setupAnim), draws it, then draws each layer in the order added. */
public abstract class LivingEntityRenderer<T extends net.minecraft.world.entity.LivingEntity, M extends net.minecraft.client.model.EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    /** model */
    protected M f_115290_;
    /** layers */
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(shadowRadius);
        this.f_115290_ = model;
    }

    /** addLayer */
    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    public List<RenderLayer<T, M>> getLayers() {
        return Collections.unmodifiableList(f_115291_);
    }

    @Override
    public M getModel() {
        return f_115290_;
    }

    @Override
    public void render(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers,
                       int packedLight) {
        poseStack.m_85836_();
        // Body yaw is lerped linearly without wrapping; Minecraft uses rotLerp, so a turn across
        // ±180° swings the long way here.
        float bodyYaw = entity.f_20884_ + (entity.f_20883_ - entity.f_20884_) * partialTick;
        poseStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180.0F - bodyYaw)));
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        poseStack.m_85837_(0.0D, -1.501D, 0.0D);
        float ageInTicks = entity.f_19797_ + partialTick;
        float netHeadYaw = entity.m_146908_() - bodyYaw;
        float headPitch = entity.m_146909_();
        // Limb swing and its amount are always zero and the overlay is fixed, where Minecraft
        // feeds in the walk animation and a hurt flash.
        f_115290_.m_6973_(entity, 0.0F, 0.0F, ageInTicks, netHeadYaw, headPitch);
        f_115290_.m_7695_(poseStack, buffers.m_6299_(f_115290_.renderType(m_5478_(entity))), packedLight,
                OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        for (RenderLayer<T, M> layer : f_115291_) {
            layer.m_6494_(poseStack, buffers, packedLight, entity, 0.0F, 0.0F, partialTick, ageInTicks,
                    netHeadYaw, headPitch);
        }
        poseStack.m_85849_();
    }
}
