// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity.raid;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Raider extends net.minecraft.world.entity.monster.Monster {
    protected Raider(EntityType<? extends Raider> type, Level level) { super(type, level); }

    /** applyRaidBuffs */
    public abstract void m_7895_(int wave, boolean isCaptain);

    /** getCelebrateSound */
    public abstract SoundEvent m_7930_();
}
