/*
 * Runs a per-player movement state machine on the tick and event hooks it subscribes to. The
 * static entry points check the nearby blocks and a stamina cost, then set the shared
 * PlayerMovementState action and zero actionTicks. On each START-phase tick, onPlayerTick hands
 * that action to its own tick method, which rewrites velocity through m_20334_ according to
 * actionTicks and calls resetAction when its window ends. That drops the switch back to the
 * default branch, which clears the forced pose and the m_20242_ flag. State is looked up per
 * player by m_20148_() and removed on logout, and changes reach nearby clients through
 * ModNetwork.syncToNearby plus direct ClientboundSetEntityMotionPacket sends.
 */
package com.quameren.movement;

import com.quameren.item.ParagliderItem;
import com.quameren.network.ModNetwork;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MovementHandler {

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the START phase proceeds, so each action advances once per tick instead of twice.
        if (event.phase != TickEvent.Phase.START) return;
        Player player = event.player;
        // All state logic below is skipped when the level's f_46443_ flag is set.
        if (player.m_9236_().f_46443_) return;

        // The same state object is fetched by the static entry points, so an action they start is
        // what this switch dispatches on.
        PlayerMovementState state = PlayerMovementState.get(player.m_20148_());
        // Captured before the hunger refill below, so the final sync check can spot the tick on
        // which stamina becomes full.
        float prevStamina = state.stamina;
        state.tickCooldowns();

        // Auto-drain hunger → stamina
        if (state.tickStamina() && player.m_36324_().m_38702_() > 0) {
            // Only when tickStamina() reports true and m_38702_() is above zero: one point is
            // taken from that value and stamina jumps back to MAX_STAMINA, so at zero no refill
            // happens.
            player.m_36324_().m_38705_(player.m_36324_().m_38702_() - 1);
            state.stamina = PlayerMovementState.MAX_STAMINA;
        }

        // Snapshot taken after the refill and before dispatch, so an action a tick method ends
        // (e.g. resetAction in tickSlide) counts as a change and triggers a sync.
        PlayerMovementState.ActiveAction prevAction = state.action;

        // Process active action
        switch (state.action) {
            case WALL_GRAB  -> tickWallGrab(player, state);
            case SLIDING    -> tickSlide(player, state);
            case CRAWLING   -> tickCrawl(player, state);
            case VAULTING   -> tickVault(player, state);
            case DODGE_ROLLING -> tickDodgeRoll(player, state);
            case MANTLING   -> tickMantle(player, state);
            case WALL_JUMPING -> tickWallJump(player, state);
            case WALL_CLIMBING -> tickWallClimb(player, state);
            case GLIDING     -> tickGliding(player, state);
            default -> {
                // Ensure forced pose is cleared and gravity restored when not in any action
                if (player.getForcedPose() != null) {
                    // Slide, crawl and roll force SWIMMING, and tickDodgeRoll ends with
                    // resetAction without clearing it, so the pose is released here on the
                    // following tick.
                    player.setForcedPose(null);
                }
                // Clears a leftover m_20242_(true) for any path that reset the action without
                // turning it off.
                if (player.m_20068_()) {
                    player.m_20242_(false);
                }

                // Airborne with paraglider held but not gliding: slight forward drift
                boolean holdingParaglider = player.m_21205_().m_41720_() instanceof ParagliderItem
                    || player.m_21206_().m_41720_() instanceof ParagliderItem;
                // Applies only while m_20096_() is false and a ParagliderItem is in either the
                // m_21205_ or the m_21206_ slot.
                if (holdingParaglider && !player.m_20096_()) {
                    Vec3 look = player.m_20154_();
                    Vec3 h = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_();
                    Vec3 v = player.m_20184_();
                    // Small forward push toward look direction, no gravity manipulation
                    player.m_20334_(v.f_82479_ + h.f_82479_ * 0.03, v.f_82480_, v.f_82481_ + h.f_82481_ * 0.03);
                    // f_19812_ is set to true after every velocity write in this class.
                    player.f_19812_ = true;
                }
            }
        }

        // Sync state to all relevant clients when action changes or stamina needs sync
        if (player instanceof ServerPlayer sp) {
            // Syncs on any action change, on every fourth value of f_19797_ while stamina is below
            // its full value of 20, and on the tick it becomes full.
            if (state.action != prevAction || (state.stamina < PlayerMovementState.MAX_STAMINA && sp.f_19797_ % 4 == 0)
                || (state.stamina >= PlayerMovementState.MAX_STAMINA && prevStamina < PlayerMovementState.MAX_STAMINA)) {
                ModNetwork.syncToNearby(sp, state);
            }
        }
    }

    // ==================== Action Ticks ====================

    private void tickWallGrab(Player player, PlayerMovementState state) {
        // Drain stamina per tick
        if (!state.consumeStamina(0.05f)) {
            // Each grab tick costs 0.05 stamina, so from a full 20 the drain alone would last 400
            // ticks; the 120-tick cap below usually ends it first.
            endWallGrab(player, state);
            return;
        }

        // f_19789_ is zeroed in every action that holds or launches the player.
        player.f_19789_ = 0f;
        player.m_20256_(Vec3.f_82478_);
        player.m_20242_(true);

        // Freeze player at grab position (server-side, so other clients see it too)
        player.f_19812_ = true;
        if (player instanceof ServerPlayer sp) {
            // Teleports back to the coordinates stored by startWallGrab on every tick, which
            // undoes any drift from the zero velocity set above.
            sp.m_6021_(state.grabX, state.grabY, state.grabZ);
        }

        // Auto-release after ~6 seconds max
        if (state.actionTicks > 120) {
            endWallGrab(player, state);
        }
    }

    private void endWallGrab(Player player, PlayerMovementState state) {
        state.resetAction();
        // -1 marks that no wall direction is held; tickWallClimb and isWallWithin1Block only
        // accept 0 to 3.
        state.wallDirection = -1;
        player.m_20242_(false);
    }

    private void tickSlide(Player player, PlayerMovementState state) {
        // Ends on leaving the ground (m_20096_ false) or after actionTicks 18, clearing the pose
        // at once rather than waiting for the default branch.
        if (!player.m_20096_() || state.actionTicks > 18) {
            state.resetAction();
            player.setForcedPose(null);
            return;
        }
        // Forward motion boost — initial speed decaying over the slide
        Vec3 look = player.m_20154_();
        Vec3 forward = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_();
        // The divisor 22 exceeds the 18-tick limit, so the boost stays positive: tick 0 gives
        // 0.45, tick 11 gives 0.225, tick 18 gives about 0.082.
        float decay = 1.0f - state.actionTicks / 22.0f;
        float boost = 0.45f * decay;
        // Horizontal velocity is replaced outright along the flattened look direction, while the
        // vertical velocity is carried over.
        player.m_20334_(forward.f_82479_ * boost, player.m_20184_().f_82480_, forward.f_82481_ * boost);
        player.f_19812_ = true;
        player.setForcedPose(Pose.SWIMMING);
    }

    private void tickCrawl(Player player, PlayerMovementState state) {
        player.setForcedPose(Pose.SWIMMING);
        player.f_19789_ = 0f;

        // Initial forward nudge for crawl movement
        if (state.actionTicks <= 10) {
            Vec3 look = player.m_20154_();
            Vec3 forward = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_();
            forward = forward.m_82490_(0.12);
            player.m_20334_(forward.f_82479_, player.m_20184_().f_82480_, forward.f_82481_);
            player.f_19812_ = true;
        }

        // Auto stand up when no longer in a 1-block gap
        BlockPos pos = player.m_20183_();
        Level level = player.m_9236_();
        boolean canStandUp = !level.m_8055_(pos.m_7494_()).m_280296_();
        // && binds before ||, so this reads (canStandUp && ticks > 15) || ticks > 100: the crawl
        // lasts at least 16 ticks when headroom is clear, and ends at tick 101 regardless.
        if (canStandUp && state.actionTicks > 15 || state.actionTicks > 100) {
            state.resetAction();
            player.setForcedPose(null);
        }
    }

    private void tickVault(Player player, PlayerMovementState state) {
        player.f_19789_ = 0f;
        // Strong upward velocity for vault, decelerating
        if (state.actionTicks <= 6) {
            // The rise uses ticks 0 to 6 with no horizontal motion: tick 0 gives 0.4, tick 4 gives
            // 0.2 and tick 6 gives 0.1, so the 0.08 floor stays above what these ticks produce.
            float decay = 1.0f - state.actionTicks / 8.0f;
            float boost = 0.4f * decay;
            player.m_20334_(0, Math.max(boost, 0.08), 0);
            player.f_19812_ = true;
        } else if (state.actionTicks <= 12) {
            // Forward boost after vaulting over
            Vec3 look = player.m_20154_();
            Vec3 forward = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_();
            forward = forward.m_82490_(0.3);
            // Ticks 7 to 12 carry the player forward at 0.3 with a small 0.02 lift; tick 13 ends
            // the vault.
            player.m_20334_(forward.f_82479_, 0.02, forward.f_82481_);
            player.f_19812_ = true;
        } else {
            state.resetAction();
        }
    }

    private void tickDodgeRoll(Player player, PlayerMovementState state) {
        // SWIMMING is forced for ticks 0 to 12, but velocity is written only for ticks 0 to 5;
        // ticks 6 to 12 keep the pose while motion runs down on its own.
        if (state.actionTicks <= 12) {
            player.f_19789_ = 0f;
            player.setForcedPose(Pose.SWIMMING);
            if (state.actionTicks <= 5) {
                Vec3 v = getDodgeVector(player, state.dodgeDir);
                float decay = 1.0f - state.actionTicks / 6.0f;
                // At tick 0 the speed is 1.5 (the same value startDodgeRoll sets), at tick 3 it is
                // 0.75 and at tick 5 it is 0.25; vertical velocity is forced to 0 throughout.
                float speed = 1.5f * decay;
                player.m_20334_(v.f_82479_ * speed, 0, v.f_82481_ * speed);
                player.f_19812_ = true;
                if (player instanceof ServerPlayer sp) {
                    // The new velocity is pushed to the rolling player's own connection through
                    // f_8906_ on every powered tick.
                    sp.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(sp));
                }
            }
        } else {
            state.resetAction();
            // The cooldown starts only when the roll ends, and startDodgeRoll refuses while it is
            // above zero.
            state.dodgeCooldown = 12;
        }
    }

    private void tickMantle(Player player, PlayerMovementState state) {
        player.f_19789_ = 0f;
        // Strong upward velocity for mantle over edge
        if (state.actionTicks <= 4) {
            // Ticks 0 to 4 lift from 0.45 down to 0.15 (tick 4: 1 - 4/6 gives 0.333 times 0.45),
            // with a 0.1 floor and a small 0.05 forward push.
            float decay = 1.0f - state.actionTicks / 6.0f;
            float boost = 0.45f * decay;
            // Also push slightly forward
            Vec3 look = player.m_20154_();
            Vec3 forward = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_();
            forward = forward.m_82490_(0.05);
            player.m_20334_(forward.f_82479_, Math.max(boost, 0.1), forward.f_82481_);
            player.f_19812_ = true;
        } else if (state.actionTicks <= 8) {
            // Forward boost after mantle
            Vec3 look = player.m_20154_();
            Vec3 forward = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_();
            forward = forward.m_82490_(0.35);
            // Ticks 5 to 8 give a 0.35 forward carry with 0.02 lift; the mantle resets at tick 9.
            player.m_20334_(forward.f_82479_, 0.02, forward.f_82481_);
            player.f_19812_ = true;
        } else {
            state.resetAction();
        }
    }

    private void tickWallJump(Player player, PlayerMovementState state) {
        if (player.m_20068_()) {
            player.m_20242_(false);
        }
        if (state.actionTicks <= 4) {
            // Reapplies the kick stored by wallJump for ticks 0 to 4 so the launch holds over
            // several ticks; ticks 5 to 8 write no velocity, and tick 9 ends the action.
            player.m_20334_(state.kickVelX, state.kickVelY, state.kickVelZ);
            player.f_19812_ = true;
            if (player instanceof ServerPlayer sp) {
                sp.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(sp));
            }
        }
        if (state.actionTicks > 8) {
            state.resetAction();
        }
    }

    private void tickWallClimb(Player player, PlayerMovementState state) {
        player.f_19789_ = 0f;
        if (state.actionTicks <= 6) {
            // Initial upward boost
            float decay = 1.0f - state.actionTicks / 9.0f;
            float boost = 0.38f * decay;
            // Turns the stored wallDirection (0 to 3) into a Direction; its m_122429_ and
            // m_122431_ components, scaled by 0.08, give a slight push along that direction while
            // rising.
            Direction dir = Direction.m_122407_(state.wallDirection);
            double dx = dir.m_122429_() * 0.08;
            double dz = dir.m_122431_() * 0.08;
            player.m_20334_(dx, Math.max(boost, 0.06), dz);
        } else if (state.actionTicks <= 12) {
            // Slow forward boost after reaching top
            Direction dir = Direction.m_122407_(state.wallDirection);
            // Ticks 7 to 12 use a larger 0.3 push along the wall direction with 0.03 lift; tick 13
            // resets and clears wallDirection.
            double dx = dir.m_122429_() * 0.3;
            double dz = dir.m_122431_() * 0.3;
            player.m_20334_(dx, 0.03, dz);
        } else {
            state.resetAction();
            state.wallDirection = -1;
        }
    }

    private void tickGliding(Player player, PlayerMovementState state) {
        // End glide on landing
        if (player.m_20096_() && state.actionTicks > 5) {
            stopGliding(player, state);
            return;
        }

        // End glide if paraglider not held
        boolean holdingParaglider = player.m_21205_().m_41720_() instanceof ParagliderItem
            || player.m_21206_().m_41720_() instanceof ParagliderItem;
        if (!holdingParaglider) {
            stopGliding(player, state);
            return;
        }

        player.f_19789_ = 0f;

        // At 0.02 per tick, a full 20 stamina would sustain a glide for 1000 ticks, not counting
        // the hunger refill.
        if (!state.consumeStamina(0.02f)) {
            stopGliding(player, state);
            return;
        }

        player.m_20242_(true);

        // 基于 pitch 计算目标速度（正=向下，负=向上）
        float pitch = player.m_146909_();
        float targetSpeed;

        // Worked values: pitch 45 gives 0.30; pitch 15 gives t 0.5 and 0.26; pitch 0 and pitch -10
        // both fall to the last branch and give 0.22; pitch -30 gives 0.15. At pitch 30 the middle
        // branch also gives 0.30, so the two branches meet there.
        if (pitch > 30f) {
            targetSpeed = 0.30f;
        } else if (pitch > 0f) {
            float t = pitch / 30f;
            targetSpeed = 0.22f + t * 0.08f;
        } else if (pitch < -20f) {
            targetSpeed = 0.15f;
        } else {
            targetSpeed = 0.22f;
        }

        // 获取水平方向
        Vec3 look = player.m_20154_();
        Vec3 h = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_();

        // 直接设置速度，不做渐变
        double newX = h.f_82479_ * targetSpeed;
        double newZ = h.f_82481_ * targetSpeed;
        // The vertical speed is fixed at -0.03 whatever the pitch, so pitch changes only
        // horizontal speed.
        double newY = -0.03;

        player.m_20334_(newX, newY, newZ);
        player.f_19812_ = true;

        // Sync velocity to client each tick so client gets updated values
        if (player instanceof ServerPlayer sp) {
            sp.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(sp));
        }
    }

    /**
     * Shared exit for landing, losing the item and running out of stamina; the pose is untouched
     * because gliding never forces one.
     */
    private void stopGliding(Player player, PlayerMovementState state) {
        state.resetAction();
        player.m_20242_(false);
    }

    // ==================== Entry Points ====================

    /** Paraglider toggle: start gliding, or stop if already gliding. */
    public static void toggleParaglider(Player player) {
        // A second call while gliding closes the glide, so one input serves as both open and
        // close.
        PlayerMovementState state = PlayerMovementState.get(player.m_20148_());

        // Already gliding → close
        if (state.action == PlayerMovementState.ActiveAction.GLIDING) {
            state.resetAction();
            player.m_20242_(false);
            return;
        }

        // Cannot open in any other active action
        if (state.action != PlayerMovementState.ActiveAction.NONE) return;
        // Cannot open on ground
        if (player.m_20096_()) return;
        // Cannot open while elytra-flying
        if (player.m_21255_()) return;
        // Must be holding paraglider
        boolean holdingParaglider = player.m_21205_().m_41720_() instanceof ParagliderItem
            || player.m_21206_().m_41720_() instanceof ParagliderItem;
        if (!holdingParaglider) return;
        // Unlike the other starters, this checks stamina > 0 without charging anything; the glide
        // pays 0.02 per tick in tickGliding.
        if (state.stamina <= 0) return;

        state.action = PlayerMovementState.ActiveAction.GLIDING;
        state.actionTicks = 0;
        player.f_19789_ = 0f;
        // m_20242_ is set here and again every tick by tickGliding; each exit path sets it back to
        // false.
        player.m_20242_(true);
    }

    /** End paraglider when player takes damage */
    @SubscribeEvent
    public void onPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) return;
        PlayerMovementState state = PlayerMovementState.get(player.m_20148_());
        // Taking damage while gliding closes it and syncs right away, instead of waiting for the
        // tick-based sync check.
        if (state.action == PlayerMovementState.ActiveAction.GLIDING) {
            state.resetAction();
            player.m_20242_(false);
            if (player instanceof ServerPlayer sp) {
                ModNetwork.syncToNearby(sp, state);
            }
        }
    }

    /** 1.5x vertical jump velocity */
    @SubscribeEvent
    public void onPlayerJump(LivingEvent.LivingJumpEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;

        Vec3 v = player.m_20184_();
        // Only the vertical part is scaled, e.g. a vertical velocity of 0.4 becomes 0.6; the
        // horizontal part is kept.
        player.m_20334_(v.f_82479_, v.f_82480_ * 1.5, v.f_82481_);
        player.f_19812_ = true;
    }

    /** Clean up on logout */
    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        Player player = event.getEntity();
        player.m_20242_(false);
        // Clears m_20242_ before dropping the state entry for this m_20148_() key.
        PlayerMovementState.remove(player.m_20148_());
    }

    // ==================== Helpers ====================

    /** Check if there is a solid wall within 1 block in the given direction. */
    public static boolean isWallWithin1Block(Player player, int direction) {
        // Only 0 to 3 are accepted, matching the inputs passed to Direction.m_122407_ here and in
        // the action ticks.
        if (direction < 0 || direction > 3) return false;
        Level level = player.m_9236_();
        BlockPos pos = player.m_20183_();
        Direction dir = Direction.m_122407_(direction);

        // Check the block directly adjacent at head and foot level
        BlockPos wallPos = pos.m_5484_(dir, 1);
        // Tests the adjacent block at the player's position and the one above it; one solid block
        // is enough.
        if (level.m_8055_(wallPos).m_280296_() || level.m_8055_(wallPos.m_7494_()).m_280296_()) {
            return true;
        }
        // Fallback: check one level below (catches wall when approaching from slightly above)
        if (!player.m_20096_()) {
            BlockPos below = pos.m_7495_();
            BlockPos wallPosBelow = below.m_5484_(dir, 1);
            if (level.m_8055_(wallPosBelow).m_280296_() || level.m_8055_(wallPosBelow.m_7494_()).m_280296_()) {
                return true;
            }
        }
        return false;
    }

    /** Check if there is a solid block within 5 blocks in the given direction. */
    public static boolean isNearWall(Player player, int direction) {
        if (direction < 0 || direction > 3) return false;
        Level level = player.m_9236_();
        BlockPos pos = player.m_20183_();
        Direction dir = Direction.m_122407_(direction);

        // Check 3 levels up to 5 blocks out
        for (int d = 1; d <= 5; d++) {
            BlockPos wallPos = pos.m_5484_(dir, d);
            if (level.m_8055_(wallPos).m_280296_()
                || level.m_8055_(wallPos.m_7494_()).m_280296_()
                || level.m_8055_(wallPos.m_6630_(2)).m_280296_()) {
                return true;
            }
        }

        // Fallback: check one level below for jump/fall scenarios
        if (!player.m_20096_()) {
            BlockPos below = pos.m_7495_();
            for (int d = 1; d <= 5; d++) {
                BlockPos wallPos = below.m_5484_(dir, d);
                if (level.m_8055_(wallPos).m_280296_()
                    || level.m_8055_(wallPos.m_7494_()).m_280296_()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Find the direction (0-3) of adjacent solid block relative to player, or -1. */
    public static int findWallDirection(Player player) {
        Level level = player.m_9236_();
        BlockPos pos = player.m_20183_();

        // Directions are scanned in index order 0 to 3 and the first match wins, so when walls
        // touch on several sides the lowest index is returned.
        for (int d = 0; d < 4; d++) {
            Direction dir = Direction.m_122407_(d);
            BlockPos wallPos = pos.m_121945_(dir);
            if (level.m_8055_(wallPos).m_280296_()
                || level.m_8055_(wallPos.m_7494_()).m_280296_()) {
                return d;
            }
        }

        // Fallback: check one level below for jump/fall scenarios
        if (!player.m_20096_()) {
            BlockPos below = pos.m_7495_();
            for (int d = 0; d < 4; d++) {
                Direction dir = Direction.m_122407_(d);
                BlockPos wallPos = below.m_121945_(dir);
                if (level.m_8055_(wallPos).m_280296_()
                    || level.m_8055_(wallPos.m_7494_()).m_280296_()) {
                    return d;
                }
            }
        }

        // -1 means nothing solid was found on any of the four sides; startWallGrab treats it as no
        // wall.
        return -1;
    }

    /** Get roll velocity vector based on direction and player look. */
    public static Vec3 getDodgeVector(Player player, PlayerMovementState.DodgeDirection dir) {
        // Yaw is turned into radians; all four results are unit horizontal vectors. At yaw 0,
        // FORWARD gives (0,0,1), BACKWARD (0,0,-1), LEFT (1,0,0) and RIGHT (-1,0,0).
        float yaw = player.m_146908_() * (float)(Math.PI / 180.0);
        return switch (dir) {
            case FORWARD  -> new Vec3(-Math.sin(yaw), 0, Math.cos(yaw));
            case BACKWARD -> new Vec3(Math.sin(yaw), 0, -Math.cos(yaw));
            case LEFT     -> new Vec3(Math.cos(yaw), 0, Math.sin(yaw));
            case RIGHT    -> new Vec3(-Math.cos(yaw), 0, -Math.sin(yaw));
        };
    }

    /** Enter wall grab. */
    public static void startWallGrab(Player player, int requestedDir) {
        PlayerMovementState state = PlayerMovementState.get(player.m_20148_());
        if (state.wallGrabCooldown > 0) return;
        if (state.action == PlayerMovementState.ActiveAction.WALL_GRAB) return;
        // Only these two actions block a grab, so a grab can replace GLIDING, SLIDING or the
        // others mid-action.
        if (state.action == PlayerMovementState.ActiveAction.DODGE_ROLLING) return;

        // Use the requested direction if valid, otherwise detect it
        int wallDir = requestedDir >= 0 && requestedDir <= 3 ? requestedDir : findWallDirection(player);
        if (wallDir < 0) return;
        // Even a requested direction is checked against the blocks, so a wrong direction from the
        // caller is refused.
        if (!isWallWithin1Block(player, wallDir)) return;

        // Stamina is charged only after every other check passes, so a refused grab costs nothing;
        // the other starters order their checks the same way.
        if (!state.consumeStamina(0.5f)) return;

        state.action = PlayerMovementState.ActiveAction.WALL_GRAB;
        state.wallDirection = wallDir;
        state.actionTicks = 0;
        state.wallGrabCooldown = 3;
        // These coordinates are what tickWallGrab teleports the player back to on each tick.
        state.grabX = player.m_20185_();
        state.grabY = player.m_20186_();
        state.grabZ = player.m_20189_();

        player.f_19789_ = 0f;
        player.m_20256_(Vec3.f_82478_);
        player.m_20242_(true);
        player.f_19812_ = true;
    }

    /** Jump off wall. */
    public static void wallJump(Player player) {
        PlayerMovementState state = PlayerMovementState.get(player.m_20148_());
        // Only possible from an active grab; the 1.0 stamina cost is the highest of any entry
        // point.
        if (state.action != PlayerMovementState.ActiveAction.WALL_GRAB) return;

        if (!state.consumeStamina(1.0f)) return;

        // Transition to WALL_JUMPING — server sets velocity directly
        state.action = PlayerMovementState.ActiveAction.WALL_JUMPING;
        state.actionTicks = 0;
        state.wallGrabCooldown = 3;
        // Sets both cooldowns and clears wallDirection, so a new grab is refused until
        // wallGrabCooldown drops back to zero.
        state.wallJumpCooldown = 2;
        state.wallDirection = -1;

        player.m_20242_(false);

        // Kick toward look direction + jump up
        Vec3 look = player.m_20154_();
        Vec3 h = new Vec3(look.f_82479_, 0, look.f_82481_).m_82541_();
        // Horizontal kick of 0.3 along the flattened look direction plus 0.45 upward; the values
        // are saved so tickWallJump can reapply them for ticks 0 to 4.
        double kickX = h.f_82479_ * 0.3;
        double kickZ = h.f_82481_ * 0.3;
        double kickY = 0.45;

        state.kickVelX = kickX;
        state.kickVelY = kickY;
        state.kickVelZ = kickZ;

        player.m_20334_(kickX, kickY, kickZ);
        player.f_19789_ = 0f;
        player.f_19812_ = true;

        // Sync velocity to client
        if (player instanceof ServerPlayer sp) {
            sp.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(sp));
        }
    }

    /** Sprint forward on ground → slide. */
    public static void startSlide(Player player) {
        PlayerMovementState state = PlayerMovementState.get(player.m_20148_());
        if (state.action != PlayerMovementState.ActiveAction.NONE) return;
        if (!player.m_20096_()) return;
        // Requires m_20142_() true on top of being on the ground; the SWIMMING pose is applied by
        // tickSlide from its first tick, not here.
        if (!player.m_20142_()) return;
        if (!state.consumeStamina(0.5f)) return;
        state.action = PlayerMovementState.ActiveAction.SLIDING;
        state.actionTicks = 0;
    }

    /** Start crawling when facing a 1-block gap. */
    public static void startCrawl(Player player) {
        PlayerMovementState state = PlayerMovementState.get(player.m_20148_());
        if (state.action != PlayerMovementState.ActiveAction.NONE) return;
        if (!player.m_20096_()) return;

        // Check if facing a 1-block-high gap that is 2 blocks deep
        Direction facing = player.m_6350_();
        BlockPos ahead = player.m_20183_().m_121945_(facing);
        BlockPos aheadFar = ahead.m_121945_(facing);
        Level level = player.m_9236_();
        // Matches a one-block-high tunnel at least two blocks deep: both blocks ahead have a solid
        // block above and an open block at foot level, and the first one has solid ground beneath
        // it.
        boolean hasGap = level.m_8055_(ahead.m_7494_()).m_280296_() // ceiling above gap
            && !level.m_8055_(ahead).m_280296_() // walkable at feet
            && level.m_8055_(ahead.m_7495_()).m_280296_() // solid ground under gap
            && level.m_8055_(aheadFar.m_7494_()).m_280296_() // ceiling has matching depth
            && !level.m_8055_(aheadFar).m_280296_();
        if (!hasGap) return;

        if (!state.consumeStamina(0.25f)) return;
        state.action = PlayerMovementState.ActiveAction.CRAWLING;
        state.actionTicks = 0;
        // The pose is forced at once here and again every tick by tickCrawl.
        player.setForcedPose(Pose.SWIMMING);
    }

    /** Stop crawling. */
    public static void stopCrawl(Player player) {
        PlayerMovementState state = PlayerMovementState.get(player.m_20148_());
        // Ignored unless crawling, so it cannot cancel other actions.
        if (state.action != PlayerMovementState.ActiveAction.CRAWLING) return;
        state.resetAction();
        player.setForcedPose(null);
    }

    /** Vault when facing a 2-block wall with open space above it. */
    public static void startVault(Player player) {
        PlayerMovementState state = PlayerMovementState.get(player.m_20148_());
        if (state.action != PlayerMovementState.ActiveAction.NONE) return;
        if (!player.m_20096_()) return;

        // Check if facing a vaultable wall: solid at feet and head height, open above
        Direction facing = player.m_6350_();
        BlockPos ahead = player.m_20183_().m_121945_(facing);
        Level level = player.m_9236_();
        // Needs a wall two blocks tall directly ahead with open space on top; the three-block case
        // is left to other actions.
        boolean isVaultable = level.m_8055_(ahead).m_280296_() // solid at feet
            && level.m_8055_(ahead.m_7494_()).m_280296_() // solid at head height
            && !level.m_8055_(ahead.m_6630_(2)).m_280296_(); // open above
        if (!isVaultable) return;

        if (!state.consumeStamina(0.5f)) return;
        state.action = PlayerMovementState.ActiveAction.VAULTING;
        state.actionTicks = 0;
    }

    /** Mantle when facing a 1-block ledge. */
    public static void startMantle(Player player) {
        PlayerMovementState state = PlayerMovementState.get(player.m_20148_());
        if (state.action != PlayerMovementState.ActiveAction.NONE) return;
        if (!player.m_20096_()) return;

        // Check if facing a 1-block ledge with open space above it
        Direction facing = player.m_6350_();
        BlockPos pos = player.m_20183_();
        BlockPos ahead = pos.m_121945_(facing);
        Level level = player.m_9236_();
        // Needs a single solid block ahead with two open blocks above it, and two open blocks
        // above the player so the lift has room.
        boolean isMantleable = level.m_8055_(ahead).m_280296_() // wall at feet
            && !level.m_8055_(ahead.m_7494_()).m_280296_() // space 1 above (ledge)
            && !level.m_8055_(ahead.m_6630_(2)).m_280296_(); // space 2 above
        if (!isMantleable) return;

        // Need space above player
        boolean isStep = !level.m_8055_(pos.m_7494_()).m_280296_()
            && !level.m_8055_(pos.m_6630_(2)).m_280296_();
        if (!isStep) return;

        if (!state.consumeStamina(0.5f)) return;
        state.action = PlayerMovementState.ActiveAction.MANTLING;
        state.actionTicks = 0;
    }

    /** Try to start a dodge roll. */
    public static void startDodgeRoll(Player player, PlayerMovementState.DodgeDirection dir) {
        PlayerMovementState state = PlayerMovementState.get(player.m_20148_());
        if (state.action != PlayerMovementState.ActiveAction.NONE) return;
        // dodgeCooldown is set only when a previous roll finishes in tickDodgeRoll.
        if (state.dodgeCooldown > 0) return;
        if (!player.m_20096_()) return;
        if (!state.consumeStamina(0.5f)) return;

        state.action = PlayerMovementState.ActiveAction.DODGE_ROLLING;
        state.dodgeDir = dir;
        state.actionTicks = 0;

        Vec3 v = getDodgeVector(player, dir);
        // Sets the tick-0 speed of 1.5 right away so the roll starts moving before the first
        // tickDodgeRoll; vertical velocity is forced to 0.
        v = v.m_82490_(1.5);
        player.m_20334_(v.f_82479_, 0, v.f_82481_);
        player.f_19812_ = true;

        if (player instanceof ServerPlayer sp) {
            sp.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(sp));
        }
    }
}
