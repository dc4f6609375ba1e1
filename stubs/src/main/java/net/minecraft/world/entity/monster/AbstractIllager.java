// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractIllager extends net.minecraft.world.entity.raid.Raider {
    protected AbstractIllager(EntityType<? extends AbstractIllager> type, Level level) { super(type, level); }

    /** getArmPose */
    public IllagerArmPose m_6768_() { return IllagerArmPose.CROSSED; }

    public enum IllagerArmPose {
        CROSSED, ATTACKING, SPELLCASTING
    }
}
