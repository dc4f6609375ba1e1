/*
 * Poses the default player model first for a client player in a wall grab and then for a plain
 * standing player, reading arm and sleeve rotations after each m_6973_ call. The same model object
 * is reused, so the second call also shows that nothing from the grab pose stays behind.
 */
package com.quameren.client;

import static com.quameren.movement.MovementWorld.join;
import static com.quameren.movement.MovementWorld.state;
import static com.quameren.movement.PlayerMovementState.ActiveAction.WALL_GRAB;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.quameren.movement.MovementWorld;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.Test;

/** The mixin poses the player model's arms for a wall grab, and leaves a plain player alone. */
class PlayerModelMixinTest {

    @Test
    void aWallGrabRaisesBothArmsAndTheSleevesFollow() {
        Host host = MovementWorld.start();
        var model = host.skins.get("default").getModel();
        MovementWorld.stone(host, 2, 64, 3);
        join(host, "Hanger", 2, 64, 2, 0, false);
        host.holdKey(ModKeybinds.WALL_GRAB, true);
        // Twenty ticks of holding the grab key against the stone bring the grab's progress to 1,
        // so the arms are posed at their full raise.
        host.tick(20);
        host.holdKey(ModKeybinds.WALL_GRAB, false);
        assertEquals(WALL_GRAB, state(host.clientPlayer()).action);
        assertEquals(1F, state(host.clientPlayer()).prevWallGrabProgress);

        model.m_6973_(host.clientPlayer(), 0, 0, 0, 0, 0);
        assertEquals(-2.9F, model.f_102811_.f_104203_, 1e-5);
        assertEquals(-2.9F, model.f_102812_.f_104203_, 1e-5);
        // The sleeves are compared with the arm values just set rather than with a constant,
        // because they must follow whatever the arms are given.
        assertEquals(model.f_102811_.f_104203_, model.f_103375_.f_104203_);
        assertEquals(model.f_102812_.f_104203_, model.f_103374_.f_104203_);
        assertEquals(model.f_102812_.f_104205_, model.f_103374_.f_104205_);

        join(host, "Stander", 6, 64, 2, 0, true);
        model.m_6973_(host.clientPlayer(), 0, 0, 0, 0, 0);
        assertEquals(0F, model.f_102811_.f_104203_, 1e-6);
        assertEquals(0F, model.f_102812_.f_104203_, 1e-6);
        assertEquals(0F, model.f_103375_.f_104203_, 1e-6);
    }
}
