/*
 * Tests the vending machine's offer list, the attribute bonuses from upgrade levels, and where its
 * menu's slots send a shift-clicked stack, all on one host started before the tests. upgradeOffers
 * builds a VendingMachineMerchant for a player and reduces its offers to type-plus-stage strings,
 * and menu wraps a new merchant in a VendingMachineMenu at the same fixed position. Each test, and
 * each move in the shift-click test, joins a player under its own name.
 */
package com.quameren.trading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quameren.item.ModItems;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The trading rules: offers up to each maximum, bonuses replaced and cleared, shift-click ranges. */
class TradingRulesTest {
    static Host host;
    static final BlockPos POS = new BlockPos(5, 70, 5);
    /**
     * Upgrade type keys, in the same order as the max array in the first test.
     */
    static final String[] TYPES = {"muscle", "resistance", "speed", "attack"};

    @BeforeAll
    static void start() { host = Host.start(); }

    static List<String> upgradeOffers(ServerPlayer player) {
        // Keeps only offers whose result is the upgrade potion and maps each one to its type
        // joined to the stage stored under eigou_upgrade, such as muscle5; the order is the
        // merchant's own.
        return new VendingMachineMerchant(player, POS, host.level).m_6616_().stream()
                .filter(o -> o.getResult().m_41720_() == ModItems.UPGRADE_POTION.get())
                .map(o -> VendingMachineTest.upgradeType(o) + o.getResult().m_41783_().m_128469_("eigou_upgrade").m_128451_("stage"))
                .toList();
    }

    static VendingMachineMenu menu(ServerPlayer player) {
        // Uses container id 1 and the player's inventory, with a new merchant on each call, so the
        // offers match the player's levels at that moment.
        return new VendingMachineMenu(1, player.m_150109_(), new VendingMachineMerchant(player, POS, host.level), POS, host.level);
    }

    @Test
    void eachTypeIsOfferedUpToItsMaximumAndNoFurther() {
        ServerPlayer player = host.join("Maxed");
        // These are the maximum levels per type. At max − 1 each type offers exactly the next
        // stage (muscle 4 offers muscle5), and at the maximum no potion is offered at all.
        int[] max = {5, 4, 4, 5};
        for (int i = 0; i < 4; i++) PlayerUpgradeManager.setUpgradeLevel(player, TYPES[i], max[i] - 1);
        assertEquals(List.of("muscle5", "resistance4", "speed4", "attack5"), upgradeOffers(player));
        for (int i = 0; i < 4; i++) PlayerUpgradeManager.setUpgradeLevel(player, TYPES[i], max[i]);
        assertEquals(List.of(), upgradeOffers(player));
    }

    @Test
    void reapplyingReplacesEachBonusAndLevelZeroClearsIt() {
        ServerPlayer player = host.join("Reapplied");
        Attribute[] attrs = {Attributes.f_22276_, Attributes.f_22279_, Attributes.f_22281_};
        double[] base = new double[3];
        for (int i = 0; i < 3; i++) base[i] = player.m_21133_(attrs[i]);
        PlayerUpgradeManager.setUpgradeLevel(player, "muscle", 2);
        PlayerUpgradeManager.setUpgradeLevel(player, "speed", 1);
        PlayerUpgradeManager.setUpgradeLevel(player, "attack", 3);
        // applyUpgrades runs twice to show that bonuses replace each other instead of stacking:
        // muscle 2, speed 1 and attack 3 give base + 8, base × 1.2 and base × 1.6 on the three
        // attributes, the same as after one call.
        PlayerUpgradeManager.applyUpgrades(player);
        PlayerUpgradeManager.applyUpgrades(player);
        assertEquals(base[0] + 8, player.m_21133_(attrs[0]), 1e-9);
        assertEquals(base[1] * 1.2, player.m_21133_(attrs[1]), 1e-9);
        assertEquals(base[2] * 1.6, player.m_21133_(attrs[2]), 1e-9);
        // Setting every type to 0 and reapplying returns each attribute to its base value and
        // leaves the collection read through m_22122_ empty.
        for (String type : TYPES) PlayerUpgradeManager.setUpgradeLevel(player, type, 0);
        PlayerUpgradeManager.applyUpgrades(player);
        for (int i = 0; i < 3; i++) {
            assertEquals(base[i], player.m_21133_(attrs[i]), 1e-9);
            assertTrue(player.m_21051_(attrs[i]).m_22122_().isEmpty());
        }
    }

    @Test
    void shiftClickMovesEachRangeToItsTarget() {
        // Each pair is a source slot and the slot the stack lands in: slots 0 and 1 go to 3, slots
        // 3 to 29 go to 30, and slots 30 to 38 go to 3. Each pair gets a fresh player and menu.
        int[][] moves = {{0, 3}, {1, 3}, {3, 30}, {29, 30}, {30, 3}, {38, 3}};
        for (int[] move : moves) {
            ServerPlayer player = host.join("Mover" + move[0]);
            VendingMachineMenu menu = menu(player);
            menu.m_38853_(move[0]).m_5852_(new ItemStack(Items.f_42583_, 10));
            // The shift-click returns the moved stack, here all 10 items, and empties the source
            // slot.
            ItemStack returned = menu.m_7648_(player, move[0]);
            assertEquals(10, returned.m_41613_(), "from " + move[0]);
            assertTrue(menu.m_38853_(move[0]).m_7993_().m_41619_(), "from " + move[0]);
            assertEquals(10, menu.m_38853_(move[1]).m_7993_().m_41613_(), "from " + move[0]);
        }
    }

    @Test
    void shiftClickIntoAFullInventoryMovesNothingAndSellsNothing() {
        ServerPlayer player = host.join("Full");
        // All 36 inventory slots hold full stacks, so a shift-click has nowhere to put anything.
        for (int i = 0; i < 36; i++) player.m_150109_().m_6836_(i, new ItemStack(Items.f_42398_, 64));
        VendingMachineMenu menu = menu(player);
        menu.m_38853_(0).m_5852_(new ItemStack(ModItems.ROTTEN_FLESH_BLOCK_ITEM.get(), 5));
        // Five payment blocks in slot 0 are enough to make a result appear in slot 2.
        assertFalse(menu.m_38853_(2).m_7993_().m_41619_());
        // Slot 2 goes first, so the payment and result are still in place when the other slots are
        // tried; every call returns an empty stack.
        for (int index : new int[] {2, 0, 1, 3, 30}) {
            assertTrue(menu.m_7648_(player, index).m_41619_(), "index " + index);
        }
        assertEquals(5, menu.m_38853_(0).m_7993_().m_41613_());
        assertEquals(ModItems.UPGRADE_POTION.get(), menu.m_38853_(2).m_7993_().m_41720_());
        assertEquals(64, menu.m_38853_(3).m_7993_().m_41613_());
        assertEquals(64, menu.m_38853_(30).m_7993_().m_41613_());
        // The sound that VendingMachineTest expects on a purchase was not played.
        assertTrue(host.level.sounds.stream().noneMatch(s -> s.sound() == SoundEvents.f_12509_));
    }
}
