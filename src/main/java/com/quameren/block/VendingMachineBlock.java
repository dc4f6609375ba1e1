/*
 * Block whose right-click opens a trading screen backed by a new VendingMachineMerchant built for
 * the clicking player, position and level. The client side answers SUCCESS and does nothing else;
 * only a ServerPlayer on the server gets a merchant, and any other player type gets PASS.
 */
package com.quameren.block;

import com.quameren.trading.VendingMachineMerchant;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class VendingMachineBlock extends Block {

    public VendingMachineBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                       Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) return InteractionResult.SUCCESS;
        if (player instanceof ServerPlayer sp) {
            // A merchant is built on every click, so the block itself keeps no trade state between
            // interactions.
            VendingMachineMerchant merchant = new VendingMachineMerchant(sp, pos, level);
            merchant.m_7189_(sp); // setTradingPlayer
            merchant.m_45301_(sp, Component.m_237113_("§6§l自動販売機"), 1);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }
}
