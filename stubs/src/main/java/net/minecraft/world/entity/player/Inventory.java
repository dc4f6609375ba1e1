// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** Slots 0-8 are the hotbar and 9-35 the rows above; slot 36 is the offhand. */
public class Inventory implements Container {
    /** items */
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    /** offhand */
    public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    /** selected hotbar slot */
    public int f_35977_;
    /** player */
    public final Player f_35978_;

    public Inventory(Player player) { this.f_35978_ = player; }

    /** getSelected */
    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }

    @Override public int m_6643_() { return 37; }

    @Override public ItemStack m_8020_(int slot) { return slot < 36 ? f_35974_.get(slot) : f_35976_.get(slot - 36); }

    @Override public void m_6836_(int slot, ItemStack stack) {
        if (slot < 36) f_35974_.set(slot, stack);
        else f_35976_.set(slot - 36, stack);
    }

    /** add: merges into stacks of the same item, then fills empty slots; true if all went in. */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            ItemStack there = f_35974_.get(i);
            if (there.m_41619_() || !ItemStack.m_150942_(there, stack)) continue;
            int n = Math.min(there.m_41741_() - there.m_41613_(), stack.m_41613_());
            if (n > 0) {
                there.m_41769_(n);
                stack.m_41774_(n);
            }
        }
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            if (!f_35974_.get(i).m_41619_()) continue;
            ItemStack put = stack.m_41777_();
            put.m_41764_(Math.min(stack.m_41613_(), stack.m_41741_()));
            stack.m_41774_(put.m_41613_());
            f_35974_.set(i, put);
        }
        return stack.m_41619_();
    }
}
