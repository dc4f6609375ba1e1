/*
 * Registers QuameRenChunkGenerator's codec as a chunk-generator type named eigou_toshi through a
 * Forge deferred register. register must receive the mod event bus during setup for the entry to
 * be added.
 */
package com.quameren.world.dimension;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModChunkGenerators {

    public static final DeferredRegister<Codec<? extends ChunkGenerator>> CHUNK_GENERATORS =
        DeferredRegister.create(Registries.f_256783_, "eigou_toshi");

    /**
     * The supplier delays reading QuameRenChunkGenerator.CODEC until registration runs.
     */
    public static final RegistryObject<Codec<? extends ChunkGenerator>> EIGOU_TOSHI =
        CHUNK_GENERATORS.register("eigou_toshi",
            () -> QuameRenChunkGenerator.CODEC);

    /**
     * Without this call the deferred entry is never registered, and EIGOU_TOSHI has nothing to
     * return.
     */
    public static void register(IEventBus modBus) {
        CHUNK_GENERATORS.register(modBus);
    }
}
