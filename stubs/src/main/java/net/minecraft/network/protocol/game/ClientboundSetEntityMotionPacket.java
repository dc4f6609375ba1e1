// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.network.protocol.game;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** The entity's id and its motion when the packet was made. */
public class ClientboundSetEntityMotionPacket implements net.minecraft.network.protocol.Packet {
    private final int id;
    private final Vec3 motion;

    public ClientboundSetEntityMotionPacket(Entity entity) {
        this.id = entity.m_19879_();
        this.motion = entity.m_20184_();
    }

    public int getId() { return id; }

    public Vec3 getMotion() { return motion; }
}
