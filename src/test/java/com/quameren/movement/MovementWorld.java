package com.quameren.movement;

import com.quameren.item.ModItems;
import com.quameren.network.ModNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.host.Host;

/** The movement tests' world: empty chunks 0..1 of the host's level, stone set by hand, players placed on both sides. */
public final class MovementWorld {
    private MovementWorld() { }

    public static Host start() {
        Host host = Host.start();
        for (int x = 0; x < 2; x++) {
            for (int z = 0; z < 2; z++) host.level.addChunk(new ChunkAccess(new ChunkPos(x, z)));
        }
        return host;
    }

    public static void stone(Host host, int x, int y, int z) {
        host.level.m_46597_(new BlockPos(x, y, z), Blocks.f_50069_.m_49966_());
    }

    /** A player joins (becoming the client's player) and stands in block (x, y, z) facing yaw. */
    public static ServerPlayer join(Host host, String name, int x, int y, int z, float yaw, boolean onGround) {
        ServerPlayer player = host.join(name);
        player.m_7678_(x + 0.5, y, z + 0.5, yaw, 0);
        player.m_6853_(onGround);
        return player;
    }

    /** The client's player holds the paraglider. */
    public static void holdParaglider(Host host) {
        host.serverPlayer(host.clientPlayer()).m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.PARAGLIDER.get()));
    }

    /** The client's player sends this action; the next tick handles it on the server. */
    public static void send(Host host, ModNetwork.ActionPacket.Type type, int data) {
        ModNetwork.CHANNEL.sendToServer(new ModNetwork.ActionPacket(type, data));
        host.tick();
    }

    public static PlayerMovementState state(Player player) {
        return PlayerMovementState.get(player.m_20148_());
    }
}
