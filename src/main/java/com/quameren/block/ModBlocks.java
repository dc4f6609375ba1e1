/*
 * Declares the mod's two blocks on a DeferredRegister that QuameRen attaches to the mod bus; each
 * entry is a supplier, so the Block objects are built only when the registry fires.
 * ROTTEN_FLESH_BLOCK is a plain Block, while VENDING_MACHINE uses VendingMachineBlock, whose
 * right-click opens a trade screen.
 */
package com.quameren.block;

import com.quameren.QuameRen;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, QuameRen.MOD_ID);

    public static final RegistryObject<Block> ROTTEN_FLESH_BLOCK = BLOCKS.register("rotten_flesh_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283798_)
                    .m_60913_(1.0f, 2.0f)
                    .m_60918_(SoundType.f_56750_)));

    /**
     * The light lambda ignores its state argument and returns 12 for every state.
     */
    public static final RegistryObject<Block> VENDING_MACHINE = BLOCKS.register("vending_machine",
            () -> new VendingMachineBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283942_)
                    .m_60913_(-1.0f, 3600000.0f)
                    .m_222994_()
                    .m_60953_(s -> 12)));
}
