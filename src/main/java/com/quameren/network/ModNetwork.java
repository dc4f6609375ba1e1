/*
 * Registers a Forge SimpleChannel with two messages and carries movement state between client and
 * server. ActionPacket takes a client request to the server, where handle runs on the main thread.
 * There it updates the lean flags or calls MovementHandler, then broadcasts the result. SyncPacket
 * copies the lean flags, action, dodge direction, wall direction and stamina from a
 * PlayerMovementState. Clients write these values into their own per-UUID state. register must run
 * before either packet is sent, and the order of its calls fixes the message ids.
 */
package com.quameren.network;

import com.quameren.movement.MovementHandler;
import com.quameren.movement.PlayerMovementState;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * ネットワークチャンネル登録
 */
public class ModNetwork {

    /**
     * Client and server each accept only an identical protocol string, so any change to a packet
     * layout needs this string changed on both sides.
     */
    private static final String PROTOCOL = "2";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("eigou_toshi", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    public static void register() {
        // Ids are handed out in call order, 0 for ActionPacket and 1 for SyncPacket, and both
        // sides must register in the same order to agree on them.
        int id = 0;
        CHANNEL.registerMessage(id++,
                ActionPacket.class,
                ActionPacket::encode,
                ActionPacket::decode,
                ActionPacket::handle);
        CHANNEL.registerMessage(id++,
                SyncPacket.class,
                SyncPacket::encode,
                SyncPacket::decode,
                SyncPacket::handle);
    }

    // ──────────────────────────────────────────────────────
    // C→S: アクション要求パケット
    // ──────────────────────────────────────────────────────

    public static class ActionPacket {

        public enum Type {
            LEAN_LEFT_ON, LEAN_LEFT_OFF,
            LEAN_RIGHT_ON, LEAN_RIGHT_OFF,
            SLIDE, WALL_GRAB, WALL_JUMP, VAULT,
            CRAWL, STOP_CRAWL,
            DODGE_ROLL, MANTLE,
            PARAGLIDER_TOGGLE,
        }

        private final Type type;
        /** WALL_GRAB: 壁方向。DODGE_ROLL: 方向ordinal(0=FORWARD,1=BACKWARD,2=LEFT,3=RIGHT)。他: 未使用。 */
        private final int  data;

        public ActionPacket(Type type) { this(type, 0); }
        /**
         * Types that ignore data get 0 through the one-argument constructor.
         */
        public ActionPacket(Type type, int data) { this.type = type; this.data = data; }

        public static void encode(ActionPacket msg, FriendlyByteBuf buf) {
            // decode must read back in exactly this order: the type first, then the int.
            buf.m_130068_(msg.type);
            buf.writeInt(msg.data);
        }

        public static ActionPacket decode(FriendlyByteBuf buf) {
            return new ActionPacket(buf.m_130066_(Type.class), buf.readInt());
        }

        public static void handle(ActionPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
            NetworkEvent.Context ctx = ctxSupplier.get();
            // The body is queued for the main thread because it changes shared state and calls
            // MovementHandler; the packet is marked handled straight away, without waiting for the
            // body to run.
            ctx.enqueueWork(() -> {
                ServerPlayer player = ctx.getSender();
                // Without a sender there is no player to act on, so the request is dropped.
                if (player == null) return;

                PlayerMovementState state = PlayerMovementState.get(player.m_20148_());

                switch (msg.type) {
                    // ── リーン（左）──────────────────────────────────────
                    case LEAN_LEFT_ON -> {
                        // Turning one lean on clears the other, so at most one flag is true; each
                        // OFF message clears only its own flag.
                        state.leaningLeft = true;
                        state.leaningRight = false;
                    }
                    case LEAN_LEFT_OFF -> state.leaningLeft = false;

                    // ── リーン（右）──────────────────────────────────────
                    case LEAN_RIGHT_ON -> {
                        state.leaningRight = true;
                        state.leaningLeft = false;
                    }
                    case LEAN_RIGHT_OFF -> state.leaningRight = false;

                    case SLIDE -> MovementHandler.startSlide(player);

                    case WALL_GRAB -> MovementHandler.startWallGrab(player, msg.data);

                    case WALL_JUMP -> MovementHandler.wallJump(player);

                    case VAULT -> MovementHandler.startVault(player);

                    case CRAWL -> MovementHandler.startCrawl(player);

                    case STOP_CRAWL -> MovementHandler.stopCrawl(player);

                    case DODGE_ROLL -> {
                        // Clamps data into the enum range, so 7 becomes 3 (RIGHT) and -2 becomes 0
                        // (FORWARD) instead of indexing outside values().
                        int dirIndex = Math.min(Math.max(msg.data, 0), PlayerMovementState.DodgeDirection.values().length - 1);
                        PlayerMovementState.DodgeDirection dir = PlayerMovementState.DodgeDirection.values()[dirIndex];
                        MovementHandler.startDodgeRoll(player, dir);
                    }

                    case MANTLE -> MovementHandler.startMantle(player);

                    case PARAGLIDER_TOGGLE -> MovementHandler.toggleParaglider(player);
                }

                // Sync runs after every type, whether or not MovementHandler changed anything.
                syncToNearby(player, state);
            });
            ctx.setPacketHandled(true);
        }
    }

    // ──────────────────────────────────────────────────────
    // S→C: 状態同期パケット
    // ──────────────────────────────────────────────────────

    public static class SyncPacket {
        private final int     entityId;
        private final boolean leanLeft;
        private final boolean leanRight;
        private final int     actionOrdinal;
        private final int     dodgeDirOrdinal; // DodgeDirection の有効値は0〜3
        private final int     wallDir;
        private final float   stamina;

        public SyncPacket(int entityId, PlayerMovementState state) {
            this.entityId       = entityId;
            this.leanLeft       = state.leaningLeft;
            this.leanRight      = state.leaningRight;
            // Enums travel as ordinals, so both sides need the same constant order for
            // values()[ordinal] to give back the same value.
            this.actionOrdinal  = state.action.ordinal();
            this.dodgeDirOrdinal= state.dodgeDir.ordinal();
            this.wallDir        = state.wallDirection;
            this.stamina        = state.stamina;
        }

        /**
         * Used only by decode, which passes the fields in the order encode writes them.
         */
        private SyncPacket(int entityId, boolean leanLeft, boolean leanRight, int actionOrdinal, int dodgeDirOrdinal, int wallDir, float stamina) {
            this.entityId       = entityId;
            this.leanLeft       = leanLeft;
            this.leanRight      = leanRight;
            this.actionOrdinal  = actionOrdinal;
            this.dodgeDirOrdinal= dodgeDirOrdinal;
            this.wallDir        = wallDir;
            this.stamina        = stamina;
        }

        public static void encode(SyncPacket msg, FriendlyByteBuf buf) {
            // Write order is one int, two booleans, three ints and then a float; decode reads in
            // this same order.
            buf.writeInt(msg.entityId);
            buf.writeBoolean(msg.leanLeft);
            buf.writeBoolean(msg.leanRight);
            buf.writeInt(msg.actionOrdinal);
            buf.writeInt(msg.dodgeDirOrdinal);
            buf.writeInt(msg.wallDir);
            buf.writeFloat(msg.stamina);
        }

        public static SyncPacket decode(FriendlyByteBuf buf) {
            return new SyncPacket(
                    buf.readInt(), buf.readBoolean(), buf.readBoolean(),
                    buf.readInt(), buf.readInt(), buf.readInt(), buf.readFloat());
        }

        public static void handle(SyncPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
            NetworkEvent.Context ctx = ctxSupplier.get();
            // DistExecutor runs handleOnClient only on the client side, so this Minecraft client
            // code never runs on a dedicated server.
            ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> handleOnClient(msg)));
            ctx.setPacketHandled(true);
        }

