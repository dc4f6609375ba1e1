/*
 * Drives MovementHandler both directly and through MovementWorld.send on one shared Host, each
 * test with its own player at its own x. The refusal test fires several starts in a row and checks
 * action and stamina only afterwards, so any single start that went through would show. The packet
 * test needs no world: it encodes, decodes and encodes again in memory.
 */
package com.quameren.movement;

import static com.quameren.movement.MovementWorld.join;
import static com.quameren.movement.MovementWorld.send;
import static com.quameren.movement.MovementWorld.state;
import static com.quameren.movement.PlayerMovementState.ActiveAction.NONE;
import static com.quameren.movement.PlayerMovementState.ActiveAction.SLIDING;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.quameren.network.ModNetwork.ActionPacket;
import com.quameren.network.ModNetwork.SyncPacket;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The server's movement rules: hunger for stamina, refused starts, the dodge clamp, the packets, the grab's release. */
class MovementRulesTest {
    static Host host;

    @BeforeAll
    static void start() { host = MovementWorld.start(); }

    @Test
    void anEmptyStaminaBarTakesOneFoodPointForARefillWhileThereIsFood() {
        ServerPlayer p = join(host, "Hungry", 2, 64, 2, 0, true);
        state(p).stamina = 0;
        // Food 5 pays for one refill, so stamina reaches 20 and food drops to 4. Food 0 cannot
        // pay, so both stay at 0.
        p.m_36324_().m_38705_(5);
        host.tick();
        assertEquals(20F, state(p).stamina);
        assertEquals(4, p.m_36324_().m_38702_());
        state(p).stamina = 0;
        p.m_36324_().m_38705_(0);
        host.tick();
        assertEquals(0F, state(p).stamina);
        assertEquals(0, p.m_36324_().m_38702_());
    }

    @Test
    void refusedStartsChangeNothingAndCostNothing() {
        MovementWorld.stone(host, 6, 64, 3);
        // Joining with false leaves the player off the ground, which is what the first three
        // refusals rely on.
        ServerPlayer p = join(host, "Refused", 6, 64, 2, 0, false);
        p.m_6858_(true);
        PlayerMovementState s = state(p);
        // in the air: no slide, roll or mantle (the 1-high stone ahead would do for a mantle)
        MovementHandler.startSlide(p);
        MovementHandler.startDodgeRoll(p, PlayerMovementState.DodgeDirection.FORWARD);
        MovementHandler.startMantle(p);
        // on the ground: no glide, even holding the paraglider; no wall jump without a grab
        p.m_6853_(true);
        MovementWorld.holdParaglider(host);
        MovementHandler.toggleParaglider(p);
        MovementHandler.wallJump(p);
        // cooldowns
        s.dodgeCooldown = 1;
        s.wallGrabCooldown = 1;
        MovementHandler.startDodgeRoll(p, PlayerMovementState.DodgeDirection.FORWARD);
        MovementHandler.startWallGrab(p, 0);
        assertEquals(NONE, s.action);
        assertEquals(20F, s.stamina);
        // too little stamina
        s.stamina = 0.4F;
        MovementHandler.startSlide(p);
        MovementHandler.startMantle(p);
        assertEquals(NONE, s.action);
        assertEquals(0.4F, s.stamina);
        // another action running
        s.stamina = 20;
        s.dodgeCooldown = 0;
        // The slide is set by hand to stand for a running action. resetAction at the end undoes it
        // before the next test uses the shared host.
        s.action = SLIDING;
        MovementHandler.startMantle(p);
        MovementHandler.startDodgeRoll(p, PlayerMovementState.DodgeDirection.FORWARD);
        assertEquals(SLIDING, s.action);
        assertEquals(20F, s.stamina);
        s.resetAction();
    }

    @Test
    void theDodgeDirectionIsClampedIntoItsRange() {
        ServerPlayer p = join(host, "ClampHigh", 10, 64, 2, 0, true);
        // 9 lies above the last direction and becomes RIGHT. -5 lies below the first and becomes
        // FORWARD, replacing the LEFT set beforehand so that a change is visible.
        send(host, ActionPacket.Type.DODGE_ROLL, 9);
        assertEquals(PlayerMovementState.DodgeDirection.RIGHT, state(p).dodgeDir);
        ServerPlayer q = join(host, "ClampLow", 14, 64, 2, 0, true);
        state(q).dodgeDir = PlayerMovementState.DodgeDirection.LEFT;
        send(host, ActionPacket.Type.DODGE_ROLL, -5);
        assertEquals(PlayerMovementState.DodgeDirection.FORWARD, state(q).dodgeDir);
        host.tick(12); // the roll ends, and its cooldown refuses a roll on the next tick
        send(host, ActionPacket.Type.DODGE_ROLL, 0);
        assertEquals(NONE, state(q).action);
    }

    @Test
    void bothPacketsDecodeWhatTheyEncode() {
        PlayerMovementState s = new PlayerMovementState();
        s.leaningLeft = true;
        s.action = PlayerMovementState.ActiveAction.MANTLING;
        s.dodgeDir = PlayerMovementState.DodgeDirection.LEFT;
        // Each field gets a non-default value, so a field the codec dropped or swapped would
        // change the second encoding.
        s.wallDirection = 3;
        s.stamina = 7.5F;
        roundTrip(new SyncPacket(42, s), SyncPacket::encode, SyncPacket::decode);
        roundTrip(new ActionPacket(ActionPacket.Type.WALL_GRAB, 2), ActionPacket::encode, ActionPacket::decode);
    }

    /**
     * Encodes once, decodes those bytes and encodes the result again. Equal byte arrays with
     * nothing left unread show that decode reads exactly what encode wrote.
     */
    static <M> void roundTrip(M message, BiConsumer<M, FriendlyByteBuf> encode, Function<FriendlyByteBuf, M> decode) {
        FriendlyByteBuf first = new FriendlyByteBuf();
        encode.accept(message, first);
        FriendlyByteBuf read = new FriendlyByteBuf(first.toBytes());
        FriendlyByteBuf again = new FriendlyByteBuf();
        encode.accept(decode.apply(read), again);
        assertEquals(0, read.readableBytes());
        assertArrayEquals(first.toBytes(), again.toBytes());
    }

    @Test
    void aWallGrabLetsGoAfter120TicksOrWhenStaminaRunsOut() {
        MovementWorld.stone(host, 18, 64, 3);
        ServerPlayer p = join(host, "Hanging", 18, 64, 2, 0, false);
        send(host, ActionPacket.Type.WALL_GRAB, 0);
        // After 119 ticks the player still hangs. The 120th tick lets go and gives gravity back.
        host.tick(119);
        assertEquals(PlayerMovementState.ActiveAction.WALL_GRAB, state(p).action);
        host.tick();
        assertEquals(NONE, state(p).action);
        assertFalse(p.m_20068_());

        MovementWorld.stone(host, 22, 64, 3);
        ServerPlayer q = join(host, "Tiring", 22, 64, 2, 0, false);
        send(host, ActionPacket.Type.WALL_GRAB, 0);
        // 0.04 is less than the 0.05 a grab tick costs, so the next tick runs the bar out, ends
        // the grab and resets the wall direction to -1.
        state(q).stamina = 0.04F;
        host.tick();
        assertEquals(NONE, state(q).action);
        assertEquals(-1, state(q).wallDirection);
        assertFalse(q.m_20068_());
    }
}
