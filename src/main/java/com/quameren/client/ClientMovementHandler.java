/*
 * Polls the mod keybinds at the start of each client tick and turns key edges into ActionPacket
 * requests for the server, using per-key booleans so a held key fires only once. Lean keys also
 * set the lean flags on the local PlayerMovementState straight away, and the same tick advances
 * the animation of every player in the level; other actions are only requested, and the server
 * decides what starts. Wall grab sends a direction toward the block findNearbyWall returns, one
 * jump press sends three requests together, and dodges are checked against the local state before
 * sending.
 */
package com.quameren.client;

import com.quameren.item.ParagliderItem;
import com.quameren.movement.PlayerMovementState;
import com.quameren.network.ModNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public class ClientMovementHandler {

    /**
     * Previous-tick key states; comparing against them turns a held key into a single press or
     * release edge.
     */
    private boolean wasLeanLeftDown = false;
    private boolean wasLeanRightDown = false;
    private boolean wasWallGrabDown = false;
    private boolean wasJumpDown = false;
    private boolean wasInWallGrab = false;
    private boolean wasParagliderDown = false;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the START phase runs, so each tick is handled once rather than twice.
        if (event.phase != TickEvent.Phase.START) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91080_ != null) return;

        PlayerMovementState state = PlayerMovementState.get(player.m_20148_());
        // Every player in the client level is stepped, not only the local one, because
        // PlayerAnimationRenderer reads the dodge progress of each player it renders.
        for (Player levelPlayer : mc.f_91073_.m_6907_()) {
            PlayerMovementState.get(levelPlayer.m_20148_()).tickAnimation(); // advance client-side animation state
        }

        boolean jumpDown = mc.f_91066_.f_92089_.m_90857_();

        // --- Wall Lean: active while the key is held ---
        boolean leanLeft = ModKeybinds.LEAN_LEFT.m_90857_();
        // Pressing one lean key clears the other side, so at most one lean flag is true; a release
        // clears only its own side, so pressing right while left is held and then releasing left
        // leaves right active.
        if (leanLeft != wasLeanLeftDown) {
            if (leanLeft) {
                state.leaningLeft = true;
                state.leaningRight = false;
                sendAction(ModNetwork.ActionPacket.Type.LEAN_LEFT_ON);
            } else {
                state.leaningLeft = false;
                sendAction(ModNetwork.ActionPacket.Type.LEAN_LEFT_OFF);
            }
        }
        wasLeanLeftDown = leanLeft;

        boolean leanRight = ModKeybinds.LEAN_RIGHT.m_90857_();
        if (leanRight != wasLeanRightDown) {
            if (leanRight) {
                state.leaningRight = true;
                state.leaningLeft = false;
                sendAction(ModNetwork.ActionPacket.Type.LEAN_RIGHT_ON);
            } else {
                state.leaningRight = false;
                sendAction(ModNetwork.ActionPacket.Type.LEAN_RIGHT_OFF);
            }
        }
        wasLeanRightDown = leanRight;
        // Wall Grab
        boolean wallGrabDown = ModKeybinds.WALL_GRAB.m_90857_();
        // The wall search runs only on the press edge; when it finds nothing, no packet is sent.
        if (wallGrabDown && !wasWallGrabDown) {
            BlockPos wallPos = findNearbyWall(player);
            if (wallPos != null) {
                sendWallGrabPacket(player, wallPos);
            }
        }
        wasWallGrabDown = wallGrabDown;

        // Wall Jump — detect state transition (was not WALL_GRAB last tick, now is)
        if (state.action == PlayerMovementState.ActiveAction.WALL_GRAB && !wasInWallGrab) {
            wasJumpDown = true; // require a fresh jump press after grabbing
        }
        wasInWallGrab = (state.action == PlayerMovementState.ActiveAction.WALL_GRAB);

        // Wall Jump
        if (jumpDown && !wasJumpDown) {
            sendAction(ModNetwork.ActionPacket.Type.WALL_JUMP);
            sendAction(ModNetwork.ActionPacket.Type.VAULT);
            sendAction(ModNetwork.ActionPacket.Type.MANTLE);
        }
        wasJumpDown = jumpDown;

        // Paraglider
        boolean paraDown = ModKeybinds.PARAGLIDER.m_90857_();
        if (paraDown && !wasParagliderDown) {
            // Both item checks count; if neither holds a ParagliderItem, the press is dropped on
            // the client.
            boolean holdingParaglider = player.m_21205_().m_41720_() instanceof ParagliderItem
                    || player.m_21206_().m_41720_() instanceof ParagliderItem;
            if (holdingParaglider) {
                sendAction(ModNetwork.ActionPacket.Type.PARAGLIDER_TOGGLE);
            }
        }
        wasParagliderDown = paraDown;

        // Slide / Crawl: the server starts whichever its checks allow
        if (ModKeybinds.SLIDE.m_90859_()) {
            // While crawling, the same key ends the crawl instead of starting anything.
            if (state.action == PlayerMovementState.ActiveAction.CRAWLING) {
                sendAction(ModNetwork.ActionPacket.Type.STOP_CRAWL);
            } else {
                sendAction(ModNetwork.ActionPacket.Type.SLIDE);
                sendAction(ModNetwork.ActionPacket.Type.CRAWL);
            }
        }

        // Dodge Roll
        if (ModKeybinds.DODGE_FORWARD.m_90859_())
            sendDodge(state, player, PlayerMovementState.DodgeDirection.FORWARD);
        if (ModKeybinds.DODGE_BACKWARD.m_90859_())
            sendDodge(state, player, PlayerMovementState.DodgeDirection.BACKWARD);
        if (ModKeybinds.DODGE_LEFT.m_90859_())
            sendDodge(state, player, PlayerMovementState.DodgeDirection.LEFT);
        if (ModKeybinds.DODGE_RIGHT.m_90859_())
            sendDodge(state, player, PlayerMovementState.DodgeDirection.RIGHT);
    }

    // ---- Wall detection ----

    private BlockPos findNearbyWall(LocalPlayer player) {
        // The facing direction is tried first, then facing.m_122428_(), facing.m_122427_() and
        // facing.m_122424_() in that order, each at the block beside the player's position and the
        // block above it; the first match is returned.
        Direction facing = player.m_6350_();
        BlockPos playerPos = player.m_20183_();
        Direction[] dirs = {facing, facing.m_122428_(), facing.m_122427_(), facing.m_122424_()};

        for (Direction dir : dirs) {
            BlockPos wallPos = playerPos.m_121945_(dir);
            if (player.m_9236_().m_8055_(wallPos).m_280296_()) return wallPos;
            BlockPos wallPosUp = wallPos.m_7494_();
            if (player.m_9236_().m_8055_(wallPosUp).m_280296_()) return wallPosUp;
        }
        return null;
    }

    private void sendWallGrabPacket(LocalPlayer player, BlockPos hitPos) {
        // dx and dz run from the player to the centre of the found block, and the larger one picks
        // the axis: a player at x 10.3, z 5.6 with the block at (11, y, 5) gives dx = 1.2, dz =
        // -0.1, so EAST is sent.
        double dx = hitPos.m_123341_() + 0.5 - player.m_20185_();
        double dz = hitPos.m_123343_() + 0.5 - player.m_20189_();
        Direction dir;
        // When both offsets are under 0.01, neither axis is meaningful, so the player's facing is
        // used instead.
        if (Math.abs(dx) < 0.01 && Math.abs(dz) < 0.01) {
            dir = player.m_6350_();
        } else if (Math.abs(dx) >= Math.abs(dz)) {
            dir = dx > 0 ? Direction.EAST : Direction.WEST;
        } else {
            dir = dz > 0 ? Direction.SOUTH : Direction.NORTH;
        }
        ModNetwork.CHANNEL.sendToServer(new ModNetwork.ActionPacket(
                ModNetwork.ActionPacket.Type.WALL_GRAB, dir.m_122416_()));
    }

    private void sendAction(ModNetwork.ActionPacket.Type type) {
        ModNetwork.CHANNEL.sendToServer(new ModNetwork.ActionPacket(type));
    }

    private void sendDodge(PlayerMovementState state, LocalPlayer player, PlayerMovementState.DodgeDirection dir) {
        // Client-side check before sending
        if (state.action == PlayerMovementState.ActiveAction.NONE && state.dodgeCooldown <= 0 && player.m_20096_()) {
            ModNetwork.CHANNEL.sendToServer(new ModNetwork.ActionPacket(
                    ModNetwork.ActionPacket.Type.DODGE_ROLL, dir.ordinal()));
        }
    }
}
