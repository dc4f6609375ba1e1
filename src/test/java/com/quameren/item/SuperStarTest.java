/*
 * Gives the server player and its client copy a stack of three super stars each, uses one on each
 * side, and compares the results. The server side gets three effects of 200 ticks with the listed
 * amplifiers, loses one star, gets one message and plays a sound. The client side returns SUCCESS
 * but gets no effect, loses no star and plays no sound.
 */
package com.quameren.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.Test;

/** Using a super star. */
class SuperStarTest {

    @Test
    void aSuperStarGivesTenSecondsOfInvincibilityOnTheServerOnly() {
        Host host = Host.start();
        ServerPlayer player = host.join("Star");
        LocalPlayer client = host.clientPlayer();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SUPER_STAR.get(), 3));
        // Each side holds its own stack, so the counts afterwards show which side consumed a star.
        client.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SUPER_STAR.get(), 3));

        assertEquals(InteractionResult.SUCCESS, host.useItem(client, InteractionHand.MAIN_HAND));
        assertEquals(InteractionResult.CONSUME, host.useItem(player, InteractionHand.MAIN_HAND));

        MobEffect[] effects = {MobEffects.f_19606_, MobEffects.f_19619_, MobEffects.f_19617_};
        // Amplifiers are matched to effects by index. At 20 ticks per second, 200 ticks are the
        // ten seconds in the test's name.
        int[] amplifiers = {4, 0, 4};
        for (int i = 0; i < 3; i++) {
            MobEffectInstance effect = player.m_21124_(effects[i]);
            assertEquals(200, effect.m_19557_());
            assertEquals(amplifiers[i], effect.m_19564_());
        }
        assertEquals(2, player.m_21205_().m_41613_());
        assertEquals(1, player.messages.size());
        assertTrue(host.level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_12513_));

        assertTrue(client.m_21220_().isEmpty());
        assertEquals(3, client.m_21205_().m_41613_());
        assertTrue(host.clientLevel.sounds.isEmpty());
    }
}
