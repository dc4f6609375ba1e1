/*
 * Runs a purchase end to end: a vending machine block is placed, a player with muscle 2 and speed
 * 4 uses it, and the test reads the offers packet sent to that player before paying and
 * shift-clicking through the server-side menu. upgradeType, which TradingRulesTest shares, reads
 * an offer's upgrade type from its result tag.
 */
package com.quameren.trading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quameren.block.ModBlocks;
import com.quameren.item.ModItems;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundMerchantOffersPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.Test;

/** A player uses the vending machine and buys the next muscle stage. */
class VendingMachineTest {

    static String upgradeType(MerchantOffer offer) {
        CompoundTag tag = offer.getResult().m_41783_();
        // An offer without a tag gives an empty type, so it matches no upgrade type.
        return tag == null ? "" : tag.m_128469_(VendingMachineMerchant.UPGRADE_TAG).m_128461_("type");
    }

    @Test
    void usingTheMachineOpensItsMenuWithTheNextStagesAndSellsThem() {
        Host host = Host.start();
        // Chunk (0, -60) holds the block at z -950, since -950 >> 4 is -60.
        host.makeChunks(0, -60, 0, -60);
        BlockPos pos = new BlockPos(2, 70, -950);
        host.level.m_7731_(pos, ModBlocks.VENDING_MACHINE.get().m_49966_(), 3);
        ServerPlayer player = host.join("Buyer");
        PlayerUpgradeManager.setUpgradeLevel(player, VendingMachineMerchant.TYPE_MUSCLE, 2);
        // Speed 4 is the maximum that TradingRulesTest checks, so no speed offer may appear.
        PlayerUpgradeManager.setUpgradeLevel(player, VendingMachineMerchant.TYPE_SPEED, 4);

        assertEquals(InteractionResult.SUCCESS, host.useBlock(player, pos));
        // The menu opens on the server player only; the client's player has none.
        assertNull(host.clientPlayer().f_36096_);
        VendingMachineMenu menu = assertInstanceOf(VendingMachineMenu.class, player.f_36096_);
        List<ClientboundMerchantOffersPacket> sent = player.f_8906_.sent.stream()
                .filter(p -> p instanceof ClientboundMerchantOffersPacket).map(p -> (ClientboundMerchantOffersPacket) p).toList();
        // Exactly one offers packet goes out, and its container id ties it to the open menu.
        assertEquals(1, sent.size());
        assertEquals(menu.f_38840_, sent.get(0).containerId());
        MerchantOffers offers = sent.get(0).offers();
        assertTrue(offers.stream().noneMatch(o -> upgradeType(o).equals(VendingMachineMerchant.TYPE_SPEED)));
        int muscle = offers.indexOf(offers.stream().filter(o -> upgradeType(o).equals("muscle")).findFirst().orElseThrow());
        MerchantOffer offer = offers.get(muscle);
        // At muscle 2 the offer is for stage 3, costs five rotten flesh block items and can be
        // used once.
        assertEquals(3, offer.getResult().m_41783_().m_128469_("eigou_upgrade").m_128451_("stage"));
        assertEquals(ModItems.ROTTEN_FLESH_BLOCK_ITEM.get(), offer.getCostA().m_41720_());
        assertEquals(5, offer.getCostA().m_41613_());
        assertEquals(1, offer.getMaxUses());
        ItemStack star = offers.stream().map(MerchantOffer::getResult).filter(s -> s.m_41720_() == ModItems.SUPER_STAR.get()).findFirst().orElseThrow();
        assertTrue(star.m_41783_().m_128469_("display").m_128441_("Name")); // the star keeps its name beside its lore

        // The player picks the offer, pays five blocks, and shift-clicks the result.
        menu.m_40063_(muscle);
        menu.m_38853_(0).m_5852_(new ItemStack(ModItems.ROTTEN_FLESH_BLOCK_ITEM.get(), 5));
        // Shift-clicking result slot 2 completes the trade and moves the potion into the player's
        // inventory, where it is found at index 8.
        ItemStack moved = menu.m_7648_(player, 2);

        assertEquals(ModItems.UPGRADE_POTION.get(), moved.m_41720_());
        ItemStack bought = player.m_150109_().m_8020_(8);
        assertEquals(ModItems.UPGRADE_POTION.get(), bought.m_41720_());
        assertEquals(3, bought.m_41783_().m_128469_("eigou_upgrade").m_128451_("stage"));
        assertTrue(menu.m_38853_(0).m_7993_().m_41619_());
        // The offer's single use is spent, so it reports out of stock.
        assertTrue(offer.isOutOfStock());
        menu.m_38853_(0).m_5852_(new ItemStack(ModItems.ROTTEN_FLESH_BLOCK_ITEM.get(), 5));
        assertTrue(menu.m_38853_(2).m_7993_().m_41619_()); // one purchase of each stage: paying again buys nothing
        // The sale sound plays at the block's centre, with x and z each offset by 0.5.
        assertTrue(host.level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_12509_
                && s.x() == pos.m_123341_() + 0.5 && s.z() == pos.m_123343_() + 0.5));
    }
}
