// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

/** A trade: costs A and B (B may be empty) for a result, usable maxUses times. */
public class MerchantOffer {
    private final ItemStack costA;
    private final ItemStack costB;
    private final ItemStack result;
    private int uses;
    private final int maxUses;

    public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int uses, int maxUses, int xp,
                         float priceMultiplier) {
        this.costA = costA;
        this.costB = costB;
        this.result = result;
        this.uses = uses;
        this.maxUses = maxUses;
    }

    public ItemStack getCostA() { return costA; }

    public ItemStack getResult() { return result; }

    public int getMaxUses() { return maxUses; }

    public boolean isOutOfStock() { return uses >= maxUses; }

    /** increaseUses */
    public void m_45374_() { uses++; }

    /** A fresh copy of the result, as a trade hands it out. */
    public ItemStack assemble() { return result.m_41777_(); }

    public boolean satisfiedBy(ItemStack offeredA, ItemStack offeredB) {
        return matches(offeredA, costA) && matches(offeredB, costB);
    }

    private static boolean matches(ItemStack offered, ItemStack cost) {
        if (cost.m_41619_()) return offered.m_41619_();
        return ItemStack.m_41656_(offered, cost) && offered.m_41613_() >= cost.m_41613_();
    }

    /** Takes the costs out of the offered stacks, if they satisfy this offer. */
    public boolean take(ItemStack offeredA, ItemStack offeredB) {
        if (!satisfiedBy(offeredA, offeredB)) return false;
        offeredA.m_41774_(costA.m_41613_());
        if (!costB.m_41619_()) offeredB.m_41774_(costB.m_41613_());
        return true;
    }
}
