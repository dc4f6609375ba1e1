// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    @Nullable private final Entity causingEntity;

    public DamageSource(String msgId, @Nullable Entity causingEntity) {
        this.msgId = msgId;
        this.causingEntity = causingEntity;
    }

    /** getEntity: who caused it */
    @Nullable public Entity m_7639_() { return causingEntity; }

    @Override public String toString() { return msgId; }
}
