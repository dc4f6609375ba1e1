// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** One slot of a menu, showing one index of a container. */
public class Slot {
    public final Container f_40218_;
    private final int slot;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
    }

    /** getItem */
    public ItemStack m_7993_() { return f_40218_.m_8020_(slot); }

    /** hasItem */
    public boolean m_6657_() { return !m_7993_().m_41619_(); }

    /** set */
    public void m_5852_(ItemStack stack) {
        f_40218_.m_6836_(slot, stack);
        m_6654_();
    }

    /** setByPlayer */
    public void m_269060_(ItemStack stack) { m_5852_(stack); }

    /** setChanged */
    public void m_6654_() { f_40218_.m_6596_(); }

    /** mayPlace */
    public boolean m_5857_(ItemStack stack) { return true; }

    /** getMaxStackSize */
    public int m_6641_() { return 64; }

    /** getMaxStackSize for that stack */
    public int m_5866_(ItemStack stack) { return Math.min(m_6641_(), stack.m_41741_()); }

    /** onQuickCraft: called after a shift-click moved part of the stack away. */
    public void m_40234_(ItemStack moved, ItemStack before) {
        int amount = before.m_41613_() - moved.m_41613_();
        if (amount > 0) m_7169_(before, amount);
    }

    /** onQuickCraft(stack, amount) */
    protected void m_7169_(ItemStack stack, int amount) {}

    /** onTake */
    public void m_142406_(Player player, ItemStack stack) { m_6654_(); }
}