        private static void handleOnClient(SyncPacket msg) {
            Minecraft mc = Minecraft.m_91087_();
            // Returns early if this field is null or the entity found for the id is not a Player.
            if (mc.f_91073_ == null) return;

            Entity entity = mc.f_91073_.m_6815_(msg.entityId);
            if (!(entity instanceof Player player)) return;

            // 統合サーバー上ではどのプレイヤーも上書きしない（サーバーと状態を共有しているため）
            if (mc.m_91092_() != null) return;

            // get creates the state if this client has not seen the player yet. Only the six
            // fields below are overwritten, and the timers and progress values stay as they are.
            PlayerMovementState state = PlayerMovementState.get(player.m_20148_());
            state.leaningLeft  = msg.leanLeft;
            state.leaningRight = msg.leanRight;
            state.action       = PlayerMovementState.ActiveAction.values()[msg.actionOrdinal];
            state.dodgeDir     = PlayerMovementState.DodgeDirection.values()[msg.dodgeDirOrdinal];
            state.wallDirection= msg.wallDir;
            state.stamina      = msg.stamina;
        }
    }

    // ──────────────────────────────────────────────────────
    // ヘルパー
    // ──────────────────────────────────────────────────────

    public static void syncToNearby(ServerPlayer player, PlayerMovementState state) {
        SyncPacket packet = new SyncPacket(player.m_19879_(), state);
        // TRACKING_ENTITY sends to players tracking this one but not to the player itself, so the
        // second send to PLAYER delivers the player's own state.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> player), packet);
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
