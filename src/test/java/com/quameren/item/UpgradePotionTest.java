/*
 * Uses one Host for two tests of the upgrade potion. The first buys a potion from a vending
 * machine, drinks it to raise muscle from stage 2 to 3, then drinks a hand-made stage 2 potion,
 * which is refused and leaves level and health unchanged. The second drinks an untagged potion and
 * a colour-only potion. Each must be used up and play the drink sound without changing upgrades,
 * health or messages.
 */
package com.quameren.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quameren.block.ModBlocks;
import com.quameren.trading.PlayerUpgradeManager;
import com.quameren.trading.VendingMachineMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Drinking a bought upgrade potion; the potion without a tag. */
class UpgradePotionTest {
    static Host host;

    @BeforeAll
    static void start() { host = Host.start(); }

    /**
     * Puts the given tag on a fresh potion. The second test passes null to make the untagged case.
     */
    static ItemStack potion(CompoundTag tag) {
        ItemStack stack = new ItemStack(ModItems.UPGRADE_POTION.get());
        stack.m_41751_(tag);
        return stack;
    }

    /**
     * Counts drink sounds recorded in the server level so far. The tests compare against a count
     * taken beforehand, because the shared level keeps sounds from earlier tests.
     */
    static int drinkSounds() {
        return (int) host.level.sounds.stream().filter(s -> s.sound() == SoundEvents.f_11911_).count();
    }

    @Test
    void drinkingTheBoughtPotionRaisesTheStageOnlyUpward() {
        // z -950 falls in chunk -60 (-950 / 16 rounded down), so the chunks are made before the
        // vending machine is placed there.
        host.makeChunks(0, -60, 0, -60);
        BlockPos pos = new BlockPos(2, 70, -950);
        host.level.m_7731_(pos, ModBlocks.VENDING_MACHINE.get().m_49966_(), 3);
        ServerPlayer player = host.join("Drinker");
        PlayerUpgradeManager.setUpgradeLevel(player, "muscle", 2);
        host.useBlock(player, pos);
        VendingMachineMenu menu = (VendingMachineMenu) player.f_36096_;
        // Five rotten flesh blocks go into slot 0 and m_7648_ is called with index 2. The potion
        // is bought through the menu rather than made by hand, so it carries the tag the vending
        // machine gives it.
        menu.m_38853_(0).m_5852_(new ItemStack(ModItems.ROTTEN_FLESH_BLOCK_ITEM.get(), 5));
        menu.m_7648_(player, 2);
        player.m_150109_().f_35977_ = 8;
        int before = drinkSounds();

        host.useItem(player, InteractionHand.MAIN_HAND);

        // Stage 3 is read back from the nested tags where the upgrade is stored. Max health 32
        // goes with that stage.
        CompoundTag stored = player.getPersistentData().m_128469_("PlayerPersisted").m_128469_("eigou_toshi_upgrades");
        assertEquals(3, stored.m_128451_("muscle"));
        assertEquals(32.0F, player.m_21233_());
        assertTrue(player.m_21205_().m_41619_());
        // §a and §c are the game's formatting codes: the success message starts green and the
        // refusal below starts red.
        assertTrue(player.messages.get(0).getString().startsWith("§a"));
        assertTrue(host.level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_12275_));

        // A hand-built tag asks for muscle stage 2, lower than the player's current 3.
        CompoundTag stageTwo = new CompoundTag();
        stageTwo.m_128365_("eigou_upgrade", new CompoundTag());
        stageTwo.m_128469_("eigou_upgrade").m_128359_("type", "muscle");
        stageTwo.m_128469_("eigou_upgrade").m_128405_("stage", 2);
        player.m_21008_(InteractionHand.MAIN_HAND, potion(stageTwo));
        host.useItem(player, InteractionHand.MAIN_HAND);

        assertEquals(3, PlayerUpgradeManager.getUpgradeLevel(player, "muscle"));
        assertEquals(32.0F, player.m_21233_());
        assertTrue(player.messages.get(1).getString().startsWith("§c"));
        // The accepted drink and the refused drink each played the drink sound, so the count rose
        // by two.
        assertEquals(before + 2, drinkSounds());
    }

    @Test
    void aPotionWithoutTheUpgradeTagOnlyPlaysTheDrinkSound() {
        ServerPlayer player = host.join("Untagged");
        CompoundTag colourOnly = new CompoundTag();
        colourOnly.m_128405_("PotionColor", 0xFF4444);
        int before = drinkSounds();
        for (CompoundTag tag : new CompoundTag[] {null, colourOnly}) {
            player.m_21008_(InteractionHand.MAIN_HAND, potion(tag));
            host.useItem(player, InteractionHand.MAIN_HAND);
            assertTrue(player.m_21205_().m_41619_());
        }
        assertEquals(before + 2, drinkSounds());
        assertTrue(player.messages.isEmpty());
        assertEquals(20.0F, player.m_21233_());
        // The upgrade data stays empty after both drinks, so neither potion stored anything.
        assertTrue(PlayerUpgradeManager.getUpgradeData(player).m_128431_().isEmpty());
    }
}
