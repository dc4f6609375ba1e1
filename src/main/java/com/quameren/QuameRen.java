/*
 * Mod entry point: the constructor attaches every deferred registry, the entity attribute listener
 * and the network, registers common game-bus handlers, runs ClientSetup only on the client dist,
 * and then registers this instance for two server-side events. Both event methods act only when
 * the overworld's chunk generator is a QuameRenChunkGenerator; with any other generator they leave
 * the world and players as they are. They share the three BEACH_SPAWN constants, so the world
 * spawn set at server start and the first-join teleport land on the same block.
 */
package com.quameren;

import com.quameren.block.ModBlocks;
import com.quameren.item.ModItems;
import com.quameren.movement.MovementHandler;
import com.quameren.network.ModNetwork;
import com.quameren.trading.UpgradeEventHandler;
import com.quameren.world.ModFeatures;
import com.quameren.world.dimension.QuameRenChunkGenerator;
import com.quameren.world.dimension.ModChunkGenerators;
import com.quameren.zombie.MageZombieEntity;
import com.quameren.zombie.ModEntities;
import com.quameren.zombie.ZombieController;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(QuameRen.MOD_ID)
public class QuameRen {

    public static final String MOD_ID = "eigou_toshi";
    public static final Logger LOGGER = LogManager.getLogger();

    // ビーチスポーン座標
    private static final int BEACH_SPAWN_X = 0;
    /**
     * Changing any of these moves both the world spawn and the first-join teleport target.
     */
    private static final int BEACH_SPAWN_Z = -950;
    private static final int BEACH_SPAWN_Y = 63;

    public QuameRen() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register deferred registries
        ModChunkGenerators.register(modBus);
        ModFeatures.FEATURES.register(modBus);

        // Register blocks and items
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModItems.CREATIVE_TABS.register(modBus);

        // Register entities and their attributes
        ModEntities.ENTITIES.register(modBus);
        // MAGE_ZOMBIE.get() runs inside the listener, when the event fires, not while the
        // constructor runs.
        modBus.addListener((EntityAttributeCreationEvent e) -> {
            e.put(ModEntities.MAGE_ZOMBIE.get(), MageZombieEntity.createAttributes().m_22265_());
        });

        // Network
        ModNetwork.register();

        // Event handlers (game bus for server events)
        MinecraftForge.EVENT_BUS.register(new MovementHandler());
        MinecraftForge.EVENT_BUS.register(new UpgradeEventHandler());
        MinecraftForge.EVENT_BUS.register(new ZombieController());

        // Client-only systems (keybinds, renderers, movement input)
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientSetup.init(modBus);
        });

        // Server events — register on game bus
        MinecraftForge.EVENT_BUS.register(this);

        LOGGER.info("Eigou Toshi loaded");
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // スポーンをビーチに設定
        ServerLevel overworld = event.getServer().m_129783_();
        // Spawn moves only when the overworld uses QuameRenChunkGenerator. Worlds with any other
        // generator keep their own spawn.
        if (overworld.m_7726_().m_8481_() instanceof QuameRenChunkGenerator) {
            overworld.m_8733_(new BlockPos(BEACH_SPAWN_X, BEACH_SPAWN_Y, BEACH_SPAWN_Z), 0f);
            LOGGER.info("Eigou Toshi: spawn set to beach ({}, {}, {})", BEACH_SPAWN_X, BEACH_SPAWN_Y, BEACH_SPAWN_Z);
        }
    }

    /**
     * 初回参加プレイヤーのみビーチにテレポートする。
     * リスポーンには影響しない。persistent dataで初回フラグを管理。
     */
    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Entities that are not a ServerPlayer are ignored, so the flag is only read and written
        // on the server.
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;

        ServerLevel overworld = sp.f_8924_.m_129783_();
        if (!(overworld.m_7726_().m_8481_() instanceof QuameRenChunkGenerator)) return;

        // The flag lives in a PlayerPersisted sub-compound and is put back under the same key
        // after it is set, so the write reaches persistent data whichever compound this read
        // returned.
        CompoundTag data = sp.getPersistentData().m_128469_("PlayerPersisted");
        if (data.m_128471_("eigou_toshi_joined")) return; // 既に初回済み

        // Setting the flag before the teleport means every later login returns at the check above,
        // so a player is moved at most once.
        data.m_128379_("eigou_toshi_joined", true);
        sp.getPersistentData().m_128365_("PlayerPersisted", data);

        // ビーチのスポーン位置にテレポート
        double spawnX = BEACH_SPAWN_X + 0.5;
        double spawnY = BEACH_SPAWN_Y;
        double spawnZ = BEACH_SPAWN_Z + 0.5;
        sp.m_8999_(overworld, spawnX, spawnY, spawnZ, 180f, 0f);
        LOGGER.info("Teleported {} to beach spawn (first join)", sp.m_7755_().getString());
    }
}
