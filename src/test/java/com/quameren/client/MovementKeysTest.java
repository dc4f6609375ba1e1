/*
 * Drives the client side of movement through one shared Host. Each test holds, clicks or presses a
 * key, ticks, and then reads the ActionPacket bytes queued in toServer, the server player's
 * movement state, and whether the velocity and pose reached the client player. Players join at
 * different x positions, and every test that places stone puts it next to its own player, so tests
 * sharing the world do not meet. The watched-player test also shows how syncs behave when both
 * sides read the same state.
 */
package com.quameren.client;

import static com.quameren.movement.MovementWorld.join;
import static com.quameren.movement.MovementWorld.state;
import static com.quameren.movement.MovementWorld.stone;
import static com.quameren.movement.PlayerMovementState.ActiveAction.CRAWLING;
import static com.quameren.movement.PlayerMovementState.ActiveAction.DODGE_ROLLING;
import static com.quameren.movement.PlayerMovementState.ActiveAction.GLIDING;
import static com.quameren.movement.PlayerMovementState.ActiveAction.MANTLING;
import static com.quameren.movement.PlayerMovementState.ActiveAction.NONE;
import static com.quameren.movement.PlayerMovementState.ActiveAction.VAULTING;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quameren.movement.MovementWorld;
import com.quameren.movement.PlayerMovementState;
import com.quameren.network.ModNetwork.ActionPacket;
import java.nio.ByteBuffer;
import net.minecraft.client.KeyMapping;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod's keys on the client send ActionPackets; the server's sync reaches the client. */
class MovementKeysTest {
    /**
     * One Host serves the whole class and is created once before any test. Each test adds its own
     * player.
     */
    static Host host;

    @BeforeAll
    static void start() { host = MovementWorld.start(); }

    /**
     * Builds the bytes a key should send: an int 0 written ahead of the encoded packet, giving the
     * same layout as an entry of toServer, so assertArrayEquals can compare them whole.
     */
    static byte[] bytes(ActionPacket.Type type) {
        FriendlyByteBuf buf = new FriendlyByteBuf().writeInt(0);
        ActionPacket.encode(new ActionPacket(type), buf);
        return buf.toBytes();
    }

    /**
     * A full press spans two ticks, one with the key down and one with it up, so both the press
     * and the release are seen.
     */
    static void press(KeyMapping key) {
        host.holdKey(key, true);
        host.tick();
        host.holdKey(key, false);
        host.tick();
    }

    @Test
    void leanLeftIsSentOnPressAndRelease() {
        ServerPlayer p = join(host, "Leaner", 2, 64, 2, 0, true);
        host.holdKey(ModKeybinds.LEAN_LEFT, true);
        host.tick();
        // toServer holds only what this tick sent, so exactly one entry means the press produced
        // one packet.
        assertEquals(1, host.toServer.size());
        assertArrayEquals(bytes(ActionPacket.Type.LEAN_LEFT_ON), host.toServer.get(0));
        assertTrue(state(p).leaningLeft);
        // A second tick with the key still held sends nothing, so only a change of key state is
        // sent.
        host.tick();
        assertTrue(host.toServer.isEmpty());
        host.holdKey(ModKeybinds.LEAN_LEFT, false);
        host.tick();
        assertEquals(1, host.toServer.size());
        assertArrayEquals(bytes(ActionPacket.Type.LEAN_LEFT_OFF), host.toServer.get(0));
        assertFalse(state(p).leaningLeft);
    }

    @Test
    void aDodgeClickOnTheGroundRollsOnTheServer() {
        ServerPlayer p = join(host, "Roller", 6, 64, 2, 90, true);
        // The click is registered first and acted on in the following tick, which starts the roll
        // on the server.
        host.clickKey(ModKeybinds.DODGE_LEFT);
        host.tick();
        assertEquals(DODGE_ROLLING, state(p).action);
        assertEquals(PlayerMovementState.DodgeDirection.LEFT, state(p).dodgeDir);
        // facing west, left is south: 1.5 decayed by the first of 6 ticks
        assertEquals(1.25, p.m_20184_().f_82481_, 1e-6);
        assertEquals(p.m_20184_(), host.clientPlayer().m_20184_()); // the velocity reached the client
        // The roll forces the swimming pose on the server while it runs.
        assertEquals(Pose.SWIMMING, p.getForcedPose());
    }

