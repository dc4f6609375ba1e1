/*
 * Sends ActionPackets through MovementWorld.send on one shared Host and checks what the server
 * then does with the player: the slide's speed, pose and length, the wall grab's pinning, drain
 * and kick-off, the glide's slow fall and its two endings, the higher jump, and the reset of state
 * on logout. Each test joins a player at its own x, with any stone placed right next to that spot.
 */
package com.quameren.movement;

import static com.quameren.movement.MovementWorld.join;
import static com.quameren.movement.MovementWorld.send;
import static com.quameren.movement.MovementWorld.state;
import static com.quameren.movement.PlayerMovementState.ActiveAction.GLIDING;
import static com.quameren.movement.PlayerMovementState.ActiveAction.NONE;
import static com.quameren.movement.PlayerMovementState.ActiveAction.SLIDING;
import static com.quameren.movement.PlayerMovementState.ActiveAction.WALL_GRAB;
import static com.quameren.movement.PlayerMovementState.ActiveAction.WALL_JUMPING;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quameren.network.ModNetwork.ActionPacket.Type;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** ActionPackets reach the server, which starts the action and runs its ticks. */
class MovementActionsTest {
    static Host host;

    @BeforeAll
    static void start() { host = MovementWorld.start(); }

    @Test
    void aSprintingPlayerSlidesForwardForEighteenTicks() {
        ServerPlayer p = join(host, "Slider", 2, 64, 2, 0, true);
        // Sprinting is set before the packet because the slide starts from a sprint.
        p.m_6858_(true);
        send(host, Type.SLIDE, 0);
        assertEquals(SLIDING, state(p).action);
        // facing south (yaw 0): 0.45 decayed by the first tick of 22
        assertEquals(0.45 * (1 - 1 / 22.0), p.m_20184_().f_82481_, 1e-6);
        assertEquals(0, p.m_20184_().f_82479_, 1e-6);
        assertEquals(p.m_20184_(), host.clientPlayer().m_20184_()); // the velocity reached the client
        assertEquals(Pose.SWIMMING, p.getForcedPose());
        // Seventeen more ticks keep the slide going. The eighteenth ends it and clears the forced
        // pose.
        host.tick(17);
        assertEquals(SLIDING, state(p).action);
        host.tick();
        assertEquals(NONE, state(p).action);
        assertNull(p.getForcedPose());
    }

    @Test
    void aWallGrabPinsAndDrainsUntilTheWallJumpKicksOff() {
        MovementWorld.stone(host, 6, 64, 3);
        ServerPlayer p = join(host, "Climber", 6, 64, 2, 0, false);
        // The wall direction is sent as SOUTH's value from m_122416_, toward the stone at z 3.
        send(host, Type.WALL_GRAB, Direction.SOUTH.m_122416_());
        PlayerMovementState s = state(p);
        assertEquals(WALL_GRAB, s.action);
        float stamina = s.stamina;
        // The player is moved two blocks down and given a downward speed. After the ticks the
        // player is back at the grab spot and stopped, so each grab tick pins them.
        p.m_6034_(6.5, 62, 2.5);
        p.m_20334_(0, -0.8, 0);
        host.tick(4);
        assertEquals(new Vec3(6.5, 64, 2.5), p.m_20182_());
        assertEquals(Vec3.f_82478_, p.m_20184_());
        assertTrue(p.m_20068_());
        // Four ticks at 0.05 each take 0.2 from the stamina held when the grab began.
        assertEquals(stamina - 4 * 0.05f, s.stamina, 1e-4);

        // Turning to yaw 180 faces north, away from the wall. The jump's push of 0.3 then runs
        // along negative z, away from the stone at z 3, together with 0.45 upward.
        p.m_146922_(180);
        send(host, Type.WALL_JUMP, 0);
        assertEquals(WALL_JUMPING, s.action);
        assertEquals(0.45, p.m_20184_().f_82480_, 1e-9);
        assertEquals(-0.3, p.m_20184_().f_82481_, 1e-6);
        assertFalse(p.m_20068_());
        // A motion packet in the player's connection log shows the kick was also sent to the
        // client.
        assertTrue(p.f_8906_.sent.stream().anyMatch(m -> m instanceof ClientboundSetEntityMotionPacket k
                && k.getMotion().f_82480_ == 0.45));
    }

    @Test
    void aGlideFallsSlowlyAndEndsOnLandingOrWhenHurt() {
        ServerPlayer p = join(host, "Glider", 10, 80, 2, 0, false);
        MovementWorld.holdParaglider(host);
        send(host, Type.PARAGLIDER_TOGGLE, 0);
        PlayerMovementState s = state(p);
        assertEquals(GLIDING, s.action);
        // Starting the glide sets a fall of 0.03 per tick and 0.22 forward along z, and turns
        // gravity off.
        assertEquals(-0.03, p.m_20184_().f_82480_, 1e-9);
        assertEquals(0.22, p.m_20184_().f_82481_, 1e-6);
        assertTrue(p.m_20068_());
        host.tick(5);
        // Putting the player on the ground ends the glide on the next tick and gives gravity back.
        p.m_6853_(true);
        host.tick();
        assertEquals(NONE, s.action);
        assertFalse(p.m_20068_());

        p.m_6853_(false);
        send(host, Type.PARAGLIDER_TOGGLE, 0);
        assertEquals(GLIDING, s.action);
        // A glide restarted in the air ends at once when the player is hurt, without waiting for a
        // tick.
        host.hurt(p, 1);
        assertEquals(NONE, s.action);
        assertFalse(p.m_20068_());
    }

    @Test
    void jumpsGoHalfAgainHigherAndLoggingOutForgetsTheState() {
        ServerPlayer p = join(host, "Jumper", 2, 64, 2, 0, true);
        host.jump(p);
        // The game's jump speed of 0.42 times 1.5.
        assertEquals(0.42 * 1.5, p.m_20184_().f_82480_, 1e-6);
        state(p).stamina = 3;
        // Logging out drops the stored state, so the next lookup returns a fresh state with full
        // stamina.
        host.logOut(p);
        assertEquals(PlayerMovementState.MAX_STAMINA, state(p).stamina);
    }
}
