// Stand-in for Forge 47 (Minecraft 1.20.1): a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Messages are encoded (id, then the encoder's fields) into a FriendlyByteBuf whose bytes are queued per
 * direction. The host drains the queues at its tick steps and hands each packet's bytes to receive() on
 * the receiving side (a packet to clients, once, by the host's one client).
 */
public class SimpleChannel {
    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    /** The encoded bytes. */
    public record Packet(byte[] data) {}

    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final List<Packet> toServer = new ArrayList<>();
    private final List<Packet> toClients = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public ResourceLocation getName() { return name; }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (byId.containsKey(index) || byType.containsKey(messageType))
            throw new IllegalStateException("Duplicate message " + index + " / " + messageType.getName() + " on " + name);
        Message<M> m = new Message<>(index, messageType, encoder, decoder, messageConsumer);
        byId.put(index, m);
        byType.put(messageType, m);
    }

    /** The registered message types by id (read by the tests). */
    public Map<Integer, Class<?>> messageTypes() {
        Map<Integer, Class<?>> types = new HashMap<>();
        byId.forEach((id, m) -> types.put(id, m.type()));
        return types;
    }

    public <M> void sendToServer(M message) { toServer.add(new Packet(encode(message))); }

    public <M> void send(PacketDistributor.PacketTarget target, M message) { toClients.add(new Packet(encode(message))); }

    @SuppressWarnings("unchecked")
    private <M> byte[] encode(M message) {
        Message<M> m = (Message<M>) byType.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeInt(m.id());
        m.encoder().accept(message, buf);
        return buf.toBytes();
    }

    public List<Packet> drainToServer() { return drain(toServer); }

    public List<Packet> drainToClients() { return drain(toClients); }

    private static List<Packet> drain(List<Packet> queue) {
        List<Packet> out = List.copyOf(queue);
        queue.clear();
        return out;
    }

    /**
     * Decodes and handles one packet on the receiving side. sender: the ServerPlayer of the sending
     * client for a packet to the server, null on a client. Returns whether the handler marked it handled.
     */
    public boolean receive(byte[] data, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(data);
        Message<?> m = byId.get(buf.readInt());
        if (m == null) throw new IllegalStateException("Unknown message id on " + name);
        return handle(m, buf, new NetworkEvent.Context(sender));
    }

    private static <M> boolean handle(Message<M> m, FriendlyByteBuf data, NetworkEvent.Context ctx) {
        M message = m.decoder().apply(data);
        m.handler().accept(message, () -> ctx);
        return ctx.getPacketHandled();
    }
}
