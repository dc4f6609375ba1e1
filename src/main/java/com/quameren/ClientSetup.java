/*
 * Wires up the client side from one init call: mod-bus listeners for keybinds, entity renderers,
 * the paraglider model layer, a paraglider layer on each player skin renderer and the upgrade
 * potion's item color, plus three handler instances on the Forge game bus. The mod-bus listeners
 * run later, when Forge fires each registration event, so init has to be called while the mod is
 * being constructed, as QuameRen does through DistExecutor on the client dist. The layer
 * definition registered under ParagliderModel.LAYER is the one the AddLayers listener fetches
 * back, so both must use the same key.
 */
package com.quameren;

import com.quameren.client.ClientMovementHandler;
import com.quameren.client.ModKeybinds;
import com.quameren.client.PlayerAnimationRenderer;
import com.quameren.client.StaminaOverlay;
import com.quameren.client.model.ParagliderModel;
import com.quameren.client.renderer.CustomZombieRenderer;
import com.quameren.client.renderer.MageZombieRenderer;
import com.quameren.client.renderer.ParagliderLayer;
import com.quameren.item.ModItems;
import com.quameren.zombie.ModEntities;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Client-only setup — isolated from the common code path so that
 * dedicated servers never attempt to load client-only classes.
 */
@OnlyIn(Dist.CLIENT)
public class ClientSetup {

    public static void init(IEventBus modBus) {
        // Keybinds (must be registered during mod bus events)
        modBus.addListener(ModKeybinds::register);

        // Zombie renderers
        modBus.addListener((EntityRenderersEvent.RegisterRenderers event) -> {
            event.registerEntityRenderer(EntityType.f_20501_, CustomZombieRenderer::new);
            event.registerEntityRenderer(ModEntities.MAGE_ZOMBIE.get(), MageZombieRenderer::new);
        });

        // Paraglider model layer registration
        modBus.addListener((EntityRenderersEvent.RegisterLayerDefinitions event) -> {
            event.registerLayerDefinition(ParagliderModel.LAYER, ParagliderModel::createBodyLayer);
        });

        // Add ParagliderLayer to player renderers
        modBus.addListener((EntityRenderersEvent.AddLayers event) -> {
            for (String skin : event.getSkins()) {
                PlayerRenderer renderer = event.getSkin(skin);
                // Skins with no player renderer are skipped instead of failing the whole loop.
                if (renderer != null) {
                    // The model part is fetched by the key registered in the
                    // RegisterLayerDefinitions listener above, and each skin gets its own
                    // ParagliderModel and ParagliderLayer instance.
                    ModelPart modelPart = event.getEntityModels().m_171103_(ParagliderModel.LAYER);
                    var paraModel = new ParagliderModel(modelPart);
                    renderer.m_115326_(new ParagliderLayer(renderer, paraModel));
                }
            }
        });

        // Upgrade potion item color — tint0 = potion color from ItemStack NBT
        modBus.addListener((RegisterColorHandlersEvent.Item event) -> {
            event.register((stack, tintIndex) -> {
                // Tint index 0 takes a per-stack color: a stack whose tag holds PotionColor =
                // 0x3366FF is tinted 0x3366FF, while a stack with no tag or no such key falls back
                // to 0xFF00FF.
                if (tintIndex == 0) {
                    // PotionColor from ItemStack NBT
                    CompoundTag tag = stack.m_41783_();
                    if (tag != null && tag.m_128441_("PotionColor")) {
                        return tag.m_128451_("PotionColor");
                    }
                    return 0xFF00FF;
                }
                return 0xFFFFFF;
            }, ModItems.UPGRADE_POTION.get());
        });

        // Movement input + rendering — GAME bus
        MinecraftForge.EVENT_BUS.register(new ClientMovementHandler());
        MinecraftForge.EVENT_BUS.register(new PlayerAnimationRenderer());
        MinecraftForge.EVENT_BUS.register(new StaminaOverlay());

        QuameRen.LOGGER.info("Eigou Toshi client systems initialized");
    }
}
