// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

/** A server player's connection: packets sent to its client are kept in order. */
public class ServerGamePacketListenerImpl {
    public final List<Packet> sent = new ArrayList<>();
    private int delivered;

    public ServerGamePacketListenerImpl(ServerPlayer player) {}

    /** send */
    public void m_9829_(Packet packet) { sent.add(packet); }

    /** The packets sent since the last call, which the client now receives. */
    public List<Packet> deliver() {
        List<Packet> packets = List.copyOf(sent.subList(delivered, sent.size()));
        delivered = sent.size();
        return packets;
    }
}
