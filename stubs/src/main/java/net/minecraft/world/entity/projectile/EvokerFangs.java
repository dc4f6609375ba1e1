// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** Evoker fangs; here only their place, facing and owner are kept (they do not snap). */
public class EvokerFangs extends net.minecraft.world.entity.Entity {
    @Nullable private LivingEntity owner;

    public EvokerFangs(EntityType<? extends EvokerFangs> type, Level level) { super(type, level); }

    public EvokerFangs(Level level, double x, double y, double z, float yRotRadians, int warmupDelay, LivingEntity owner) {
        this(EntityType.f_20569_, level);
        this.owner = owner;
        m_146922_((float) Math.toDegrees(yRotRadians));
        m_6034_(x, y, z);
    }

    @Override protected void m_8097_() {}

    /** getOwner */
    @Nullable public LivingEntity m_19749_() { return owner; }
}
