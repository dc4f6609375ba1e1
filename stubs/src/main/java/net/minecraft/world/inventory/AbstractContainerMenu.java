// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    /** slots */
    public final List<Slot> f_38839_ = new ArrayList<>();
    /** containerId */
    public final int f_38840_;

    protected AbstractContainerMenu(int containerId) { this.f_38840_ = containerId; }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    /** getSlot */
    public Slot m_38853_(int index) { return f_38839_.get(index); }

    /** quickMoveStack: a shift-click on the slot at index. */
    public abstract ItemStack m_7648_(Player player, int index);

    /**
     * moveItemStackTo: merges the stack into slots [start, end) holding the same item (backwards if
     * reverse), then puts the rest into the first empty slot that takes it. True if any moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41741_() > 1) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack there = slot.m_7993_();
                if (there.m_41619_() || !ItemStack.m_150942_(stack, there)) continue;
                int max = slot.m_5866_(there);
                int room = max - there.m_41613_();
                if (room <= 0) continue;
                int n = Math.min(room, stack.m_41613_());
                there.m_41769_(n);
                stack.m_41774_(n);
                slot.m_6654_();
                moved = true;
            }
        }
        for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
            if (slot.m_6657_() || !slot.m_5857_(stack)) continue;
            int n = Math.min(slot.m_5866_(stack), stack.m_41613_());
            ItemStack put = stack.m_41777_();
            put.m_41764_(n);
            stack.m_41774_(n);
            slot.m_5852_(put);
            moved = true;
        }
        return moved;
    }
}