    @Test
    void aSyncOfAnotherPlayerLeavesTheStateTheIntegratedServerShares() {
        ServerPlayer a = join(host, "Watched", 10, 80, 2, 0, false);
        MovementWorld.holdParaglider(host);
        press(ModKeybinds.PARAGLIDER);
        join(host, "Watcher", 10, 64, 6, 0, true);
        // Looks the watched player up by entity id in the client level and reads its state. The
        // assertions below treat this as the same object the server writes.
        PlayerMovementState copy = state((Player) host.clientLevel.m_6815_(a.m_19879_()));
        assertEquals(GLIDING, copy.action);
        // Right after the hit, copy already shows stamina below 20, before any tick has run.
        host.hurt(a, 1);
        assertTrue(copy.stamina < 20);
        // one map serves both sides in this JVM: the server changes the state after the queued sync
        state(a).stamina = 20;
        state(a).leaningLeft = true;
        host.tick();
        assertEquals(20F, copy.stamina);
        assertTrue(copy.leaningLeft);
        assertEquals(NONE, copy.action);
        host.tick(20);
        assertEquals(0F, copy.glidingProgress); // the watcher's client folds the landed glider's paraglider away
        // With the recover delay at 0 and only a quarter point missing, the next tick brings the
        // bar back to full. That gives the tick a change that needs sending.
        state(a).staminaRecoverDelay = 0;
        state(a).stamina = 19.75F;
        host.tick(); // the tick that fills the watched player's bar is sent too
        // Reads an int at byte 4 of each clientbound entry and compares it with the watched
        // player's entity id. This finds a sync about that player rather than about the watcher.
        assertTrue(host.toClients.stream().anyMatch(b -> ByteBuffer.wrap(b).getInt(4) == a.m_19879_()));
    }

    @Test
    void theSlideKeySendsSlideThenCrawlAndCrawlsIntoALowGap() {
        join(host, "Sprinter", 14, 64, 2, 0, true);
        host.clickKey(ModKeybinds.SLIDE);
        host.tick();
        // A single SLIDE click sends two packets, SLIDE and then CRAWL, and their order is
        // checked.
        assertEquals(2, host.toServer.size());
        assertArrayEquals(bytes(ActionPacket.Type.SLIDE), host.toServer.get(0));
        assertArrayEquals(bytes(ActionPacket.Type.CRAWL), host.toServer.get(1));

        // Stone under the block ahead and stone above it and the block after it leave a gap one
        // block high in front of the crawler, who faces south from z 2.
        stone(host, 18, 63, 3);
        stone(host, 18, 65, 3);
        stone(host, 18, 65, 4);
        ServerPlayer q = join(host, "Crawler", 18, 64, 2, 0, true);
        host.clickKey(ModKeybinds.SLIDE);
        host.tick();
        assertEquals(CRAWLING, state(q).action);
        assertEquals(q.m_20184_(), host.clientPlayer().m_20184_());
        assertEquals(Pose.SWIMMING, q.getForcedPose());
        // A second click turns the crawl off and clears the forced pose.
        host.clickKey(ModKeybinds.SLIDE);
        host.tick();
        assertEquals(NONE, state(q).action);
        assertNull(q.getForcedPose());
        stone(host, 18, 66, 2); // a room two blocks high: the crawl stands up on its own after 15 ticks
        host.clickKey(ModKeybinds.SLIDE);
        // Sixteen ticks cover the click's own tick plus the 15 after which the crawl ends by
        // itself.
        host.tick(16);
        assertEquals(NONE, state(q).action);
    }

    @Test
    void jumpVaultsATwoHighWallAndMantlesAOneHighLedge() {
        KeyMapping jump = host.minecraft.f_91066_.f_92089_;
        // A column of two stones ahead gets a vault and a single stone gets a mantle. The same
        // jump key chooses between them by the height of what stands in front.
        stone(host, 22, 64, 3);
        stone(host, 22, 65, 3);
        ServerPlayer p = join(host, "Vaulter", 22, 64, 2, 0, true);
        press(jump);
        assertEquals(VAULTING, state(p).action);
        // Matching server and client velocity shows the vault's push was also sent to the client.
        assertEquals(p.m_20184_(), host.clientPlayer().m_20184_());

        stone(host, 26, 64, 3);
        ServerPlayer q = join(host, "Mantler", 26, 64, 2, 0, true);
        press(jump);
        assertEquals(MANTLING, state(q).action);
        assertEquals(q.m_20184_(), host.clientPlayer().m_20184_());
    }
}
