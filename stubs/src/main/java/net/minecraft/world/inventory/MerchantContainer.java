// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;

/** The trade slots: two payments and the result, which follows the offer the payments satisfy. */
public class MerchantContainer implements Container {
    private final Merchant merchant;
    private final ItemStack[] items = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    @Nullable private MerchantOffer activeOffer;
    private int selectionHint;

    public MerchantContainer(Merchant merchant) { this.merchant = merchant; }

    @Override public int m_6643_() { return items.length; }

    @Override public ItemStack m_8020_(int slot) { return items[slot]; }

    @Override public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
        if (slot != 2) m_40078_();
    }

    @Override public void m_6596_() { m_40078_(); }

    /** updateSellItem */
    public void m_40078_() {
        activeOffer = null;
        ItemStack a = items[0].m_41619_() ? items[1] : items[0];
        ItemStack b = items[0].m_41619_() ? ItemStack.f_41583_ : items[1];
        if (!a.m_41619_()) {
            MerchantOffer offer = merchant.m_6616_().getRecipeFor(a, b, selectionHint);
            if (offer != null && !offer.isOutOfStock()) activeOffer = offer;
        }
        items[2] = activeOffer == null ? ItemStack.f_41583_ : activeOffer.assemble();
    }

    @Nullable
    public MerchantOffer getActiveOffer() { return activeOffer; }

    /** setSelectionHint */
    public void m_40020_(int index) {
        selectionHint = index;
        m_40078_();
    }
}
