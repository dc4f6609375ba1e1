// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;

/** The result slot: taking from it pays the active offer's costs and tells the merchant of the trade. */
public class MerchantResultSlot extends Slot {
    private final MerchantContainer slots;
    private final Merchant merchant;

    public MerchantResultSlot(Player player, Merchant merchant, MerchantContainer slots, int slot, int x, int y) {
        super(slots, slot, x, y);
        this.merchant = merchant;
        this.slots = slots;
    }

    @Override public boolean m_5857_(ItemStack stack) { return false; }

    @Override public void m_142406_(Player player, ItemStack stack) {
        MerchantOffer offer = slots.getActiveOffer();
        if (offer != null) {
            ItemStack a = slots.m_8020_(0);
            ItemStack b = slots.m_8020_(1);
            if (offer.take(a, b) || offer.take(b, a)) {
                merchant.m_6996_(offer);
                slots.m_6836_(0, a);
                slots.m_6836_(1, b);
            }
        }
        super.m_142406_(player, stack);
    }
}
