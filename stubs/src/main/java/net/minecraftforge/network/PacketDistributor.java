// Stand-in for Forge 47 (Minecraft 1.20.1): a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** Who a server-to-client message goes to; the host does not read it: it hands every client-bound packet to its one client. */
public class PacketDistributor<T> {
    /** That player's client. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    /** The clients tracking that entity (not the entity's own client). */
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(); }

    public record PacketTarget() {}
}
