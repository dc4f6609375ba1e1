/*
 * Checks PlayerMovementState's per-tick rules on a fresh instance with no world: spending stamina
 * and its delayed recovery, cooldowns that stop at zero, the action tick counter, and animation
 * values that ease a fixed fraction toward a target each tick. Each test sets public fields, calls
 * the tick methods a set number of times and asserts the exact values that result.
 */
package com.quameren.movement;

import static com.quameren.movement.PlayerMovementState.ActiveAction.DODGE_ROLLING;
import static com.quameren.movement.PlayerMovementState.ActiveAction.NONE;
import static com.quameren.movement.PlayerMovementState.ActiveAction.SLIDING;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The rules of a player's movement state: stamina, cooldowns, the easing of the animation values. */
class PlayerMovementStateTest {

    @Test
    void staminaIsRefusedFreeThenRecoversAfterItsDelayUpToTheMaximum() {
        PlayerMovementState s = new PlayerMovementState();
        // With 0.3 stamina a 0.5 cost is refused, and the refusal leaves both the stamina and the
        // recovery delay untouched.
        s.stamina = 0.3F;
        assertFalse(s.consumeStamina(0.5F));
        assertEquals(0.3F, s.stamina);
        assertEquals(0, s.staminaRecoverDelay);

        s.stamina = 10;
        assertTrue(s.consumeStamina(1));
        // Spending 1 from 10 starts a 40-tick delay: for those ticks tickStamina returns false and
        // stamina stays at 9, then the 41st tick adds 0.25.
        for (int i = 0; i < 40; i++) assertFalse(s.tickStamina());
        assertEquals(9F, s.stamina);
        s.tickStamina();
        assertEquals(9.25F, s.stamina);
        // Sixty more ticks would add 15, so the value stops at MAX_STAMINA instead of passing it.
        for (int i = 0; i < 60; i++) s.tickStamina();
        assertEquals(PlayerMovementState.MAX_STAMINA, s.stamina);

        // After a drain of 20, tickStamina returns true and the delay is set back to 40.
        assertTrue(s.consumeStamina(20));
        assertTrue(s.tickStamina());
        assertEquals(40, s.staminaRecoverDelay);
    }

    @Test
    void cooldownsStopAtZeroAndActionTicksCountOnlyDuringAnAction() {
        PlayerMovementState s = new PlayerMovementState();
        s.wallGrabCooldown = 1;
        s.dodgeCooldown = 2;
        // Three ticks on cooldowns of 1 and 2 end at 0, not below; actionTicks stays 0 while the
        // action is NONE.
        s.tickCooldowns();
        s.tickCooldowns();
        s.tickCooldowns();
        assertEquals(0, s.wallGrabCooldown);
        assertEquals(0, s.dodgeCooldown);
        assertEquals(0, s.actionTicks);
        s.action = SLIDING;
        s.tickCooldowns();
        s.tickCooldowns();
        assertEquals(2, s.actionTicks);
        s.resetAction();
        assertEquals(NONE, s.action);
        assertEquals(0, s.actionTicks);
    }

    @Test
    void animationValuesEaseTowardTheirTargetsAndSnapOnArrival() {
        PlayerMovementState s = new PlayerMovementState();
        s.leaningLeft = true;
        s.action = SLIDING;
        // Each tick moves leanAngle a quarter of the way to -22 and slideProgress 0.35 of the way
        // to 1: 0 becomes -5.5, then -5.5 + (-22 + 5.5) × 0.25 = -9.625.
        s.tickAnimation();
        assertEquals(-5.5F, s.leanAngle);
        assertEquals(0.35F, s.slideProgress);
        s.tickAnimation();
        assertEquals(-9.625F, s.leanAngle);
        assertEquals(-5.5F, s.prevLeanAngle);
        // After 22 ticks both values equal their targets exactly, so the easing snaps once it is
        // close; wallGrabProgress stays 0 without a wall grab.
        for (int i = 0; i < 20; i++) s.tickAnimation();
        assertEquals(-22F, s.leanAngle);
        assertEquals(1F, s.slideProgress);
        assertEquals(0F, s.wallGrabProgress);
    }

    @Test
    void aRollTurnsUpTo360AndResetsWithItsPreviousAngleWhenItEnds() {
        PlayerMovementState s = new PlayerMovementState();
        s.action = DODGE_ROLLING;
        // The roll angle grows by 45 a tick and stops at 360: eight ticks reach it, and the extra
        // three leave it there.
        s.tickAnimation();
        assertEquals(45F, s.dodgeRollAngle);
        for (int i = 0; i < 10; i++) s.tickAnimation();
        assertEquals(360F, s.dodgeRollAngle);
        s.resetAction();
        // One tick after resetAction both the angle and prevDodgeRollAngle are 0, so nothing
        // blends from 360; dodgeRollProgress is 0.3 at that point and 0 three ticks later.
        s.tickAnimation();
        assertEquals(0F, s.dodgeRollAngle);
        assertEquals(0F, s.prevDodgeRollAngle);
        assertEquals(0.3F, s.dodgeRollProgress, 1e-6);
        for (int i = 0; i < 3; i++) s.tickAnimation();
        assertEquals(0F, s.dodgeRollProgress);
    }
}
