// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;

/** Slots 0-1 payments, 2 result, 3-29 the player's inventory rows, 30-38 the hotbar. */
public class MerchantMenu extends AbstractContainerMenu {
    private final MerchantContainer tradeContainer;

    public MerchantMenu(int containerId, Inventory inventory, Merchant trader) {
        super(containerId);
        this.tradeContainer = new MerchantContainer(trader);
        m_38897_(new Slot(tradeContainer, 0, 136, 37));
        m_38897_(new Slot(tradeContainer, 1, 162, 37));
        m_38897_(new MerchantResultSlot(inventory.f_35978_, trader, tradeContainer, 2, 220, 37));
        for (int i = 9; i < 36; i++) m_38897_(new Slot(inventory, i, 108 + (i % 9) * 18, 84 + (i / 9 - 1) * 18));
        for (int i = 0; i < 9; i++) m_38897_(new Slot(inventory, i, 108 + i * 18, 142));
    }

    /** setSelectionHint: the offer picked in the list. */
    public void m_40063_(int index) { tradeContainer.m_40020_(index); }

    @Override public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack before = stack.m_41777_();
        boolean moved = index == 2 ? m_38903_(stack, 3, 39, true)
                : index < 2 ? m_38903_(stack, 3, 39, false)
                : index < 30 ? m_38903_(stack, 30, 39, false) : m_38903_(stack, 3, 30, false);
        if (!moved) return ItemStack.f_41583_;
        // After a shift-click from the result slot, Minecraft also plays the merchant's trade
        // sound, but this stub plays none.
        if (index == 2) slot.m_40234_(stack, before);
        if (stack.m_41619_()) slot.m_269060_(ItemStack.f_41583_);
        else slot.m_6654_();
        slot.m_142406_(player, stack);
        return before;
    }
}
