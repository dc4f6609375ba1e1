// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity.item;

import javax.annotation.Nullable;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** Lit TNT: its fuse counts down in ticks (80 unless set); there is no explosion here. */
public class PrimedTnt extends net.minecraft.world.entity.Entity {
    private static final EntityDataAccessor<Integer> DATA_FUSE_ID =
            SynchedEntityData.m_135353_(PrimedTnt.class, EntityDataSerializers.f_135028_);
    @Nullable private LivingEntity owner;

    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) { super(type, level); }

    public PrimedTnt(Level level, double x, double y, double z, @Nullable LivingEntity owner) {
        this(EntityType.f_20515_, level);
        m_6034_(x, y, z);
        double angle = f_19796_.m_188500_() * Math.PI * 2;
        m_20334_(-Math.sin(angle) * 0.02, 0.2, -Math.cos(angle) * 0.02);
        this.owner = owner;
    }

    @Override protected void m_8097_() { f_19804_.m_135372_(DATA_FUSE_ID, 80); }

    @Override public void m_8119_() {
        super.m_8119_();
        int fuse = m_32100_() - 1;
        m_32085_(fuse);
        if (fuse <= 0) m_146870_();
    }

    /** setFuse */
    public void m_32085_(int fuse) { f_19804_.m_135381_(DATA_FUSE_ID, fuse); }

    /** getFuse */
    public int m_32100_() { return f_19804_.m_135370_(DATA_FUSE_ID); }

    /** getOwner */
    @Nullable public LivingEntity m_19749_() { return owner; }
}
