/*
 * A MerchantMenu for the vending machine that keeps the machine position and level only so that
 * shift-click handling can play a trade sound there. m_7648_ moves a shift-clicked stack by slot
 * range. The output slot goes to the whole player area, input slots go to the player area, and the
 * main inventory and hotbar move into each other.
 */
package com.quameren.trading;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.level.Level;

public class VendingMachineMenu extends MerchantMenu {

    private final BlockPos machinePos;
    /**
     * Used to gate the sound by f_46443_ and to play it at the machine's position.
     */
    private final Level level;

    public VendingMachineMenu(int containerId, Inventory inv, Merchant merchant, BlockPos pos, Level level) {
        super(containerId, inv, merchant);
        this.machinePos = pos;
        this.level = level;
    }

    /**
     * shift+クリック時のスロット間移動。
     *   index 0, 1 : 入力スロット
     *   index 2    : 出力スロット
     *   index 3-29 : プレイヤーインベントリ本体
     *   index 30-38: ホットバー
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Stays empty unless the slot holds an item; otherwise it is a copy taken before the move,
        // so the counts can be compared afterwards.
        ItemStack result = ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            result = slotStack.m_41777_();
            if (index == 2) {
                // 出力スロットからプレイヤーインベントリへ
                if (!this.m_38903_(slotStack, 3, 39, true)) {
                    return ItemStack.f_41583_;
                }
                // Hands the moved stack and its earlier copy to the output slot so it can react to
                // how much was taken.
                slot.m_40234_(slotStack, result);
                // 取引成功のサウンド
                if (!level.f_46443_) {
                    level.m_5594_(null, machinePos, SoundEvents.f_12509_,
                            SoundSource.NEUTRAL, 1.0f, 1.0f);
                }
            } else if (index == 0 || index == 1) {
                // 入力スロット → プレイヤーインベントリ（通常移動）
                if (!this.m_38903_(slotStack, 3, 39, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (index >= 3 && index < 30) {
                // メインインベントリ → ホットバー（通常移動）
                if (!this.m_38903_(slotStack, 30, 39, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (index >= 30 && index < 39) {
                // ホットバー → メインインベントリ（通常移動）
                if (!this.m_38903_(slotStack, 3, 30, false)) {
                    return ItemStack.f_41583_;
                }
            }

            // Clears the slot when everything moved; otherwise marks it changed with what
            // remained.
            if (slotStack.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
            // When the count did not change, nothing moved, so the empty stack is returned and the
            // slot's take handler is skipped.
            if (slotStack.m_41613_() == result.m_41613_()) {
                return ItemStack.f_41583_;
            }
            slot.m_142406_(player, slotStack);
        }
        return result;
    }
}
