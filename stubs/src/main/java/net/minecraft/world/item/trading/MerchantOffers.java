// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.item.trading;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;

public class MerchantOffers extends java.util.ArrayList<MerchantOffer> {
    /** The offer the payment satisfies: the selected one (index above 0) or nothing, else the first that fits. */
    @Nullable
    public MerchantOffer getRecipeFor(ItemStack paymentA, ItemStack paymentB, int selected) {
        if (selected > 0 && selected < size()) return get(selected).satisfiedBy(paymentA, paymentB) ? get(selected) : null;
        for (MerchantOffer offer : this) {
            if (offer.satisfiedBy(paymentA, paymentB)) return offer;
        }
        return null;
    }
}
