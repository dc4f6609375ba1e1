// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

/** The player renderer of one skin ("default" or "slim"); posts RenderPlayerEvent.Pre/Post around the drawing. */
public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private final ResourceLocation skin;

    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        // No layers are added; Minecraft's player renderer adds armour, held item, cape, elytra
        // and other layers here.
        super(context, new PlayerModel<>(context.m_174023_(slim ? ModelLayers.PLAYER_SLIM : ModelLayers.PLAYER)), 0.5F);
        // Every player gets the default wide or slim skin; Minecraft returns each player's own
        // skin texture.
        this.skin = new ResourceLocation("minecraft", "textures/entity/player/" + (slim ? "slim/alex" : "wide/steve") + ".png");
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        return skin;
    }

    @Override
    public void render(AbstractClientPlayer player, float yaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffers, int packedLight) {
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, partialTick, poseStack, buffers, packedLight))) {
            return;
        }
        super.render(player, yaw, partialTick, poseStack, buffers, packedLight);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, this, partialTick, poseStack, buffers, packedLight));
    }
}
